// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.inventory;

import java.util.Map;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** The enchantments live in the meta; a new plain stack has none. */
public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public ItemStack subtract(int amount) {
        this.amount -= amount;
        return this;
    }

    /**
     * Unlike the server API, which reports false for blank meta, this stub reports true once any
     * meta is set, even a blank one.
     */
    public boolean hasItemMeta() { return meta != null; }

    /** A copy of the meta, or a blank one of the kind this type takes. */
    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta.clone();
        }
        // Unlike the server API, which gives null for AIR, this stub gives a blank ItemMeta.
        return type == Material.POTION || type == Material.SPLASH_POTION ? new PotionMeta() : type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        // Unlike the server API, where null clears the meta, null throws NullPointerException
        // here.
        this.meta = meta.clone();
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() { return getItemMeta().getEnchants(); }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        ItemMeta changed = getItemMeta();
        changed.addEnchant(enchantment, level, true);
        meta = changed;
    }

    public int removeEnchantment(Enchantment enchantment) {
        ItemMeta changed = getItemMeta();
        Integer level = changed.getEnchants().get(enchantment);
        changed.removeEnchant(enchantment);
        meta = changed;
        return level == null ? 0 : level;
    }

    public void addItemFlags(ItemFlag... flags) {
        ItemMeta changed = getItemMeta();
        changed.addItemFlags(flags);
        meta = changed;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta == null ? null : meta.clone();
        return copy;
    }

    @Override
    public String toString() { return amount + " x " + type + (meta == null ? "" : " " + meta); }
}
