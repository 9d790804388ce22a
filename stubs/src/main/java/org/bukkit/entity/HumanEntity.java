// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class HumanEntity extends LivingEntity {
    private ItemStack itemInHand = new ItemStack(Material.AIR);
    private GameMode gameMode = GameMode.SURVIVAL;
    private InventoryView openInventory;

    public ItemStack getItemInHand() { return itemInHand; }

    public void setItemInHand(ItemStack itemInHand) { this.itemInHand = itemInHand; }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

    public InventoryView openInventory(Inventory inventory) { return openInventory = new InventoryView(inventory, this); }

    /** The open view, or null when none is open. */
    public InventoryView getOpenInventory() { return openInventory; }

    public void closeInventory() { openInventory = null; }
}
