// Stand-in for the Bukkit 1.8 API, not the real one: only what the plugin calls.
package org.bukkit.inventory;

public class InventoryView {
	private final Inventory top;

	public InventoryView(Inventory top) { this.top = top; }

	public Inventory getTopInventory() { return top; }
}
