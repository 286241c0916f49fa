// Stand-in for Minecraft's render pipeline: only its name, as nothing is drawn.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
