// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

/** A task on the server's ticks: a delay of 0 runs it on the next tick. */
public abstract class BukkitRunnable implements Runnable {
    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    private static long currentTick;
    private long dueTick, period;

    public void runTaskLater(JavaPlugin plugin, long delay) {
        dueTick = currentTick + delay;
        tasks.add(this);
    }

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.period = period;
        runTaskLater(plugin, delay);
    }

    public void cancel() { tasks.remove(this); }

    /** Called by the server once a tick: runs the tasks that are due. */
    public static void runDueTasks() {
        currentTick++;
        for (BukkitRunnable task : List.copyOf(tasks)) {
            if (task.dueTick <= currentTick && tasks.contains(task)) {
                if (task.period > 0) {
                    task.dueTick = currentTick + task.period;
                } else {
                    tasks.remove(task);
                }
                task.run();
            }
        }
    }

    /** Called by the server when it disables the plug-in. */
    public static void cancelAllTasks() { tasks.clear(); }
}
