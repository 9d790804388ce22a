// Stand-in for the Minecraft server that hosts the plug-in: loads and enables it, a world, a player
// joining, ticks and disable. main() is the start: it runs a plug-in jar and prints what changed.
package standin;

import com.destroystokyo.paper.event.server.ServerTickEndEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Warden;
import org.bukkit.entity.Zombie;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.event.world.WorldSaveEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.loot.LootTables;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {
    private static JavaPlugin plugin;

    /** Loads the plug-in named by plugin.yml in the jar (or on the classpath when jar is null) and enables it in serverFolder/plugins/NAME. */
    public static JavaPlugin load(File jar, File serverFolder) throws Exception {
        ClassLoader loader = StandInServer.class.getClassLoader();
        if (jar != null) {
            loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, loader);
        }
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.setDataFolder(new File(serverFolder, "plugins/" + description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    public static World createWorld(String name) {
        World world = new World(name);
        // Only WorldLoadEvent is raised here, unlike a real server, which raises WorldInitEvent
        // before it.
        call(new WorldLoadEvent(world));
        return world;
    }

    /**
     * No PlayerJoinEvent is raised for the new player, unlike a real server, which raises one on
     * each join.
     */
    public static Player join(Location location) {
        Player player = new Player();
        player.teleport(location);
        location.getWorld().getEntities().add(player);
        Bukkit.getOnlinePlayers().add(player);
        return player;
    }

    public static void tick() {
        BukkitRunnable.runDueTasks();
        // Only the end of a tick is signalled here; a real Paper server also raises
        // ServerTickStartEvent at the start of each tick.
        call(new ServerTickEndEvent());
    }

    public static void disable() {
        plugin.onDisable();
        Bukkit.getPluginManager().clearPlugins();
        BukkitRunnable.cancelAllTasks();
        Bukkit.getOnlinePlayers().clear();
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            tick();
        }
    }

    /** Raises the event and hands it back, so that its outcome can be read. */
    public static <T extends Event> T call(T event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    public static void main(String[] args) throws Exception {
        load(new File(args[0]), new File(args[1]));
        System.out.println("Enabled " + plugin.getClass().getName() + " in " + plugin.getDataFolder());
        World world = createWorld("world");
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                world.getBlockAt(x, 64, z).setType((x == 0 || x == 6) && z == 0 ? Material.SCULK : Material.STONE);
            }
        }
        Player player = join(new Location(world, 0.5, 65, 0.5));
        Warden warden = world.spawn(new Location(world, 3.5, 65, 0.5), Warden.class);
        System.out.println("Warden spawned: max health " + warden.getMaxHealth() + ", " + warden.getActivePotionEffects() + ", ground under the player " + world.getBlockAt(0, 64, 0).getType());
        world.getBlockAt(3, 64, 4).setType(Material.SCULK_CATALYST);
        Zombie zombie = world.spawn(new Location(world, 6.5, 65, 0.5), Zombie.class);
        ticks(400);
        System.out.println("After 400 ticks: player " + player.getActivePotionEffects() + "; warden " + warden.getActivePotionEffects()
                + "; zombie " + zombie.getActivePotionEffects() + "; particles " + world.particles.size() + "; sounds heard " + player.heardSounds.size());

        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        sword.addUnsafeEnchantment(Enchantment.SILK_TOUCH, 1);
        sword.addUnsafeEnchantment(Enchantment.VANISHING_CURSE, 1);
        AnvilInventory anvil = new AnvilInventory();
        anvil.setItem(0, sword);
        anvil.setItem(1, new ItemStack(Material.ECHO_SHARD));
        InventoryView view = player.openInventory(anvil);
        call(new PrepareAnvilEvent(view, null));
        System.out.println("Anvil: " + sword + " and an echo shard show " + anvil.getResult());
        call(new InventoryClickEvent(view, 2));
        System.out.println("Taking it drops " + ((Item) world.getEntities().get(world.getEntities().size() - 1)).getItemStack() + ", first slot " + anvil.getFirstItem());

        ItemStack carrot = new ItemStack(Material.GOLDEN_CARROT);
        carrot.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
        player.setItemInHand(carrot);
        call(new PlayerItemConsumeEvent(player, carrot));
        System.out.println("Eating an enchanted golden carrot gives " + player.getActivePotionEffects());

        Block block = world.getBlockAt(-3, 65, -3);
        block.setType(Material.CHEST);
        Chest chest = (Chest) block.getState();
        chest.setLootTable(LootTables.ANCIENT_CITY.getLootTable());
        chest.getBlockInventory().setItem(0, new ItemStack(Material.GLOW_BERRIES, 3));
        call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
        for (int i = 0; i < chest.getBlockInventory().getSize(); i++) {
            if (chest.getBlockInventory().getItem(i) != null) {
                System.out.println("Ancient city chest slot " + i + ": " + chest.getBlockInventory().getItem(i));
            }
        }

        BlockBreakEvent blockBreak = new BlockBreakEvent(world.getBlockAt(3, 64, 4), player);
        int entities = world.getEntities().size();
        // Only the event is raised: the catalyst stays in place and drops nothing of its own,
        // unlike a real server breaking a block after an uncancelled BlockBreakEvent, so the count
        // below holds just what handlers spawn.
        call(blockBreak);
        System.out.println("Breaking the catalyst: " + blockBreak.getExpToDrop() + " XP, " + (world.getEntities().size() - entities) + " items dropped");

        EntityDamageEvent fall = new EntityDamageEvent(warden, EntityDamageEvent.DamageCause.FALL);
        call(fall);
        EntityDeathEvent death = new EntityDeathEvent(warden);
        call(death);
        System.out.println("Warden: fall damage cancelled " + fall.isCancelled() + ", death cancelled " + death.isCancelled() + ", AI " + warden.hasAI() + ", at " + warden.getLocation());
        ticks(60);
        System.out.println("60 ticks later: warden in the world " + world.getEntities().contains(warden) + ", last at " + warden.getLocation() + ", last sound " + player.heardSounds.get(player.heardSounds.size() - 1));

        call(new WorldSaveEvent(world));
        disable();
        System.out.println("Disabled");
    }
}
