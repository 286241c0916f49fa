// Stand-in for Minecraft's client player (intermediary class_746): moves by its motion each tick, slowed by gravity, down to the ground at y = 0.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    public class_746(class_1937 world, GameProfile profile) {
        super(world, profile);
    }

    @Override
    public void method_5773() {
        double y = Math.max(0, method_23318() + velocity.y);
        setPos(method_23317() + velocity.x, y, method_23321() + velocity.z);
        velocity = new class_243(velocity.x, y == 0 ? 0 : (velocity.y - 0.08) * 0.98, velocity.z);
    }
}
