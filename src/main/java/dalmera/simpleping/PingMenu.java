/*
 * Builds a 45-slot menu titled PING that shows the player's ping in the lore of an iron block at
 * its centre, framed by three kinds of glass pane. openInventory fills and opens the menu, then
 * starts updateInventory, whose repeating task rebuilds the layout while the player's top
 * inventory keeps the menu title, so the lore stays current. The click listener blocks item
 * movement in menus titled PING or LATENCIA and answers a click on slot 22 with the configured
 * ping message and a sound chosen by ping.
 */
package dalmera.simpleping;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class PingMenu implements Listener {
	
private Principal pl;
	
	public PingMenu (Principal pl) {
		this.pl = pl;
	}
	
	/**
	 * Each PingMenu object owns one inventory, and the ping command creates a new PingMenu per
	 * use, so each opened menu is a separate inventory.
	 */
	Inventory inv = Bukkit.createInventory(null, 45, "PING");
	
	public int getCurrentPing(Player p) {
		return Principal.getPing(p);
	}
	
	public void openInventory(Player p) {
		ItemStack item = new ItemStack(Material.IRON_BLOCK, 1);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Principal.CF(pl.getConfig().getString("items.ping-iron-block-name")));
		List<String> lore = new ArrayList<>();
		for (String s : pl.getConfig().getStringList("items.ping-iron-block-name-lore")) {
			// Colour codes are translated before %ping% is replaced, so with a ping of 85 the line
			// "Ping: %ping%" becomes "Ping: 85".
			lore.add(Principal.CF(s).replace("%ping%", getCurrentPing(p) + ""));
		}
		meta.setLore(lore);
		// The three pane kinds differ only in their data value; each is named "&7", a colour code
		// with no text, so hovering shows no visible name.
		ItemStack dec = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 11);
		ItemMeta dmeta = dec.getItemMeta();
		dmeta.setDisplayName(Principal.CF("&7"));
		dec.setItemMeta(dmeta);
		ItemStack dec2 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 9);
		ItemMeta dec2m = dec2.getItemMeta();
		dec2m.setDisplayName(Principal.CF("&7"));
		dec2.setItemMeta(dec2m);
		ItemStack dec3 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
		ItemMeta dec3m = dec3.getItemMeta();
		dec3m.setDisplayName(Principal.CF("&7"));
		dec3.setItemMeta(dec3m);
		// Slots 0–8 and 36–44 are the top and bottom rows of the 5×9 grid, and 9, 18, 27 and 17,
		// 26, 35 are the left and right edges.
		inv.setItem(0, dec);
		inv.setItem(1, dec);
		inv.setItem(2, dec);
		inv.setItem(3, dec);
		inv.setItem(4, dec);
		inv.setItem(5, dec);
		inv.setItem(6, dec);
		inv.setItem(7, dec);
		inv.setItem(8, dec);
		inv.setItem(9, dec);
		inv.setItem(18, dec);
		inv.setItem(27, dec);
		inv.setItem(17, dec);
		inv.setItem(26, dec);
		inv.setItem(35, dec);
		inv.setItem(36, dec);
		inv.setItem(37, dec);
		inv.setItem(38, dec);
		inv.setItem(39, dec);
		inv.setItem(40, dec);
		inv.setItem(41, dec);
		inv.setItem(42, dec);
		inv.setItem(43, dec);
		inv.setItem(44, dec);
		// Slots 10–16, 28–34, 19 and 25 form an inner ring, leaving 20, 21, 23 and 24 beside the
		// centre slot 22 (row 2 × 9 + column 4).
		for(int i = 10;i<17;i++) { inv.setItem(i, dec2); }
		for(int i = 28;i<35;i++) { inv.setItem(i, dec2); }
		inv.setItem(19, dec2);
		inv.setItem(25, dec2);
		inv.setItem(23, dec3);
		inv.setItem(24, dec3);
		inv.setItem(20, dec3);
		inv.setItem(21, dec3);
		item.setItemMeta(meta);
		inv.setItem(22, item);
		p.openInventory(inv);
		// The timer starts after the menu is open because its first run cancels the task unless
		// the top inventory already carries the menu title.
		updateInventory(p);
	}
	
	public void updateInventory(Player p) {
		// Refreshes the open menu every 5 ticks until it is closed or updating is disabled
		new BukkitRunnable(){
			// Read once when the task is created, so a later config change does not reach menus
			// already open; when false the first run cancels the task.
			boolean update = pl.getConfig().getBoolean("update-menu-on-open");
			@Override
			public void run() {
				// The title check is case-insensitive and is the stop condition: closing the menu
				// or opening another inventory cancels the task within 5 ticks.
				Inventory invs = p.getOpenInventory().getTopInventory();
				if(invs.getName().equalsIgnoreCase("LATENCIA") || invs.getName().equalsIgnoreCase("PING")) {
					if(update) {
						ItemStack item = new ItemStack(Material.IRON_BLOCK, 1);
						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName(Principal.CF(pl.getConfig().getString("items.ping-iron-block-name")));
						List<String> lore = new ArrayList<>();
						for (String s : pl.getConfig().getStringList("items.ping-iron-block-name-lore")) {
							lore.add(Principal.CF(s).replace("%ping%", getCurrentPing(p) + ""));
						}
						meta.setLore(lore);
						ItemStack dec = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 11);
						ItemMeta dmeta = dec.getItemMeta();
						dmeta.setDisplayName(Principal.CF("&7"));
						dec.setItemMeta(dmeta);
						ItemStack dec2 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 9);
						ItemMeta dec2m = dec2.getItemMeta();
						dec2m.setDisplayName(Principal.CF("&7"));
						dec2.setItemMeta(dec2m);
						ItemStack dec3 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
						ItemMeta dec3m = dec3.getItemMeta();
						dec3m.setDisplayName(Principal.CF("&7"));
						dec3.setItemMeta(dec3m);
						invs.setItem(0, dec);
						invs.setItem(1, dec);
						invs.setItem(2, dec);
						invs.setItem(3, dec);
						invs.setItem(4, dec);
						invs.setItem(5, dec);
						invs.setItem(6, dec);
						invs.setItem(7, dec);
						invs.setItem(8, dec);
						invs.setItem(9, dec);
						invs.setItem(18, dec);
						invs.setItem(27, dec);
						invs.setItem(17, dec);
						invs.setItem(26, dec);
						invs.setItem(35, dec);
						invs.setItem(36, dec);
						invs.setItem(37, dec);
						invs.setItem(38, dec);
						invs.setItem(39, dec);
						invs.setItem(40, dec);
						invs.setItem(41, dec);
						invs.setItem(42, dec);
						invs.setItem(43, dec);
						invs.setItem(44, dec);
						for(int i = 10;i<17;i++) { invs.setItem(i, dec2); }
						for(int i = 28;i<35;i++) { invs.setItem(i, dec2); }
						invs.setItem(19, dec2);
						invs.setItem(25, dec2);
						invs.setItem(23, dec3);
						invs.setItem(24, dec3);
						invs.setItem(20, dec3);
						invs.setItem(21, dec3);
						item.setItemMeta(meta);
						invs.setItem(22, item);
					}else { cancel(); }
				}else { cancel(); }
			}
		}.runTaskTimer(pl, 0L, 5);
	}
	
	@EventHandler
	public void noRemoveItemsOnInventory(InventoryClickEvent e) {
		// CF leaves text without & codes unchanged, so these equal the plain titles the stripped
		// inventory name is compared with.
		String nombre = Principal.CF("PING");
		String nombre2 = Principal.CF("LATENCIA");
		if(org.bukkit.ChatColor.stripColor(e.getInventory().getName()).equals(nombre) || org.bukkit.ChatColor.stripColor(e.getInventory().getName()).equals(nombre2)) {
			// Every branch cancels the click, so nothing can be moved in the menu; only a slot
			// holding an item with meta goes on to the slot check.
			if(e.getCurrentItem() != null && e.getSlotType() != null && e.getCurrentItem().getType() != Material.AIR) {
				if(e.getCurrentItem().hasItemMeta()) {
					Player p = (Player) e.getWhoClicked();
					e.setCancelled(true);
					if(e.getSlot() == 22) {
						List<String> msg = pl.getConfig().getStringList("ping-msg");
						for(String s : msg) {
							s = s.replace("%ping%", getCurrentPing(p) + "").replace("%player%", p.getName());
							p.sendMessage(Principal.CF(s));
							// The sound plays once per message line, chosen by ping: below 130
							// low, 130 to 299 medium, 300 and above high, so a ping of 150 plays
							// soundmedium.
							if(Principal.getPing(p) < 130) { p.playSound(p.getLocation(), pl.soundlow, 10f, 1f); }
							else if(Principal.getPing(p) >= 130 && Principal.getPing(p) < 300) { p.playSound(p.getLocation(), pl.soundmedium, 10f, 1f); }
							else if(Principal.getPing(p) >= 300) { p.playSound(p.getLocation(), pl.soundhigh, 10f, 1f); }
						}
					}
				}else { e.setCancelled(true); }
			}else { e.setCancelled(true); }
		}
	}
}
