// Stand-in for Minecraft's level chunk: holds the data attached to it, saved with the chunk and sent to the players of a server level.
package net.minecraft.world.level.chunk;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.impl.attachment.AttachmentSyncPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LevelChunk extends ChunkAccess implements AttachmentTarget {
    private final Level level;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public LevelChunk(Level level, int x, int z) {
        super(x, z);
        this.level = level;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    /** Sets (null removes) the value; on a server level a synced value is sent to each player its predicate accepts. */
    @Override
    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        A old = (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
        if (level instanceof ServerLevel server && type.syncCodec() != null) {
            for (ServerPlayer player : server.players()) {
                if (type.syncPredicate().test(this, player)) {
                    player.connection.send(AttachmentSyncPacket.of(type, x, z, value));
                }
            }
        }
        return old;
    }

    /** The chunk's saved form: its coordinates and each persistent attachment as its codec writes it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.put("xPos", x);
        tag.put("zPos", z);
        Map<String, Object> saved = new LinkedHashMap<>();
        attachments.forEach((type, value) -> {
            if (type.persistenceCodec() != null) {
                saved.put(type.identifier().toString(), ((AttachmentType) type).persistenceCodec().encode(value));
            }
        });
        tag.put("fabric:attachments", saved);
        return tag;
    }

    /**
     * A tag without the attachments key throws here; Fabric loads such chunks with none.
     */
    public static LevelChunk load(Level level, CompoundTag tag) {
        LevelChunk chunk = new LevelChunk(level, (Integer) tag.get("xPos"), (Integer) tag.get("zPos"));
        ((Map<?, ?>) tag.get("fabric:attachments")).forEach((id, tree) -> {
            AttachmentType<?> type = AttachmentRegistry.get(Identifier.parse((String) id));
            chunk.attachments.put(type, type.persistenceCodec().decode(tree));
        });
        return chunk;
    }
}
