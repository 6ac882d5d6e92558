// Stand-in for a Bukkit 1.8 server, not the real one: loads one plugin jar and plays the host's part from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
	public final List<CraftPlayer> players = new ArrayList<>();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public long tick;
	public final CommandSender console = new CommandSender();
	/** What the plugin being loaded reads while it is constructed. */
	public PluginDescriptionFile description;
	public File dataFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final File folder;
	private JavaPlugin plugin;

	/** A server working in that folder: plugins' data go to plugins/NAME/ under it. */
	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() { return pluginManager; }

	/** Reads plugin.yml from the jar (or class folder), constructs its main class and enables it. */
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		try (InputStream in = loader.findResource("plugin.yml").openStream()) { description = new PluginDescriptionFile(in); }
		dataFolder = new File(folder, "plugins/" + description.yml.get("name"));
		plugin = (JavaPlugin) loader.loadClass((String) description.yml.get("main")).newInstance();
		plugin.onEnable();
	}

	public void stop() { plugin.onDisable(); }

	/** One console line; the README lists them. */
	public void console(String line) throws Exception {
		line = line.trim();
		String[] a = line.split(" +");
		CraftPlayer p = a.length > 1 ? Bukkit.getPlayer(a[1]) : null;
		switch (a[0]) {
		case "join":
			p = new CraftPlayer(a[1], a[3].equals("op"), Arrays.asList(a).subList(4, a.length));
			p.getHandle().ping = Integer.parseInt(a[2]);
			players.add(p);
			pluginManager.callEvent(new PlayerJoinEvent(p));
			break;
		case "as":
			dispatch(p, line.split(" +", 3)[2]);
			break;
		case "setping":
			p.getHandle().ping = Integer.parseInt(a[2]);
			break;
		case "click":
			InventoryClickEvent click = new InventoryClickEvent(p, Integer.parseInt(a[2]));
			pluginManager.callEvent(click);
			System.out.println(click.isCancelled() ? "click cancelled" : "click not cancelled");
			break;
		case "close":
			p.closeInventory();
			break;
		case "show":
			Inventory top = p.getOpenInventory().getTopInventory();
			System.out.println(p.getName() + " sees " + top.getName());
			for (int slot = 0; slot < top.getSize(); slot++) if (top.getItem(slot) != null) System.out.println(slot + " " + top.getItem(slot));
			break;
		case "tick":
			for (int n = Integer.parseInt(a[1]); n > 0; n--) {
				tick++;
				for (BukkitRunnable task : new ArrayList<>(tasks)) {
					if (task.due > tick || !tasks.contains(task)) continue;
					task.run();
					if (task.period > 0) task.due = tick + task.period;
					else tasks.remove(task);
				}
			}
			break;
		default:
			dispatch(console, line);
		}
	}

	/** A command of plugin.yml goes to the plugin. */
	private void dispatch(CommandSender sender, String line) {
		String[] a = line.replaceFirst("^/", "").split(" +");
		String name = a[0].toLowerCase();
		if (!((Map<?, ?>) description.yml.get("commands")).containsKey(name)) sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else plugin.onCommand(sender, new Command(name), a[0], Arrays.copyOfRange(a, 1, a.length));
	}

	/** java -jar stubs.jar PLUGIN.jar: console lines from standard input until stop or its end. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.console(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.stop();
	}
}
