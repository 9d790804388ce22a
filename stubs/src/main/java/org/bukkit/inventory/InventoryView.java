// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class InventoryView {
    private final Inventory topInventory;
    private final HumanEntity player;

    public InventoryView(Inventory topInventory, HumanEntity player) {
        this.topInventory = topInventory;
        this.player = player;
    }

    public Inventory getTopInventory() { return topInventory; }

    public HumanEntity getPlayer() { return player; }

    public InventoryType getType() { return topInventory.getType(); }
}
