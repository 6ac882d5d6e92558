// Stand-in for the Bukkit 1.8 API, not the real one: only what the plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the player's open view: below the top inventory lies the player's own, empty here. */
public class InventoryClickEvent {
	public enum SlotType { CONTAINER }

	private final Player who;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(Player who, int slot) {
		this.who = who;
		this.slot = slot;
	}

	public Inventory getInventory() { return who.getOpenInventory().getTopInventory(); }

	public ItemStack getCurrentItem() { return slot < getInventory().getSize() ? getInventory().getItem(slot) : null; }

	public SlotType getSlotType() { return SlotType.CONTAINER; }

	public Player getWhoClicked() { return who; }

	public int getSlot() { return slot; }

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
