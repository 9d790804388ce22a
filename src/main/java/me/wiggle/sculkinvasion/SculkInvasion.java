package me.wiggle.sculkinvasion;

import disabledWorlds.DisabledWorldsList;

import events.AncientCityLoot;
import events.CustomRecipes;
import events.SculkBlockBuff;
import events.TechnicalEvents;
import events.WardenBuffs;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: writes the default config, reads the disabled worlds list and
 * registers the listeners.
 */
public class SculkInvasion extends JavaPlugin {

    // every listener reads the config through this
    public static SculkInvasion sculkInvasion;

    @Override
    public void onEnable() {
        sculkInvasion = this;

        saveDefaultConfig();
        DisabledWorldsList.loadDisabledWorlds();

        Bukkit.getPluginManager().registerEvents(new AncientCityLoot(), this);
        Bukkit.getPluginManager().registerEvents(new CustomRecipes(), this);
        Bukkit.getPluginManager().registerEvents(new SculkBlockBuff(), this);
        Bukkit.getPluginManager().registerEvents(new TechnicalEvents(), this);
        Bukkit.getPluginManager().registerEvents(new WardenBuffs(), this);
    }
}
