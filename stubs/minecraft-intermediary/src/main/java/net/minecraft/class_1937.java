// Stand-in for Minecraft's world (intermediary class_1937): its dimension key, side, random source, block states and block entities with
// neighbour updates, entities that tick, game rules, and the sounds asked for (recorded, not played).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class class_1937 implements class_1936 {
    public final boolean field_9236;
    public final class_5819 field_9229 = new class_5819();
    private final class_5321<class_1937> key;
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final class_1928 gameRules = new class_1928();
    /** Each sound asked for: its id and position. */
    public final List<String> sounds = new ArrayList<>();

    protected class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).isAir();
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Category, volume, pitch and the excluded player are dropped here. Only the sound and the
        // block centre are recorded, while the game plays to everyone but that player.
        playSound(sound, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        playSound(sound, x, y, z);
    }

    public boolean method_8608() {
        return field_9236;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    /** Host view: the entities spawned in this world, in order. */
    public List<class_1297> entities() {
        return entities;
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** The block entity at pos, or null. */
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** Tells those who watch the block (renderers, clients) that it changed; neither is rebuilt here. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    /**
     * Sets a block state. Flag 2 tells those who watch the block (method_8413). Unless flag 16 is given, each neighbour
     * then takes the state its block gives for the change (which may update its own neighbours in turn, at most 512 deep).
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return setBlockState(pos, state, flags, 512);
    }

    private boolean setBlockState(class_2338 pos, class_2680 state, int flags, int depth) {
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            // A block entity is kept only where its type accepts the block.
            class_2586 blockEntity = state.method_26204() instanceof class_2343 provider ? provider.method_10123(pos, state) : null;
            if (blockEntity != null && blockEntity.method_11017().method_20526(state)) {
                blockEntities.put(pos, blockEntity);
            }
        }
        if ((flags & 2) != 0) {
            method_8413(pos, old, state, flags);
        }
        // Flag 1 is ignored here: only shape updates reach neighbours. The game also runs
        // neighbour block updates for flag 1.
        if ((flags & 16) == 0 && depth > 0) {
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighborPos = pos.method_10093(direction);
                class_2680 neighbor = method_8320(neighborPos);
                class_2680 updated = neighbor.method_26204().method_9559(neighbor, direction.method_10153(), method_8320(pos), this, neighborPos, pos);
                if (updated != neighbor) {
                    setBlockState(neighborPos, updated, flags & ~1, depth - 1);
                }
            }
        }
        return true;
    }

    /** One game tick: each entity ticks (a passenger then moves with its vehicle); removed ones leave the world. */
    public void tick() {
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tickInWorld();
            }
        }
        entities.removeIf(class_1297::isRemoved);
    }

    public void playSound(class_3414 sound, double x, double y, double z) {
        sounds.add(String.format(Locale.ROOT, "%s at (%.2f, %.2f, %.2f)", sound.id(), x, y, z));
    }

    /**
     * The first block whose outline the segment from start to end enters; a fluid block counts as a full block when
     * sources are asked for. A miss when there is none.
     */
    public class_3965 raycast(class_243 start, class_243 end, boolean sourceFluids) {
        double length = Math.sqrt(Math.pow(end.x - start.x, 2) + Math.pow(end.y - start.y, 2) + Math.pow(end.z - start.z, 2));
        // Samples every 0.05 along the segment, so a block that the segment grazes for less than
        // that can be missed. The game visits every block the segment crosses.
        int steps = (int) Math.ceil(length / 0.05);
        class_2338 last = null;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            class_2338 pos = class_2338.ofFloored(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t, start.z + (end.z - start.z) * t);
            if (pos.equals(last)) {
                continue;
            }
            last = pos;
            class_2680 state = method_8320(pos);
            boolean fluid = sourceFluids && state.method_26204() instanceof class_2246.Shapeless s && s.fluid != null;
            class_265 shape = fluid ? class_259.fullCube() : state.getOutlineShape(this, pos);
            double[] origin = {pos.method_10263(), pos.method_10264(), pos.method_10260()};
            double[] hit = shape.raycast(new double[] {start.x - origin[0], start.y - origin[1], start.z - origin[2]},
                    new double[] {end.x - origin[0], end.y - origin[1], end.z - origin[2]});
            if (hit != null) {
                class_243 at = new class_243(start.x + (end.x - start.x) * hit[0], start.y + (end.y - start.y) * hit[0], start.z + (end.z - start.z) * hit[0]);
                return new class_3965(at, class_2350.values()[(int) hit[1]], pos, false);
            }
        }
        return class_3965.miss(end);
    }
}
