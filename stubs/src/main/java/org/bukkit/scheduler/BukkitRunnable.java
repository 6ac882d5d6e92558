// Stand-in for the Bukkit 1.8 API, not the real one: only what the plugin calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** Run by the server's ticks: first at the tick it is due, then every period ticks when it has one. */
public abstract class BukkitRunnable implements Runnable {
	public long due;
	public long period;

	public void runTaskLater(JavaPlugin plugin, long delay) { runTaskTimer(plugin, delay, 0); }

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		due = Bukkit.getServer().tick + delay;
		this.period = period;
		Bukkit.getServer().tasks.add(this);
	}

	public void cancel() { Bukkit.getServer().tasks.remove(this); }
}
