// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.loot;

public enum LootTables {
    ANCIENT_CITY, SIMPLE_DUNGEON;

    private final LootTable lootTable = new LootTable();

    public LootTable getLootTable() { return lootTable; }
}
