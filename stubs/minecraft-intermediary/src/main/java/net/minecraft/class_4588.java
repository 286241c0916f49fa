// Stand-in for Minecraft's VertexConsumer (intermediary class_4588): the buffer a layer is drawn into; drawing is not rebuilt.
package net.minecraft;

public interface class_4588 {
}
