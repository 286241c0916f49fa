// Stand-in for Forge's tick events.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public final class TickEvent {
    private TickEvent() {
    }

    public static final class ClientTickEvent {
        private ClientTickEvent() {
        }

        /** Posted after each client tick. */
        public static final class Post {
            public static final EventBus<Post> BUS = EventBus.create(Post.class);
        }
    }
}
