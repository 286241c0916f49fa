/*
 * Defines the network message for sign editing. It carries the sign's position, the index of the
 * extra within that cell, which side is being edited, and the current lines of both sides. CODEC
 * writes and reads these fields in the order they are listed. type() ties every instance to the
 * single identifier held in TYPE.
 */
package us.almenex.minecraft.lnm.submerged;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import us.almenex.minecraft.Submerged;

/** Opens the sign editor for a submerged sign, carrying its current front and back lines. */
public record OpenSubmergedSignEditorPayload(BlockPos pos, int extraIndex, boolean isFrontText,
                                             List<String> frontLines, List<String> backLines)
        implements CustomPacketPayload {

    public static final Type<OpenSubmergedSignEditorPayload> TYPE = new Type<>(Submerged.id("open_sign_editor"));

    /**
     * Each side's lines travel as a length-prefixed list of UTF-8 strings. Nothing here fixes the
     * list size, so a receiver should not assume a particular line count.
     */
    private static final StreamCodec<ByteBuf, List<String>> LINES_CODEC =
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list());

    /**
     * Encoding and decoding both follow this exact field order: position, index as a
     * variable-length int, front flag, front lines, back lines. Reordering the fields would make
     * the other end misread every field after the change.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenSubmergedSignEditorPayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, OpenSubmergedSignEditorPayload::pos,
            ByteBufCodecs.VAR_INT, OpenSubmergedSignEditorPayload::extraIndex,
            ByteBufCodecs.BOOL, OpenSubmergedSignEditorPayload::isFrontText,
            LINES_CODEC, OpenSubmergedSignEditorPayload::frontLines,
            LINES_CODEC, OpenSubmergedSignEditorPayload::backLines,
            OpenSubmergedSignEditorPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
