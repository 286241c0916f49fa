/*
 * Registers four game objects, in this order: the host block, its item, the host block entity type
 * and the debug wand item. Each is created and registered in a static field initializer, so the
 * registrations run when the class is first loaded, and `init()` is only a way to force that load.
 * The fields that refer to `HOST_BLOCK` depend on being declared after it.
 */
package us.almenex.minecraft.lnm.submerged;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import us.almenex.minecraft.Submerged;

public final class SubmergedRegistry {

    private static final ResourceKey<Block> HOST_BLOCK_KEY =
            ResourceKey.create(Registries.BLOCK, Submerged.id("lnm_host"));
    private static final ResourceKey<Item> HOST_BLOCK_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, Submerged.id("lnm_host"));
    private static final ResourceKey<Item> DEBUG_WAND_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, Submerged.id("lnm_debug_wand"));

    /**
     * Destroy time -1 makes the host impossible to mine by hand, and its explosion resistance is
     * 6. `dynamicShape` keeps the shape from being cached per state. The light it gives off equals
     * the state's LEVEL value.
     */
    public static final Block HOST_BLOCK = Registry.register(
            BuiltInRegistries.BLOCK,
            HOST_BLOCK_KEY,
            new SubmergedHostBlock(BlockBehaviour.Properties.of()
                    .setId(HOST_BLOCK_KEY)
                    .noOcclusion()
                    .strength(-1.0f, 6.0f)
                    .sound(SoundType.WOOD)
                    .dynamicShape()
                    .lightLevel(state -> state.getValue(BlockStateProperties.LEVEL))
            )
    );

    /**
     * Static fields are initialized in textual order, so moving this above `HOST_BLOCK` would pass
     * null to the `BlockItem`.
     */
    public static final Item HOST_BLOCK_ITEM = Registry.register(
            BuiltInRegistries.ITEM,
            HOST_BLOCK_ITEM_KEY,
            new BlockItem(HOST_BLOCK, new Item.Properties().setId(HOST_BLOCK_ITEM_KEY))
    );

    /**
     * Shares the `lnm_host` id with the block and is valid only on `HOST_BLOCK`, which must
     * already be initialized here.
     */
    public static final BlockEntityType<SubmergedBlockEntity> BLOCK_ENTITY_TYPE = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Submerged.id("lnm_host"),
            FabricBlockEntityTypeBuilder.<SubmergedBlockEntity>create(SubmergedBlockEntity::new, HOST_BLOCK).build()
    );

    public static final Item DEBUG_WAND_ITEM = Registry.register(
            BuiltInRegistries.ITEM,
            DEBUG_WAND_ITEM_KEY,
            new SubmergedDebugWandItem(new Item.Properties().setId(DEBUG_WAND_ITEM_KEY))
    );

    public static void init() {
        // Touches the static fields above to trigger registration.
    }

    private SubmergedRegistry() { }
}
