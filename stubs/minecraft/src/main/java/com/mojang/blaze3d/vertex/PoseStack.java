// Stand-in for Mojang's pose stack: the transforms of nested drawing steps.
package com.mojang.blaze3d.vertex;

import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;
import org.joml.Vector3f;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Matrix4f());
    }

    public void pushPose() {
        poses.push(new Matrix4f(poses.peek()));
    }

    public void popPose() {
        poses.pop();
    }

    public void translate(Vec3 offset) {
        poses.peek().translate((float) offset.x, (float) offset.y, (float) offset.z);
    }

    public void mulPose(Matrix4f transform) {
        poses.peek().mul(transform);
    }

    /** Where the current transform puts the origin. */
    public Vector3f origin() {
        return poses.peek().transformPosition(new Vector3f());
    }
}
