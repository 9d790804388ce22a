// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

/** Slots 0 and 1 are the inputs, slot 2 the result. */
public class AnvilInventory extends Inventory {
    public AnvilInventory() { super(InventoryType.ANVIL, 3); }

    public ItemStack getFirstItem() { return getItem(0); }

    public ItemStack getSecondItem() { return getItem(1); }

    public ItemStack getResult() { return getItem(2); }
}
