// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.inventory;

public enum ItemFlag { HIDE_ENCHANTS }
