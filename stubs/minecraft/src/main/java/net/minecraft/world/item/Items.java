// Stand-in for Minecraft's items: air, a few plain items and one block item for each vanilla block.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;

import java.util.function.Function;

public final class Items {
    public static final Item AIR = register("air", Item::new);
    public static final Item STICK = register("stick", Item::new);
    public static final Item COAL = register("coal", Item::new);
    public static final Item RAW_IRON = register("raw_iron", Item::new);
    public static final Item IRON_INGOT = register("iron_ingot", Item::new);
    public static final Item IRON_SWORD = register("iron_sword", p -> new Item(p.stacksTo(1)));

    static {
        // Every vanilla block other than air and liquids gets an item here, while in Minecraft
        // blocks such as fire or wall torches have none.
        for (Block block : BuiltInRegistries.BLOCK.values()) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(block);
            if (id.getNamespace().equals("minecraft") && block != Blocks.AIR && !(block instanceof LiquidBlock)) {
                register(id.getPath(), p -> new BlockItem(block, p));
            }
        }
    }

    public static final Item BEDROCK = Item.byBlock(Blocks.BEDROCK);

    private Items() {
    }

    private static Item register(String name, Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
    }
}
