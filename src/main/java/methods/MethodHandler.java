package methods;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.destroystokyo.paper.profile.ProfileProperty;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.util.Vector;

/**
 * Shared helpers: random numbers, player heads, sounds and particle lines.
 */
public class MethodHandler {

    private static final Random random = new Random();

    // a whole number from min to max, both included
    public static int generateInt(int max, int min) {
        return random.nextInt(max - min + 1) + min;
    }

    public static double generateDouble(double max, double min) {
        return min + random.nextDouble() * (max - min);
    }

    /**
     * A player head with the given name. The texture is skin data and goes on the head's profile
     * as it is; heads with the same texture share a profile id, so they stack.
     */
    public static ItemStack createBasicPlayerHead(String texture, String name) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta skullMeta = (SkullMeta) head.getItemMeta();

        PlayerProfile profile = Bukkit.createProfile(UUID.nameUUIDFromBytes(texture.getBytes(StandardCharsets.UTF_8)), null);
        profile.setProperty(new ProfileProperty("textures", texture));
        skullMeta.setPlayerProfile(profile);
        skullMeta.setDisplayName(name);

        head.setItemMeta(skullMeta);
        return head;
    }

    // plays the sound at the location to every online player within radius of it
    public static void playSoundToPlayers(Location location, int radius, String sound, float volume, float pitch) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getWorld() == location.getWorld() && player.getLocation().distance(location) <= radius) {
                player.playSound(location, sound, volume, pitch);
            }
        }
    }

    /**
     * Particles along the line from start to end: showRate points a block, particleAmount particles
     * at each point, moving at particleSpeed. A particlePlacementDivisor spreads each point's
     * particles over 1/divisor of a block; null keeps them on the line. REDSTONE dust takes its
     * colour from dustOptions, else a random one with randomizeColors, else redIn, greenIn, blueIn.
     */
    public static void spawnParticleAlongLine(Location start, Location end, Particle particle, int showRate, int particleAmount, int redIn, int greenIn, int blueIn, double particleSpeed, Particle.DustOptions dustOptions, boolean randomizeColors, Integer particlePlacementDivisor) {
        Particle.DustOptions dust = dustOptions;
        if (particle == Particle.REDSTONE && dust == null) {
            if (randomizeColors) {
                dust = new Particle.DustOptions(Color.fromRGB(generateInt(255, 0), generateInt(255, 0), generateInt(255, 0)), 1);
            } else {
                dust = new Particle.DustOptions(Color.fromRGB(redIn, greenIn, blueIn), 1);
            }
        }
        double spread = 0;
        if (particlePlacementDivisor != null) {
            spread = 1.0 / particlePlacementDivisor;
        }

        Vector line = end.clone().subtract(start).toVector();
        int points = Math.max(1, (int) (line.length() * showRate));
        Vector step = line.multiply(1.0 / points);

        for (int i = 0; i <= points; i++) {
            Location point = start.clone().add(step.getX() * i, step.getY() * i, step.getZ() * i);
            start.getWorld().spawnParticle(particle, point, particleAmount, spread, spread, spread, particleSpeed, dust);
        }
    }
}
