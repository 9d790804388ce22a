// Stand-in for the Paper server API: only the members that the plug-in calls.
package com.destroystokyo.paper.event.server;

import org.bukkit.event.Event;

/** Raised by the server at the end of each tick, after the due tasks ran. */
public class ServerTickEndEvent extends Event {
}
