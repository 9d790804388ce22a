/*
 * Strengthens wardens through four handlers: buffs and a sculk bloom at spawn, a per-tick catalyst
 * scan that grants short buffs, a scripted sinking exit that can replace death, and a soul attack
 * that can fire when the warden is damaged. Two static lists hold the shared state: soulAttack
 * marks wardens that were hit at or below half health, and soulAttackCooldown marks wardens that
 * made a soul attack within the last 100 ticks. A warden must enter soulAttack on one damage event
 * before later damage events can roll the attack, and the death handler takes it back out. Each
 * feature is switched by its own boolean config key, read when the event fires.
 */
package events;

import com.destroystokyo.paper.event.server.ServerTickEndEvent;

import java.util.ArrayList;

import me.wiggle.sculkinvasion.SculkInvasion;

import methods.MethodHandler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Warden;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class WardenBuffs implements Listener {

    /**
     * Holds warden entities that have been hit at or below half health; an entry stays until that
     * warden's death event.
     */
    public static ArrayList<Entity> soulAttack = new ArrayList<>();
    /**
     * While a warden is listed here no new soul attack can roll; the delayed task in
     * onWardenDamage removes it 100 ticks after the attack.
     */
    public static ArrayList<Entity> soulAttackCooldown = new ArrayList<>();

    /**
     * The buff block and the sculk bloom block are switched by separate config keys, so either can
     * run without the other.
     */
    @EventHandler
    public void wardenSpawnAddBuffs(EntitySpawnEvent event){
        if (event.getEntity() instanceof Warden warden){

            boolean wardenHasBuffs = SculkInvasion.sculkInvasion.getConfig().getBoolean("wardenMiscBuffs");

            // Only the maximum is raised to 750; no setHealth call follows, so current health
            // stays as spawned and the regeneration effect fills the gap over time.
            if (wardenHasBuffs){

                //raises max health
                warden.setMaxHealth(750);

                //Speed
                warden.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,1000000,0,false,false));

                //Regeneration
                warden.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,1000000,0,false,false));

                //Dolphins Grace
                warden.addPotionEffect(new PotionEffect(PotionEffectType.DOLPHINS_GRACE,1000000,0,false,false));

                //increases attack knockback and knockback resistance

                warden.getAttribute(Attribute.GENERIC_ATTACK_KNOCKBACK).setBaseValue(4);
                // Knockback resistance is a fraction from 0 to 1, so 1 cancels all knockback the
                // warden takes, while attack knockback 4 strengthens the push it gives.
                warden.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).setBaseValue(1);
            }

            boolean wardenCreatesSculk = SculkInvasion.sculkInvasion.getConfig().getBoolean("wardenCreateSculk");

            if (wardenCreatesSculk){
                //adds sculk to the ground when it spawns in
                SculkAmbientSpread.bloom(warden.getLocation(),1);
                SculkAmbientSpread.bloom(warden.getLocation(),2);
                SculkAmbientSpread.bloom(warden.getLocation(),3);
            }
        }
    }


    @EventHandler
    public void wardenCatalystBuff(ServerTickEndEvent event){

        //handles Warden Catalyst Buff
        boolean wardenCatalystBuff = SculkInvasion.sculkInvasion.getConfig().getBoolean("wardenCatalystBuff");

        // The config flag is checked once per tick before any player or warden is looked at.
        if (wardenCatalystBuff){
            // Only wardens within a box 10 blocks from some player are scanned, so a warden far
            // from every player gets no catalyst buff.
            for (Player player: Bukkit.getOnlinePlayers()){

                //loops through all WARDENS near all PLAYERS
                for (LivingEntity entity: player.getLocation().getNearbyLivingEntities(10,10,10)){

                    //checks if the entity is a warden, so we don't scan around every creature
                    if (entity instanceof Warden warden){

                        // location of the warden, we scan the blocks around this block
                        Location wardenLocation = warden.getLocation();

                        //radius around the warden to check for catalysts

                        int radius = SculkInvasion.sculkInvasion.getConfig().getInt("wardenCatalystRadius");

                        //loops through blocks around the position of the warden
                        for ( int x = -radius; x <= radius; x++ ) {
                            // The cube covers (2r+1)^3 blocks: a radius of 5 means 11 × 11 × 11 =
                            // 1331 getBlockAt calls per warden, and a warden near two players is
                            // scanned twice in one tick.
                            for ( int y = -radius; y <= radius; y++ ) {
                                for ( int z = -radius; z <= radius; z++ ) {

                                    // defining the block
                                    Block block = warden.getWorld().getBlockAt( x + wardenLocation.getBlockX(), y + wardenLocation.getBlockY(), z + wardenLocation.getBlockZ() );

                                    //checks if a catalyst has been found

                                    if (block.getType() == Material.SCULK_CATALYST){

                                        //grant warden buffs

                                        warden.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,3,2,false,false));
                                        // These last 3 ticks, so strength III and resistance II
                                        // hold only while the scan keeps finding a catalyst; every
                                        // catalyst found re-adds them and repeats the sound and
                                        // particle line, so two catalysts in range give two sounds
                                        // per tick.
                                        warden.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,3,1,false,false));

                                        //plays the catalyst bloom sound to nearby players

                                        MethodHandler.playSoundToPlayers(wardenLocation,
                                                radius,
                                                "minecraft:block.sculk_catalyst.bloom",
                                                1,
                                                2);


                                        //spawn particles

                                        //particleStartLocation, particleEndLocation, particle, showRate, particleAmount, redIn, greenIn, blueIn, particleSpeed, dustOptions, randomizeColors, particlePlacementDivisor

                                        MethodHandler.spawnParticleAlongLine(wardenLocation.getBlock().getLocation().add(0,1.5,0),
                                                block.getLocation(),
                                                Particle.SCULK_SOUL,
                                                10,
                                                10,
                                                0,
                                                0,
                                                0,
                                                0,
                                                null,
                                                true,
                                                null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // death check, won't apply if the warden is set to truly die

    @EventHandler
    public void onWardenDeath(EntityDeathEvent event){
        if (event.getEntity() instanceof Warden warden){
            // a dying warden leaves the soul attack list, so the list doesn't keep dead wardens
            soulAttack.remove(warden);
            // The warden leaves soulAttack above whether or not its death is cancelled below.
            boolean wardenTrueDie = SculkInvasion.sculkInvasion.getConfig().getBoolean("wardenTrueDie");

            // With wardenTrueDie off, the death is cancelled and replaced by a scripted sink; AI
            // and damage are switched off so the warden stays still and cannot be hit while it
            // disappears.
            if (!wardenTrueDie){
                event.setCancelled(true);

                warden.setAI(false);
                warden.setInvulnerable(true);

                //plays sound all around the death location

                MethodHandler.playSoundToPlayers(warden.getLocation(),25,"minecraft:entity.warden.dig",20,1);

                //underground hidden death phase

                new BukkitRunnable() {
                    // Counts the downward steps taken; the timer starts with no delay and repeats
                    // every tick.
                    int i = 0;

                    @Override
                    public void run() {

                        // Thirty 0.1-block steps sink the warden 3 blocks in all; the 31st run
                        // removes it and cancels the timer so it stops repeating.
                        if (i < 30){

                            i++;
                            //move down at this speed, will go for 1.5 seconds
                            warden.teleport(warden.getLocation().add(0,-0.1,0));
                        }
                        else {
                            warden.remove();

                            cancel();
                        }
                    }
                }.runTaskTimer(SculkInvasion.sculkInvasion,0,1);

                // play an awakening cue after 3 seconds

                new BukkitRunnable() {

                    @Override
                    public void run() {
                        // Fires 60 ticks (3 seconds) after death, about 1.5 seconds after the
                        // sinking task has removed the warden.
                        MethodHandler.playSoundToPlayers(warden.getLocation(),25,"minecraft:entity.warden.nearby_closest",20,1);
                    }
                }.runTaskLater(SculkInvasion.sculkInvasion,60);
            }
        }
    }

    // all the hyperbuff stuff

    @EventHandler
    public void onWardenDamage(EntityDamageEvent event){
        // Fall and suffocation damage can each be cancelled by their own config switch; the soul
        // attack below never runs for fall, drowning or suffocation damage, whether or not it was
        // cancelled.
        if (event.getEntity() instanceof Warden warden){

            //immunity checks for fall damage, suffocation

            if (event.getCause() == EntityDamageEvent.DamageCause.FALL){

                boolean wardenImmuneFall = SculkInvasion.sculkInvasion.getConfig().getBoolean("wardenImmuneToFall");

                if (wardenImmuneFall){
                    event.setCancelled(true);
                }
            }
            else if (event.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION){
                boolean wardenImmuneSuffocation = SculkInvasion.sculkInvasion.getConfig().getBoolean("wardenImmuneToSuffocation");

                if (wardenImmuneSuffocation){
                    event.setCancelled(true);
                }
            }

            //checks to make sure the damage cause isnt fall damage, drowning, suffocation

            if (event.getCause() != EntityDamageEvent.DamageCause.FALL &&
                    event.getCause() != EntityDamageEvent.DamageCause.DROWNING &&
                    event.getCause() != EntityDamageEvent.DamageCause.SUFFOCATION){

                //checks if soul attack is enabled
                boolean wardenSoulAttack = SculkInvasion.sculkInvasion.getConfig().getBoolean("wardenSoulAttack");

                // A soul attack needs two damage events: the first hit taken at or below half
                // health only adds the warden to soulAttack, and later hits may roll the attack
                // itself.
                if (wardenSoulAttack){

                    // soul cooldown checks (the soul attack only activates every ~5 seconds)

                    if (!soulAttack.contains(warden)){

                        //once the warden reaches this health, they can begin hexing you
                        if (warden.getHealth() <= warden.getMaxHealth() / 2){
                            // getHealth is read before this hit's damage is applied; with the 750
                            // max health set at spawn, the threshold is 375.
                            soulAttack.add(warden);
                        }
                    }else{

                        //RNG to start hex cooldown

                        if (!soulAttackCooldown.contains(warden)){
                            // Each eligible hit outside the cooldown triggers the attack when
                            // generateInt(3,1) returns 1; a failed roll leaves the warden free to
                            // roll again on its next hit.
                            if (MethodHandler.generateInt(3,1) == 1){

                                // The cooldown entry is added before any effects run, so damage
                                // taken during the next 100 ticks cannot start a second attack.
                                soulAttackCooldown.add(warden);

                                //spawn soulstuff
                                //play welcome sound + particle
                                MethodHandler.playSoundToPlayers(warden.getLocation(),25,"minecraft:entity.warden.sonic_boom",20,2);
                                // The warden's own slowness III that follows lasts 100 ticks, the
                                // same length as the cooldown.
                                warden.getWorld().spawnParticle(Particle.SCULK_SOUL,warden.getLocation().add(0,1,0),100);

                                //slow
                                warden.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,100,2,false,false));

                                for (LivingEntity livingEntity: warden.getLocation().getNearbyLivingEntities(6,6,6)){
                                    if (livingEntity instanceof Player player){
                                        // The damage value is read from config again for each
                                        // player in range.
                                        int wardenSoulAttackDamage = SculkInvasion.sculkInvasion.getConfig().getInt("wardenSoulAttackDamage");
                                        player.damage(wardenSoulAttackDamage);
                                        player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,80,0,false,false));
                                        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,60,0,false,false));
                                        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,80,2,false,false));
                                    }
                                }

                                for (LivingEntity livingEntity: warden.getLocation().getNearbyLivingEntities(6,6,6)){
                                    //pushes nearby players away from the warden
                                    if (livingEntity instanceof Player player){

                                        Location wardenLocation = warden.getLocation();
                                        Location playerLocation = player.getLocation();

                                        // subtract changes wardenLocation in place and gives the
                                        // vector from player to warden; normalizing and
                                        // multiplying by -1.5 turns it into a push of length 1.5
                                        // away from the warden, e.g. warden (0, 64, 0) and player
                                        // (3, 64, 4) give (-3, 0, -4), then (-0.6, 0, -0.8), then
                                        // (0.9, 0, 1.2).
                                        Location difference = wardenLocation.subtract(playerLocation);

                                        Vector normalizedDifference = difference.toVector().normalize();

                                        Vector multiplied = normalizedDifference.multiply(-1.5);

                                        // setVelocity replaces the player's motion outright, so
                                        // the push does not depend on how they were moving.
                                        player.setVelocity(multiplied);
                                    }
                                }

                                // Nausea reaches further than the damage and push, to a 9-block
                                // box, and lasts 140 ticks (7 seconds) at amplifier 1.
                                for (LivingEntity livingEntity: warden.getLocation().getNearbyLivingEntities(9,9,9)) {
                                    //player check
                                    if (livingEntity instanceof Player player) {
                                        player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,140,1,false,false));
                                    }
                                }

                                //cooldown check
                                new BukkitRunnable() {

                                    @Override
                                    public void run() {
                                        // Runs 100 ticks after the attack; removing the cooldown
                                        // lets the next eligible hit roll again, while the warden
                                        // stays in soulAttack the whole time.
                                        soulAttackCooldown.remove(warden);
                                    }
                                }.runTaskLater(SculkInvasion.sculkInvasion,100);

                            }
                        }
                    }
                }
            }
        }
    }
}
