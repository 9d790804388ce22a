// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public class SculkShrieker extends BlockData {
    private boolean canSummon;

    public boolean isCanSummon() { return canSummon; }

    public void setCanSummon(boolean canSummon) { this.canSummon = canSummon; }
}
