// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.inventory.meta;

import com.destroystokyo.paper.profile.PlayerProfile;

public class SkullMeta extends ItemMeta {
    private PlayerProfile playerProfile;

    public void setPlayerProfile(PlayerProfile playerProfile) { this.playerProfile = playerProfile; }
}
