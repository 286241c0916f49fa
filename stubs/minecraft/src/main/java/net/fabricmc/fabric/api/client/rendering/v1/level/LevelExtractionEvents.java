// Stand-in for Fabric API's level extraction events, run while a frame's render state is taken from the level.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.phys.HitResult;

public final class LevelExtractionEvents {
    public static final Event<AfterBlockOutlineExtraction> AFTER_BLOCK_OUTLINE_EXTRACTION = EventFactory.createArrayBacked(
            AfterBlockOutlineExtraction.class, listeners -> (context, hit) -> {
                for (AfterBlockOutlineExtraction listener : listeners) {
                    listener.afterBlockOutlineExtraction(context, hit);
                }
            });
    public static final Event<EndExtraction> END_EXTRACTION = EventFactory.createArrayBacked(EndExtraction.class, listeners -> context -> {
        for (EndExtraction listener : listeners) {
            listener.endExtraction(context);
        }
    });

    private LevelExtractionEvents() {
    }

    @FunctionalInterface
    public interface AfterBlockOutlineExtraction {
        void afterBlockOutlineExtraction(LevelExtractionContext context, HitResult hit);
    }

    @FunctionalInterface
    public interface EndExtraction {
        void endExtraction(LevelExtractionContext context);
    }
}
