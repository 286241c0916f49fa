/*
 * Starts one client and server for all tests. Alex joins through the modded client and Steve
 * directly on the server, and a packet context is kept for each plus one with no player. Each test
 * asks PolymerBlockUtils or PolymerItemUtils what a context receives. Alex gets the real host
 * block, host item, debug wand and block entity type; Steve and no player get bedrock, a stick or
 * nothing. One test also has Steve use the host item on stone and checks the resend and sound
 * entries that use records.
 */
package us.almenex.minecraft.polymer;

import eu.pb4.polymer.core.api.block.PolymerBlockUtils;
import eu.pb4.polymer.core.api.item.PolymerItemUtils;
import net.fabricmc.fabric.api.networking.v1.context.PacketContext;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import us.almenex.minecraft.lnm.submerged.SubmergedRegistry;

import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** A client with the mod (it declared the sign editor channel) and one without; Polymer is asked what each is sent. */
class OverlaysTest {
    /**
     * Kept static so the item-use test can reach the overworld after setup.
     */
    static MinecraftServer server;
    /**
     * nobody is set when the class loads; modded and plain stay null until join runs.
     */
    static PacketContext modded, plain, nobody = PacketContext.of(null);

    @BeforeAll
    static void join() {
        Minecraft client = new Minecraft();
        server = new MinecraftServer();
        modded = PacketContext.of(client.joinServer(server, "Alex"));
        // The item-use test reads this player back through plain.player().
        plain = PacketContext.of(server.placeNewPlayer("Steve", Set.of(), null));
    }

    @Test
    void hostBlockIsBedrockWithoutTheMod() {
        var host = SubmergedRegistry.HOST_BLOCK.defaultBlockState();
        // assertSame requires the very same state object, not just an equal one.
        assertSame(host, PolymerBlockUtils.getPolymerBlockState(host, modded));
        // Steve receives bedrock's default state in place of the host block.
        assertSame(Blocks.BEDROCK.defaultBlockState(), PolymerBlockUtils.getPolymerBlockState(host, plain));
    }

    @Test
    void hostItemIsBedrockWithoutTheModAndItsUsesAreResentAndHeard() {
        ItemStack stack = new ItemStack(SubmergedRegistry.HOST_BLOCK_ITEM);
        assertSame(SubmergedRegistry.HOST_BLOCK_ITEM, PolymerItemUtils.getPolymerItem(stack, modded));
        assertSame(Items.BEDROCK, PolymerItemUtils.getPolymerItem(stack, plain));

        ServerPlayer player = plain.player();
        BlockPos ground = new BlockPos(0, 64, 0);
        // The stone gives the host item a surface to be used on, and the hit point 0.5, 65, 0.5 is
        // the centre of its top face.
        server.overworld().setBlock(ground, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        BlockHitResult hit = new BlockHitResult(new Vec3(0.5, 65, 0.5), Direction.UP, ground, false);
        // The hand gets a copy, so the use leaves stack itself unchanged.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack.copy());
        // Entries from other tests stay in the shared list, so only those added after this size
        // are compared.
        int recorded = PolymerItemUtils.BLOCK_INTERACTIONS.size();
        player.gameMode.useItemOn(player, server.overworld(), player.getMainHandItem(), InteractionHand.MAIN_HAND, hit);
        // Both entries must appear in this order: first the stone is resent to Steve at ground,
        // then he hears the use's sound.
        assertEquals(List.of("Steve is resent " + Blocks.STONE.defaultBlockState() + " at " + ground, "Steve hears the use's sound"),
                PolymerItemUtils.BLOCK_INTERACTIONS.subList(recorded, PolymerItemUtils.BLOCK_INTERACTIONS.size()));
    }

    @Test
    void debugWandIsAStickWithoutTheMod() {
        ItemStack wand = new ItemStack(SubmergedRegistry.DEBUG_WAND_ITEM);
        assertSame(SubmergedRegistry.DEBUG_WAND_ITEM, PolymerItemUtils.getPolymerItem(wand, modded));
        assertSame(Items.STICK, PolymerItemUtils.getPolymerItem(wand, plain));
    }

    @Test
    void hostBlockEntityDataOnlyGoesToTheMod() {
        assertSame(SubmergedRegistry.BLOCK_ENTITY_TYPE, PolymerBlockUtils.getPolymerBlockEntityType(SubmergedRegistry.BLOCK_ENTITY_TYPE, modded));
        // A null type means Steve receives no block entity data for the host block.
        assertNull(PolymerBlockUtils.getPolymerBlockEntityType(SubmergedRegistry.BLOCK_ENTITY_TYPE, plain));
    }

    @Test
    void noPlayerGetsTheVanillaFallback() {
        // With no player, each lookup falls back to the same vanilla answer Steve gets.
        assertSame(Blocks.BEDROCK.defaultBlockState(), PolymerBlockUtils.getPolymerBlockState(SubmergedRegistry.HOST_BLOCK.defaultBlockState(), nobody));
        assertSame(Items.BEDROCK, PolymerItemUtils.getPolymerItem(new ItemStack(SubmergedRegistry.HOST_BLOCK_ITEM), nobody));
        assertSame(Items.STICK, PolymerItemUtils.getPolymerItem(new ItemStack(SubmergedRegistry.DEBUG_WAND_ITEM), nobody));
        assertNull(PolymerBlockUtils.getPolymerBlockEntityType(SubmergedRegistry.BLOCK_ENTITY_TYPE, nobody));
    }
}
