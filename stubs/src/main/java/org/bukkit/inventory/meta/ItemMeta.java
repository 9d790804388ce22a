// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {
    private String displayName;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public boolean hasEnchants() { return !enchants.isEmpty(); }

    public boolean hasEnchant(Enchantment enchantment) { return enchants.containsKey(enchantment); }

    /** A copy of the enchantments and their levels. */
    public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }

    /**
     * The server refuses levels outside the enchantment's range unless ignoreLevelRestriction is
     * set, and returns true when the level changed; this stub ignores the flag and returns true
     * only for a new enchantment.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) { return enchants.put(enchantment, level) == null; }

    public boolean removeEnchant(Enchantment enchantment) { return enchants.remove(enchantment) != null; }

    public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(Set.of(itemFlags)); }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = EnumSet.copyOf(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() { return (displayName == null ? "" : displayName + " ") + enchants; }
}
