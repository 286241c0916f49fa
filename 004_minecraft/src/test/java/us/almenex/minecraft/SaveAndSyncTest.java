/*
 * A host is written to a tag and read into a new block entity, and the tag, extras, nested block
 * entity and sign text must all survive the round trip. The test then checks that the client's
 * level sees the same extras, items and nested block entity without any extra sync step.
 */
package us.almenex.minecraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.EnchantingTableBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;
import us.almenex.minecraft.lnm.submerged.SubmergedBlockEntity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SaveAndSyncTest {
    @Test
    void hostIsSavedLoadedBackAndSentToTheClient() throws Exception {
        // Each test builds its own Game with the default config.
        Game game = new Game(null);
        BlockPos pos = new BlockPos(0, 64, 0);
        game.set(pos, Blocks.LEVER.defaultBlockState());
        game.click(pos, Direction.UP, 1.0, Blocks.CHEST, true);
        // The lever, chest and enchanting table become extras 0, 1 and 2.
        game.click(pos, Direction.UP, 1.0, Blocks.ENCHANTING_TABLE, true);
        SubmergedBlockEntity host = game.host(pos);
        host.setItem(4, new ItemStack(Items.IRON_INGOT, 7));
        host.setSignText(0, new SignText().setMessage(1, Component.literal("hi")), new SignText());

        CompoundTag saved = host.saveWithoutMetadata(game.level.registryAccess());
        SubmergedBlockEntity loaded = new SubmergedBlockEntity(pos, game.level.getBlockState(pos));
        loaded.loadWithComponents(new ValueInput(saved));
        // Saving the loaded copy again must give an identical tag, so loading neither drops nor
        // adds data.
        assertEquals(saved, loaded.saveWithoutMetadata(game.level.registryAccess()));
        assertEquals(host.extras(), loaded.extras());
        // The enchanting table's own block entity is rebuilt for extra 2 when the host is loaded.
        assertInstanceOf(EnchantingTableBlockEntity.class, loaded.nestedBlockEntity(2));
        assertEquals("hi", loaded.signFrontText(0).getMessage(1, false).getString());

        // The client's copy of the same position must already show what the server set.
        SubmergedBlockEntity onClient = (SubmergedBlockEntity) game.client.level.getBlockEntity(pos);
        assertEquals(host.extras(), onClient.extras());
        assertTrue(ItemStack.matches(new ItemStack(Items.IRON_INGOT, 7), onClient.getItem(4)));
        assertInstanceOf(EnchantingTableBlockEntity.class, onClient.nestedBlockEntity(2));
    }
}
