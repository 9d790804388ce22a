/*
 * Lets an echo shard strip Curse of Binding and Curse of Vanishing from an enchanted item in an
 * anvil, and applies buffs when the marked golden carrot from the ancient city loot is eaten.
 * onAnvilPrepare shows a copy without the curses as the anvil result. onInventoryClick intercepts
 * taking that result from the same pairs and passes it to combineItems, which consumes one of each
 * input and then either drops the item or, by chance, destroys it. Both anvil handlers read the
 * removeCurses flag on each event and do nothing when it is off.
 */
package events;

import me.wiggle.sculkinvasion.SculkInvasion;

import methods.MethodHandler;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CustomRecipes implements Listener {

    /**
     * Accepts the shard in either slot: the first branch handles shard first and item second, and
     * the else branch handles the reverse. Only items carrying a curse get a new result; an
     * enchanted item with neither curse keeps whatever result the anvil computed.
     */
    @EventHandler
    public void onAnvilPrepare(PrepareAnvilEvent event) {
        boolean removeCurses = SculkInvasion.sculkInvasion.getConfig().getBoolean("removeCurses");
        if (removeCurses) {
            if (event.getInventory().getFirstItem() != null && event.getInventory().getSecondItem() != null) {
                if (event.getInventory().getFirstItem().getType() == Material.ECHO_SHARD) {
                    if (event.getInventory().getSecondItem().hasItemMeta()) {
                        if (event.getInventory().getSecondItem().getItemMeta().hasEnchants()) {
                            ItemStack deenchant = event.getInventory().getSecondItem();
                            if (hasCurse(deenchant)) {
                                // The preview is a clone, so the item in the input slot is
                                // unchanged until the click handler consumes it.
                                event.setResult(removeEnchants(deenchant));
                            }
                        }
                    }
                } else if (event.getInventory().getFirstItem().hasItemMeta()) {
                    if (event.getInventory().getFirstItem().getItemMeta().hasEnchants()) {
                        if (event.getInventory().getSecondItem().getType() == Material.ECHO_SHARD) {
                            ItemStack deenchant = event.getInventory().getFirstItem();
                            if (hasCurse(deenchant)) {
                                event.setResult(removeEnchants(deenchant));
                            }
                        }

                    }
                }
            }
        }
    }

    @EventHandler
    public void onPlayerEatEnchantedGoldenCarrot(PlayerItemConsumeEvent event) {
        Player player = event.getPlayer();
        if (event.getItem().hasItemMeta()) {
            // the hidden enchantment marks the enchanted golden carrot
            if (event.getItem().getItemMeta().hasEnchant(Enchantment.ARROW_DAMAGE)) {
                if (event.getItem().getType() == Material.GOLDEN_CARROT) {
                    player.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 2400, 0, false, false));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 400, 0, false, false));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 0, false, false));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 0, false, false));
                }
            }
        }
    }


    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        boolean removeCurses = SculkInvasion.sculkInvasion.getConfig().getBoolean("removeCurses");
        if (removeCurses) {
            if (event.getWhoClicked() instanceof Player) {
                Player player = (Player) event.getWhoClicked();
                if (event.getView().getType() == InventoryType.ANVIL) {
                    AnvilInventory anvilInventory = (AnvilInventory) event.getInventory();
                    // The raw slot number keeps a click on slot 2 of the player's own inventory
                    // from being taken for the anvil's result slot.
                    int slot = event.getRawSlot();
                    // slot 2 is the anvil's result slot
                    if (slot == 2 && anvilInventory.getFirstItem() != null && anvilInventory.getSecondItem() != null) {
                        if (anvilInventory.getFirstItem().getType() == Material.ECHO_SHARD) {
                            if (anvilInventory.getSecondItem().hasItemMeta()) {
                                if (anvilInventory.getSecondItem().getItemMeta().hasEnchants() && hasCurse(anvilInventory.getSecondItem())) {
                                    // Takes over taking the result whenever an echo shard is
                                    // paired with a cursed enchanted item in either slot, the
                                    // pairs that get the curse-free preview. The click is
                                    // cancelled so the server doesn't take the result as well.
                                    event.setCancelled(true);
                                    combineItems(player, anvilInventory);
                                }
                            }
                        } else if (anvilInventory.getFirstItem().hasItemMeta()) {
                            if (anvilInventory.getFirstItem().getItemMeta().hasEnchants()) {
                                if (anvilInventory.getSecondItem().getType() == Material.ECHO_SHARD && hasCurse(anvilInventory.getFirstItem())) {
                                    event.setCancelled(true);
                                    combineItems(player, anvilInventory);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Reads the result first, then removes one item from each input stack. Both inputs are
     * consumed whatever the roll decides, so a shatter still costs the shard and one cursed item.
     */
    public static void combineItems(Player player, AnvilInventory anvilInventory) {
        ItemStack item = anvilInventory.getResult();
        anvilInventory.getFirstItem().subtract(1);
        anvilInventory.getSecondItem().subtract(1);

        // A shatterChance of 0 skips the roll and always returns the item. Any other value n rolls
        // generateInt(n, 1) and destroys the item when the roll returns 1; for example, 10 rolls
        // generateInt(10, 1).
        int shatterChance = SculkInvasion.sculkInvasion.getConfig().getInt("shatterChance");

        if (shatterChance == 0) {
            player.playSound(player.getLocation(), "minecraft:block.anvil.use", 20, 1);
            // Because the click was cancelled, the item is dropped at the player's location rather
            // than placed on the cursor.
            player.getWorld().dropItemNaturally(player.getLocation(), item);
        } else {
            if (MethodHandler.generateInt(shatterChance, 1) == 1) {
                // On a shatter the item is never dropped; the closed inventory, the break sound
                // and the item crack particles are all the player gets.
                player.closeInventory();
                player.playSound(player.getLocation(), "minecraft:item.shield.break", 20, 1);
                player.getWorld().spawnParticle(Particle.ITEM_CRACK, player.getLocation().add(0.5, 1, 0.5), 10, item);
            } else {
                player.playSound(player.getLocation(), "minecraft:block.anvil.use", 20, 1);
                player.getWorld().dropItemNaturally(player.getLocation(), item);
            }
        }

    }


    /**
     * Works on a clone, so the passed stack is left untouched, and only the two curses are removed
     * while every other enchantment stays. A sword with Sharpness V and Curse of Vanishing comes
     * back with Sharpness V alone.
     */
    public static ItemStack removeEnchants(ItemStack itemStack) {
        ItemStack clone = itemStack.clone();
        if (clone.getEnchantments().containsKey(Enchantment.BINDING_CURSE)) {
            clone.removeEnchantment(Enchantment.BINDING_CURSE);
        }

        if (clone.getEnchantments().containsKey(Enchantment.VANISHING_CURSE)) {
            clone.removeEnchantment(Enchantment.VANISHING_CURSE);
        }

        return clone;
    }


    /**
     * True when the stack carries Curse of Binding, Curse of Vanishing or both, the same two
     * curses removeEnchants strips, so the two methods must change together.
     */
    public static boolean hasCurse(ItemStack itemStack) {
        boolean returnBoolean = false;

        if (itemStack.getEnchantments().containsKey(Enchantment.BINDING_CURSE)) {
            returnBoolean = true;
        }

        if (itemStack.getEnchantments().containsKey(Enchantment.VANISHING_CURSE)) {
            returnBoolean = true;
        }

        return returnBoolean;
    }
}
