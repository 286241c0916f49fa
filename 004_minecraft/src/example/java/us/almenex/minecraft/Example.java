/*
 * Starts a client and a server, joins a player, and drives the block-combining mod the way a
 * player would, printing each result as it goes. It checks registration and the default config
 * file first. Then it sneak-clicks block items onto placed blocks to build hosts and works the
 * suppress key. It saves and reloads a host, uses and toggles extras, and checks signs, the debug
 * wand, redstone, light, water, shapes, ticking, client rendering, breaking and explosions. Every
 * helper reads the shared `level` and `player` statics, so `main` must set them first. Later
 * sections reuse positions built earlier, such as the host at (1,64,0), the furnace host at
 * (0,64,10), the sign host at (10,64,14) and the lever beside the redstone host, so their order
 * matters.
 */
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
import net.minecraft.client.gui.screens.inventory.SignEditScreen;
import net.minecraft.stats.Stats;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import java.util.Map;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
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
    /**
     * Set once in `main` from the server's overworld and read by every helper, so no helper works
     * before that assignment.
     */
    static ServerLevel level;
    /**
     * Replaced when the client rejoins as "Alex", and every helper reads the current value.
     */
    static ServerPlayer player;

    public static void main(String[] args) throws Exception {
        // Deleting the file first means the read below only succeeds if startup wrote the file
        // again, and it shows what a fresh start writes rather than a file left from an earlier
        // run.
        Files.deleteIfExists(Path.of("config/blocks-squared.json"));
        Minecraft client = new Minecraft();
        System.out.println("== registration");
        System.out.println("host block: " + BuiltInRegistries.BLOCK.getKey(SubmergedRegistry.HOST_BLOCK) + ", default " + SubmergedRegistry.HOST_BLOCK.defaultBlockState());
        System.out.println("host item: " + BuiltInRegistries.ITEM.getKey(SubmergedRegistry.HOST_BLOCK_ITEM));
        System.out.println("block entity type: " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(SubmergedRegistry.BLOCK_ENTITY_TYPE));
        System.out.println("debug wand: " + BuiltInRegistries.ITEM.getKey(SubmergedRegistry.DEBUG_WAND_ITEM));
        // The config is written pretty-printed across several lines, so whitespace runs are
        // collapsed to keep it on one output line.
        System.out.println("config file: " + Files.readString(Path.of("config/blocks-squared.json")).replaceAll("\\s+", " "));

        MinecraftServer server = new MinecraftServer();
        level = server.overworld();
        player = client.joinServer(server, "Alex");
        // Stands at (1.5, 64, 4.5), a few blocks south of the first test positions along z = 0,
        // and sneaks so the following clicks combine instead of opening or placing.
        player.setPos(1.5, 64, 4.5);
        player.setShiftKeyDown(true);

        System.out.println("== combining");
        BlockPos a = new BlockPos(0, 64, 0);
        level.setBlock(a, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.SOUTH), Block.UPDATE_ALL);
        ((ChestBlockEntity) level.getBlockEntity(a)).setItem(0, new ItemStack(Items.COAL, 5));
        // On the south face, `clickWith` computes the hit point (0.5, 64.75, 1.0), which lies in
        // the upper half of that face.
        click(a, Direction.SOUTH, 0.75, Blocks.OAK_TRAPDOOR);
        // The same slab is clicked twice in a row, so the second click shows what a repeated block
        // does to a host that already holds one.
        click(a, Direction.UP, 1.0, Blocks.OAK_SLAB);
        click(a, Direction.UP, 1.0, Blocks.OAK_SLAB);
        click(a, Direction.UP, 1.0, Blocks.LEVER);
        // The cast expects the chest position to hold a host after the clicks above.
        SubmergedBlockEntity hostA = (SubmergedBlockEntity) level.getBlockEntity(a);
        System.out.println("host storage slot 0: " + hostA.getItem(0));

        // Position b sits one block east of the chest host at a, so the chest added to it here
        // lands beside that chest.
        BlockPos b = new BlockPos(1, 64, 0);
        level.setBlock(b, Blocks.LEVER.defaultBlockState(), Block.UPDATE_ALL);
        click(b, Direction.UP, 1.0, Blocks.CHEST);
        // Prints host a's first extra right after a chest joins the neighbouring host, to show
        // whether the chest at a changed with it.
        System.out.println("neighbour's chest now: " + hostA.extras().get(0));
        click(b, Direction.UP, 1.0, Blocks.BARREL);
        // A block item for air, made on the spot, is an item that places nothing; its result is
        // printed like any other.
        clickWith(b, Direction.UP, 1.0, new BlockItem(Blocks.AIR, new Item.Properties()));
        // The host's own item is offered as an extra, which tries to put a host inside a host.
        clickWith(b, Direction.UP, 1.0, SubmergedRegistry.HOST_BLOCK_ITEM);
        click(b, Direction.UP, 1.0, Blocks.STONE);

        // Position c at x = 11 is kept apart from the others, so the candle and barrel added to it
        // meet no neighbouring host.
        BlockPos c = new BlockPos(11, 64, 0);
        level.setBlock(c, Blocks.LEVER.defaultBlockState(), Block.UPDATE_ALL);
        click(c, Direction.UP, 1.0, Blocks.CANDLE);
        click(c, Direction.UP, 1.0, Blocks.BARREL);

        BlockPos loot = new BlockPos(3, 64, 0);
        // The chest gets only a loot table and no items, so the lever click below shows how
        // combining treats a container whose contents are not yet rolled.
        level.setBlock(loot, Blocks.CHEST.defaultBlockState(), Block.UPDATE_ALL);
        ((RandomizableContainerBlockEntity) level.getBlockEntity(loot)).setLootTable(
                new ResourceKey<>(Identifier.withDefaultNamespace("loot_table"), Identifier.withDefaultNamespace("chests/simple_dungeon")));
        click(loot, Direction.UP, 1.0, Blocks.LEVER);

        BlockPos stone = new BlockPos(5, 64, 0);
        // A full stone block as the base block; the debug wand later uses this host at (5,64,0).
        level.setBlock(stone, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        click(stone, Direction.UP, 1.0, Blocks.LEVER);

        BlockPos barrel = new BlockPos(7, 64, 0);
        level.setBlock(barrel, Blocks.BARREL.defaultBlockState(), Block.UPDATE_ALL);
        ((RandomizableContainerBlockEntity) level.getBlockEntity(barrel)).setItem(3, new ItemStack(Items.RAW_IRON, 2));
        click(barrel, Direction.UP, 1.0, Blocks.LEVER);
        System.out.println("barrel host storage slot 3: " + ((SubmergedBlockEntity) level.getBlockEntity(barrel)).getItem(3));

        System.out.println("== suppress key");
        KeyMapping key = KeyMapping.get("key.blocks-squared.toggle_combine_suppress");
        // Binds the toggle mapping to keysym code 75 through `getOrCreate`, so `press` can drive
        // it directly.
        InputConstants.Key k = InputConstants.Type.KEYSYM.getOrCreate(75);
        key.setKey(k);
        press(client, k);
        System.out.println("server sees suppressed: " + CombineSuppression.isSuppressed(player));
        BlockPos plain = new BlockPos(9, 64, 0);
        level.setBlock(plain, Blocks.LEVER.defaultBlockState(), Block.UPDATE_ALL);
        // With combining suppressed, the sneak-click on the lever should place the slab in the
        // block above it, which the next line prints.
        click(plain, Direction.UP, 1.0, Blocks.OAK_SLAB);
        System.out.println("above the lever now: " + level.getBlockState(plain.above()));
        press(client, k);
        System.out.println("server sees suppressed: " + CombineSuppression.isSuppressed(player));
        // Turned on again just before leaving, so the rejoin below shows whether the client sends
        // the suppressed state again.
        press(client, k);
        // The old player object is kept so its state can still be asked after the server drops it.
        ServerPlayer before = player;
        server.disconnect(player);
        System.out.println("after disconnect, the old player is suppressed: " + CombineSuppression.isSuppressed(before));
        player = client.joinServer(server, "Alex");
        System.out.println("after rejoining with the key still on, suppressed: " + CombineSuppression.isSuppressed(player));
        // Turns suppression off again so the later sections combine when sneaking.
        press(client, k);
        // Rejoining made a new player, so the position used by the earlier clicks is set again.
        player.setPos(1.5, 64, 4.5);

        System.out.println("== save and load");
        SubmergedBlockEntity hostB = (SubmergedBlockEntity) level.getBlockEntity(b);
        // Seven iron ingots in host b's slot 4, so both the saved tag and the client copy printed
        // below carry storage contents.
        hostB.setItem(4, new ItemStack(Items.IRON_INGOT, 7));
        player.setShiftKeyDown(true);
        // The enchanting table becomes host b's last extra, so `extras().size() - 1` below is its
        // index.
        click(b, Direction.UP, 1.0, Blocks.ENCHANTING_TABLE);
        player.setShiftKeyDown(false);
        // Saves, loads into a fresh entity at the same position and state, then saves again; equal
        // tags show a loss-free round trip.
        CompoundTag saved = hostB.saveWithoutMetadata(level.registryAccess());
        System.out.println("saved: " + saved);
        SubmergedBlockEntity loaded = new SubmergedBlockEntity(b, level.getBlockState(b));
        loaded.loadWithComponents(new ValueInput(saved));
        // Also compares the nested block entity types of the last extra, the enchanting table, in
        // the original and the reloaded host.
        System.out.println("loaded back equal: " + saved.equals(loaded.saveWithoutMetadata(level.registryAccess()))
                + ", nested: " + loaded.nestedBlockEntity(hostB.extras().size() - 1).getType().equals(hostB.nestedBlockEntity(hostB.extras().size() - 1).getType()));
        // Reads the client level's copy of host b, which the update tag filled, to check that
        // extras and slot 4 reached the client.
        SubmergedBlockEntity onClient = (SubmergedBlockEntity) client.level.getBlockEntity(b);
        System.out.println("client copy from the update tag: " + onClient.extras() + ", slot 4 " + onClient.getItem(4));
        // Must run before `worldRules`, which relies on the furnace, sign, wand and stone hosts
        // that `useExtras` builds.
        useExtras(client);
        worldRules(client);
    }

    static void useExtras(Minecraft client) {
        System.out.println("== using extras");
        // Not sneaking, so `use` reaches the extras' own right-click actions instead of combining.
        player.setShiftKeyDown(false);
        BlockPos b = new BlockPos(1, 64, 0);
        // The hit point sits 13/16 up the block and 1/16 inside its south face.
        use(b, 1.5, 64.8125, 0.9375);
        // Reading slot 31 needs a container of at least 32 slots, which is more than the 27 of one
        // chest.
        System.out.println("menu: " + menu() + ", slot 0 " + ((ChestMenu) player.containerMenu).getContainer().getItem(0)
                + ", slot 31 " + ((ChestMenu) player.containerMenu).getContainer().getItem(31));
        use(b, 1.5, 64.5, 1.0);
        System.out.println("menu: " + menu());
        // One server tick runs the menu's validity check, so the next line shows whether the menu
        // is still open.
        tick(1);
        System.out.println("after a tick: " + menu());

        BlockPos furnace = new BlockPos(0, 64, 10);
        level.setBlock(furnace, Blocks.FURNACE.defaultBlockState(), Block.UPDATE_ALL);
        ((FurnaceBlockEntity) level.getBlockEntity(furnace)).setItem(FurnaceBlockEntity.SLOT_INPUT, new ItemStack(Items.RAW_IRON, 2));
        ((FurnaceBlockEntity) level.getBlockEntity(furnace)).setItem(FurnaceBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL));
        BlockPos ender = new BlockPos(3, 64, 10);
        level.setBlock(ender, Blocks.ENDER_CHEST.defaultBlockState(), Block.UPDATE_ALL);
        BlockPos anvil = new BlockPos(6, 64, 10);
        level.setBlock(anvil, Blocks.ANVIL.defaultBlockState(), Block.UPDATE_ALL);
        // Each block gets a lever sneak-clicked onto it, is then used without sneaking on its
        // south face at 0.9 height, and one tick shows whether its menu survives the validity
        // check.
        for (BlockPos pos : new BlockPos[] {furnace, ender, anvil}) {
            player.setShiftKeyDown(true);
            click(pos, Direction.UP, 1.0, Blocks.LEVER);
            player.setShiftKeyDown(false);
            use(pos, pos.getX() + 0.5, pos.getY() + 0.9, pos.getZ() + 1.0);
            tick(1);
            System.out.println("menu after a tick: " + menu());
        }
        player.closeContainer();
        // In vanilla, a solid block directly above an ender chest keeps it from opening, which
        // this use tests on a host holding one.
        level.setBlock(ender.above(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        use(ender, ender.getX() + 0.5, ender.getY() + 0.5, ender.getZ() + 1.0);
        // The anvil and ender chest stats show whether those uses counted as vanilla interactions.
        System.out.println("under stone, menu: " + menu() + "; stats: anvil " + player.getStat(Stats.INTERACT_WITH_ANVIL) + ", ender chest " + player.getStat(Stats.OPEN_ENDERCHEST));

        System.out.println("== toggles");
        BlockPos t = host(new BlockPos(0, 64, 14), Blocks.LEVER, Blocks.OAK_TRAPDOOR);
        use(t, 0.5, 64.1, 15.0);
        BlockPos d = host(new BlockPos(2, 64, 14), Blocks.LEVER, Blocks.OAK_DOOR);
        use(d, 2.5, 64.5, 15.0);
        BlockPos g = host(new BlockPos(4, 64, 14), Blocks.LEVER, Blocks.OAK_FENCE_GATE);
        use(g, 4.5, 64.8, 14.625);
        use(g, 4.5, 64.2, 14.75);
        // The lit candle is placed before calling `host`, so `host` finds the spot filled and adds
        // only the button.
        level.setBlock(new BlockPos(8, 64, 14), Blocks.CANDLE.defaultBlockState().setValue(AbstractCandleBlock.LIT, true), Block.UPDATE_ALL);
        BlockPos c = host(new BlockPos(8, 64, 14), Blocks.CANDLE, Blocks.OAK_BUTTON);
        use(c, 8.5, 64.375, 14.5);
        // The same point is used twice to see whether a held button takes a second press, then a
        // lower point at 64.125 is tried.
        use(c, 8.5, 64.375, 14.5);
        use(c, 8.375, 64.125, 14.5);
        // A vanilla wooden button stays pressed for 30 ticks, so a check at 29 and again at 30
        // brackets its release and the sound it plays.
        tick(29);
        System.out.println("29 ticks later: " + describe(c));
        tick(1);
        System.out.println("30 ticks later: " + describe(c) + ", sound " + level.sounds.getLast());

        System.out.println("== signs");
        BlockPos s = host(new BlockPos(10, 64, 14), Blocks.LEVER, Blocks.OAK_SIGN);
        // Side 2.0 stands south and hits z = 14.75, side -2.0 stands north and hits z = 14.25, so
        // each pass opens one face of the sign.
        for (double side : new double[] {2.0, -2.0}) {
            use(s, 10.5, 64.7, 14.5 + Math.signum(side) * 0.25, side);
            SignEditScreen screen = (SignEditScreen) client.screen;
            System.out.println("client opened " + screen.getClass().getSimpleName() + (screen.isFrontText() ? " on the front" : " on the back"));
            screen.setMessage(0, side > 0 ? "Front words" : "Back words");
            // Closing the screen sends the edited line; the host entity is read back below.
            client.setScreen(null);
        }
        SubmergedBlockEntity sign = (SubmergedBlockEntity) level.getBlockEntity(s);
        // Index 1 is the sign, because `host` added the lever first, at index 0, and the sign
        // second.
        System.out.println("sign front: " + sign.signFrontText(1).getMessage(0, false).getString() + ", back: " + sign.signBackText(1).getMessage(0, false).getString());

        System.out.println("== debug wand");
        BlockPos w = host(new BlockPos(12, 64, 14), Blocks.LEVER, Blocks.CANDLE);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(SubmergedRegistry.DEBUG_WAND_ITEM));
        // The wand is used once standing and twice sneaking, and the last chat line is printed
        // after each use.
        for (boolean sneak : new boolean[] {false, true, true}) {
            player.setShiftKeyDown(sneak);
            use(w, 12.5, 64.95, 15.0);
            System.out.println("chat: " + player.messages.getLast().getString());
        }
        // The wand is also used on the stone-and-lever host at (5,64,0) from the combining
        // section.
        use(new BlockPos(5, 64, 0), 5.5, 64.5, 1.0);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.setShiftKeyDown(false);
    }

    static void worldRules(Minecraft client) {
        System.out.println("== redstone");
        BlockPos r = host(new BlockPos(0, 64, 20), Blocks.REDSTONE_WIRE, Blocks.OAK_TRAPDOOR);
        // The lever goes one block west of the redstone host, and the later client break reuses
        // this position.
        BlockPos lever = r.relative(Direction.WEST);
        System.out.println("host signal: " + level.getSignal(r, Direction.EAST));
        level.setBlock(lever, Blocks.LEVER.defaultBlockState(), Block.UPDATE_ALL);
        // Marks the sound count so only the sounds played by this lever pull are printed.
        int sounds = level.sounds.size();
        use(lever, lever.getX() + 0.5, lever.getY() + 0.2, lever.getZ() + 0.75);
        System.out.println("lever pulled beside it: " + describe(r) + ", sounds " + level.sounds.subList(sounds, level.sounds.size()).stream().map(Level.PlayedSound::sound).toList()
                + "; host signal " + level.getSignal(r, Direction.EAST));
        BlockPos torch = host(new BlockPos(3, 64, 20), Blocks.LEVER, Blocks.REDSTONE_TORCH);
        System.out.println("host with a torch: signal " + level.getSignal(torch, Direction.EAST) + ", light " + level.getBlockState(torch).getLightEmission());

        System.out.println("== light and water");
        BlockPos lit = new BlockPos(6, 64, 20);
        level.setBlock(lit, Blocks.CANDLE.defaultBlockState().setValue(AbstractCandleBlock.LIT, true).setValue(BlockStateProperties.WATERLOGGED, true), Block.UPDATE_ALL);
        host(lit, Blocks.CANDLE, Blocks.LEVER);
        // Prints whether the fluid at the candle host is water, which is where the waterlogged
        // flag of the candle should lead.
        System.out.println("host with a lit, waterlogged candle: " + level.getBlockState(lit) + ", fluid " + level.getFluidState(lit).getType().defaultFluidState().is(Fluids.WATER));
        BlockState dry = level.getBlockState(torch);
        // Empties water into the torch host only if its block takes liquids and accepts water
        // here, the same two checks a bucket makes.
        if (dry.getBlock() instanceof LiquidBlockContainer container && container.canPlaceLiquid(player, level, torch, dry, Fluids.WATER)) {
            container.placeLiquid(level, torch, dry, Fluids.WATER.getSource(false));
        }
        System.out.println("water bucket emptied into the torch host: " + level.getBlockState(torch));

        System.out.println("== shapes");
        BlockPos e = new BlockPos(9, 64, 20);
        // A host placed directly with no extras, so its outline and collision shapes have nothing
        // to be built from.
        level.setBlock(e, SubmergedRegistry.HOST_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        System.out.println("empty host: outline " + level.getBlockState(e).getShape(level, e) + ", collision " + level.getBlockState(e).getCollisionShape(level, e));
        player.setShiftKeyDown(true);
        click(e, Direction.UP, 1.0, Blocks.OAK_SLAB);
        System.out.println("with a slab: outline " + level.getBlockState(e).getShape(level, e) + ", collision " + level.getBlockState(e).getCollisionShape(level, e));
        click(e, Direction.UP, 1.0, Blocks.LEVER);
        System.out.println("and a lever: outline " + level.getBlockState(e).getShape(level, e) + ", collision " + level.getBlockState(e).getCollisionShape(level, e));
        player.setShiftKeyDown(false);

        System.out.println("== nested ticking");
        // The same position as the furnace host built in `useExtras`.
        BlockPos furnace = new BlockPos(0, 64, 10);
        BlockPos rep = host(new BlockPos(12, 64, 20), Blocks.LEVER, Blocks.REPEATER);
        use(rep, 12.5, 64.05, 21.0);
        // 201 ticks span the 200 ticks a vanilla furnace takes to smelt one item, and the repeater
        // host ticks over the same time.
        tick(201);
        // Index 0 is the furnace, the block that stood there before the lever was added.
        FurnaceBlockEntity nested = (FurnaceBlockEntity) ((SubmergedBlockEntity) level.getBlockEntity(furnace)).nestedBlockEntity(0);
        System.out.println("after 201 ticks: " + describe(furnace) + ", output " + nested.getItem(FurnaceBlockEntity.SLOT_RESULT) + ", input " + nested.getItem(FurnaceBlockEntity.SLOT_INPUT));

        System.out.println("== client");
        BlockPos s = new BlockPos(10, 64, 14);
        client.player.setPos(10.5, 64, 16.5);
        client.player.lookAt(new Vec3(10.5, 64.7, 14.75));
        System.out.println("client breaks the sign host: " + client.gameMode.destroyBlock(s) + " -> " + client.level.getBlockState(s).getBlock());
        System.out.println("client breaks a lever: " + client.gameMode.destroyBlock(lever) + " -> " + client.level.getBlockState(lever).getBlock());
        SubmitNodeCollector collector = new SubmitNodeCollector();
        // The map gives the sign host a breaking stage of 3, so the frame carries crack state for
        // it.
        LevelRenderState frame = new LevelRenderer(client).renderLevel(new BlockHitResult(new Vec3(10.5, 64.7, 14.75), Direction.SOUTH, s, false),
                Map.of(s, 3), collector);
        System.out.println("outline: " + frame.blockOutlineRenderState.shape() + "; cracks on " + frame.blockBreakingRenderStates.getFirst().blockState());
        // Lines starting with "block" are extras drawn as ordinary blocks; all other drawn lines
        // are printed one by one.
        collector.submitted.stream().filter(line -> !line.startsWith("block")).forEach(line -> System.out.println("  drawn " + line));
        System.out.println("  and " + collector.submitted.stream().filter(line -> line.startsWith("block")).count() + " extras drawn as blocks, such as "
                + collector.submitted.stream().filter(line -> line.startsWith("block")).findFirst().orElse(""));
        System.out.println("== breaking");
        BlockPos b = new BlockPos(1, 64, 0);
        // Marks the entity count so only items dropped by the breaks below are printed.
        int dropped = level.entities.size();
        player.setPos(1.5, 64, 2.5);
        player.lookAt(new Vec3(1.5, 64.8125, 0.9375));
        // Compares the host's break progress with a plain chest's at the same position.
        System.out.println("breaking progress on the host " + level.getBlockState(b).getDestroyProgress(player, level, b) + ", on a chest " + Blocks.CHEST.defaultBlockState().getDestroyProgress(player, level, b));
        // Prints host a's first extra after b breaks, because b's chest sat beside it.
        System.out.println("break: " + player.gameMode.destroyBlock(b) + " -> " + describe(b) + "; the paired chest now " + ((SubmergedBlockEntity) level.getBlockEntity(new BlockPos(0, 64, 0))).extras().get(0));
        level.entities.subList(dropped, level.entities.size()).forEach(entity -> System.out.println("  dropped " + ((ItemEntity) entity).getItem()));
        BlockPos w = new BlockPos(12, 64, 14);
        player.setPos(12.5, 64, 16.5);
        player.lookAt(new Vec3(12.5, 64.2, 14.75));
        System.out.println("break the last extra: " + player.gameMode.destroyBlock(w) + " -> " + describe(w));
        dropped = level.entities.size();
        // A power-4 explosion with no source entity, centred in the first host at (0,64,0); the
        // entity count taken just before gives the number of stacks dropped.
        new ServerExplosion(level, null, new Vec3(0.5, 64.5, 0.5), 4.0f, Explosion.BlockInteraction.DESTROY).explode();
        System.out.println("explosion at the first host: " + describe(new BlockPos(0, 64, 0)) + ", " + (level.entities.size() - dropped) + " stacks dropped");

    }

    /** A host made the way a player makes one: the first block placed, the others sneak-clicked onto it. */
    static BlockPos host(BlockPos pos, Block... blocks) {
        if (level.getBlockState(pos).isAir()) {
            level.setBlock(pos, blocks[0].defaultBlockState(), Block.UPDATE_ALL);
        }
        player.setShiftKeyDown(true);
        // Starts at index 1 once `pos` holds a block, either there already or placed from
        // `blocks[0]`, so the first block is never clicked onto itself; index 0 is used only if
        // `pos` is still air.
        for (int i = level.getBlockState(pos).isAir() ? 0 : 1; i < blocks.length; i++) {
            click(pos, Direction.UP, 1.0, blocks[i]);
        }
        player.setShiftKeyDown(false);
        return pos;
    }

    /**
     * Stands 2.5 blocks south of the block's centre by default.
     */
    static void use(BlockPos pos, double x, double y, double z) {
        use(pos, x, y, z, 2.5);
    }

    /** Standing south of the block (north when negative), right-clicks the point inside it, looking at it with what is in hand. */
    static void use(BlockPos pos, double x, double y, double z, double standZ) {
        // The player stands at the block's centre plus `standZ` along z, so a negative `standZ`
        // puts them north of it.
        player.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5 + standZ);
        Vec3 at = new Vec3(x, y, z);
        player.lookAt(at);
        int sounds = level.sounds.size();
        InteractionResult result = player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(at, Direction.SOUTH, pos, false));
        System.out.println("use " + pos.toShortString() + ": " + (result.consumesAction() ? "used" : "passed") + " -> " + describe(pos)
                + (level.sounds.size() > sounds ? ", sound " + level.sounds.getLast().sound() : ""));
    }

    static String menu() {
        // A null menu reads as "none"; chest menus also report their row count.
        return player.containerMenu == null ? "none" : player.containerMenu.getClass().getSimpleName()
                + (player.containerMenu instanceof ChestMenu chest ? " with " + chest.getRowCount() + " rows" : "");
    }

    /**
     * Each pass runs one full server tick.
     */
    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.getServer().tickServer();
        }
    }

    static void press(Minecraft client, InputConstants.Key k) {
        // Press and release both come before the client tick, and the chat line read after that
        // tick is the result.
        KeyMapping.set(k, true);
        KeyMapping.set(k, false);
        client.tick();
        // `getLast` throws if the player has no chat messages.
        System.out.println("chat: " + client.player.messages.getLast().getString());
    }

    static void click(BlockPos pos, Direction face, double height, Block held) {
        clickWith(pos, face, height, held.asItem());
    }

    /** Sneak-right-clicks the face of the block at a height within it, holding one of the item. */
    static void clickWith(BlockPos pos, Direction face, double height, Item held) {
        // The point is the face centre raised to `height`: UP with 1.0 gives (x+0.5, y+1.0,
        // z+0.5), and SOUTH with 0.75 gives (x+0.5, y+0.75, z+1.0).
        Vec3 at = new Vec3(pos.getX() + 0.5 + face.getStepX() * 0.5, pos.getY() + height, pos.getZ() + 0.5 + face.getStepZ() * 0.5);
        player.lookAt(at);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        // Marks the overlay message count so only a message from this click is quoted.
        int messages = player.overlayMessages.size();
        InteractionResult result = player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(at, face, pos, false));
        String said = player.overlayMessages.size() > messages ? " \"" + player.overlayMessages.getLast().getString() + "\"" : "";
        // Block items are named by their block's registry key; other items by `toString`.
        String item = held instanceof BlockItem blockItem ? String.valueOf(BuiltInRegistries.BLOCK.getKey(blockItem.getBlock())) : held.toString();
        System.out.println("sneak-click " + pos.toShortString() + " with " + item + ": " + (result.consumesAction() ? "used" : "passed") + said + " -> " + describe(pos));
        // Empties the hand so later steps don't run holding the clicked item.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }

    static String describe(BlockPos pos) {
        // A host is shown by its extras list, anything else by its block state.
        return level.getBlockEntity(pos) instanceof SubmergedBlockEntity host ? "host " + host.extras() : String.valueOf(level.getBlockState(pos));
    }
}
