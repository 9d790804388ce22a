// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Location;

public class Player extends HumanEntity {
    /** The sounds this player's client has played, oldest first. */
    public final List<String> heardSounds = new ArrayList<>();

    public void playSound(Location location, String sound, float volume, float pitch) { heardSounds.add(sound); }
}
