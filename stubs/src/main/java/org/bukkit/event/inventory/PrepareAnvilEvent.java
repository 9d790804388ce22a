// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** The result lives in the anvil's result slot, where the player sees it. */
public class PrepareAnvilEvent extends Event {
    private final InventoryView view;

    public PrepareAnvilEvent(InventoryView view, ItemStack result) {
        this.view = view;
        setResult(result);
    }

    public AnvilInventory getInventory() { return (AnvilInventory) view.getTopInventory(); }

    public ItemStack getResult() { return getInventory().getResult(); }

    public void setResult(ItemStack result) { getInventory().setItem(2, result); }
}
