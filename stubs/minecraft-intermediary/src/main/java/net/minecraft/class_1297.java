// Stand-in for Minecraft's entity (intermediary class_1297): a type, a world, a position and rotation, riding, tracked data and a random source.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private final class_5819 random = new class_5819();
    private final class_2945 dataTracker = new class_2945();
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;
    private boolean removed;
    private boolean sneaking;
    private final Set<String> commandTags = new LinkedHashSet<>();
    private float yaw;
    private float pitch;
    private double x;
    private double y;
    private double z;
    /** The motion per tick. */
    class_243 velocity = new class_243(0, 0, 0);
    /** A flag a subclass may turn on; nothing in the stand-in reads it. */
    protected boolean field_5960;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693();
    }

    /** Declares the entity's tracked data. */
    protected void method_5693() {
    }

    protected void method_5749(class_2487 nbt) {
    }

    protected void method_5652(class_2487 nbt) {
    }

    /** One game tick of the entity. */
    public void method_5773() {
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2945 method_5841() {
        return dataTracker;
    }

    /** Host step: puts the entity at a position. */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_33574(class_243 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public class_2338 method_24515() {
        return class_2338.ofFloored(x, y, z);
    }

    /** Host step: turns the entity (degrees; yaw 0 faces south, pitch 90 looks straight down). */
    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_2350 method_5755() {
        return class_2350.fromRotation(yaw);
    }

    public float method_17681() {
        return type.width;
    }

    public class_5819 method_59922() {
        return random;
    }

    public class_2350 method_5735() {
        return method_5755();
    }

    public MinecraftServer method_5682() {
        return world instanceof class_3218 serverWorld ? serverWorld.method_8503() : null;
    }

    /** Host step: tags the entity, as the tag command does. */
    public void addCommandTag(String tag) {
        // Unlike Minecraft, which refuses tags past 1024, there is no limit.
        commandTags.add(tag);
    }

    /** Saves the entity: its tags under "Tags", then its own data. */
    public class_2487 method_5647(class_2487 nbt) {
        class_2499 tags = new class_2499();
        commandTags.forEach(tags::add);
        // Written even when empty; Minecraft writes Tags only if there are any, and also saves
        // position, motion and UUID.
        nbt.method_10566("Tags", tags);
        method_5652(nbt);
        return nbt;
    }

    public boolean method_5715() {
        return sneaking;
    }

    /** Host step: the entity starts or stops sneaking. */
    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_30948() {
        return false;
    }

    public void method_31472() {
        removed = true;
        new ArrayList<>(passengers).forEach(class_1297::stopRiding);
        stopRiding();
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean method_5873(class_1297 vehicle, boolean force) {
        // Minecraft also refuses a vehicle that rides this entity, however far down; this stub
        // does not.
        if (vehicle == this.vehicle || vehicle == this) {
            return false;
        }
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.method_5865(this, class_1297::setPos);
        return true;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public class_1297 getVehicle() {
        return vehicle;
    }

    public class_1297 method_31483() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    /** Host step: the entity gets off its vehicle; a living one is put where the vehicle lets it off. */
    public void stopRiding() {
        class_1297 old = vehicle;
        if (old == null) {
            return;
        }
        vehicle = null;
        old.passengers.remove(this);
        if (this instanceof class_1309 living) {
            method_33574(old.method_24829(living));
        }
    }

    /** Where a passenger that gets off is put: on top of this entity. */
    public class_243 method_24829(class_1309 passenger) {
        return method_19538().method_1031(0, type.height, 0);
    }

    /** Moves a passenger along with this entity: on top of it. */
    protected void method_5865(class_1297 passenger, class_4738 positionUpdater) {
        positionUpdater.accept(passenger, x, y + type.height, z);
    }

    /** A tick of the world: a passenger ticks and then is moved with its vehicle. */
    void tickInWorld() {
        method_5773();
        if (vehicle != null) {
            vehicle.method_5865(this, class_1297::setPos);
        }
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        // Volume and pitch are dropped here; Minecraft passes them on.
        world.playSound(sound, x, y, z);
    }

    /** Drops a stack of one of the item where the entity is. */
    public class_1542 method_5706(class_1935 item) {
        class_1799 stack = new class_1799(item);
        if (stack.method_7960() || world.field_9236) {
            return null;
        }
        class_1542 entity = new class_1542(world, x, y, z, stack);
        world.method_8649(entity);
        return entity;
    }

    /** Stand-in for Entity.PositionUpdater (intermediary class_4738). */
    @FunctionalInterface
    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }
}
