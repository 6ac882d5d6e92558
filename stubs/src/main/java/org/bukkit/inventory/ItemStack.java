// Stand-in for the Bukkit 1.8 API, not the real one: only what the plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short data;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType() { return type; }

	/**
	 * Returns the stored meta itself, whereas Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() { return meta != null ? meta : new ItemMeta(); }

	public void setItemMeta(ItemMeta meta) { this.meta = meta; }

	public boolean hasItemMeta() { return meta != null; }

	@Override
	public String toString() { return amount + "x " + type + ":" + data + (meta != null ? " " + meta : ""); }
}
