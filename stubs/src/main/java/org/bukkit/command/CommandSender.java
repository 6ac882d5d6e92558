// Stand-in for the Bukkit 1.8 API, not the real one: only what the plugin calls.
package org.bukkit.command;

/** The console: messages are printed as they are. */
public class CommandSender {
	public void sendMessage(String message) { System.out.println(message); }
}
