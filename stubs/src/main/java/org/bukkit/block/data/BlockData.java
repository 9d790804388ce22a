// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.block.data;

public class BlockData {
}
