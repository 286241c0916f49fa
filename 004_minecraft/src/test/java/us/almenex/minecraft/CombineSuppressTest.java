/*
 * Tests the combine-suppress key end to end, from a key press on the client through the server's
 * per-player state. It checks the chat text for both states and that a suppressed sneak-click
 * places a slab above a lever rather than combining. It then checks that the server forgets a
 * player who leaves and that the client sends the suppressed state again when it joins. Each
 * `press` toggles the state, so the four presses run in a fixed sequence: off, on, off, and then
 * rejoin while still off.
 */
package us.almenex.minecraft;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import us.almenex.minecraft.lnm.submerged.CombineSuppression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CombineSuppressTest {
    @Test
    void keyTogglesCombiningAndTheServerFollows() throws Exception {
        Game game = new Game(null);
        // Keysym code 75 is bound to the toggle mapping so `press` can trigger it.
        InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(75);
        KeyMapping.get("key.blocks-squared.toggle_combine_suppress").setKey(key);
        press(game, key);
        assertEquals("Block combining: OFF (place normally)", game.client.player.messages.getLast().getString());
        assertTrue(CombineSuppression.isSuppressed(game.player));

        // Suppressed, a sneak-click places the block normally beside the clicked one.
        BlockPos pos = new BlockPos(0, 64, 0);
        game.set(pos, Blocks.LEVER.defaultBlockState());
        game.click(pos, Direction.UP, 1.0, Blocks.OAK_SLAB, true);
        assertSame(Blocks.LEVER, game.level.getBlockState(pos).getBlock());
        assertSame(Blocks.OAK_SLAB, game.level.getBlockState(pos.above()).getBlock());

        press(game, key);
        assertEquals("Block combining: ON", game.client.player.messages.getLast().getString());
        assertFalse(CombineSuppression.isSuppressed(game.player));

        // A player who leaves is forgotten; the client sends its state again when it joins.
        press(game, key);
        // The old player object is kept so its state can still be checked after the disconnect.
        ServerPlayer left = game.player;
        game.server.disconnect(left);
        assertFalse(CombineSuppression.isSuppressed(left));
        game.player = game.client.joinServer(game.server, "Alex");
        assertTrue(CombineSuppression.isSuppressed(game.player));
    }

    /**
     * Press and release come before the client tick, which handles the toggle.
     */
    private static void press(Game game, InputConstants.Key key) {
        KeyMapping.set(key, true);
        KeyMapping.set(key, false);
        game.client.tick();
    }
}
