// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Potion {
    private final boolean splash;

    public Potion(PotionType type, int level, boolean splash) { this.splash = splash; }

    public ItemStack toItemStack(int amount) { return new ItemStack(splash ? Material.SPLASH_POTION : Material.POTION, amount); }
}
