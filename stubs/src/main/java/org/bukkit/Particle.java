// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit;

public enum Particle {
    REDSTONE, BLOCK_CRACK, BLOCK_DUST, BLOCK_MARKER, ITEM_CRACK, DUST_COLOR_TRANSITION, FALLING_DUST, VIBRATION,
    SCULK_CHARGE, SCULK_SOUL, SOUL;

    public static class DustOptions {
        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }
    }
}
