// Stand-in for Minecraft's breedable animal (intermediary class_1429): breeding age, love mode and breeding.
package net.minecraft;

public class class_1429 extends class_1309 {
    private int breedingAge;
    private int loveTicks;

    public class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    public int getBreedingAge() {
        return breedingAge;
    }

    public void method_5614(int age) {
        this.breedingAge = age;
    }

    /** Host step: a player feeds the animal, which puts it in love mode. */
    public void setLoveTicks(int ticks) {
        this.loveTicks = ticks;
    }

    public boolean isInLove() {
        return loveTicks > 0;
    }

    public void method_6477() {
        this.loveTicks = 0;
    }

    /** Two animals in love make a baby of this one's type beside it; both parents wait 6000 ticks and leave love mode. */
    public void breed(class_3218 world, class_1429 other) {
        class_1429 child = (class_1429) method_5864().method_5883(world);
        child.method_5614(-24000);
        child.setPos(method_23317(), method_23318(), method_23321());
        method_5614(6000);
        other.method_5614(6000);
        method_6477();
        other.method_6477();
        // Unlike Minecraft, breeding here drops no experience and counts no stats.
        world.method_8649(child);
    }
}
