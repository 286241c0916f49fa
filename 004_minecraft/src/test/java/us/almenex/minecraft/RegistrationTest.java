/*
 * Checks that the host block, its item, the debug wand item and the block entity type are
 * registered under blocks-squared ids. It also checks that maxExtras from the config file sets the
 * limit on extras. The config is written before Game starts the client, so it is in place when the
 * game reads it.
 */
package us.almenex.minecraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import us.almenex.minecraft.lnm.submerged.SubmergedBlockEntity;
import us.almenex.minecraft.lnm.submerged.SubmergedRegistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

class RegistrationTest {
    @Test
    void registersEntriesAndReadsTheLimitFromTheConfig() throws Exception {
        // The config must be passed here, because Game writes the file before it creates the
        // client.
        Game game = new Game("{\"maxExtras\": 2}");
        assertSame(SubmergedRegistry.HOST_BLOCK, BuiltInRegistries.BLOCK.getValue(Identifier.parse("blocks-squared:lnm_host")));
        assertSame(SubmergedRegistry.HOST_BLOCK_ITEM, BuiltInRegistries.ITEM.getValue(Identifier.parse("blocks-squared:lnm_host")));
        assertSame(SubmergedRegistry.DEBUG_WAND_ITEM, BuiltInRegistries.ITEM.getValue(Identifier.parse("blocks-squared:lnm_debug_wand")));
        assertSame(SubmergedRegistry.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.parse("blocks-squared:lnm_host")));
        BlockPos pos = new BlockPos(0, 64, 0);
        game.set(pos, SubmergedRegistry.HOST_BLOCK.defaultBlockState());
        // Placing the host block directly is enough to create its block entity.
        assertInstanceOf(SubmergedBlockEntity.class, game.level.getBlockEntity(pos));

        game.set(pos, Blocks.LEVER.defaultBlockState());
        // A lever plus a candle makes two extras, which already reaches the limit of 2, so the
        // slab is refused.
        game.click(pos, Direction.UP, 1.0, Blocks.CANDLE, true);
        game.click(pos, Direction.UP, 1.0, Blocks.OAK_SLAB, true);
        assertEquals("This position is full! (2 max)", game.lastOverlay());
        assertEquals(2, game.host(pos).extras().size());
    }
}
