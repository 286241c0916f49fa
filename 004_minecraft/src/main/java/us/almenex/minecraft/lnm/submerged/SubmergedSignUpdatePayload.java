package us.almenex.minecraft.lnm.submerged;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import us.almenex.minecraft.Submerged;

/**
 * Client -&gt; server: the edited front and back text of a sign extra in a host, written through
 * {@link SubmergedBlockEntity#setSignText}.
 */
public record SubmergedSignUpdatePayload(BlockPos pos, int extraIndex, List<String> frontLines, List<String> backLines) implements CustomPacketPayload {
    public static final Type<SubmergedSignUpdatePayload> TYPE =
            new Type<>(Submerged.id("update_sign_text"));

    /** Same per-line length the vanilla sign update packet accepts. */
    private static final int MAX_LINE_LENGTH = 384;
    /** A sign side has four lines. */
    private static final int MAX_LINES = 4;

    private static final StreamCodec<ByteBuf, List<String>> LINES_CODEC =
            ByteBufCodecs.stringUtf8(MAX_LINE_LENGTH).apply(ByteBufCodecs.list(MAX_LINES));

    public static final StreamCodec<FriendlyByteBuf, SubmergedSignUpdatePayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SubmergedSignUpdatePayload::pos,
            ByteBufCodecs.VAR_INT, SubmergedSignUpdatePayload::extraIndex,
            LINES_CODEC, SubmergedSignUpdatePayload::frontLines,
            LINES_CODEC, SubmergedSignUpdatePayload::backLines,
            SubmergedSignUpdatePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
