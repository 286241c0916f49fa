/*
 * Network message holding a single boolean. Its identifier in TYPE is what the server-side
 * registration and receiver in CombineSuppression are keyed on.
 */
package us.almenex.minecraft.lnm.submerged;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import us.almenex.minecraft.Submerged;

/**
 * Sent client->server when the client's combine-suppressed state changes, so the
 * server knows whether that player is suppressing combining.
 */
public record SetCombineSuppressedPayload(boolean suppressed) implements CustomPacketPayload {

    public static final Type<SetCombineSuppressedPayload> TYPE = new Type<>(Submerged.id("set_combine_suppressed"));

    /**
     * The encoded body is just the boolean, so the message carries no player identity. The server
     * takes the player from the connection context instead.
     */
    public static final StreamCodec<FriendlyByteBuf, SetCombineSuppressedPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, SetCombineSuppressedPayload::suppressed,
            SetCombineSuppressedPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
