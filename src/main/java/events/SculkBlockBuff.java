/*
 * Adds sculk behaviour through three event handlers: a one-time infection roll when a zombie,
 * spider, skeleton or creeper spawns, a pass over every online player at the end of each server
 * tick, and bonus drops when sculk blocks are broken. The static infectedMobs list of UUIDs is the
 * shared state: the spawn and tick handlers add to it, and the tick handler reads it to decide
 * whether a nearby mob should roll for infection or emit particles. Every tunable value is read
 * from the plugin config each time it is used rather than kept in fields. Worlds in
 * DisabledWorldsList are skipped only for the two infection paths, not for warden debuffs,
 * particles or block drops. The static helpers at the end hold the entity, particle, game mode and
 * silk touch checks that the handlers share.
 */
package events;

import com.destroystokyo.paper.event.server.ServerTickEndEvent;

import disabledWorlds.DisabledWorldsList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import me.wiggle.sculkinvasion.SculkInvasion;

import methods.MethodHandler;
import methods.SculkLootTable;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.data.type.SculkShrieker;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Warden;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SculkBlockBuff implements Listener {

    //used to keep track of all mobs that have been changed by the sculk

    public static ArrayList<UUID> infectedMobs = new ArrayList<UUID>();


    /**
     * A newly spawned mob gets a single roll here; unlike infection by spreading, it only gets its
     * UUID stored and receives no potion effects.
     */
    @EventHandler
    public void infectedMobSpawn(EntitySpawnEvent event){
        if (isInfectable(event.getEntity())){

            if (!DisabledWorldsList.disabledWorlds.contains(event.getEntity().getWorld().getName())){
                int naturallyInfectedChance = SculkInvasion.sculkInvasion.getConfig().getInt("mobNaturallyInfectedChance");
                // A config value of 0 turns natural infection off without calling the random
                // generator at all.
                if (naturallyInfectedChance != 0){
                    // The mob is marked only when MethodHandler.generateInt returns 1 for this
                    // chance value.
                    if (MethodHandler.generateInt(naturallyInfectedChance,1) == 1){
                        infectedMobs.add(event.getEntity().getUniqueId());
                    }
                }
            }
        }
    }

    /**
     * Runs at the end of every server tick, so all of this repeats 20 times per second at full
     * tick rate for each online player; a mob within range of two players is handled twice in the
     * same tick.
     */
    @EventHandler
    public void playerWalkOnSculk(ServerTickEndEvent event){

        // loop over all players online
        for (Player player : Bukkit.getOnlinePlayers()){

            // checks the block a player is currently standing on
            if (player.getLocation().add(0,-1,0).getBlock().getType() == Material.SCULK ||
                    player.getLocation().add(0,-1,0).getBlock().getType() == Material.SCULK_VEIN ||
                    player.getLocation().add(0,-1,0).getBlock().getType() == Material.SCULK_SENSOR ||
                    player.getLocation().add(0,-1,0).getBlock().getType() == Material.SCULK_CATALYST ||
                    player.getLocation().add(0,-1,0).getBlock().getType() == Material.SCULK_SHRIEKER){

                //applies debuff effects when standing on sculk near a warden

                boolean causeDebuffs = SculkInvasion.sculkInvasion.getConfig().getBoolean("wardenCauseDebuffs");
                // The debuffs last 2 ticks, so they hold only while this handler keeps re-adding
                // them; stepping off sculk or leaving the warden's range lets them lapse almost at
                // once.
                if (causeDebuffs){
                    // The search is a box reaching 38 blocks from the player along each axis, and
                    // the same three effects are added again for every warden found.
                    for (LivingEntity entity : player.getLocation().getNearbyLivingEntities(38,38,38)){
                        if (entity instanceof Warden){
                            // Amplifiers count from 0, so these are mining fatigue II, slowness IV
                            // and weakness I, with ambient and particles both off.
                            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,2,1,false,false));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,2,3,false,false));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,2,0,false,false));
                        }
                    }
                }
            }

            //sculk infect stuff

            for (LivingEntity entity: player.getLocation().getNearbyLivingEntities(32,32,32)){
                // This 32-block box is separate from the warden box above and is scanned whether
                // or not the player is standing on sculk.
                if (isInfectable(entity)){
                    // Mobs not yet listed may catch the infection; mobs already in infectedMobs
                    // take the else branch and only emit particles, so no mob is infected twice.
                    if (!(infectedMobs.contains(entity.getUniqueId()))){

                        //infects mob
                        if (entity.getLocation().add(0,-1,0).getBlock().getType() == Material.SCULK){
                            // Reaching here means the mob stands on a full SCULK block; veins,
                            // sensors, catalysts and shriekers count for player debuffs but do not
                            // spread infection.
                            boolean canSpread = SculkInvasion.sculkInvasion.getConfig().getBoolean("infectionCanSpread");

                            if (canSpread){

                                // disabled worlds check
                                if (!DisabledWorldsList.disabledWorlds.contains(entity.getWorld().getName())){
                                    int spreadChance = SculkInvasion.sculkInvasion.getConfig().getInt("mobInfectionAverageTicks");

                                    // This roll repeats every tick while the mob stays on sculk
                                    // near a player, so the odds of catching it build up over time
                                    // until a roll returns 1.
                                    if (MethodHandler.generateInt(spreadChance,1) == 1){
                                        //ok so they got unlucky and caught the infection

                                        infectedMobs.add(entity.getUniqueId());

                                        // removes visual fire from the mob
                                        entity.setVisualFire(false);
                                        // gives them fire resistance, slowness and strength
                                        entity.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,1000000,1,false,false));
                                        // 1000000 ticks is about 13.9 hours at 20 ticks per
                                        // second; the amplifiers make these fire resistance II,
                                        // slowness II and strength IV.
                                        entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,1000000,1,false,false));
                                        entity.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,1000000,3,false,false));
                                    }
                                }
                            }
                        }
                    }else{

                        //sculk infected creature stuff goes here

                        String sculkParticleAsString = SculkInvasion.sculkInvasion.getConfig().getString("sculkInfectedParticle");
                        // The particle name is read from config every tick; a name matching no
                        // Particle constant makes valueOf throw IllegalArgumentException, and a
                        // missing key gives null and a NullPointerException.
                        Particle particle = Particle.valueOf(sculkParticleAsString);
                        // Particles that need extra data are skipped, so choosing one of them in
                        // config shows nothing instead of making spawnParticle throw.
                        if (isSupported(particle)) {
                            // Four single particles are placed around the mob about one block up,
                            // at +0.3 and -0.3 on x and then +0.3 and -0.3 on z, each nudged by
                            // MethodHandler.generateDouble; a count of 0 puts each particle
                            // exactly at its point with no spread.
                            entity.getWorld().spawnParticle(particle,entity.getLocation().add(0.3+ MethodHandler.generateDouble(0.1,-0.1),
                                    1 + MethodHandler.generateDouble(0.1, -0.3),0+ MethodHandler.generateDouble(0.1,-0.1)),0);

                            entity.getWorld().spawnParticle(particle,entity.getLocation().add(-0.3+ MethodHandler.generateDouble(0.1,-0.1),
                                    1 + MethodHandler.generateDouble(0.1, -0.3),0+ MethodHandler.generateDouble(0.1,-0.1)),0);

                            entity.getWorld().spawnParticle(particle,entity.getLocation().add(0 + MethodHandler.generateDouble(0.1,-0.1),
                                    1 + MethodHandler.generateDouble(0.1, -0.3),0.3+ MethodHandler.generateDouble(0.1,-0.1)),0);

                            entity.getWorld().spawnParticle(particle,entity.getLocation().add(0+ MethodHandler.generateDouble(0.1,-0.1),
                                    1 + MethodHandler.generateDouble(0.1, -0.3),-0.3+ MethodHandler.generateDouble(0.1,-0.1)),0);


                        }
                    }
                }
            }
        }
    }
    /**
     * Extra rewards apply only to sculk, sculk catalysts and summoning shriekers, and every branch
     * requires a survival-mode breaker without silk touch.
     */
    @EventHandler
    public void sculkBlockBreakEvent(BlockBreakEvent event){
        Player player = event.getPlayer();
        if (event.getBlock().getType() == Material.SCULK){

            // Creative, adventure and spectator players and silk touch tools get no bonus
            // experience from plain sculk.
            if (isInSurvival(player) && !hasSilkTouch(player)){

                boolean canMultiplyEXP = SculkInvasion.sculkInvasion.getConfig().getBoolean("sculkEXPCanMultiply");

                if (canMultiplyEXP){

                    int sculkEXPMultiplyChance = SculkInvasion.sculkInvasion.getConfig().getInt("sculkEXPMultiplyChance");

                    // Unlike the catalyst branch below, plain sculk must pass a chance roll before
                    // any bonus is added.
                    if ( MethodHandler.generateInt(sculkEXPMultiplyChance,1) == 1){

                        int max = SculkInvasion.sculkInvasion.getConfig().getInt("sculkEXPMultiplyHigh");
                        int min = SculkInvasion.sculkInvasion.getConfig().getInt("sculkEXPMultiplyLow");


                        // The bonus is added on top of the experience the block already drops;
                        // generateInt receives the configured high value first and the low value
                        // second.
                        event.setExpToDrop(event.getExpToDrop() + MethodHandler.generateInt(max,min));
                    }
                }
            }
        }
        else if (event.getBlock().getType() == Material.SCULK_CATALYST){

            boolean canDropLoot = SculkInvasion.sculkInvasion.getConfig().getBoolean("sculkCatalystDropsLoot");

            if (canDropLoot && isInSurvival(player) && !hasSilkTouch(player)){
                int max = SculkInvasion.sculkInvasion.getConfig().getInt("sculkCatalystLootChance");

                //one in max chance, so a higher lootChance gives a lower chance of loot
                if (MethodHandler.generateInt(max,1) == 1){
                    // An empty table drops nothing, since both drops below check the size first.
                    ArrayList<ItemStack> items = SculkLootTable.getLootTable();

                    if (items.size() > 0){
                        // The first drop takes element 0 in the order getLootTable returned it,
                        // without shuffling.
                        event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(),items.get(0));
                    }

                    //50% chance to drop more than one item

                    if (MethodHandler.generateInt(2,1) == 1){
                        // Shuffling before the second drop picks an item at random, which can be
                        // the same one dropped first.
                        Collections.shuffle(items);
                        if (items.size() > 0) {
                            event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), items.get(0));
                        }
                    }
                }
            }

            // Catalyst experience is handled apart from the loot roll and has no chance roll of
            // its own, so every survival break without silk touch gets the bonus while
            // sculkEXPCanMultiply is on.
            boolean canMultiplyEXP = SculkInvasion.sculkInvasion.getConfig().getBoolean("sculkEXPCanMultiply");

            // This silk touch test is the same check hasSilkTouch performs, written out inline.
            if (canMultiplyEXP && isInSurvival(player) && !event.getPlayer().getItemInHand().getEnchantments().containsKey(Enchantment.SILK_TOUCH)){

                int max = SculkInvasion.sculkInvasion.getConfig().getInt("sculkEXPMultiplyHigh");
                int min = SculkInvasion.sculkInvasion.getConfig().getInt("sculkEXPMultiplyLow");

                event.setExpToDrop(event.getExpToDrop() + MethodHandler.generateInt(max,min));
            }
        }
        else if (event.getBlock().getType() == Material.SCULK_SHRIEKER){


            // The cast holds because this branch already matched SCULK_SHRIEKER, whose block data
            // is SculkShrieker.
            SculkShrieker shrieker = (SculkShrieker) event.getBlock().getBlockData();
            // Only shriekers with the can_summon state set drop shards; any other shrieker breaks
            // with no extra drops.
            if (shrieker.isCanSummon()){

                boolean canDropLoot = SculkInvasion.sculkInvasion.getConfig().getBoolean("shriekerDropsShards");
                if (canDropLoot && isInSurvival(player) && !hasSilkTouch(player)){
                    //maximum number of echo shards dropped by the shrieker
                    int max =  SculkInvasion.sculkInvasion.getConfig().getInt("shriekerShardYield");
                    // shriekerShardYield is passed as the upper argument of generateInt, and its
                    // result is how many shards fall.
                    int amount = MethodHandler.generateInt(max,1);
                    for (int i = 0; i<amount; i++ ){
                        // Each pass drops its own one-shard ItemStack, so the shards fall as
                        // separate item entities.
                        event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(),new ItemStack(Material.ECHO_SHARD));
                    }
                }
            }
        }
    }

    //particles & entities

    public static boolean isSupported(Particle particle){
        // Returns false for particles that need data when spawned: dust options, block or item
        // data, a vibration, a float angle, an integer delay, or legacy material data.
        boolean returnBoolean = true;

        //particles listed here are treated as unsupported

        if (particle.equals(Particle.REDSTONE)||
            particle.equals(Particle.BLOCK_CRACK) ||
            particle.equals(Particle.BLOCK_DUST) ||
            particle.equals(Particle.BLOCK_MARKER) ||
            particle.equals(Particle.ITEM_CRACK) ||
            particle.equals(Particle.DUST_COLOR_TRANSITION)  ||
            particle.equals(Particle.FALLING_DUST) ||
            particle.equals(Particle.VIBRATION) ||
            particle.equals(Particle.SCULK_CHARGE) ||
            particle.equals(Particle.SHRIEK) ||
            particle.equals(Particle.LEGACY_BLOCK_CRACK) ||
            particle.equals(Particle.LEGACY_BLOCK_DUST) ||
            particle.equals(Particle.LEGACY_FALLING_DUST)){
            // For example, a config value of REDSTONE lands here and the tick handler then draws
            // nothing for infected mobs, while SOUL stays true and is drawn.
            returnBoolean = false;
        }

        return returnBoolean;
    }
    /**
     * These are Bukkit interfaces, so subtypes such as Husk for Zombie and CaveSpider for Spider
     * also pass the instanceof tests.
     */
    public static boolean isInfectable(Entity entity){
        boolean returnBoolean = false;

        //these mobs can be changed by the sculk infection

        if (entity instanceof Zombie  || entity instanceof Spider || entity instanceof Skeleton|| entity instanceof Creeper){
            returnBoolean = true;
        }

        return returnBoolean;
    }

    // player requirement checks

    public static boolean isInSurvival(Player player){
        boolean returnBoolean = false;

        // Only GameMode.SURVIVAL passes; adventure players are excluded along with creative and
        // spectator.
        if (player.getGameMode() == GameMode.SURVIVAL){
            returnBoolean = true;
        }

        return returnBoolean;
    }

    public static boolean hasSilkTouch(Player player){
        boolean returnBoolean = false;

        // getItemInHand reads the main-hand item; an unenchanted item or an empty hand has no silk
        // touch key and gives false.
        if (player.getItemInHand().getEnchantments().containsKey(Enchantment.SILK_TOUCH)){
            returnBoolean = true;
        }

        return returnBoolean;
    }

}
