// Stand-in for the Bukkit 1.8 API, not the real one: only what the plugin calls.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** Takes its description and data folder from the server that is loading it. */
public class JavaPlugin {
	private final PluginDescriptionFile description = Bukkit.getServer().description;
	private final File configFile = new File(Bukkit.getServer().dataFolder, "config.yml");
	private FileConfiguration config;

	public PluginDescriptionFile getDescription() { return description; }

	public File getDataFolder() { return configFile.getParentFile(); }

	/** config.yml in the data folder, with the jar's own config.yml as defaults. */
	public FileConfiguration getConfig() {
		if (config == null) config = new FileConfiguration(configFile, getClass().getClassLoader().getResource("config.yml"));
		return config;
	}

	public void saveConfig() { getConfig().save(configFile); }

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
