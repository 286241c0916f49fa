/*
 * Drives one player through actions that the Ledger API logs: joining, filling, shrinking and
 * emptying an inventory slot, dropping the selected stack, and using a bucket on water. After each
 * step, logged prints the actions recorded since the previous call and then clears them, so each
 * printout holds only that step's entries.
 */
package us.almenex.minecraft;

import com.github.quiltservertools.ledger.Ledger;
import com.github.quiltservertools.ledger.actions.ActionType;
import com.mojang.authlib.GameProfile;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import java.util.List;
import java.util.UUID;

/** Starts the server; a player joins, moves stacks in the inventory, drops one and uses buckets on a pool. */
public class Example {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 0L);
        // Stone at y 63 for z 0 to 3 gives the player a floor and gives the water placed later
        // something to rest on.
        for (int z = 0; z <= 3; z++) {
            world.method_8652(new class_2338(0, 63, z), class_2246.field_10170.method_9564(), 3);
        }
        class_3222 player = new class_3222(world, new GameProfile(UUID.randomUUID(), "Steve"));
        player.setPos(0.5, 64, 0.5);
        class_1661 inventory = player.method_31548();
        // Slot 0's 8 of field_19044 is the stack dropped in step 3.
        inventory.setStack(0, new class_1799(class_1802.field_19044, 8));

        System.out.println("1. join");
        server.connect(player);
        // Marked changed right after connect so the tracker takes this inventory as its starting
        // point. The test shows that without a join, the first change is only taken as that
        // baseline.
        inventory.method_5431();
        System.out.println("  inventory marked changed after the join: " + logged());

        System.out.println("2. inventory");
        inventory.setStack(5, new class_1799(class_1802.field_19058, 3));
        inventory.method_5431();
        System.out.println("  red wool put into slot 5: " + logged());
        // Shrinking 3 to 1 changes only the count, which the test shows is not logged.
        inventory.method_5438(5).method_7934(2);
        inventory.method_5431();
        System.out.println("  its count changed to 1: " + logged());
        inventory.setStack(5, class_1799.field_8037);
        inventory.method_5431();
        System.out.println("  slot 5 emptied: " + logged());

        System.out.println("3. dropping");
        player.dropSelectedItem(true);
        System.out.println("  the white wool in the selected slot dropped: " + logged());

        System.out.println("4. buckets");
        world.method_8652(new class_2338(0, 64, 1), class_2246.WATER.method_9564(), 3);
        // A pitch of 55 tilts the player down toward the water one block south at (0, 64, 1).
        player.setRotation(0, 55);
        player.setStackInHand(class_1268.field_5808, new class_1799(class_1802.BUCKET));
        // The first use fills the bucket from that water; the second pours it back.
        player.interactItem(class_1268.field_5808);
        System.out.println("  empty bucket on the water: holds " + player.method_5998(class_1268.field_5808) + ", " + logged());
        player.interactItem(class_1268.field_5808);
        System.out.println("  water bucket poured: " + world.method_8320(new class_2338(0, 64, 1)) + ", " + logged());
    }

    private static List<String> logged() {
        List<ActionType> actions = Ledger.getApi().getLoggedActions();
        List<String> lines = actions.stream().map(Object::toString).toList();
        // Clearing after reading keeps entries from repeating in later printouts.
        actions.clear();
        return lines;
    }
}
