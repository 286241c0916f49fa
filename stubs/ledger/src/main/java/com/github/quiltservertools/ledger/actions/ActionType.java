// Stand-in for Ledger's ActionType: what was done, where, to what, by whom.
package com.github.quiltservertools.ledger.actions;

import com.mojang.authlib.GameProfile;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import org.jetbrains.annotations.NotNull;

/**
 * Ledger's interface also declares a timestamp and methods to roll back and restore an action.
 */
public interface ActionType {
    @NotNull String getIdentifier();

    class_2338 getPos();

    void setPos(class_2338 pos);

    class_2960 getWorld();

    void setWorld(class_2960 world);

    class_2960 getObjectIdentifier();

    void setObjectIdentifier(class_2960 objectIdentifier);

    String getSourceName();

    void setSourceName(String sourceName);

    GameProfile getSourceProfile();

    void setSourceProfile(GameProfile sourceProfile);

    String getExtraData();

    void setExtraData(String extraData);
}
