package methods;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Loot of a broken sculk catalyst.
 */
public class SculkLootTable {

    // Each entry rolls on its own, one in chance, so the list may come back empty.
    public static ArrayList<ItemStack> getLootTable() {
        ArrayList<ItemStack> lootTable = new ArrayList<>();

        addLoot(lootTable, Material.SCULK, 2, 4);
        addLoot(lootTable, Material.SCULK_VEIN, 2, 6);
        addLoot(lootTable, Material.BONE, 2, 3);
        addLoot(lootTable, Material.EXPERIENCE_BOTTLE, 3, 3);
        addLoot(lootTable, Material.SCULK_SENSOR, 4, 1);
        addLoot(lootTable, Material.ECHO_SHARD, 6, 1);

        return lootTable;
    }

    // adds 1 to max of the material, one time in chance
    public static void addLoot(ArrayList<ItemStack> lootTable, Material material, int chance, int max) {
        if (MethodHandler.generateInt(chance, 1) == 1) {
            lootTable.add(new ItemStack(material, MethodHandler.generateInt(max, 1)));
        }
    }
}
