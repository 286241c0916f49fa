// Stand-in for Minecraft's blocks: the vanilla blocks these mods and their examples use, registered by id.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.Fluids;

import java.util.function.Function;

public final class Blocks {
    public static final Block AIR = register("air", Block::new, Properties.of().air());
    public static final Block STONE = register("stone", Block::new, Properties.of().strength(1.5f, 6.0f).requiresCorrectToolForDrops());
    public static final Block BEDROCK = register("bedrock", Block::new, Properties.of().strength(-1.0f, 3600000.0f).noLootTable());
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), Properties.of().strength(100.0f));
    public static final Block CHEST = register("chest", ChestBlock::new, Properties.of().strength(2.5f).sound(SoundType.WOOD));
    public static final Block BARREL = register("barrel", BarrelBlock::new, Properties.of().strength(2.5f).sound(SoundType.WOOD));
    public static final Block ENDER_CHEST = register("ender_chest", EnderChestBlock::new, Properties.of().strength(22.5f, 600.0f));
    public static final Block FURNACE = register("furnace", FurnaceBlock::new, Properties.of().strength(3.5f));
    public static final Block ENCHANTING_TABLE = register("enchanting_table", EnchantingTableBlock::new, Properties.of().strength(5.0f, 1200.0f));
    public static final Block ANVIL = register("anvil", AnvilBlock::new, Properties.of().strength(5.0f, 1200.0f).sound(SoundType.METAL).noOcclusion());
    public static final Block OAK_TRAPDOOR = register("oak_trapdoor", p -> new TrapDoorBlock(BlockSetType.OAK, p), Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion());
    public static final Block IRON_TRAPDOOR = register("iron_trapdoor", p -> new TrapDoorBlock(BlockSetType.IRON, p), Properties.of().strength(5.0f).sound(SoundType.METAL).noOcclusion());
    public static final Block OAK_DOOR = register("oak_door", p -> new DoorBlock(BlockSetType.OAK, p), Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion());
    public static final Block OAK_FENCE_GATE = register("oak_fence_gate", p -> new FenceGateBlock(WoodType.OAK, p), Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD));
    public static final Block OAK_SLAB = register("oak_slab", SlabBlock::new, Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD));
    public static final Block OAK_SIGN = register("oak_sign", StandingSignBlock::new, Properties.of().strength(1.0f).sound(SoundType.WOOD));
    public static final Block LEVER = register("lever", LeverBlock::new, Properties.of().strength(0.5f).noCollision());
    public static final Block OAK_BUTTON = register("oak_button", p -> new ButtonBlock(BlockSetType.OAK, p), Properties.of().strength(0.5f).noCollision());
    /**
     * The stone button uses the iron block set here, while Minecraft gives it the stone set.
     */
    public static final Block STONE_BUTTON = register("stone_button", p -> new ButtonBlock(BlockSetType.IRON, p), Properties.of().strength(0.5f).noCollision());
    public static final Block NOTE_BLOCK = register("note_block", NoteBlock::new, Properties.of().strength(0.8f).sound(SoundType.WOOD));
    public static final Block CANDLE = register("candle", CandleBlock::new, Properties.of().strength(0.1f).noOcclusion());
    public static final Block REDSTONE_WIRE = register("redstone_wire", RedStoneWireBlock::new, Properties.of().noCollision());
    public static final Block REDSTONE_TORCH = register("redstone_torch", RedstoneTorchBlock::new, Properties.of().noCollision());
    public static final Block OAK_FENCE = register("oak_fence", FenceBlock::new, Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD));
    public static final Block OBSIDIAN = register("obsidian", Block::new, Properties.of().strength(50.0f, 1200.0f).requiresCorrectToolForDrops());
    public static final Block NETHER_PORTAL = register("nether_portal", NetherPortalBlock::new, Properties.of().noCollision().strength(-1.0f).noLootTable());
    public static final Block LAVA = register("lava", p -> new LiquidBlock(Fluids.LAVA, p), Properties.of().strength(100.0f));
    /**
     * Both fires are plain base fire blocks here, unlike Minecraft, where fire spreads and burns
     * out and soul fire has its own class.
     */
    public static final Block FIRE = register("fire", BaseFireBlock::new, Properties.of().noCollision().noLootTable());
    public static final Block SOUL_FIRE = register("soul_fire", BaseFireBlock::new, Properties.of().noCollision().noLootTable());
    public static final Block REPEATER = register("repeater", RepeaterBlock::new, Properties.of());

    static {
        // The tag is bound in code and holds only the oak button, while Minecraft loads block tags
        // from data packs and its wooden buttons tag holds every wooden button.
        BuiltInRegistries.BLOCK.bindTag(BlockTags.WOODEN_BUTTONS, OAK_BUTTON);
    }

    private Blocks() {
    }

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
