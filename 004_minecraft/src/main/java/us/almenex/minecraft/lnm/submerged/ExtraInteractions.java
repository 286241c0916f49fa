package us.almenex.minecraft.lnm.submerged;

import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.WoodType;

import org.jspecify.annotations.Nullable;

/**
 * Interaction behaviour for the extras: trapdoors, doors, fence gates, levers,
 * buttons, note blocks and lit candles. Pressed buttons carry a revert delay so
 * the caller can release them later through {@link #revert(BlockState)}.
 */
public final class ExtraInteractions {

    /**
     * Ticks a pressed button stays powered before the caller should call revert.
     */
    private static final int BUTTON_REVERT_TICKS = 30;

    private ExtraInteractions() {
    }

    /** The new state and sound after a player interacts with a submerged extra. */
    public record Result(BlockState newState, SoundEvent sound, SoundSource soundSource, float volume, float pitch,
                         int revertAfterTicks) {
        public Result(BlockState newState, SoundEvent sound) {
            this(newState, sound, SoundSource.BLOCKS, 1f, 1f, 0);
        }

        public Result(BlockState newState, SoundEvent sound, int revertAfterTicks) {
            this(newState, sound, SoundSource.BLOCKS, 1f, 1f, revertAfterTicks);
        }
    }

    /**
     * {@code null} when the block has no interaction or it is blocked — e.g.
     * re-pressing a button that is already pressed.
     */
    public static @Nullable Result interact(BlockState state, Player player) {
        // Checks run in order and the first match wins; the hasProperty guard keeps getValue and
        // cycle from failing on states lacking the property.
        if (state.getBlock() instanceof TrapDoorBlock && state.hasProperty(TrapDoorBlock.OPEN)) {
            return trapdoor(state);
        }
        if (state.getBlock() instanceof DoorBlock door && state.hasProperty(DoorBlock.OPEN)) {
            return door(door, state);
        }
        if (state.getBlock() instanceof FenceGateBlock && state.hasProperty(FenceGateBlock.OPEN)) {
            return fenceGate(state, player);
        }
        if (state.getBlock() instanceof LeverBlock && state.hasProperty(LeverBlock.POWERED)) {
            return lever(state);
        }
        if (state.getBlock() instanceof ButtonBlock && state.hasProperty(ButtonBlock.POWERED)) {
            return button(state);
        }
        if (state.getBlock() instanceof NoteBlock && state.hasProperty(NoteBlock.NOTE)) {
            return noteBlock(state);
        }
        // Only lit candles interact; an unlit candle falls through to null.
        if (state.getBlock() instanceof AbstractCandleBlock && state.hasProperty(AbstractCandleBlock.LIT)
                && state.getValue(AbstractCandleBlock.LIT)) {
            return candle(state);
        }
        return null;
    }

    /**
     * Auto-revert for a powered button: release it with the button's click-off
     * sound. {@code null} when the block isn't a pressed button.
     */
    public static @Nullable Result revert(BlockState state) {
        // No hasProperty check here, so callers should pass only real button states.
        if (state.getBlock() instanceof ButtonBlock && state.getValue(ButtonBlock.POWERED)) {
            BlockState released = state.setValue(ButtonBlock.POWERED, false);
            return new Result(released, buttonSound(state, false));
        }
        return null;
    }

    /** The signal a source currently emits; 0 when it's off. */
    public static int sourceSignal(BlockState state) {
        if (state.getBlock() instanceof LeverBlock) {
            // Levers and buttons emit full strength 15 when powered; torches are treated as always
            // 15 whatever their lit state.
            return state.getValue(LeverBlock.POWERED) ? 15 : 0;
        }
        if (state.getBlock() instanceof ButtonBlock) {
            return state.getValue(ButtonBlock.POWERED) ? 15 : 0;
        }
        if (state.getBlock() instanceof RedstoneTorchBlock) {
            return 15;
        }
        if (state.getBlock() instanceof RedStoneWireBlock) {
            // Dust reports its stored power, 0..15, so a dust cell can relay a weaker signal.
            return state.getValue(RedStoneWireBlock.POWER);
        }
        return 0;
    }

    public static boolean isActiveSource(BlockState state) {
        return sourceSignal(state) > 0;
    }

    /**
     * Sets redstone dust's power to {@code externalSignal}, clamped to 0..15.
     * {@code null} when the block isn't dust or its power already matches.
     */
    public static @Nullable PowerSync syncDustPower(BlockState state, int externalSignal) {
        if (!(state.getBlock() instanceof RedStoneWireBlock)) {
            return null;
        }
        // Clamps to the valid dust range, for example 20 becomes 15 and -3 becomes 0, so setValue
        // never gets an illegal value.
        int clamped = Math.max(0, Math.min(15, externalSignal));
        if (state.getValue(RedStoneWireBlock.POWER) == clamped) {
            return null;
        }
        // Dust power changes never carry a sound.
        return new PowerSync(state.setValue(RedStoneWireBlock.POWER, clamped), null);
    }

    /**
     * Updates an openable, powerable extra for an external power change: both
     * powered and open follow {@code powered}. The open/close sound is only played
     * when the open state actually changes.
     */
    public static @Nullable PowerSync syncPower(BlockState state, boolean powered) {
        if (state.hasProperty(BlockStateProperties.OPEN) && state.hasProperty(BlockStateProperties.POWERED)) {
            // No change when powered already matches, which also suppresses repeated sounds.
            if (state.getValue(BlockStateProperties.POWERED) == powered) {
                return null;
            }
            // The sound decision uses the old open state: a gate opened by hand and then powered
            // stays open and makes no sound.
            boolean openToggle = state.getValue(BlockStateProperties.OPEN) != powered;
            BlockState newState = state.setValue(BlockStateProperties.POWERED, powered)
                    .setValue(BlockStateProperties.OPEN, powered);
            return new PowerSync(newState, openToggle ? openCloseSound(state, powered) : null);
        }
        return null;
    }

    /** The new state for an external-power change, plus the sound to play, if any. */
    public record PowerSync(BlockState newState, @Nullable SoundEvent sound) {
    }

    private static Result trapdoor(BlockState state) {
        BlockState toggled = state.cycle(TrapDoorBlock.OPEN);
        return new Result(toggled, openCloseSound(state, toggled.getValue(TrapDoorBlock.OPEN)));
    }

    private static Result door(DoorBlock door, BlockState state) {
        BlockState toggled = state.cycle(DoorBlock.OPEN);
        boolean opening = toggled.getValue(DoorBlock.OPEN);
        return new Result(toggled, opening ? door.type().doorOpen() : door.type().doorClose());
    }

    private static Result fenceGate(BlockState state, Player player) {
        boolean opening;
        BlockState toggled;
        // Closing keeps the current facing; only opening may turn the gate.
        if (state.getValue(FenceGateBlock.OPEN)) {
            opening = false;
            toggled = state.setValue(FenceGateBlock.OPEN, false);
        } else {
            opening = true;
            toggled = state;
            Direction facing = state.getValue(HorizontalDirectionalBlock.FACING);
            Direction playerDirection = player.getDirection();
            // A gate facing the player is flipped to face away so it swings away from them.
            if (facing == playerDirection.getOpposite()) {
                toggled = toggled.setValue(HorizontalDirectionalBlock.FACING, playerDirection);
            }
            toggled = toggled.setValue(FenceGateBlock.OPEN, true);
        }
        return new Result(toggled, openCloseSound(state, opening));
    }

    /** Trapdoor / door / fence-gate open & close sounds. */
    private static SoundEvent openCloseSound(BlockState state, boolean opening) {
        if (state.getBlock() instanceof TrapDoorBlock) {
            // Only iron trapdoors get iron sounds; every other trapdoor uses the wooden ones.
            boolean iron = state.is(Blocks.IRON_TRAPDOOR);
            return opening
                    ? (iron ? SoundEvents.IRON_TRAPDOOR_OPEN : SoundEvents.WOODEN_TRAPDOOR_OPEN)
                    : (iron ? SoundEvents.IRON_TRAPDOOR_CLOSE : SoundEvents.WOODEN_TRAPDOOR_CLOSE);
        }
        if (state.getBlock() instanceof DoorBlock door) {
            return opening ? door.type().doorOpen() : door.type().doorClose();
        }
        // Everything else uses the oak fence-gate sounds.
        return opening ? WoodType.OAK.fenceGateOpen() : WoodType.OAK.fenceGateClose();
    }

    private static Result lever(BlockState state) {
        return new Result(state.cycle(LeverBlock.POWERED), SoundEvents.LEVER_CLICK);
    }

    private static @Nullable Result button(BlockState state) {
        // Returning null makes the caller treat the press as blocked, so the revert timer is not
        // restarted.
        if (state.getValue(ButtonBlock.POWERED)) {
            // Already pressed; it can't be pressed again until it reverts.
            return null;
        }
        BlockState pressed = state.setValue(ButtonBlock.POWERED, true);
        return new Result(pressed, buttonSound(state, true), BUTTON_REVERT_TICKS);
    }

    private static SoundEvent buttonSound(BlockState state, boolean pressed) {
        // Any button outside the wooden tag, polished blackstone included, uses the stone sounds.
        boolean wooden = state.is(BlockTags.WOODEN_BUTTONS);
        if (pressed) {
            return wooden ? SoundEvents.WOODEN_BUTTON_CLICK_ON : SoundEvents.STONE_BUTTON_CLICK_ON;
        }
        return wooden ? SoundEvents.WOODEN_BUTTON_CLICK_OFF : SoundEvents.STONE_BUTTON_CLICK_OFF;
    }

    private static Result noteBlock(BlockState state) {
        // Cycling wraps the note from its maximum back to 0, as a vanilla note block does.
        BlockState cycled = state.cycle(NoteBlock.NOTE);
        int note = cycled.getValue(NoteBlock.NOTE);
        float pitch = NoteBlock.getPitchFromNote(note);
        // Custom-sounded instruments fall back to the harp; everything else plays
        // its own sound.
        NoteBlockInstrument instrument = cycled.getValue(NoteBlock.INSTRUMENT);
        Holder<SoundEvent> sound = instrument.hasCustomSound()
                ? NoteBlockInstrument.HARP.getSoundEvent()
                : instrument.getSoundEvent();
        // Played on the records channel at volume 3 with the pitch for the new note, not the old
        // one.
        return new Result(cycled, sound.value(), SoundSource.RECORDS, 3f, pitch, 0);
    }

    private static Result candle(BlockState state) {
        BlockState extinguished = state.setValue(AbstractCandleBlock.LIT, false);
        return new Result(extinguished, SoundEvents.CANDLE_EXTINGUISH);
    }
}
