// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.inventory.ItemStack;

public class World {
    /** A particle spawn as a player's client would see it. */
    public record SpawnedParticle(Particle particle, Location location, int count) {}

    /** Every particle spawned in this world, oldest first. */
    public final List<SpawnedParticle> particles = new ArrayList<>();
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z)); }

    /** The live list of the entities in this world. */
    public List<Entity> getEntities() { return entities; }

    public List<LivingEntity> getLivingEntities() {
        List<LivingEntity> living = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity livingEntity) {
                living.add(livingEntity);
            }
        }
        return living;
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        T entity;
        try {
            entity = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        entity.teleport(location);
        entities.add(entity);
        Bukkit.getPluginManager().callEvent(new EntitySpawnEvent(entity));
        return entity;
    }

    public Item dropItemNaturally(Location location, ItemStack item) {
        Item drop = new Item(item);
        drop.teleport(location);
        entities.add(drop);
        return drop;
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        spawnParticle(particle, location, count, 0, 0, 0, 0, null);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
        spawnParticle(particle, location, count, 0, 0, 0, 0, data);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        // the server refuses data of the wrong class, and missing data where the particle needs some
        if (particle.getDataType() == Void.class ? data != null : !particle.getDataType().isInstance(data)) {
            throw new IllegalArgumentException("data should be " + particle.getDataType() + " for " + particle);
        }
        particles.add(new SpawnedParticle(particle, location.clone(), count));
    }
}
