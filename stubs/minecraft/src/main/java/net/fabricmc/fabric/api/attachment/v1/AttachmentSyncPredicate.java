// Stand-in for Fabric API's attachment sync predicate: which players are sent a target's value.
package net.fabricmc.fabric.api.attachment.v1;

import net.minecraft.server.level.ServerPlayer;

import java.util.function.BiPredicate;

@FunctionalInterface
public interface AttachmentSyncPredicate extends BiPredicate<AttachmentTarget, ServerPlayer> {
    static AttachmentSyncPredicate all() {
        return (target, player) -> true;
    }
}
