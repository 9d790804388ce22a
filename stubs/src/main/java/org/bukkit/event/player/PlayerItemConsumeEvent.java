// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerItemConsumeEvent extends Event {
    private final Player player;

    public PlayerItemConsumeEvent(Player player) { this.player = player; }

    public Player getPlayer() { return player; }
}
