/*
 * Has a modded client join a server as Alex and adds Steve straight on the server, then places a
 * host block on stone. For Alex, Steve and no player it prints what Polymer would send: the block
 * state, the host item, the debug wand, and whether block entity data goes out. Each real player
 * also uses both items on a stone block of their own. The output shows whether the use was
 * consumed, the Polymer interactions recorded during it and what now sits above the stone.
 */
package us.almenex.minecraft.polymer;

import eu.pb4.polymer.core.api.block.PolymerBlockUtils;
import eu.pb4.polymer.core.api.item.PolymerItemUtils;
import net.fabricmc.fabric.api.networking.v1.context.PacketContext;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import us.almenex.minecraft.lnm.submerged.SubmergedRegistry;

import java.util.Set;

/** A modded client and a plain one join a server holding a host block; Polymer is asked what each of them is sent. */
public class Example {
    public static void main(String[] args) {
        Minecraft client = new Minecraft();
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        ServerPlayer modded = client.joinServer(server, "Alex");
        // Steve joins without a client object, unlike Alex.
        ServerPlayer plain = server.placeNewPlayer("Steve", Set.of(), null);
        BlockPos stone = new BlockPos(0, 64, 0);
        // The host block sits directly on top of the stone.
        BlockPos host = stone.above();
        level.setBlock(stone, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(host, SubmergedRegistry.HOST_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        BlockEntity hostEntity = level.getBlockEntity(host);

        // null gives a context with no player; the player-only block below is skipped for it.
        for (ServerPlayer player : new ServerPlayer[] {modded, plain, null}) {
            PacketContext context = PacketContext.of(player);
            // Only a real player has a name and connection; calling them on null would throw.
            System.out.println("== " + (player == null ? "no player" : player.getName().getString()
                    + ", declared channels " + player.connection.clientChannels()));
            System.out.println("host block sent as: " + PolymerBlockUtils.getPolymerBlockState(level.getBlockState(host), context));
            System.out.println("host block item sent as: " + PolymerItemUtils.getPolymerItem(new ItemStack(SubmergedRegistry.HOST_BLOCK_ITEM), context));
            System.out.println("debug wand sent as: " + PolymerItemUtils.getPolymerItem(new ItemStack(SubmergedRegistry.DEBUG_WAND_ITEM), context));
            // A null entity type from Polymer means the block entity data is not sent to that
            // context.
            System.out.println("host block entity data: " + (PolymerBlockUtils.getPolymerBlockEntityType(hostEntity.getType(), context) == null
                    ? "not sent" : "sent"));
            if (player != null) {
                // Alex uses stone at x 2 and Steve at x 4, so one player's placed block cannot
                // change the other's result.
                BlockPos ground = new BlockPos(player == modded ? 2 : 4, 64, 0);
                level.setBlock(ground, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
                for (Item held : new Item[] {SubmergedRegistry.HOST_BLOCK_ITEM, SubmergedRegistry.DEBUG_WAND_ITEM}) {
                    // The hit point is the centre of the stone's top face, 0.5 above the block
                    // centre, matching Direction.UP.
                    Vec3 at = Vec3.atCenterOf(ground).add(new Vec3(0, 0.5, 0));
                    player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
                    BlockHitResult hit = new BlockHitResult(at, Direction.UP, ground, false);
                    // BLOCK_INTERACTIONS keeps growing across uses, so its size here marks where
                    // this use's entries start in the subList below.
                    int recorded = PolymerItemUtils.BLOCK_INTERACTIONS.size();
                    InteractionResult result = player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, hit);
                    System.out.println("use of " + held + " on stone: " + (result.consumesAction() ? "used" : "passed")
                            + ", then Polymer: " + PolymerItemUtils.BLOCK_INTERACTIONS.subList(recorded, PolymerItemUtils.BLOCK_INTERACTIONS.size())
                            + "; above the stone: " + level.getBlockState(ground.above()));
                }
            }
        }
    }
}
