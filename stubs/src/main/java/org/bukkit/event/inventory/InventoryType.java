// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.event.inventory;

public enum InventoryType { CHEST, ANVIL }
