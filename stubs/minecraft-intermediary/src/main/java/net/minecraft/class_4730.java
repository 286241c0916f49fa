// Stand-in for Minecraft's SpriteIdentifier (intermediary class_4730): a texture on an atlas.
package net.minecraft;

import java.util.function.Function;

public class class_4730 {
    private final class_2960 atlas;
    private final class_2960 texture;

    public class_4730(class_2960 atlas, class_2960 texture) {
        this.atlas = atlas;
        this.texture = texture;
    }

    /** The buffer of the layer the factory gives for the atlas, to draw this sprite into; the request is recorded. */
    public class_4588 method_24145(class_4597 provider, Function<class_2960, class_1921> layerFactory) {
        class_1921 layer = layerFactory.apply(atlas);
        provider.drawn.add("sprite " + texture + " of " + atlas + " in layer " + layer.name());
        return provider.getBuffer(layer);
    }
}
