/*
 * Reworks ancient city chests when a player right-clicks one. lootTables checks that the clicked
 * block is a chest whose loot table is the ancient city table and whose block above is empty. If
 * the cityLootBuff config flag is on, it then runs a fixed sequence of static helpers on that
 * chest. Each helper reads the chest's block inventory afresh and walks its slots in order, so
 * slots filled by an earlier helper are skipped by later ones. Glow berries are cleared first; the
 * other helpers fill only slots where getItem returns null, some as many slots as their rolls
 * allow and some at most one.
 */
package events;

import me.wiggle.sculkinvasion.SculkInvasion;

import methods.MethodHandler;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.loot.LootTables;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;

public class AncientCityLoot implements Listener {


    /**
     * Every condition must hold before any slot changes: a block was clicked, it is a chest, its
     * state holds a loot table equal to the ancient city one, the action is a right-click, and the
     * block directly above is empty. A click on air has no clicked block and fails the first
     * check.
     */
    @EventHandler
    public void lootTables(PlayerInteractEvent event) {
        if (event.getClickedBlock() != null) {
            Block block = event.getClickedBlock();
            if (block.getType() == Material.CHEST) {
                final Chest chest = (Chest) block.getState();
                // Guards the equals call below, which would throw on a chest whose loot table is
                // null.
                if (chest.getLootTable() != null) {
                    if (event.getAction().isRightClick()) {
                        if (chest.getLootTable().equals(LootTables.ANCIENT_CITY.getLootTable())) {
                            if (chest.getLocation().add(0, 1 ,0).getBlock().isEmpty()) {
                                // Read from the config on every qualifying click rather than
                                // cached.
                                boolean cityLootBuff = SculkInvasion.sculkInvasion.getConfig().getBoolean("cityLootBuff");
                                if (cityLootBuff) {
                                    // Each helper sees only the slots the ones before it left
                                    // empty, so reordering these calls changes which items can
                                    // still find room.
                                    removeGlowBerry(block);
                                    addWool(block);
                                    addHastePotion(block);
                                    addLuckPotion(block);
                                    addNightPotion(block);
                                    addRedstone(block);
                                    addSoulLantern(block);
                                    addEmeralds(block);
                                    addSilencePotion(block);
                                    addEnchantedGoldenCarrot(block);
                                    addSculkSkeletonHead(block);

                                    // The warden head needs this second flag in addition to
                                    // cityLootBuff.
                                    boolean wardenHead = SculkInvasion.sculkInvasion.getConfig().getBoolean("wardenHead");
                                    if (wardenHead) {
                                        addWardenHead(block);
                                    }
                                }


                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Replaces every glow berry stack in the chest's own inventory with an air stack; all other
     * stacks and empty slots are left as they are.
     */
    public static void removeGlowBerry(Block block) {
        Inventory inventory = ((Chest) block.getState()).getBlockInventory();

        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                if (inventory.getItem(i).getType() == Material.GLOW_BERRIES) {
                    inventory.setItem(i, new ItemStack(Material.AIR));
                }
            }
        }
    }

    /**
     * Can fill any number of empty slots. Each null slot gets its own roll, generateInt(size, 1),
     * and receives a lantern stack when that roll returns 1, so a 27-slot chest rolls
     * generateInt(27, 1) for every empty slot. The stack size comes from a second roll,
     * generateInt(4, 1).
     */
    public static void addSoulLantern(Block block) {
        Inventory inventory = ((Chest) block.getState()).getBlockInventory();

        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) == null) {
                if (MethodHandler.generateInt(inventory.getSize(), 1) == 1) {
                    ItemStack soulLantern = new ItemStack(Material.SOUL_LANTERN);
                    soulLantern.setAmount(MethodHandler.generateInt(4,1));
                    inventory.setItem(i, soulLantern);
                }
            }
        }

    }

    /**
     * Per-slot fill like addSoulLantern, but every empty slot rolls against a fixed upper argument
     * of 14 instead of the inventory size, and the amount comes from generateInt(9, 3).
     */
    public static void addRedstone(Block block) {
        Inventory inventory = ((Chest) block.getState()).getBlockInventory();

        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) == null) {
                if (MethodHandler.generateInt(14, 1) == 1) {
                    ItemStack redstone = new ItemStack(Material.REDSTONE);
                    redstone.setAmount(MethodHandler.generateInt(9, 3));
                    inventory.setItem(i, redstone);
                }
            }
        }

    }

    /**
     * Per-slot fill like addSoulLantern, rolling generateInt(size, 1) for each empty slot, with
     * the amount from generateInt(3, 1).
     */
    public static void addEmeralds(Block block) {
        Inventory inventory = ((Chest) block.getState()).getBlockInventory();

        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) == null) {
                if (MethodHandler.generateInt(inventory.getSize(), 1) == 1) {
                    ItemStack emerald = new ItemStack(Material.EMERALD);
                    emerald.setAmount(MethodHandler.generateInt(3,1));
                    inventory.setItem(i, emerald);
                }
            }
        }
    }


    /**
     * Per-slot fill with golden carrots renamed in light purple. onPlayerEatEnchantedGoldenCarrot
     * in CustomRecipes recognises these carrots by the hidden enchantment together with the
     * GOLDEN_CARROT type, so changing that enchantment breaks the eating effects.
     */
    public static void addEnchantedGoldenCarrot(Block block) {
        Inventory inventory = ((Chest) block.getState()).getBlockInventory();

        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) == null) {
                if (MethodHandler.generateInt(inventory.getSize(), 1) == 1) {
                    ItemStack carrot = new ItemStack(Material.GOLDEN_CARROT);
                    ItemMeta carrotMeta = carrot.getItemMeta();
                    carrotMeta.setDisplayName( ChatColor.LIGHT_PURPLE + "Enchanted Golden Carrot");
                    // The meta is applied before the enchantment and flag are added, because a
                    // later setItemMeta with this copy would replace them.
                    carrot.setItemMeta(carrotMeta);
                    // hidden enchantment marks the carrot as enchanted
                    carrot.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
                    // Hides the Power line from the tooltip, so the player sees only the name.
                    carrot.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                    carrot.setAmount(MethodHandler.generateInt(2,1));
                    inventory.setItem(i, carrot);
                }
            }
        }

    }

    /**
     * Places at most one potion: once hasAdded is set, later slots are skipped, though the loop
     * still runs to the end. The upper argument is size + 12, so a 27-slot chest rolls
     * generateInt(39, 1) for each empty slot, and if no roll hits, no potion is added.
     */
    public static void addSilencePotion(Block block) {
        Inventory inventory = ((Chest) block.getState()).getBlockInventory();
        boolean hasAdded = false;
        for (int i = 0; i < inventory.getSize(); i++) {
            if (!hasAdded) {
                if (inventory.getItem(i) == null) {
                    if (MethodHandler.generateInt(inventory.getSize() + 12, 1) == 1) {
                        hasAdded = true;
                        inventory.setItem(i, silencePotion());
                    }
                }
            }
        }

    }

    /**
     * Uses the same single-placement scheme, but the roll is generateInt(540, 1) for every empty
     * slot whatever the chest size. The head is built by createBasicPlayerHead from a fixed
     * texture value and given a yellow name.
     */
    public static void addWardenHead(Block block) {
        Inventory inventory = ((Chest) block.getState()).getBlockInventory();
        boolean hasAdded = false;
        for (int i = 0; i < inventory.getSize(); i++) {
            if (!hasAdded) {
                if (inventory.getItem(i) == null) {
                    if (MethodHandler.generateInt(540, 1) == 1) {
                        hasAdded = true;
                        inventory.setItem(i, MethodHandler.createBasicPlayerHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYmM5Yzg0MzQ5NzQyMTY0YTIyOTcxZWU1NDUxNmZmZjkxZDg2OGRhNzJjZGNjZTYyMDY5ZGIxMjhjNDIxNTRiMiJ9fX0=", ChatColor.YELLOW + "" + "Warden's Head"));
                    }
                }
            }
        }
    }

    /**
     * Single placement like addSilencePotion with the same size + 12 upper argument, using its own
     * texture value for the skull.
     */
    public static void addSculkSkeletonHead(Block block) {
        Inventory inventory = ((Chest) block.getState()).getBlockInventory();
        boolean hasAdded = false;
        for (int i = 0; i < inventory.getSize(); i++) {
            if (!hasAdded) {
                if (inventory.getItem(i) == null) {
                    if (MethodHandler.generateInt(inventory.getSize() + 12, 1) == 1) {
                        hasAdded = true;
                        inventory.setItem(i, MethodHandler.createBasicPlayerHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDVmNjdjOWQ3NzAyNTlmOWIwNDk5ZGEzNjcwYTUyNmI5NWE0NmUxYjdlNzg2OWEyM2VhZmJlMjg3Y2E2ODJjZiJ9fX0=", ChatColor.YELLOW + "" + "Overgrown Skeleton Skull"));
                    }
                }
            }
        }
    }



    /**
     * Places at most one night vision potion, rolling generateInt(size, 1) for each empty slot
     * until one roll hits.
     */
    public static void addNightPotion(Block block) {
        Inventory inventory = ((Chest) block.getState()).getBlockInventory();
        boolean hasAdded = false;
        for (int i = 0; i < inventory.getSize(); i++) {
            if (!hasAdded) {
                if (inventory.getItem(i) == null) {
                    if (MethodHandler.generateInt(inventory.getSize(), 1) == 1) {
                        hasAdded = true;
                        inventory.setItem(i, nightPotion());
                    }
                }
            }
        }
    }

    /**
     * Built on the UNCRAFTABLE base, which carries no effects of its own, so only the custom
     * effects below apply. Durations are in ticks: 800 ticks is 40 seconds at 20 ticks per second.
     * Amplifiers count from zero, giving Resistance II, Speed III and Blindness IV.
     */
    public static ItemStack silencePotion() {

        Potion potion = new Potion(PotionType.UNCRAFTABLE, 1, false);
        ItemStack potItem = potion.toItemStack(1);
        PotionMeta potionMeta = (PotionMeta) potItem.getItemMeta();

        // The false argument means an existing effect of the same type on the meta is not
        // overwritten.
        potionMeta.addCustomEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 800, 1), false);
        potionMeta.addCustomEffect(new PotionEffect(PotionEffectType.SPEED, 800, 2), false);
        potionMeta.addCustomEffect(new PotionEffect(PotionEffectType.BLINDNESS, 800, 3), false);
        potionMeta.setColor(Color.GRAY);
        potionMeta.setDisplayName(ChatColor.WHITE + "Potion of Silence");
        potItem.setItemMeta(potionMeta);
        return potItem;
    }

    /**
     * Per-slot gray wool fill using the same fixed roll of 14 and the same 9, 3 amount arguments
     * as addRedstone.
     */
    public static void addWool(Block block) {
        Inventory inventory = ((Chest) block.getState()).getBlockInventory();

        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) == null) {
                if (MethodHandler.generateInt(14, 1) == 1) {
                    ItemStack wool = new ItemStack(Material.GRAY_WOOL);
                    wool.setAmount(MethodHandler.generateInt(9,3));
                    inventory.setItem(i, wool);
                }
            }
        }

    }

    /**
     * Places at most one luck potion, using the same scheme as addNightPotion.
     */
    public static void addLuckPotion(Block block) {
        Inventory inventory = ((Chest) block.getState()).getBlockInventory();
        boolean hasAdded = false;
        for (int i = 0; i < inventory.getSize(); i++) {
            if (!hasAdded) {
                if (inventory.getItem(i) == null) {
                    if (MethodHandler.generateInt(inventory.getSize(), 1) == 1) {
                        hasAdded = true;
                        inventory.setItem(i, luckPotion());
                    }
                }
            }
        }
    }

    /**
     * Places at most one haste potion, using the same scheme as addNightPotion.
     */
    public static void addHastePotion(Block block) {
        Inventory inventory = ((Chest) block.getState()).getBlockInventory();
        boolean hasAdded = false;
        for (int i = 0; i < inventory.getSize(); i++) {
            if (!hasAdded) {
                if (inventory.getItem(i) == null) {
                    if (MethodHandler.generateInt(inventory.getSize(), 1) == 1) {
                        hasAdded = true;
                        inventory.setItem(i, hastePotion());
                    }
                }
            }
        }
    }

    public static ItemStack nightPotion() {

        Potion potion = new Potion(PotionType.UNCRAFTABLE, 1, false);
        ItemStack potItem = potion.toItemStack(1);
        PotionMeta potionMeta = (PotionMeta) potItem.getItemMeta();

        potionMeta.addCustomEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 3600, 0), false);
        potionMeta.setColor(Color.fromRGB(183,255,74));
        potionMeta.setDisplayName(ChatColor.WHITE + "Potion of Night Vision");
        potItem.setItemMeta(potionMeta);
        return potItem;
    }

    public static ItemStack luckPotion() {

        Potion potion = new Potion(PotionType.UNCRAFTABLE, 1, false);
        ItemStack potItem = potion.toItemStack(1);
        PotionMeta potionMeta = (PotionMeta) potItem.getItemMeta();

        potionMeta.addCustomEffect(new PotionEffect(PotionEffectType.LUCK, 6000, 0), false);
        potionMeta.setColor(Color.fromRGB(27,186,69));
        potionMeta.setDisplayName(ChatColor.WHITE + "Potion of Luck");
        potItem.setItemMeta(potionMeta);
        return potItem;
    }


    public static ItemStack hastePotion() {

        Potion potion = new Potion(PotionType.UNCRAFTABLE, 1, false);
        ItemStack potItem = potion.toItemStack(1);
        PotionMeta potionMeta = (PotionMeta) potItem.getItemMeta();

        potionMeta.addCustomEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 6000, 0), false);
        potionMeta.setColor(Color.YELLOW);
        potionMeta.setDisplayName(ChatColor.WHITE + "Potion of Haste");
        potItem.setItemMeta(potionMeta);
        return potItem;
    }

}
