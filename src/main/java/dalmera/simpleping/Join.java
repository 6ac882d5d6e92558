/*
 * Tells admins on join whether a newer release exists: players with simpleping.admin, the *
 * permission or operator status trigger a fetch of the update URL's first line, which is stored in
 * the plugin's shared latestversion field.
 */
package dalmera.simpleping;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {
	
	private Principal pl;
	
	public Join (Principal pl) {
		this.pl = pl;
	}
	
	@EventHandler
	public void joinned(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (p.hasPermission("simpleping.admin") || p.isOp() || p.hasPermission("*")) {
			try {
				// The simpleping.update-url system property overrides the built-in address; with
				// 1250 ms timeouts, a reply longer than seven characters is ignored silently,
				// while a timeout or a reply with no line ends in the catch message.
				HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("simpleping.update-url", "https://api.spigotmc.org/legacy/update.php?resource=66154")).openConnection();
				int timed_out = 1250;
				con.setConnectTimeout(timed_out);
				con.setReadTimeout(timed_out);	
				try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) { pl.latestversion = in.readLine(); }
				if (pl.latestversion.length() <= 7) {
					if(!pl.version.equals(pl.latestversion)) {
							p.sendMessage(ChatColor.RED + "There is a new version available. " + ChatColor.YELLOW + "(" + ChatColor.GRAY + pl.latestversion + ChatColor.YELLOW + ")");
							p.sendMessage(ChatColor.RED + "You can download it at: " + ChatColor.WHITE + "https://www.spigotmc.org/resources/66154/");
						}
					}
			} catch (Exception ex) { p.sendMessage(pl.name + "" + ChatColor.RED + "Error while checking update."); }	
		}
	}
}
