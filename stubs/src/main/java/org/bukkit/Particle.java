// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit;

import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

// Object stands for data classes that the plug-in never builds: any data passes, none is refused.
public enum Particle {
    REDSTONE(DustOptions.class), BLOCK_CRACK(BlockData.class), BLOCK_DUST(BlockData.class), BLOCK_MARKER(BlockData.class),
    ITEM_CRACK(ItemStack.class), DUST_COLOR_TRANSITION(Object.class), FALLING_DUST(BlockData.class), VIBRATION(Object.class),
    SCULK_CHARGE(Float.class), SHRIEK(Integer.class), SCULK_SOUL(Void.class), SOUL(Void.class),
    LEGACY_BLOCK_CRACK(Object.class), LEGACY_BLOCK_DUST(Object.class), LEGACY_FALLING_DUST(Object.class);

    private final Class<?> dataType;

    Particle(Class<?> dataType) { this.dataType = dataType; }

    /** The class of the data that spawning this particle takes; Void for none. */
    public Class<?> getDataType() { return dataType; }

    public static class DustOptions {
        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }
    }
}
