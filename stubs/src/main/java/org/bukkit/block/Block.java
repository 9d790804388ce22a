// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.SculkShrieker;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private BlockState state = new BlockState(this);
    private BlockData blockData = new BlockData();

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return type; }

    /** A new type brings its own state (a chest's inventory) and data (a shrieker's flags). */
    public void setType(Material type) {
        this.type = type;
        state = type == Material.CHEST ? new Chest(this) : new BlockState(this);
        blockData = type == Material.SCULK_SHRIEKER ? new SculkShrieker() : new BlockData();
    }

    public boolean isEmpty() { return type == Material.AIR; }

    /** The live state of this block, not a snapshot. */
    public BlockState getState() { return state; }

    public BlockData getBlockData() { return blockData; }

    public World getWorld() { return world; }

    public Location getLocation() { return new Location(world, x, y, z); }
}
