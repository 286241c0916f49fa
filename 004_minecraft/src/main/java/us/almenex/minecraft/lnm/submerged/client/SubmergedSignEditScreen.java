package us.almenex.minecraft.lnm.submerged.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.screens.inventory.SignEditScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.SignBlockEntity;

import us.almenex.minecraft.lnm.submerged.SubmergedSignHandling;
import us.almenex.minecraft.lnm.submerged.SubmergedSignUpdatePayload;

/**
 * {@link SignEditScreen} bound to an extra inside a workshop host: edits a fake
 * {@link net.minecraft.world.level.block.entity.SignBlockEntity} for the
 * extra's own sign state and sends the edited text to the server on close.
 */
public class SubmergedSignEditScreen extends SignEditScreen {
    private final BlockPos hostPos;
    private final int extraIndex;

    public SubmergedSignEditScreen(SignBlockEntity fake, boolean isFrontText, boolean shouldFilter, BlockPos hostPos, int extraIndex) {
        super(fake, isFrontText, shouldFilter);
        this.hostPos = hostPos;
        this.extraIndex = extraIndex;
    }

    /**
     * Runs however the screen closes, so the text is sent even if the player leaves without
     * confirming.
     */
    @Override
    public void removed() {
        ClientPacketListener connection = this.minecraft.getConnection();
        // Without a connection, for example after a disconnect, the edited text is dropped.
        if (connection != null) {
            // Both sides are always sent, with the extra index the screen was opened with, so the
            // server writes the text back to that extra.
            ClientPlayNetworking.send(new SubmergedSignUpdatePayload(
                    hostPos,
                    extraIndex,
                    SubmergedSignHandling.linesOf(this.sign.getFrontText()),
                    SubmergedSignHandling.linesOf(this.sign.getBackText())
            ));
        }
        // Text input is stopped here, which the screen would otherwise leave running.
        this.minecraft.textInputManager().stopTextInput();
    }
}
