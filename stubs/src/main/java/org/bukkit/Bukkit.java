// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit;

import com.destroystokyo.paper.profile.PlayerProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final List<Player> onlinePlayers = new ArrayList<>();
    private static final PluginManager pluginManager = new PluginManager();

    /**
     * Returns a plain mutable list, unlike Bukkit, whose collection of online players can't be
     * changed.
     */
    public static List<Player> getOnlinePlayers() { return onlinePlayers; }

    public static PluginManager getPluginManager() { return pluginManager; }

    public static PlayerProfile createProfile(UUID id, String name) { return new PlayerProfile(id, name); }
}
