/*
 * Builds Ledger action records for four item events (pickup, drop, inventory add, inventory
 * remove), each tied to a source of type class_1657. Each public method creates its action type,
 * fills the shared fields through setItemData, then sets sourceProfile from source.method_7334().
 * The object keeps no state, so the methods can be called in any order.
 */
package us.almenex.minecraft.actionutils

import com.github.quiltservertools.ledger.actions.ActionType

import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2487
import net.minecraft.class_7923

import us.almenex.minecraft.actions.PlayerDropActionType
import us.almenex.minecraft.actions.PlayerInventoryAddActionType
import us.almenex.minecraft.actions.PlayerInventoryRemoveActionType
import us.almenex.minecraft.actions.PlayerPickupActionType

object ActionFactory {
    fun playerPickupAction(world: class_1937, stack: class_1799, pos: class_2338, source: class_1657): PlayerPickupActionType {
        val action = PlayerPickupActionType()
        setItemData(action, pos, world, stack, "player")
        action.sourceProfile = source.method_7334()
        return action
    }

    fun playerDropAction(world: class_1937, stack: class_1799, pos: class_2338, source: class_1657): PlayerDropActionType {
        val action = PlayerDropActionType()
        setItemData(action, pos, world, stack, "player")
        action.sourceProfile = source.method_7334()
        return action
    }

    fun playerInventoryAddAction(world: class_1937, stack: class_1799, pos: class_2338, source: class_1657): PlayerInventoryAddActionType {
        val action = PlayerInventoryAddActionType()
        setItemData(action, pos, world, stack, "player")
        action.sourceProfile = source.method_7334()
        return action
    }

    fun playerInventoryRemoveAction(
        world: class_1937,
        stack: class_1799,
        pos: class_2338,
        source: class_1657
    ): PlayerInventoryRemoveActionType {
        val action = PlayerInventoryRemoveActionType()
        setItemData(action, pos, world, stack, "player")
        action.sourceProfile = source.method_7334()
        return action
    }

    /**
     * Writes the fields all four action types share. Every caller here passes the literal
     * "player", so sourceName never reflects the class_1657 argument.
     */
    private fun setItemData(action: ActionType, pos: class_2338, world: class_1937, stack: class_1799, source: String) {
        action.pos = pos
        action.world = world.method_27983().method_29177()
        // objectIdentifier is the key that the class_7923.field_41178 registry returns for the
        // stack's method_7909() value.
        action.objectIdentifier = class_7923.field_41178.method_10221(stack.method_7909())
        action.sourceName = source
        // The ?. operator leaves extraData null when method_7953 returns null, rather than calling
        // method_10714 on it.
        action.extraData = stack.method_7953(class_2487())?.method_10714()
    }
}
