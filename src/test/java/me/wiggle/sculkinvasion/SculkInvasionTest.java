/*
 * Drives the plug-in end to end through StandInServer. Each test starts a fresh server in a
 * temporary folder, loads the plug-in, creates a world named world and joins one player at (0.5,
 * 65, 0.5). It then fires Bukkit events with call, or advances ticks, and checks blocks, entities,
 * effects, sounds and particles. Config keys are changed in memory with set between steps, so one
 * test can compare a feature with its switch on and off. The helpers at the end build cursed
 * pickaxes, anvils, loot chests, infected zombies and broken sculk blocks at fixed coordinates
 * near the player.
 */
package me.wiggle.sculkinvasion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.StandInServer.call;
import static standin.StandInServer.ticks;

import disabledWorlds.DisabledWorldsList;

import events.SculkBlockBuff;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import methods.MethodHandler;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.data.type.SculkShrieker;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Warden;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.world.WorldSaveEvent;
import org.bukkit.event.world.WorldUnloadEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.loot.LootTables;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the plug-in in the stand-in server: one test a feature, then the rules behind them.
 */
class SculkInvasionTest {

    /**
     * A new empty folder for each test serves as the server folder, so the plug-in's data folder
     * and its files start out absent every time.
     */
    @TempDir
    File server;
    World world;
    Player player;

    @BeforeEach
    void start() throws Exception {
        // Loads the plug-in into a server rooted at the temporary folder; the enable test finds
        // the plug-in's files under plugins/SculkInvasion there.
        StandInServer.load(null, server);
        world = StandInServer.createWorld("world");
        // Every test's player stands at block (0, 65, 0), and the tests choose coordinates
        // relative to it; for example, the warden at x 30.5 is 30 blocks away.
        player = StandInServer.join(new Location(world, 0.5, 65, 0.5));
    }

    @AfterEach
    void stop() {
        // Each enable clears DisabledWorldsList.disabledWorlds and rereads it from the new, empty
        // file, so worlds added in one test don't carry over to the next.
        StandInServer.disable();
    }

    // start

    @Test
    void enableWritesTheDefaultConfigAndTheDisabledWorldsFile() throws Exception {
        Path folder = server.toPath().resolve("plugins/SculkInvasion");
        // The written config must match the bundled resource exactly, which is what
        // saveDefaultConfig copies when no config.yml exists yet.
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(folder.resolve("config.yml")));
        // loadDisabledWorlds creates the file when it is absent, even though the list is empty.
        assertTrue(Files.exists(folder.resolve("disabledWorlds.txt")));
        assertEquals("SCULK_SOUL", SculkInvasion.sculkInvasion.getConfig().getString("sculkInfectedParticle"));
    }

    // the anvil

    @Test
    void anEchoShardTakesTheCursesOffTheAnvilPreview() {
        ItemStack pickaxe = cursedPickaxe();
        AnvilInventory anvil = anvil(new ItemStack(Material.ECHO_SHARD), pickaxe);
        // Echo shard first and pickaxe second: the preview result keeps only silk touch, with both
        // curses gone.
        call(new PrepareAnvilEvent(player.openInventory(anvil), null));
        assertEquals(Map.of(Enchantment.SILK_TOUCH, 1), anvil.getResult().getEnchantments());
        // The input pickaxe keeps all three enchantments, so the result must be a changed copy
        // rather than the input itself.
        assertEquals(3, pickaxe.getEnchantments().size());
    }

    @Test
    void takingTheResultUsesTheInputsAndDropsItAtThePlayersFeet() {
        AnvilInventory anvil = anvil(cursedPickaxe(), new ItemStack(Material.ECHO_SHARD, 2));
        InventoryView view = player.openInventory(anvil);
        call(new PrepareAnvilEvent(view, null));
        // Slot 2 is the anvil's result slot, and clicking it stands for taking the result.
        call(new InventoryClickEvent(view, 2));
        assertNull(anvil.getFirstItem());
        // Two shards go in and one stays, so taking the result uses one shard and the whole
        // pickaxe.
        assertEquals(1, anvil.getSecondItem().getAmount());
        assertEquals(List.of(Map.of(Enchantment.SILK_TOUCH, 1)), drops().stream().map(ItemStack::getEnchantments).toList());
        // The dropped item is expected as the world's second entity, at exactly the player's
        // location. The locations are compared as strings so that world, coordinates and facing
        // all count.
        assertEquals(player.getLocation().toString(), world.getEntities().get(1).getLocation().toString());
        assertTrue(player.heardSounds.contains("minecraft:block.anvil.use"));
    }

    @Test
    void withShatterChanceOneTheResultShatters() {
        set("shatterChance", 1);
        InventoryView view = player.openInventory(anvil(cursedPickaxe(), new ItemStack(Material.ECHO_SHARD)));
        call(new PrepareAnvilEvent(view, null));
        call(new InventoryClickEvent(view, 2));
        // With shatterChance 1 every take shatters: no item drops, the anvil closes, the shield
        // break is the only sound heard and ITEM_CRACK is the first particle.
        assertTrue(drops().isEmpty());
        assertNull(player.getOpenInventory());
        assertEquals(List.of("minecraft:item.shield.break"), player.heardSounds);
        assertEquals(Particle.ITEM_CRACK, world.particles.get(0).particle());
    }

    @Test
    void theShardWorksInEitherSlotAndLeavesOtherResultsAlone() {
        AnvilInventory anvil = anvil(cursedPickaxe(), new ItemStack(Material.ECHO_SHARD));
        call(new PrepareAnvilEvent(player.openInventory(anvil), null));
        // With the pickaxe first and the shard second, the preview is the same as in the opposite
        // order.
        assertEquals(Map.of(Enchantment.SILK_TOUCH, 1), anvil.getResult().getEnchantments());

        // no curse: the vanilla result stays
        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        pickaxe.addUnsafeEnchantment(Enchantment.SILK_TOUCH, 1);
        ItemStack vanilla = new ItemStack(Material.DIAMOND_PICKAXE);
        anvil = anvil(new ItemStack(Material.ECHO_SHARD), pickaxe);
        InventoryView view = player.openInventory(anvil);
        // With no curse to remove, the result the server proposed (the vanilla stack passed to the
        // event) must come back as the same object.
        assertSame(vanilla, call(new PrepareAnvilEvent(view, vanilla)).getResult());
        // and taking it is left to the server
        call(new InventoryClickEvent(view, 2));
        // The first input is still there and nothing drops, so the plug-in does not handle a click
        // on a result it didn't make.
        assertNotNull(anvil.getFirstItem());
        assertTrue(drops().isEmpty());

        set("removeCurses", false);
        anvil = anvil(new ItemStack(Material.ECHO_SHARD), cursedPickaxe());
        // With removeCurses off, even a cursed pickaxe keeps the server's result.
        assertSame(vanilla, call(new PrepareAnvilEvent(player.openInventory(anvil), vanilla)).getResult());
    }

    // the enchanted golden carrot

    @Test
    void eatingTheEnchantedGoldenCarrotGivesItsEffects() {
        call(new PlayerItemConsumeEvent(player, new ItemStack(Material.GOLDEN_CARROT)));
        // A golden carrot without enchantments is ordinary food and gives no effects.
        assertTrue(player.getActivePotionEffects().isEmpty());

        ItemStack carrot = new ItemStack(Material.GOLDEN_CARROT);
        carrot.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
        // eaten from the off hand, with the main hand empty
        call(new PlayerItemConsumeEvent(player, carrot));
        // Four effects are expected, compared by type only, so amplifiers and durations are not
        // checked here.
        assertEquals(Set.of(PotionEffectType.HEALTH_BOOST, PotionEffectType.REGENERATION, PotionEffectType.SPEED, PotionEffectType.INCREASE_DAMAGE), effects(player));
    }

    // ancient city loot

    @Test
    void anAncientCityChestLosesItsGlowBerriesAndGainsLoot() {
        // The chest sits at (0, 65, 3) with glow berries in slot 0 and the ancient city loot table
        // set.
        Block block = chest(0, LootTables.ANCIENT_CITY);
        Inventory inventory = ((Chest) block.getState()).getBlockInventory();
        ItemStack kept = new ItemStack(Material.DIAMOND_SWORD);
        // An item placed in slot 1 must survive the opening as the same object, so the loot is
        // added around existing items instead of replacing the inventory.
        inventory.setItem(1, kept);
        call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
        Set<Material> types = contents(block);
        assertFalse(types.contains(Material.GLOW_BERRIES));
        assertSame(kept, inventory.getItem(1));
        // More than one type means at least one new kind of item besides the kept sword.
        assertTrue(types.size() > 1);
    }

    @Test
    void otherChestsAreLeftAlone() {
        // Three cases must change nothing: a dungeon chest, an ancient city chest with stone on
        // the block above it, and an ancient city chest opened after cityLootBuff is turned off.
        Block dungeon = chest(-4, LootTables.SIMPLE_DUNGEON);
        Block covered = chest(0, LootTables.ANCIENT_CITY);
        world.getBlockAt(0, 66, 3).setType(Material.STONE);
        Block switchedOff = chest(4, LootTables.ANCIENT_CITY);
        for (Block block : List.of(dungeon, covered)) {
            call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
        }
        set("cityLootBuff", false);
        call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, switchedOff));
        for (Block block : List.of(dungeon, covered, switchedOff)) {
            // Each chest still holds only the glow berries that chest put there.
            assertEquals(Set.of(Material.GLOW_BERRIES), contents(block));
        }
    }

    // infection

    @Test
    void mobsSpawnInfectedOneTimeInN() {
        set("mobNaturallyInfectedChance", 1);
        // A chance of 1 infects every spawned creeper and a chance of 0 infects none; the check
        // looks the entity id up in SculkBlockBuff.infectedMobs.
        assertTrue(SculkBlockBuff.infectedMobs.contains(world.spawn(new Location(world, 5, 65, 5), Creeper.class).getUniqueId()));
        set("mobNaturallyInfectedChance", 0);
        assertFalse(SculkBlockBuff.infectedMobs.contains(world.spawn(new Location(world, 5, 65, 5), Creeper.class).getUniqueId()));
    }

    @Test
    void mobsOnSculkNearAPlayerCatchTheInfectionAndGiveOffParticles() {
        set("mobNaturallyInfectedChance", 0);
        // With natural infection off, the zombie can only catch the infection from the sculk block
        // under it.
        LivingEntity zombie = zombieOnSculk();
        StandInServer.tick();
        assertNotNull(zombie.getPotionEffect(PotionEffectType.FIRE_RESISTANCE));
        // Amplifiers count from 0, so 1 is Slowness II and 3 is Strength IV.
        assertEquals(1, zombie.getPotionEffect(PotionEffectType.SLOW).getAmplifier());
        assertEquals(3, zombie.getPotionEffect(PotionEffectType.INCREASE_DAMAGE).getAmplifier());
        StandInServer.tick();
        // Four SCULK_SOUL particles, the kind the default config names, are expected in total
        // after the second tick.
        assertEquals(4, world.particles.stream().filter(particle -> particle.particle() == Particle.SCULK_SOUL).count());
        // a configured particle that needs data is skipped
        set("sculkInfectedParticle", "SHRIEK");
        StandInServer.tick();
        // The count is still four after a third tick, so nothing new is spawned and no particle of
        // another kind was spawned before either.
        assertEquals(4, world.particles.size());
    }

    @Test
    void aDisabledWorldGetsNoInfection() {
        set("mobNaturallyInfectedChance", 1);
        // Even with every spawn infected, a world whose name is on the list gets neither the
        // infection mark nor any effect.
        DisabledWorldsList.disabledWorlds.add("world");
        LivingEntity zombie = zombieOnSculk();
        StandInServer.tick();
        assertFalse(SculkBlockBuff.infectedMobs.contains(zombie.getUniqueId()));
        assertTrue(zombie.getActivePotionEffects().isEmpty());
    }

    // each tick near a warden

    @Test
    void aPlayerOnSculkNearAWardenIsWeakened() {
        // A sculk vein under the player counts as sculk, and a warden 30 blocks away along x is
        // still close enough.
        world.getBlockAt(0, 64, 0).setType(Material.SCULK_VEIN);
        world.spawn(new Location(world, 30.5, 65, 0.5), Warden.class);
        StandInServer.tick();
        // Mining Fatigue II, Slowness IV and Weakness I, with amplifiers counted from 0.
        assertEquals(1, player.getPotionEffect(PotionEffectType.SLOW_DIGGING).getAmplifier());
        assertEquals(3, player.getPotionEffect(PotionEffectType.SLOW).getAmplifier());
        assertEquals(0, player.getPotionEffect(PotionEffectType.WEAKNESS).getAmplifier());
    }

    @Test
    void aWardenNearACatalystIsEmpowered() {
        Warden warden = world.spawn(new Location(world, 2.5, 65, 0.5), Warden.class);
        // The warden stands in block (2, 65, 0) and the catalyst at (2, 64, 4), about four blocks
        // apart.
        world.getBlockAt(2, 64, 4).setType(Material.SCULK_CATALYST);
        StandInServer.tick();
        assertEquals(2, warden.getPotionEffect(PotionEffectType.INCREASE_DAMAGE).getAmplifier());
        assertEquals(1, warden.getPotionEffect(PotionEffectType.DAMAGE_RESISTANCE).getAmplifier());
        // The player, 2 blocks from the warden, hears only the catalyst bloom sound, and every
        // particle spawned is SCULK_SOUL.
        assertEquals(List.of("minecraft:block.sculk_catalyst.bloom"), player.heardSounds);
        assertEquals(Set.of(Particle.SCULK_SOUL), world.particles.stream().map(World.SpawnedParticle::particle).collect(Collectors.toSet()));
    }

    @Test
    void tickHandlersStopWhenSwitchedOff() {
        // All three tick-driven features are switched off before the same setup as the tests
        // above, so no effect may appear on the player, the warden or the zombie.
        for (String key : List.of("wardenCauseDebuffs", "wardenCatalystBuff", "infectionCanSpread")) {
            set(key, false);
        }
        world.getBlockAt(0, 64, 0).setType(Material.SCULK);
        Warden warden = world.spawn(new Location(world, 2.5, 65, 0.5), Warden.class);
        world.getBlockAt(2, 64, 4).setType(Material.SCULK_CATALYST);
        LivingEntity zombie = zombieOnSculk();
        StandInServer.tick();
        assertTrue(player.getActivePotionEffects().isEmpty());
        assertNull(warden.getPotionEffect(PotionEffectType.INCREASE_DAMAGE));
        assertTrue(zombie.getActivePotionEffects().isEmpty());
    }

    // breaking sculk

    @Test
    void brokenSculkBlocksDropXpAndLoot() {
        setBreakChancesToOne();
        // A chance of 1 and a range of 4 to 4 make the XP exactly 4 each time.
        assertEquals(4, breakBlock(Material.SCULK).getExpToDrop());
        // A single catalyst break may drop no items, so it is repeated up to 20 times until an
        // item entity appears, and every break must still give 4 XP.
        for (int i = 0; i < 20 && drops().isEmpty(); i++) {
            assertEquals(4, breakBlock(Material.SCULK_CATALYST).getExpToDrop());
        }
        assertFalse(drops().isEmpty());

        // Items from the catalyst breaks are cleared so the shrieker's drops can be checked on
        // their own.
        world.getEntities().removeIf(Item.class::isInstance);
        breakShrieker(true);
        // With shriekerShardYield 1, a shrieker that can summon drops exactly one stack, of echo
        // shards.
        assertEquals(List.of(Material.ECHO_SHARD), drops().stream().map(ItemStack::getType).toList());
    }

    @Test
    void silkTouchAnotherGameModeOrASwitchStopsTheSculkDrops() {
        setBreakChancesToOne();
        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        pickaxe.addUnsafeEnchantment(Enchantment.SILK_TOUCH, 1);
        // Silk touch on the tool in hand must stop both the XP and the drops.
        player.setItemInHand(pickaxe);
        assertNoSculkDrops();
        player.setItemInHand(new ItemStack(Material.AIR));
        // Adventure mode also stops them; survival is restored afterwards.
        player.setGameMode(GameMode.ADVENTURE);
        assertNoSculkDrops();
        player.setGameMode(GameMode.SURVIVAL);
        // Then each of the three switches is turned off, with the player in survival and holding
        // nothing.
        for (String key : List.of("sculkEXPCanMultiply", "sculkCatalystDropsLoot", "shriekerDropsShards")) {
            set(key, false);
        }
        assertNoSculkDrops();

        // a shrieker that cannot summon drops nothing
        set("shriekerDropsShards", true);
        breakShrieker(false);
        assertTrue(drops().isEmpty());
    }

    // wardens

    @Test
    void spawningWardensAreBuffedAndSpreadSculk() {
        // The stone at (3, 64, 3) lies right under the warden, and the stone at (5, 64, 3) is at
        // offset (2, -1, 0) from the warden's block, a squared distance of 5. Turning that stone
        // into sculk needs a bloom radius of at least 3, while the air at (4, 64, 3) must stay
        // air.
        world.getBlockAt(3, 64, 3).setType(Material.STONE);
        world.getBlockAt(5, 64, 3).setType(Material.STONE);
        Warden warden = world.spawn(new Location(world, 3.5, 65, 3.5), Warden.class);
        // Max health is 750 with the buffs on; the plain warden in wardenSwitchesTurnTheirPartsOff
        // keeps 20.
        assertEquals(750, warden.getMaxHealth());
        assertEquals(Set.of(PotionEffectType.SPEED, PotionEffectType.REGENERATION, PotionEffectType.DOLPHINS_GRACE), effects(warden));
        // These are base attribute values: attack knockback 4 and knockback resistance 1, the full
        // resistance.
        assertEquals(4, warden.getAttribute(Attribute.GENERIC_ATTACK_KNOCKBACK).getBaseValue());
        assertEquals(1, warden.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).getBaseValue());
        assertEquals(Material.SCULK, world.getBlockAt(3, 64, 3).getType());
        assertEquals(Material.SCULK, world.getBlockAt(5, 64, 3).getType());
        assertEquals(Material.AIR, world.getBlockAt(4, 64, 3).getType());
    }

    @Test
    void aDyingWardenSinksAndIsRemoved() {
        Warden warden = world.spawn(new Location(world, 5.5, 65, 0.5), Warden.class);
        // Death is cancelled so the warden stays: it loses its AI, becomes invulnerable and plays
        // the dig sound.
        assertTrue(call(new EntityDeathEvent(warden)).isCancelled());
        assertFalse(warden.hasAI());
        assertTrue(warden.isInvulnerable());
        assertEquals(List.of("minecraft:entity.warden.dig"), player.heardSounds);
        ticks(30);
        // After 30 ticks it has sunk 3 blocks, from y 65 to 62, and is still in the world; the
        // 31st tick removes it.
        assertEquals(62, warden.getLocation().getY(), 1e-9);
        assertTrue(world.getEntities().contains(warden));
        ticks(1);
        assertFalse(world.getEntities().contains(warden));
        // The second sound comes on exactly the 60th tick after death (30 + 1 + 28 + 1), not one
        // tick earlier.
        ticks(28);
        assertEquals(1, player.heardSounds.size());
        ticks(1);
        assertEquals("minecraft:entity.warden.nearby_closest", player.heardSounds.get(1));
    }

    @Test
    void wardensIgnoreFallAndSuffocationWhileImmune() {
        Warden warden = world.spawn(new Location(world, 5.5, 65, 0.5), Warden.class);
        // Fall and suffocation damage are cancelled while their switches are on, and ordinary
        // attacks still go through.
        assertTrue(call(new EntityDamageEvent(warden, DamageCause.FALL)).isCancelled());
        assertTrue(call(new EntityDamageEvent(warden, DamageCause.SUFFOCATION)).isCancelled());
        assertFalse(call(new EntityDamageEvent(warden, DamageCause.ENTITY_ATTACK)).isCancelled());
        set("wardenImmuneToFall", false);
        set("wardenImmuneToSuffocation", false);
        assertFalse(call(new EntityDamageEvent(warden, DamageCause.FALL)).isCancelled());
        assertFalse(call(new EntityDamageEvent(warden, DamageCause.SUFFOCATION)).isCancelled());
    }

    @Test
    void aWardenHitAtHalfHealthHexesNearbyPlayersThenCoolsDown() {
        Warden warden = world.spawn(new Location(world, 3.5, 65, 0.5), Warden.class);
        // Max health is 750, so 376 is just above half, and 50 hits must not hurt the player.
        warden.setHealth(376);
        hit(warden, 50);
        assertEquals(20, player.getHealth());

        // At 375, exactly half, each hit may trigger the hex, so the loop hits up to 100 more
        // times until it does.
        warden.setHealth(375);
        hit(warden, 1);
        for (int i = 0; i < 100 && player.getHealth() == 20; i++) {
            hit(warden, 1);
        }
        // The hex costs the player 6 health, from 20 to 14, and pushes them along negative x, away
        // from the warden at x 3.5.
        assertEquals(14, player.getHealth());
        assertEquals(Set.of(PotionEffectType.WEAKNESS, PotionEffectType.SLOW, PotionEffectType.SLOW_DIGGING, PotionEffectType.CONFUSION), effects(player));
        assertEquals(-1.5, player.getVelocity().getX(), 1e-9);
        // The warden also gets Slowness III.
        assertEquals(2, warden.getPotionEffect(PotionEffectType.SLOW).getAmplifier());
        assertTrue(player.heardSounds.contains("minecraft:entity.warden.sonic_boom"));

        // Right after a hex, 50 more hits do nothing because the cooldown is running.
        hit(warden, 50);
        assertEquals(14, player.getHealth());
        // After 100 ticks the cooldown is over, and the next hex takes another 6 health, from 14
        // to 8.
        ticks(100);
        for (int i = 0; i < 100 && player.getHealth() == 14; i++) {
            hit(warden, 1);
        }
        assertEquals(8, player.getHealth());
    }

    @Test
    void wardenSwitchesTurnTheirPartsOff() {
        set("wardenMiscBuffs", false);
        world.getBlockAt(3, 64, 3).setType(Material.STONE);
        Warden plain = world.spawn(new Location(world, 3.5, 65, 3.5), Warden.class);
        // With wardenMiscBuffs off the max health stays 20, yet sculk still spreads, because
        // spreading has its own switch.
        assertEquals(20, plain.getMaxHealth());
        assertEquals(Material.SCULK, world.getBlockAt(3, 64, 3).getType());

        set("wardenMiscBuffs", true);
        set("wardenCreateSculk", false);
        world.getBlockAt(-3, 64, 3).setType(Material.STONE);
        // With the buffs on and wardenCreateSculk off, the warden gets 750 health and the stone
        // stays stone.
        assertEquals(750, world.spawn(new Location(world, -2.5, 65, 3.5), Warden.class).getMaxHealth());
        assertEquals(Material.STONE, world.getBlockAt(-3, 64, 3).getType());

        set("wardenSoulAttack", false);
        // Health 1 is far below half of 20, so only the wardenSoulAttack switch keeps the hex from
        // firing.
        plain.setHealth(1);
        hit(plain, 50);
        assertEquals(20, player.getHealth());

        set("wardenTrueDie", true);
        // With wardenTrueDie on, death is no longer cancelled.
        assertFalse(call(new EntityDeathEvent(plain)).isCancelled());
    }

    // disabled worlds

    @Test
    void disabledWorldsAreReadOnEnableAndWrittenBackWhileNotEmpty() throws Exception {
        // Disabling first lets the file be written before the next enable reads it.
        StandInServer.disable();
        Path file = server.toPath().resolve("plugins/SculkInvasion/disabledWorlds.txt");
        // One name followed by a newline; the loader trims lines and skips blank ones.
        Files.writeString(file, "world_nether\n");
        StandInServer.load(null, server);
        assertEquals(List.of("world_nether"), DisabledWorldsList.disabledWorlds);

        DisabledWorldsList.disabledWorlds.add("world");
        call(new WorldSaveEvent(world));
        // A world save writes the list back in its order.
        assertEquals(List.of("world_nether", "world"), Files.readAllLines(file));
        DisabledWorldsList.disabledWorlds.clear();
        call(new WorldUnloadEvent(world));
        // After the list is cleared, an unload leaves the file as it was, so an empty list is not
        // written.
        assertEquals(List.of("world_nether", "world"), Files.readAllLines(file));
    }

    @Test
    void generateIntStaysWithinBothBounds() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            // The arguments are max, then min. Over 1000 draws from 1 to 3, the chance that some
            // value never shows is at most 3 × (2/3)^1000, far too small to matter.
            seen.add(MethodHandler.generateInt(3, 1));
        }
        assertEquals(Set.of(1, 2, 3), seen);
    }

    static void set(String key, Object value) {
        // Changes only the config held in memory; nothing is saved to config.yml, and the tests
        // expect the new value to take effect from the next event or tick.
        SculkInvasion.sculkInvasion.getConfig().set(key, value);
    }

    static void hit(Entity entity, int times) {
        for (int i = 0; i < times; i++) {
            // Fires one attack damage event per hit, with no damage amount or attacker given.
            call(new EntityDamageEvent(entity, DamageCause.ENTITY_ATTACK));
        }
    }

    static Set<PotionEffectType> effects(LivingEntity entity) {
        // Only the types are kept, so amplifiers and durations are not compared.
        return entity.getActivePotionEffects().stream().map(PotionEffect::getType).collect(Collectors.toSet());
    }

    static ItemStack cursedPickaxe() {
        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        // Three enchantments, two of them curses, so removing the curses leaves silk touch level 1
        // alone.
        pickaxe.addUnsafeEnchantment(Enchantment.SILK_TOUCH, 1);
        pickaxe.addUnsafeEnchantment(Enchantment.BINDING_CURSE, 1);
        pickaxe.addUnsafeEnchantment(Enchantment.VANISHING_CURSE, 1);
        return pickaxe;
    }

    static AnvilInventory anvil(ItemStack first, ItemStack second) {
        AnvilInventory anvil = new AnvilInventory();
        // Slots 0 and 1 are the inputs, and slot 2 holds the result.
        anvil.setItem(0, first);
        anvil.setItem(1, second);
        return anvil;
    }

    // an ancient city style chest at x with glow berries in slot 0
    Block chest(int x, LootTables lootTable) {
        // Chests sit at y 65 and z 3, three blocks from the player, at the x given.
        Block block = world.getBlockAt(x, 65, 3);
        block.setType(Material.CHEST);
        ((Chest) block.getState()).setLootTable(lootTable.getLootTable());
        ((Chest) block.getState()).getBlockInventory().setItem(0, new ItemStack(Material.GLOW_BERRIES, 2));
        return block;
    }

    static Set<Material> contents(Block block) {
        Inventory inventory = ((Chest) block.getState()).getBlockInventory();
        Set<Material> types = new HashSet<>();
        for (int i = 0; i < inventory.getSize(); i++) {
            // Empty slots are null and are skipped.
            if (inventory.getItem(i) != null) {
                types.add(inventory.getItem(i).getType());
            }
        }
        return types;
    }

    LivingEntity zombieOnSculk() {
        set("mobInfectionAverageTicks", 1);
        // The sculk block is directly under the zombie's spawn in block (5, 65, 5).
        world.getBlockAt(5, 64, 5).setType(Material.SCULK);
        return world.spawn(new Location(world, 5.5, 65, 5.5), Zombie.class);
    }

    List<ItemStack> drops() {
        // Dropped items are Item entities in the world, so the player and the mobs are filtered
        // out.
        return world.getEntities().stream().filter(Item.class::isInstance).map(item -> ((Item) item).getItemStack()).toList();
    }

    static void setBreakChancesToOne() {
        for (String key : List.of("sculkEXPMultiplyChance", "sculkCatalystLootChance", "shriekerShardYield")) {
            set(key, 1);
        }
        set("sculkEXPMultiplyLow", 4);
        set("sculkEXPMultiplyHigh", 4);
    }

    BlockBreakEvent breakBlock(Material type) {
        // Every break happens at (2, 64, 2), replacing the block set there before.
        world.getBlockAt(2, 64, 2).setType(type);
        // The event is returned so the caller can read the XP the listeners left on it.
        return call(new BlockBreakEvent(world.getBlockAt(2, 64, 2), player));
    }

    void breakShrieker(boolean canSummon) {
        world.getBlockAt(2, 64, 2).setType(Material.SCULK_SHRIEKER);
        ((SculkShrieker) world.getBlockAt(2, 64, 2).getBlockData()).setCanSummon(canSummon);
        // The event is only fired, and the drops are read afterwards from item entities.
        call(new BlockBreakEvent(world.getBlockAt(2, 64, 2), player));
    }

    void assertNoSculkDrops() {
        // Expects zero XP for sculk and catalyst, and no items even from a shrieker that can
        // summon.
        assertEquals(0, breakBlock(Material.SCULK).getExpToDrop());
        assertEquals(0, breakBlock(Material.SCULK_CATALYST).getExpToDrop());
        breakShrieker(true);
        assertTrue(drops().isEmpty());
    }
}
