// Stand-in for Minecraft's entity types: an id (under "minecraft" for the game's own) and a way to create the entity.
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;

import java.util.function.Function;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>("player", type -> new Player());
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", type -> new ItemEntity(null, 0, 0, 0, ItemStack.EMPTY));
    public static final EntityType<AgeableMob> COW = new EntityType<>("cow", AgeableMob::new);
    public static final EntityType<AgeableMob> PIG = new EntityType<>("pig", AgeableMob::new);
    public static final EntityType<AgeableMob> SHEEP = new EntityType<>("sheep", AgeableMob::new);
    public static final EntityType<Boat> OAK_BOAT = new EntityType<>("oak_boat", Boat::new);

    private final Identifier id;
    private final Function<EntityType<T>, T> factory;

    private EntityType(String id, Function<EntityType<T>, T> factory) {
        this(Identifier.withDefaultNamespace(id), factory);
    }

    /** Host: another mod's entity type, under that mod's id. */
    public EntityType(Identifier id, Function<EntityType<T>, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    /** Host: a new entity of this type. */
    public T create() {
        // Always builds one, with no level, here; Minecraft's create takes a level and can give
        // null.
        return factory.apply(this);
    }

    public String getDescriptionId() {
        return id.toLanguageKey("entity");
    }

    public String toShortString() {
        return id.getPath();
    }

    @Override
    public String toString() {
        return getDescriptionId();
    }
}
