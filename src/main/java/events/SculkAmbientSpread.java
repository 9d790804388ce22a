package events;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * Spreads sculk over the ground.
 */
public class SculkAmbientSpread {

    /**
     * Turns the ground within radius of the location into sculk. Ground is a block with air above
     * it, and air stays air.
     */
    public static void bloom(Location location, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x * x + y * y + z * z <= radius * radius) {
                        Block block = location.getWorld().getBlockAt(location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z);
                        if (!block.isEmpty() && block.getLocation().add(0, 1, 0).getBlock().isEmpty()) {
                            block.setType(Material.SCULK);
                        }
                    }
                }
            }
        }
    }
}
