// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) { this(type, duration, amplifier, true, true); }

    /**
     * Ambient and particles are dropped here; Bukkit's class keeps them.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() { return type; }

    public int getAmplifier() { return amplifier; }

    @Override
    public String toString() { return type + " " + (amplifier + 1) + " for " + duration + " ticks"; }
}
