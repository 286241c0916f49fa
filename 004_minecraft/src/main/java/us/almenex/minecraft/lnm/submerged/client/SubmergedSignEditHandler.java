/*
 * Registers a receiver for the server's open-editor payload. It looks up the host block entity at
 * the payload position and checks the extra index. It then builds a SignBlockEntity for that
 * extra's sign state, filled with the payload's front and back lines, and opens
 * SubmergedSignEditScreen on it.
 */
package us.almenex.minecraft.lnm.submerged.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import us.almenex.minecraft.lnm.submerged.OpenSubmergedSignEditorPayload;
import us.almenex.minecraft.lnm.submerged.SubmergedBlockEntity;
import us.almenex.minecraft.lnm.submerged.SubmergedSignHandling;

/** Client receiver turning a server sign-edit request into the editor screen. */
public final class SubmergedSignEditHandler {

    private SubmergedSignEditHandler() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(OpenSubmergedSignEditorPayload.TYPE, (payload, context) -> {
            Minecraft client = context.client();
            ClientLevel level = client.level;
            if (level == null) return;
            if (!(level.getBlockEntity(payload.pos()) instanceof SubmergedBlockEntity host)) return;
            int index = payload.extraIndex();
            // An index outside the host's extra list drops the request, for example 3 when there
            // are three extras (0 to 2).
            if (index < 0 || index >= host.extras().size()) return;

            BlockState signState = host.extras().get(index);
            // This sign block entity is given the level but is not added to it.
            SignBlockEntity fake = new SignBlockEntity(payload.pos(), signState);
            fake.setLevel(level);
            fake.setText(SubmergedSignHandling.toSignText(payload.frontLines()), true);
            fake.setText(SubmergedSignHandling.toSignText(payload.backLines()), false);
            // The position and index are passed to the screen so the edited text can be sent back
            // for this extra.
            client.gui.setScreen(new SubmergedSignEditScreen(
                    fake, payload.isFrontText(), client.isTextFilteringEnabled(), payload.pos(), index));
        });
    }
}
