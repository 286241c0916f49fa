// Stand-in for Minecraft's key mapping: bound to a key, it counts presses and reports whether the key is held.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.settings.IKeyConflictContext;

import java.util.LinkedHashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<String, KeyMapping> REGISTERED = new LinkedHashMap<>();

    private final String name;
    private final Object category;
    private InputConstants.Key key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.key = type.getOrCreate(keyCode);
        this.category = category;
    }

    /** NeoForge's form: the conflict context is taken and not used, as no screens are open here. */
    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, Category category) {
        this(name, type, keyCode, category);
    }

    public KeyMapping(String name, int keyCode, Category category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.key = InputConstants.Type.KEYSYM.getOrCreate(keyCode);
        this.category = category;
    }

    /** Adds a mapping to the game's list of keys, where the controls screen (and the host) find it by name. */
    public static KeyMapping register(KeyMapping mapping) {
        REGISTERED.put(mapping.name, mapping);
        return mapping;
    }

    /** Host: the registered mapping of that name, or null. */
    public static KeyMapping get(String name) {
        return REGISTERED.get(name);
    }

    /** Host: the key is pressed or released; every registered mapping bound to it follows. */
    public static void set(InputConstants.Key key, boolean down) {
        for (KeyMapping mapping : REGISTERED.values()) {
            if (mapping.key.equals(key) && !key.equals(InputConstants.UNKNOWN)) {
                if (down && !mapping.down) {
                    mapping.clickCount++;
                }
                mapping.down = down;
            }
        }
    }

    /** Host: binds the mapping to a key, as the controls screen does. */
    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    public Object getCategory() {
        return category;
    }

    public boolean isDown() {
        return down;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        public static final Category MOVEMENT = new Category(Identifier.fromNamespaceAndPath("minecraft", "movement"));
        public static final Category MISC = new Category(Identifier.fromNamespaceAndPath("minecraft", "misc"));

        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
