package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's scheduler on a clock that moves only when the server ticks. A task is due
 * its delay in ticks after it was scheduled, at least one tick later. A due sync task runs on the
 * thread that ticks; a due async task on a thread of its own.
 */
public class BukkitScheduler {

    private static class Task {
        Plugin plugin;
        Runnable task;
        long due;
        boolean async;
    }

    private long clock;

    private final List<Task> pending = new ArrayList<>();

    private final List<Thread> running = new ArrayList<>();

    public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        schedule(plugin, task, delay, false);
    }

    public void runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        schedule(plugin, task, delay, true);
    }

    private synchronized void schedule(Plugin plugin, Runnable runnable, long delay, boolean async) {
        Task task = new Task();
        task.plugin = plugin;
        task.task = runnable;
        task.due = clock + Math.max(delay, 1);
        task.async = async;
        pending.add(task);
    }

    /**
     * Advances the clock tick by tick, running what falls due in the order it was scheduled.
     */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            for (Task task : takeDue()) {
                if (task.async) {
                    Thread thread = new Thread(task.task);
                    running.add(thread);
                    thread.start();
                } else {
                    task.task.run();
                }
            }
        }
    }

    private synchronized List<Task> takeDue() {
        clock++;
        List<Task> due = new ArrayList<>();
        for (Iterator<Task> it = pending.iterator(); it.hasNext(); ) {
            Task task = it.next();
            if (task.due <= clock) {
                due.add(task);
                it.remove();
            }
        }
        return due;
    }

    public synchronized void cancelTasks(Plugin plugin) {
        pending.removeIf(task -> task.plugin == plugin);
    }

    /**
     * Waits until every async task that has started is done.
     */
    public void waitForAsyncTasks() throws InterruptedException {
        for (Thread thread : running) {
            thread.join();
        }
        running.clear();
    }
}
