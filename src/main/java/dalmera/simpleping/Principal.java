/*
 * Starts the plugin: onEnable registers this class, Join and PingMenu as listeners, writes a
 * default config.yml if none exists, and checks once for a newer release, reporting to the
 * console. It serves the ping command, which shows the sender's ping as a menu or chat lines, or
 * another online player's ping, and on join it can send the player's ping after a delay. getPing
 * reads ping from the server's player handle, and the three ping-band sounds are public fields
 * that PingMenu also uses.
 */
package dalmera.simpleping;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Principal extends JavaPlugin implements Listener {
	
	public String rutaConfig;
	
	/**
	 * Field initializers run when the plugin object is constructed, so version is taken from the
	 * plugin description before onEnable.
	 */
	PluginDescriptionFile pdffile = this.getDescription();
	
	public String latestversion;
	
	public String name =  Principal.CF("&7[&ePing&7]");
	public String prefix = Principal.CF("&7[&cSimple&ePing&7]");
	public String version = pdffile.getVersion();
	
	
	/**
	 * Set in onEnable after the config is registered; getInstance returns null before that.
	 */
	private static Principal instance;
	
	public void onEnable(){
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getPluginManager().registerEvents(new Join(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PingMenu(this), this);
		Bukkit.getConsoleSender().sendMessage(CF("&7"));
		Bukkit.getConsoleSender().sendMessage(CF(prefix + " &8has been &aenabled &7(&8version: &c" + version + "&7)&8 by &6&lVarnel"));
		Bukkit.getConsoleSender().sendMessage(CF("&7"));
		registerConfig();
		instance = this;
		updateChecker();
	}
	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(CF("&7"));
		Bukkit.getConsoleSender().sendMessage(CF(prefix + " &8has been &cdisabled &7(&8version: &c" + version + "&7)&8 by &5&lVarnel"));
		Bukkit.getConsoleSender().sendMessage(CF("&7"));
	}
	
	public static Principal getInstance() { return instance; }
	
	/**
	 * Turns &-prefixed codes into the colour codes chat renders, so every configured message may
	 * use & codes.
	 */
	public static String CF(String message) { return ChatColor.translateAlternateColorCodes('&', message); }
	
	/**
	 * Defaults are copied to disk only when config.yml is absent, so an existing file is never
	 * overwritten; rutaConfig keeps its path.
	 */
	public void registerConfig() {
		File config = new File(this.getDataFolder(), "config.yml");
		rutaConfig = config.getPath();
		if (!config.exists()) {
			this.getConfig().options().copyDefaults(true);
			saveConfig();
		}
	}
	
	@SuppressWarnings("deprecation")
	public static int getPing(Player player) {
		// The cast works only on the CraftBukkit v1_8_R3 player class; any other Player
		// implementation throws ClassCastException.
		return ((CraftPlayer)player).getHandle().ping;  
	}
	
	/**
	 * Resolved at construction, before onEnable; Sound.valueOf throws for a name that is not a
	 * Sound constant, so each configured name must match one exactly.
	 */
	public Sound soundhigh = Sound.valueOf(getConfig().getString("sound-high"));
	public Sound soundmedium = Sound.valueOf(getConfig().getString("sound-medium"));
	public Sound soundlow = Sound.valueOf(getConfig().getString("sound-low"));
	
	/**
	 * Every path returns true, so Bukkit never prints the command's usage text; non-player senders
	 * only get a refusal line.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] val){
		FileConfiguration config = this.getConfig();
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("simpleping.use") || p.isOp()) {
				if(cmd.getName().equalsIgnoreCase("ping")) {
					if(val.length == 0) {
						// With open-menu-on-execute-ping-cmd set, a fresh PingMenu shows the ping
						// in the menu instead of chat.
						if(config.getBoolean("open-menu-on-execute-ping-cmd")) {
							PingMenu menu = new PingMenu(this);
							menu.openInventory(p);
							return true;
						}else {
							List<String> msg = config.getStringList("ping-msg");
							for(String s : msg) {
								s = s.replace("%ping%", getPing(p) + "").replace("%player%", p.getName());
								p.sendMessage(CF(s));
								// Same bands as the menu click: a ping of 300 plays soundhigh,
								// once for each message line.
								if(getPing(p) < 130) {p.playSound(p.getLocation(), soundlow, 10f, 1f);}
								else if(getPing(p) >= 130 && getPing(p) < 300) {p.playSound(p.getLocation(), soundmedium, 10f, 1f);}
								else if(getPing(p) >= 300) {p.playSound(p.getLocation(), soundhigh, 10f, 1f);}
							}return true;
						}
					}
					if(val.length >= 1) {
						// Bukkit.getPlayer finds only online players, so an offline or unknown
						// name gives null and the player-offline message.
						Player target = Bukkit.getPlayer(val[0]);
						if(p.hasPermission("simpleping.others") || p.isOp()) {
							if(target != null) {
								List<String> msg = config.getStringList("ping-other-msg");
								for(String s : msg) {
									// %ping% and %player% both describe the target.
									s = s.replace("%ping%", getPing(target) + "").replace("%player%", target.getName());
									p.sendMessage(CF(s));
									// sound-other is looked up and parsed again for each message
									// line.
									p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("sound-other")), 10f, 1f);
								}
							}else {
								p.sendMessage(CF(config.getString("player-offline")));
								p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("sound-offline-player")), 10f, 1f);
							}
						}else {
							p.sendMessage(CF(config.getString("no-permission")));
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("sound-no-permission")), 10f, 1f);
						}
					}
				}
			}else {
				p.sendMessage(CF(config.getString("no-permission")));
				p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("sound-no-permission")), 10f, 1f);
			}
		}else {
			sender.sendMessage(CF("&cYou cannot've to player"));
		}
		return true;
    }
	
	@EventHandler
	public void join(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		FileConfiguration config = this.getConfig();
		boolean jmsg = config.getBoolean("show-ping-on-join");
		if(jmsg)	{
			
			// Delay the join message by 5 seconds so the ping has been measured
			new BukkitRunnable() {
				@Override
				public void run() {
					List<String> msg = config.getStringList("ping-join-msg");
					for(String s : msg) {
						// Ping is read when the task runs, 100 ticks after the join, not at the
						// join itself.
						s = s.replace("%ping%", getPing(p) + "").replace("%player%", p.getName());
						p.sendMessage(CF(s));
						if(getPing(p) < 130) {p.playSound(p.getLocation(), soundlow, 10f, 1f);}
						else if(getPing(p) >= 130 && getPing(p) < 300) {p.playSound(p.getLocation(), soundmedium, 10f, 1f);}
						else if(getPing(p) >= 300) {p.playSound(p.getLocation(), soundhigh, 10f, 1f);}
					}
				}
			}.runTaskLater(this, 100);
			}
	}
	
	/**
	 * Same request as in Join but reported to the console; a timeout, failed connection or reply
	 * with no line ends in the console error line.
	 */
	public void updateChecker() {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("simpleping.update-url", "https://api.spigotmc.org/legacy/update.php?resource=66154")).openConnection();
			int timed_out = 1250;
			con.setConnectTimeout(timed_out);
			con.setReadTimeout(timed_out);
			try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) { latestversion = in.readLine(); }
			 // Only a first line of seven characters or fewer is treated as a version; a longer
			 // one produces no output.
			 if (latestversion.length() <= 7) {
				if(!this.version.equals(latestversion)) {
						Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "There is a new version available. " + ChatColor.YELLOW + "(" + ChatColor.GRAY + latestversion + ChatColor.YELLOW + ")");
						Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "You can download it at: " + ChatColor.WHITE + "https://www.spigotmc.org/resources/66154/");
					}
				}
		} catch (Exception ex) { Bukkit.getConsoleSender().sendMessage(name + ChatColor.RED + " Error while checking update."); }
	}
}
