// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {
    public enum DamageCause { ENTITY_ATTACK, FALL, DROWNING, SUFFOCATION }

    private final DamageCause cause;

    public EntityDamageEvent(Entity entity, DamageCause cause) {
        super(entity);
        this.cause = cause;
    }

    public DamageCause getCause() { return cause; }
}
