// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.block;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.loot.LootTable;

public class Chest extends BlockState {
    private final Inventory inventory = new Inventory(InventoryType.CHEST, 27);
    private LootTable lootTable;

    public Chest(Block block) { super(block); }

    public Inventory getBlockInventory() { return inventory; }

    public LootTable getLootTable() { return lootTable; }

    public void setLootTable(LootTable lootTable) { this.lootTable = lootTable; }
}
