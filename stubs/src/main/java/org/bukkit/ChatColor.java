// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit;

public enum ChatColor {
    LIGHT_PURPLE('d'), WHITE('f'), YELLOW('e');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
