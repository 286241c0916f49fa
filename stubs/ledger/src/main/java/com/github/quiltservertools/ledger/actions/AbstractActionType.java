// Stand-in for Ledger's AbstractActionType: the fields every action holds.
package com.github.quiltservertools.ledger.actions;

import com.mojang.authlib.GameProfile;
import net.minecraft.class_2338;
import net.minecraft.class_2960;

/**
 * Only these six values are stored, each null until set, while Ledger's class also keeps the time
 * of the action.
 */
public abstract class AbstractActionType implements ActionType {
    private class_2338 pos;
    private class_2960 world;
    private class_2960 objectIdentifier;
    private String sourceName;
    private GameProfile sourceProfile;
    private String extraData;

    public class_2338 getPos() {
        return pos;
    }

    public void setPos(class_2338 pos) {
        this.pos = pos;
    }

    public class_2960 getWorld() {
        return world;
    }

    public void setWorld(class_2960 world) {
        this.world = world;
    }

    public class_2960 getObjectIdentifier() {
        return objectIdentifier;
    }

    public void setObjectIdentifier(class_2960 objectIdentifier) {
        this.objectIdentifier = objectIdentifier;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public GameProfile getSourceProfile() {
        return sourceProfile;
    }

    public void setSourceProfile(GameProfile sourceProfile) {
        this.sourceProfile = sourceProfile;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    @Override
    public String toString() {
        return getIdentifier() + " " + objectIdentifier + " at " + pos + " in " + world + " by " + sourceName
                + (sourceProfile == null ? "" : " (" + sourceProfile.getName() + ")") + (extraData == null ? "" : " " + extraData);
    }
}
