// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntitySpawnEvent extends EntityEvent {
    public EntitySpawnEvent(Entity entity) { super(entity); }
}
