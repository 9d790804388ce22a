// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private double health = 20, maxHealth = 20;
    private boolean ai = true;

    /** The new effect takes the place of one of the same type. */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public PotionEffect getPotionEffect(PotionEffectType type) { return effects.get(type); }

    public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }

    public AttributeInstance getAttribute(Attribute attribute) { return attributes.computeIfAbsent(attribute, key -> new AttributeInstance()); }

    public double getHealth() { return health; }

    /**
     * Unlike the server, which throws IllegalArgumentException for health outside zero to max
     * health, this stub stores any value.
     */
    public void setHealth(double health) { this.health = health; }

    public double getMaxHealth() { return maxHealth; }

    public void setMaxHealth(double maxHealth) { this.maxHealth = maxHealth; }

    /**
     * This stub only lowers health, floored at zero; the server also fires a damage event.
     */
    public void damage(double amount) { health = Math.max(0, health - amount); }

    public boolean hasAI() { return ai; }

    public void setAI(boolean ai) { this.ai = ai; }
}
