/*
 * Rideable helper entity that carries a seated player. It removes itself on the non-client side
 * once it has no passenger, keeps its rider at exactly its own coordinates, and stores no data.
 */
package us.almenex.minecraft.blockentities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_5275;

/**
 * Entity that represents a single seat, in this case a comfy chair.
 */
public class SeatEntity extends class_1297 {


    public SeatEntity(class_1299<? extends SeatEntity> type, class_1937 world) {
        super(type, world);
        // field_5960 is set to true for every seat when it is constructed.
        this.field_5960 = true;
    }

    @Override
    public void method_5773(){
        super.method_5773();
        // Only when the world's field_9236 flag is false and method_31483 finds no passenger, so
        // an empty seat disappears on the next tick.
        if(!this.method_37908().field_9236 && this.method_31483() == null){
            this.method_31472();
        }
    }

    @Override
    public class_243 method_24829(class_1309 passenger) {
        class_2338 blockPos = this.method_24515();
        // Tries the offsets that class_5275.method_27934 gives for method_5755, around the seat's
        // block, and returns the first position method_30769 accepts for the passenger.
        for (int[] offsets : class_5275.method_27934(this.method_5755())) {
            class_2338 pos = blockPos.method_10069(offsets[0], 0, offsets[1]);
            class_243 vec3d = class_5275.method_30769(passenger.method_5864(), this.method_37908(), pos, true);
            if (vec3d != null) return vec3d;
        }
        // Fallback when no offset is accepted: one block above the seat's own position, for
        // example y 63.85 becomes 64.85.
        return this.method_19538().method_1031(0, 1, 0);
    }

    @Override
    protected void method_5693() {

    }

    @Override
    protected void method_5749(class_2487 nbt) {

    }

    @Override
    protected void method_5652(class_2487 nbt) {

    }

    /**
     * Returns false for every seat.
     */
    @Override
    public boolean method_30948() {
        return false;
    }

    @Override
    protected void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
        // Uses the seat's x, y and z unchanged, so the rider sits wherever the seat was placed.
        positionUpdater.accept(passenger, this.method_23317(), this.method_23318(), this.method_23321());
    }
}
