// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.event.world;

import org.bukkit.World;
import org.bukkit.event.Event;

public class WorldEvent extends Event {
    private final World world;

    public WorldEvent(World world) { this.world = world; }
}
