// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK;

    public boolean isRightClick() { return this == RIGHT_CLICK_BLOCK; }
}
