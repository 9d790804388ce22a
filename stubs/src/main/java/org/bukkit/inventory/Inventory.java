// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryType type;
    private final ItemStack[] items;

    public Inventory(InventoryType type, int size) {
        this.type = type;
        items = new ItemStack[size];
    }

    public InventoryType getType() { return type; }

    public int getSize() { return items.length; }

    /** The live stack in the slot, or null when the slot is empty. */
    public ItemStack getItem(int index) {
        ItemStack item = items[index];
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item;
    }

    public void setItem(int index, ItemStack item) { items[index] = item; }
}
