// Stand-in for Minecraft's level: holds its entities and finds them in a box.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Level {
    private final List<Entity> entities = new ArrayList<>();

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    /** The entities, other than the given one, whose position lies in the box and that pass the predicate. */
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && box.contains(entity.position()) && predicate.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }
}
