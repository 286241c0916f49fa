// Stand-in for Ledger's ActionFactory: the block break and place actions.
package com.github.quiltservertools.ledger.actionutils;

import com.github.quiltservertools.ledger.actions.BlockChangeActionType;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

public final class ActionFactory {
    public static final ActionFactory INSTANCE = new ActionFactory();

    private ActionFactory() {
    }

    /** The block entity is not kept: no stand-in block holds one. */
    public BlockChangeActionType blockBreakAction(class_1937 world, class_2338 pos, class_2680 state, class_1657 source, Object blockEntity, String sourceName) {
        return blockAction("block-break", world, pos, state, source, sourceName);
    }

    public BlockChangeActionType blockPlaceAction(class_1937 world, class_2338 pos, class_2680 state, class_1657 source, Object blockEntity, String sourceName) {
        return blockAction("block-place", world, pos, state, source, sourceName);
    }

    private static BlockChangeActionType blockAction(String identifier, class_1937 world, class_2338 pos, class_2680 state, class_1657 source, String sourceName) {
        BlockChangeActionType action = new BlockChangeActionType(identifier);
        action.setPos(pos);
        action.setWorld(world.method_27983().method_29177());
        action.setObjectIdentifier(class_7923.field_41175.method_10221(state.method_26204()));
        action.setSourceName(sourceName);
        action.setSourceProfile(source == null ? null : source.method_7334());
        // The state's text goes into extraData, while Ledger's block change action keeps its old
        // and new block states in fields of their own.
        action.setExtraData(state.toString());
        return action;
    }
}
