// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

public class Location implements Cloneable {
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public int getBlockX() { return (int) Math.floor(x); }

    public int getBlockY() { return (int) Math.floor(y); }

    public int getBlockZ() { return (int) Math.floor(z); }

    public Block getBlock() { return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ()); }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    /**
     * Unlike the server API, which refuses a location in another world with
     * IllegalArgumentException, this stub subtracts coordinates across worlds.
     */
    public Location subtract(Location other) { return add(-other.x, -other.y, -other.z); }

    /**
     * Unlike the server API, which throws IllegalArgumentException for locations in different
     * worlds, this stub measures across worlds.
     */
    public double distance(Location other) { return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z)); }

    public Vector toVector() { return new Vector(x, y, z); }

    public Collection<LivingEntity> getNearbyLivingEntities(double xRadius, double yRadius, double zRadius) {
        List<LivingEntity> nearby = new ArrayList<>();
        for (LivingEntity entity : world.getLivingEntities()) {
            Location at = entity.getLocation();
            if (Math.abs(at.x - x) <= xRadius && Math.abs(at.y - y) <= yRadius && Math.abs(at.z - z) <= zRadius) {
                nearby.add(entity);
            }
        }
        return nearby;
    }

    @Override
    public Location clone() { return new Location(world, x, y, z); }

    @Override
    public String toString() { return String.format("%s(%.2f, %.2f, %.2f)", world.getName(), x, y, z); }
}
