// Stand-in for the Bukkit 1.8 API, not the real one: only what the plugin calls.
package org.bukkit;

/** The 1.8 sounds that the default config.yml names. */
public enum Sound { ANVIL_LAND, ITEM_BREAK, NOTE_BASS, NOTE_PLING, ORB_PICKUP, VILLAGER_NO }
