/*
 * Keeps, for each class_3222 player, a copied array of every slot from method_31548. On
 * checkAndLog it compares each slot with its copy and logs Ledger add or remove actions. capture
 * must run first to set a baseline; checkAndLog without one only records a baseline. checkAndLog
 * always ends by capturing again, so each diff covers only the changes since the previous call.
 */
package us.almenex.minecraft;

import com.github.quiltservertools.ledger.Ledger;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import us.almenex.minecraft.actionutils.ActionFactory;

public class InventoryChangeTracker {
    /**
     * Keyed weakly by player object, so an entry goes once the game lets go of that player (after a
     * disconnect or respawn).
     */
    private static final Map<class_3222, class_1799[]> snapshots = new WeakHashMap<>();

    /**
     * Builds a new array sized by method_5439, fills it with method_7972 of each slot and replaces
     * any earlier snapshot for this player.
     */
    public static void capture(class_3222 player) {
        class_1661 inv = player.method_31548();
        class_1799[] copy = new class_1799[inv.method_5439()];
        for (int i = 0; i < inv.method_5439(); i++) {
            copy[i] = inv.method_5438(i).method_7972();
        }
        snapshots.put(player, copy);
    }

    public static void checkAndLog(class_3222 player) {
        class_1661 inv = player.method_31548();
        class_1799[] prev = snapshots.get(player);
        if (prev == null) {
            capture(player);
            return;
        }

        // prev is indexed by the current slot count, so this relies on that count matching the one
        // at capture time.
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 oldStack = prev[i];
            class_1799 newStack = inv.method_5438(i);

            // Slots that pass method_7973 are skipped. A slot that changes but is non-empty before
            // and after logs nothing, because only the empty-to-filled and filled-to-empty cases
            // are handled.
            if (!class_1799.method_7973(oldStack, newStack)) {
                // For example, if slot 3 was empty in the snapshot and now holds a stack, an add
                // is logged with the new stack; the reverse case logs a remove with the old stack.
                if (oldStack.method_7960() && !newStack.method_7960()) {
                    Ledger.getApi().logAction(
                            ActionFactory.INSTANCE.playerInventoryAddAction(
                                    player.method_37908(),
                                    newStack,
                                    player.method_24515(),
                                    player
                            )
                    );
                } else if (!oldStack.method_7960() && newStack.method_7960()) {
                    Ledger.getApi().logAction(
                            ActionFactory.INSTANCE.playerInventoryRemoveAction(
                                    player.method_37908(),
                                    oldStack,
                                    player.method_24515(),
                                    player
                            )
                    );
                }
            }
        }
        capture(player);
    }
}
