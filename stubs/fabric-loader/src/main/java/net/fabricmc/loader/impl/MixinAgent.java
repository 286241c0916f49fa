// Stand-in for Fabric Loader's game launch: a Java agent that weaves every mixins config named by a fabric.mod.json.
package net.fabricmc.loader.impl;

import org.objectweb.asm.ClassReader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.Map;
import java.util.Set;

/**
 * Fabric Loader weaves mixins inside its own class loader, while here a java.lang.instrument
 * transformer weaves classes as the system class loader and others define them, after the configs
 * of every fabric.mod.json found are added.
 */
public final class MixinAgent implements ClassFileTransformer {
    private static final String SYNTHETIC = "org/spongepowered/asm/synthetic/";

    private final IMixinTransformer transformer;
    private final Method defineClass;

    private MixinAgent(IMixinTransformer transformer, Method defineClass) {
        this.transformer = transformer;
        this.defineClass = defineClass;
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (ModDescriptor mod : ModDescriptor.readAll()) {
            MixinService.configs.addAll(mod.mixins());
            mod.mixins().forEach(Mixins::addConfiguration);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // Classes that Mixin generates (the Args of @ModifyArgs) are defined in the class loader that needs them.
        instrumentation.redefineModule(ClassLoader.class.getModule(), Set.of(), Map.of(),
                Map.of("java.lang", Set.of(MixinAgent.class.getModule())), Set.of(), Map.of());
        Method defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
        defineClass.setAccessible(true);
        instrumentation.addTransformer(new MixinAgent(MixinService.transformerFactory.createTransformer(), defineClass));
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || className == null || redefined != null || className.startsWith("java/") || className.startsWith("jdk/")
                || className.startsWith("sun/") || className.startsWith("org/spongepowered/")) {
            return null;
        }
        try {
            byte[] result = transformer.transformClassBytes(className.replace('/', '.'), className.replace('/', '.'), bytes);
            defineSynthetics(loader, result);
            return result == bytes ? null : result;
        } catch (Throwable t) {
            t.printStackTrace();
            throw t;
        }
    }

    private void defineSynthetics(ClassLoader loader, byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        char[] buffer = new char[reader.getMaxStringLength()];
        for (int i = 1; i < reader.getItemCount(); i++) {
            int offset = reader.getItem(i);
            if (offset > 0 && bytes[offset - 1] == 7) {
                String name = reader.readUTF8(offset, buffer);
                if (name.startsWith(SYNTHETIC) && loader.getResource(name + ".class") == null) {
                    define(loader, name.replace('/', '.'));
                }
            }
        }
    }

    private synchronized void define(ClassLoader loader, String name) {
        try {
            Class.forName(name, false, loader);
        } catch (ClassNotFoundException missing) {
            byte[] generated = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
            try {
                defineClass.invoke(loader, name, generated, 0, generated.length);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot define " + name, e);
            }
        }
    }
}
