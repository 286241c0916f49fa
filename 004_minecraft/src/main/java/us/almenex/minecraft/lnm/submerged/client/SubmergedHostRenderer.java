/*
 * Renders a host block entity by drawing each of its extras at a per-index layout offset.
 * extractRenderState runs first and fills five parallel lists in RenderState, one entry per extra:
 * the offset and a nested block entity render state. It also adds either a chest state, for a
 * chest at the storage index, or a level-aware moving-block state, plus sign text data for plain
 * signs. submit then walks those lists and, at each offset, draws the chest or block model, the
 * nested state and both sides of any sign text. Crumbling is passed only to the extra the local
 * player targets.
 */
package us.almenex.minecraft.lnm.submerged.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.client.renderer.blockentity.AbstractSignRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.PlainSignBlock;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

import us.almenex.minecraft.lnm.submerged.ExtraLayout;
import us.almenex.minecraft.lnm.submerged.SubmergedBlockEntity;
import us.almenex.minecraft.lnm.submerged.SubmergedHostBlock;

public class SubmergedHostRenderer implements BlockEntityRenderer<SubmergedBlockEntity, SubmergedHostRenderer.RenderState> {
    private static final int TEXT_LINE_HEIGHT = 10;
    private static final int MAX_TEXT_LINE_WIDTH = 90;
    private static final Vec3 TEXT_OFFSET = new Vec3(0.0, 0.33333334, 0.046666667);

    private final Font font;
    /**
     * Draws the storage chest extra from a ChestRenderState built during extraction, instead of as
     * a block model.
     */
    private final ChestRenderer<SubmergedBlockEntity> chestRenderer;

    public SubmergedHostRenderer(BlockEntityRendererProvider.Context context) {
        this.font = context.font();
        this.chestRenderer = new ChestRenderer<>(context);
    }

    @Override
    public @NonNull RenderState createRenderState() {
        return new RenderState();
    }

    @Override
    public void extractRenderState(
            SubmergedBlockEntity host,
            RenderState state,
            float partialTicks,
            Vec3 cameraPos,
            ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress
    ) {
        // The base extraction fills shared fields such as lightCoords, which the chest states
        // below copy, so it has to run before the loop.
        BlockEntityRenderer.super.extractRenderState(host, state, partialTicks, cameraPos, breakProgress);

        // The same RenderState is cleared before it is refilled, so no entries from an earlier
        // extraction remain. If the level check below fails, the lists stay empty and submit draws
        // nothing.
        state.extras.clear();
        state.offsets.clear();
        state.signs.clear();
        state.chests.clear();
        state.nestedRenderStates.clear();

        if (!(host.getLevel() instanceof ClientLevel level)) return;

        BlockPos pos = host.getBlockPos();
        Holder<Biome> biome = level.getBiome(pos);
        boolean textFiltering = Minecraft.getInstance().isTextFilteringEnabled();
        int storageExtraIndex = host.storageExtraIndex();
        // Without crumbling no lookup is done, and -1 never equals a loop index, so no extra gets
        // the overlay. With crumbling, only the targeted extra's nested or chest state receives
        // it.
        int breakingIndex = breakProgress != null ? targetedBreakingIndex(host, level, pos) : -1;

        List<BlockState> extras = host.extras();
        for (int i = 0; i < extras.size(); i++) {
            BlockState extraState = extras.get(i);
            // Each iteration adds exactly one entry, possibly null, to every list, which keeps
            // index i aligned with extra i for submit.
            state.offsets.add(ExtraLayout.offsetFor(i));
            BlockEntity nestedBlockEntity = host.nestedBlockEntity(i);
            state.nestedRenderStates.add(nestedBlockEntity != null
                    ? Minecraft.getInstance().getBlockEntityRenderDispatcher()
                    .tryExtractRenderState(nestedBlockEntity, partialTicks, i == breakingIndex ? breakProgress : null, false)
                    : null);
            // Only the extra at the storage index is drawn as a chest with its lid openness, and
            // only if its state is a ChestBlock. A chest at any other index falls through to the
            // block model path.
            if (i == storageExtraIndex && extraState.getBlock() instanceof ChestBlock) {
                ChestRenderState chestState = new ChestRenderState();
                chestState.blockPos = pos;
                chestState.lightCoords = state.lightCoords;
                chestState.breakProgress = i == breakingIndex ? breakProgress : null;
                chestState.type = extraState.getValue(ChestBlock.TYPE);
                chestState.material = ChestRenderState.ChestMaterialType.REGULAR;
                // States without a FACING property fall back to SOUTH.
                chestState.facing = extraState.hasProperty(ChestBlock.FACING)
                        ? extraState.getValue(ChestBlock.FACING)
                        : Direction.SOUTH;
                chestState.open = host.getOpenNess(partialTicks);
                state.chests.add(chestState);
                // These placeholders keep the extras and signs lists aligned. submit sees the
                // non-null chest, never draws a model for this entry and skips the null sign.
                state.extras.add(null);
                state.signs.add(null);
                continue;
            }

            state.chests.add(null);

            // The moving state reports extraState at the host position and the real level
            // everywhere else, so neighbor-dependent models resolve against the actual
            // surroundings.
            MovingBlockRenderState movingState = new LevelAwareMovingBlockRenderState(level);
            movingState.randomSeedPos = pos;
            movingState.blockPos = pos;
            movingState.blockState = extraState;
            movingState.biome = biome;
            movingState.cardinalLighting = level.cardinalLighting();
            movingState.lightEngine = level.getLightEngine();
            state.extras.add(movingState);

            // Text data is built only for blocks that are both a SignBlock and a PlainSignBlock.
            // Every other extra gets a null entry.
            if (extraState.getBlock() instanceof SignBlock signBlock && extraState.getBlock() instanceof PlainSignBlock) {
                state.signs.add(new SignRenderData(
                        host.signFrontText(i),
                        host.signBackText(i),
                        signTextTransform(signBlock, extraState, true),
                        signTextTransform(signBlock, extraState, false),
                        textFiltering
                ));
            } else {
                state.signs.add(null);
            }
        }
    }

    /**
     * Returns -1 when there is no local player, which, like a negative lookup result, matches no
     * extra.
     */
    private static int targetedBreakingIndex(SubmergedBlockEntity host, ClientLevel level, BlockPos pos) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return -1;
        return SubmergedHostBlock.findTargetedExtraIndex(host, level, pos, player);
    }

    @Override
    public void submit(RenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        // Each extra is drawn inside its own push/pop, so its offset and sign transforms don't
        // carry into the next extra.
        for (int i = 0; i < state.offsets.size(); i++) {
            poseStack.pushPose();
            poseStack.translate(state.offsets.get(i));
            ChestRenderState chestState = state.chests.get(i);
            if (chestState != null) {
                this.chestRenderer.submit(chestState, poseStack, collector, camera);
            } else {
                collector.submitMovingBlock(poseStack, state.extras.get(i), 0);
            }
            BlockEntityRenderState nestedRenderState = state.nestedRenderStates.get(i);
            if (nestedRenderState != null) {
                Minecraft.getInstance().getBlockEntityRenderDispatcher().submit(nestedRenderState, poseStack, collector, camera);
            }

            SignRenderData sign = state.signs.get(i);
            if (sign != null) {
                // Front and back text each get their own pose, so the back transform starts from
                // the extra's offset rather than from the front's.
                poseStack.pushPose();
                poseStack.mulPose(sign.frontTransform());
                this.submitSignText(poseStack, collector, sign.front(), sign.textFiltering(), state.lightCoords);
                poseStack.popPose();

                poseStack.pushPose();
                poseStack.mulPose(sign.backTransform());
                this.submitSignText(poseStack, collector, sign.back(), sign.textFiltering(), state.lightCoords);
                poseStack.popPose();
            }

            poseStack.popPose();
        }
    }

    private void submitSignText(PoseStack poseStack, SubmitNodeCollector collector, SignText signText, boolean textFiltering, int lightCoords) {
        int darkColor = AbstractSignRenderer.getDarkColor(signText);
        int signMidpoint = 4 * TEXT_LINE_HEIGHT / 2;
        int textColor;
        boolean drawOutline;
        int lightVal;
        // Glowing text uses the dye's text colour and a fixed light value, with an outline in the
        // dark colour only when the dye is black. Plain text uses the dark colour, no outline and
        // the block's light.
        if (signText.hasGlowingText()) {
            textColor = signText.getColor().getTextColor();
            drawOutline = textColor == DyeColor.BLACK.getTextColor();
            lightVal = 15728880;
        } else {
            textColor = darkColor;
            drawOutline = false;
            lightVal = lightCoords;
        }

        for (int line = 0; line < 4; line++) {
            Component message = signText.getMessage(line, textFiltering);
            List<FormattedCharSequence> split = this.font.split(message, MAX_TEXT_LINE_WIDTH);
            // Only the first wrapped piece of each line is drawn, so text wider than 90 units is
            // cut off. An empty split gives an empty sequence.
            FormattedCharSequence charSequence = split.isEmpty() ? FormattedCharSequence.EMPTY : split.get(0);
            float x = -this.font.width(charSequence) / 2.0f;
            collector.submitText(
                    poseStack,
                    x,
                    line * TEXT_LINE_HEIGHT - signMidpoint,
                    charSequence,
                    false,
                    Font.DisplayMode.POLYGON_OFFSET,
                    lightVal,
                    textColor,
                    0,
                    drawOutline ? darkColor : 0
            );
        }
    }

    /**
     * Builds the pose for one face of the text. It moves to the block centre and turns by the
     * negative of the sign's Y rotation (90 degrees gives -90). Wall signs are shifted by (0,
     * -0.3125, -0.4375) and back text is turned 180 degrees. Last come TEXT_OFFSET and a scale
     * whose negative Y flips the font's y axis.
     */
    private static Matrix4f signTextTransform(SignBlock signBlock, BlockState state, boolean isFrontText) {
        PlainSignBlock.Attachment attachment = PlainSignBlock.getAttachmentPoint(state);
        float angle = signBlock.getYRotationDegrees(state);
        Matrix4f result = new Matrix4f().translate(0.5f, 0.5f, 0.5f).rotate(Axis.YP.rotationDegrees(-angle));
        if (attachment == PlainSignBlock.Attachment.WALL) {
            result.translate(0, -0.3125f, -0.4375f);
        }
        if (!isFrontText) {
            result.rotate(Axis.YP.rotationDegrees(180.0f));
        }
        return result.translate((float) TEXT_OFFSET.x, (float) TEXT_OFFSET.y, (float) TEXT_OFFSET.z).scale(0.010416667f, -0.010416667f, 0.010416667f);
    }

    /**
     * Captured at extraction, so submit needs neither the block entity nor its state.
     */
    private record SignRenderData(
            SignText front,
            SignText back,
            Matrix4f frontTransform,
            Matrix4f backTransform,
            boolean textFiltering
    ) {
    }

    /**
     * Entries in all five lists share an index: position i describes extra i, with nulls where
     * that part doesn't apply.
     */
    public static class RenderState extends BlockEntityRenderState {
        public final List<@Nullable MovingBlockRenderState> extras = new ArrayList<>();
        public final List<Vec3> offsets = new ArrayList<>();
        public final List<@Nullable SignRenderData> signs = new ArrayList<>();
        public final List<@Nullable ChestRenderState> chests = new ArrayList<>();
        public final List<@Nullable BlockEntityRenderState> nestedRenderStates = new ArrayList<>();
    }
}
