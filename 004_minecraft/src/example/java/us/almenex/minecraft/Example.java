package us.almenex.minecraft;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import us.almenex.minecraft.lnm.submerged.CombineSuppression;
import us.almenex.minecraft.lnm.submerged.SubmergedBlockEntity;
import us.almenex.minecraft.lnm.submerged.SubmergedRegistry;

import java.nio.file.Files;
import java.nio.file.Path;

/** Starts a client joined to a server, and does as a player would: sneak-clicks blocks with block items, presses the suppress key, saves a host. */
public class Example {
    static ServerLevel level;
    static ServerPlayer player;

    public static void main(String[] args) throws Exception {
        Files.deleteIfExists(Path.of("config/blocks-squared.json"));
        Minecraft client = new Minecraft();
        System.out.println("== registration");
        System.out.println("host block: " + BuiltInRegistries.BLOCK.getKey(SubmergedRegistry.HOST_BLOCK) + ", default " + SubmergedRegistry.HOST_BLOCK.defaultBlockState());
        System.out.println("host item: " + BuiltInRegistries.ITEM.getKey(SubmergedRegistry.HOST_BLOCK_ITEM));
        System.out.println("block entity type: " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(SubmergedRegistry.BLOCK_ENTITY_TYPE));
        System.out.println("debug wand: " + BuiltInRegistries.ITEM.getKey(SubmergedRegistry.DEBUG_WAND_ITEM));
        System.out.println("config file: " + Files.readString(Path.of("config/blocks-squared.json")).replaceAll("\\s+", " "));

        MinecraftServer server = new MinecraftServer();
        level = server.overworld();
        player = client.joinServer(server, "Alex");
        player.setPos(1.5, 64, 4.5);
        player.setShiftKeyDown(true);

        System.out.println("== combining");
        BlockPos a = new BlockPos(0, 64, 0);
        level.setBlock(a, Blocks.CHEST.defaultBlockState().setValue(net.minecraft.world.level.block.ChestBlock.FACING, Direction.SOUTH), Block.UPDATE_ALL);
        ((ChestBlockEntity) level.getBlockEntity(a)).setItem(0, new ItemStack(Items.COAL, 5));
        click(a, Direction.SOUTH, 0.75, Blocks.OAK_TRAPDOOR);
        click(a, Direction.UP, 1.0, Blocks.OAK_SLAB);
        click(a, Direction.UP, 1.0, Blocks.OAK_SLAB);
        click(a, Direction.UP, 1.0, Blocks.LEVER);
        SubmergedBlockEntity hostA = (SubmergedBlockEntity) level.getBlockEntity(a);
        System.out.println("host storage slot 0: " + hostA.getItem(0));

        BlockPos b = new BlockPos(1, 64, 0);
        level.setBlock(b, Blocks.LEVER.defaultBlockState(), Block.UPDATE_ALL);
        click(b, Direction.UP, 1.0, Blocks.CHEST);
        System.out.println("neighbour's chest now: " + hostA.extras().get(0));
        click(b, Direction.UP, 1.0, Blocks.BARREL);
        clickWith(b, Direction.UP, 1.0, new BlockItem(Blocks.AIR, new Item.Properties()));
        clickWith(b, Direction.UP, 1.0, SubmergedRegistry.HOST_BLOCK_ITEM);
        click(b, Direction.UP, 1.0, Blocks.STONE);

        BlockPos c = new BlockPos(11, 64, 0);
        level.setBlock(c, Blocks.LEVER.defaultBlockState(), Block.UPDATE_ALL);
        click(c, Direction.UP, 1.0, Blocks.CANDLE);
        click(c, Direction.UP, 1.0, Blocks.BARREL);

        BlockPos loot = new BlockPos(3, 64, 0);
        level.setBlock(loot, Blocks.CHEST.defaultBlockState(), Block.UPDATE_ALL);
        ((RandomizableContainerBlockEntity) level.getBlockEntity(loot)).setLootTable(
                new ResourceKey<>(Identifier.withDefaultNamespace("loot_table"), Identifier.withDefaultNamespace("chests/simple_dungeon")));
        click(loot, Direction.UP, 1.0, Blocks.LEVER);

        BlockPos stone = new BlockPos(5, 64, 0);
        level.setBlock(stone, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        click(stone, Direction.UP, 1.0, Blocks.LEVER);

        BlockPos barrel = new BlockPos(7, 64, 0);
        level.setBlock(barrel, Blocks.BARREL.defaultBlockState(), Block.UPDATE_ALL);
        ((RandomizableContainerBlockEntity) level.getBlockEntity(barrel)).setItem(3, new ItemStack(Items.RAW_IRON, 2));
        click(barrel, Direction.UP, 1.0, Blocks.LEVER);
        System.out.println("barrel host storage slot 3: " + ((SubmergedBlockEntity) level.getBlockEntity(barrel)).getItem(3));

        System.out.println("== suppress key");
        KeyMapping key = KeyMapping.get("key.blocks-squared.toggle_combine_suppress");
        InputConstants.Key k = InputConstants.Type.KEYSYM.getOrCreate(75);
        key.setKey(k);
        press(client, k);
        System.out.println("server sees suppressed: " + CombineSuppression.isSuppressed(player));
        BlockPos plain = new BlockPos(9, 64, 0);
        level.setBlock(plain, Blocks.LEVER.defaultBlockState(), Block.UPDATE_ALL);
        click(plain, Direction.UP, 1.0, Blocks.OAK_SLAB);
        System.out.println("above the lever now: " + level.getBlockState(plain.above()));
        press(client, k);
        System.out.println("server sees suppressed: " + CombineSuppression.isSuppressed(player));
        press(client, k);
        ServerPlayer before = player;
        server.disconnect(player);
        System.out.println("after disconnect, the old player is suppressed: " + CombineSuppression.isSuppressed(before));
        player = client.joinServer(server, "Alex");
        System.out.println("after rejoining with the key still on, suppressed: " + CombineSuppression.isSuppressed(player));

        System.out.println("== save and load");
        SubmergedBlockEntity hostB = (SubmergedBlockEntity) level.getBlockEntity(b);
        hostB.setItem(4, new ItemStack(Items.IRON_INGOT, 7));
        hostB.addExtra(Blocks.ENCHANTING_TABLE.defaultBlockState());
        hostB.createNestedBlockEntity(hostB.extras().size() - 1);
        CompoundTag saved = hostB.saveWithoutMetadata(level.registryAccess());
        System.out.println("saved: " + saved);
        SubmergedBlockEntity loaded = new SubmergedBlockEntity(b, level.getBlockState(b));
        loaded.loadWithComponents(new ValueInput(saved));
        System.out.println("loaded back equal: " + saved.equals(loaded.saveWithoutMetadata(level.registryAccess()))
                + ", nested: " + loaded.nestedBlockEntity(hostB.extras().size() - 1).getType().equals(hostB.nestedBlockEntity(hostB.extras().size() - 1).getType()));
        SubmergedBlockEntity onClient = (SubmergedBlockEntity) client.level.getBlockEntity(b);
        System.out.println("client copy from the update tag: " + onClient.extras() + ", slot 4 " + onClient.getItem(4));
    }

    static void press(Minecraft client, InputConstants.Key k) {
        KeyMapping.set(k, true);
        KeyMapping.set(k, false);
        client.tick();
        System.out.println("chat: " + client.player.messages.getLast().getString());
    }

    static void click(BlockPos pos, Direction face, double height, Block held) {
        clickWith(pos, face, height, held.asItem());
    }

    /** Sneak-right-clicks the face of the block at a height within it, holding one of the item. */
    static void clickWith(BlockPos pos, Direction face, double height, Item held) {
        Vec3 at = new Vec3(pos.getX() + 0.5 + face.getStepX() * 0.5, pos.getY() + height, pos.getZ() + 0.5 + face.getStepZ() * 0.5);
        player.lookAt(at);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        int messages = player.overlayMessages.size();
        InteractionResult result = player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(at, face, pos, false));
        String said = player.overlayMessages.size() > messages ? " \"" + player.overlayMessages.getLast().getString() + "\"" : "";
        String item = held instanceof BlockItem blockItem ? String.valueOf(BuiltInRegistries.BLOCK.getKey(blockItem.getBlock())) : held.toString();
        System.out.println("sneak-click " + pos.toShortString() + " with " + item + ": " + (result.consumesAction() ? "used" : "passed") + said + " -> " + describe(pos));
    }

    static String describe(BlockPos pos) {
        return level.getBlockEntity(pos) instanceof SubmergedBlockEntity host ? "host " + host.extras() : String.valueOf(level.getBlockState(pos));
    }
}
