// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.enchantments;

public enum Enchantment { ARROW_DAMAGE, BINDING_CURSE, VANISHING_CURSE, SILK_TOUCH }
