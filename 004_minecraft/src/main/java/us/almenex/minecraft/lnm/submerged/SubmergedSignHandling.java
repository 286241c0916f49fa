/*
 * Sets up the two sign payload channels and the server handler that writes edited text into a sign
 * extra of a host. The handler drops any update that fails one of its checks, in order: the
 * player's reach, the host block entity, the extra index, then that the extra is still a sign.
 * Only then is the text written. The helpers convert between a `SignText` and plain four-line
 * string lists, and decide which face of a sign a player stands in front of.
 */
package us.almenex.minecraft.lnm.submerged;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Sign support for host extras. Registers the {@link OpenSubmergedSignEditorPayload} (s2c) and
 * {@link SubmergedSignUpdatePayload} (c2s) channels and the server-side handler of the latter,
 * and provides helpers for converting sign text.
 */
public final class SubmergedSignHandling {

    private SubmergedSignHandling() { }

    public static void register() {
        PayloadTypeRegistry.clientboundPlay().register(
                OpenSubmergedSignEditorPayload.TYPE, OpenSubmergedSignEditorPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(
                SubmergedSignUpdatePayload.TYPE, SubmergedSignUpdatePayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(SubmergedSignUpdatePayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            BlockPos hostPos = payload.pos();
            // The 4.0 is extra slack on top of the player's block interaction range.
            if (!player.isWithinBlockInteractionRange(hostPos, 4.0)) return;
            if (!(player.level().getBlockEntity(hostPos) instanceof SubmergedBlockEntity host)) return;
            int idx = payload.extraIndex();
            // The client's index can be stale if extras changed while the editor was open, so it
            // is bounds-checked before `get`.
            if (idx < 0 || idx >= host.extras().size()) return;
            // The slot may now hold a different block, so non-signs are ignored.
            if (!(host.extras().get(idx).getBlock() instanceof SignBlock)) return;
            host.setSignText(idx, toSignText(payload.frontLines()), toSignText(payload.backLines()));
        });
    }

    /**
     * True when {@code player} is on the side of the sign whose front text faces them. Returns
     * true when {@code signState} isn't a sign.
     */
    public static boolean isFacingFrontText(BlockState signState, BlockPos pos, Player player) {
        if (!(signState.getBlock() instanceof SignBlock signBlock)) return true;
        Vec3 offset = signBlock.getSignHitboxCenterPosition(signState);
        double dx = player.getX() - (pos.getX() + offset.x);
        double dz = player.getZ() - (pos.getZ() + offset.z);
        float signYRot = signBlock.getYRotationDegrees(signState);
        // Converts the direction from the sign to the player into yaw degrees. For a player due
        // south (dx 0, dz 1), atan2 gives 90 and minus 90 gives 0. For a player due north it gives
        // -180.
        float playerYRot = (float) (Mth.atan2(dz, dx) * 180.0 / Mth.PI) - 90.0f;
        // With a sign rotation of 0, the south player differs by 0 and gets true, while the north
        // player differs by 180 and gets false.
        return Mth.degreesDifferenceAbs(signYRot, playerYRot) <= 90.0f;
    }

    public static List<String> linesOf(SignText text) {
        List<String> lines = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            // Always yields exactly four entries, with styling dropped by `getString`.
            lines.add(text.getMessage(i, false).getString());
        }
        return lines;
    }

    public static SignText toSignText(List<String> lines) {
        SignText text = new SignText();
        for (int i = 0; i < 4 && i < lines.size(); i++) {
            // `setMessage` returns a new `SignText`, so the result is reassigned. Lines past four
            // are ignored, and missing lines keep their default.
            text = text.setMessage(i, Component.literal(lines.get(i)));
        }
        return text;
    }
}
