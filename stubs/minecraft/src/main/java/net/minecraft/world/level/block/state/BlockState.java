// Stand-in for Minecraft's block state, saved as its block's id and property values.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

import java.util.LinkedHashMap;
import java.util.Map;

public class BlockState extends BlockBehaviour.BlockStateBase {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Codec<BlockState> CODEC = Codec.of(state -> {
        Map<String, Object> tree = new LinkedHashMap<>();
        tree.put("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
        Map<String, Object> properties = new LinkedHashMap<>();
        state.getValues().forEach((p, v) -> properties.put(p.getName(), ((Property) p).getName((Comparable) v)));
        if (!properties.isEmpty()) {
            tree.put("Properties", properties);
        }
        return tree;
    }, tree -> {
        Map<?, ?> map = (Map<?, ?>) tree;
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse((String) map.get("Name")));
        BlockState state = block.defaultBlockState();
        Map<?, ?> properties = (Map<?, ?>) map.get("Properties");
        if (properties != null) {
            for (Map.Entry<?, ?> entry : properties.entrySet()) {
                Property property = block.getStateDefinition().getProperty((String) entry.getKey());
                state = state.setValue(property, property.getValue((String) entry.getValue()));
            }
        }
        return state;
    });

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        super(owner, values, definition);
    }
}
