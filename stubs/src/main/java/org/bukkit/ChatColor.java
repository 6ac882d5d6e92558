// Stand-in for the Bukkit 1.8 API, not the real one: only what the plugin calls.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	RED('c'), YELLOW('e'), GRAY('7'), WHITE('f');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00A7" + code; }

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9A-FK-ORa-fk-or])", "\u00A7$1");
	}

	public static String stripColor(String text) { return text.replaceAll("\u00A7[0-9A-FK-ORa-fk-or]", ""); }
}
