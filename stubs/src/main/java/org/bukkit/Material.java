// Stand-in for the Bukkit 1.8 API, not the real one: only what the plugin calls.
package org.bukkit;

public enum Material { AIR, IRON_BLOCK, STAINED_GLASS_PANE }
