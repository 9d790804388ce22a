// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOW, FAST_DIGGING, SLOW_DIGGING, INCREASE_DAMAGE, REGENERATION, DAMAGE_RESISTANCE, FIRE_RESISTANCE,
    CONFUSION, BLINDNESS, NIGHT_VISION, WEAKNESS, HEALTH_BOOST, LUCK, DOLPHINS_GRACE
}
