// Stand-in for the Bukkit 1.8 API, not the real one: only what the plugin calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }

	public static CommandSender getConsoleSender() { return server.console; }

	/** The online player with that name, ignoring case, else null. */
	public static CraftPlayer getPlayer(String name) {
		for (CraftPlayer p : server.players) if (p.getName().equalsIgnoreCase(name)) return p;
		return null;
	}

	public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
}
