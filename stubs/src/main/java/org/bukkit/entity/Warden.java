// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.entity;

public class Warden extends LivingEntity {
}
