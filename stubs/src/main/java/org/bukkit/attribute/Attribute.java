// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.attribute;

public enum Attribute { GENERIC_ATTACK_KNOCKBACK, GENERIC_KNOCKBACK_RESISTANCE }
