// Stand-in for the Bukkit 1.8 API, not the real one: only what the plugin calls.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** Prints what it is sent with its name; has exactly the permissions it joined with. */
public class Player extends CommandSender {
	private final String name;
	private final boolean op;
	private final Collection<String> permissions;
	private Inventory top;

	public Player(String name, boolean op, Collection<String> permissions) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		closeInventory();
	}

	public String getName() { return name; }

	public boolean isOp() { return op; }

	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	@Override
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

	public Location getLocation() { return new Location(); }

	public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println("[" + name + "] sound " + sound); }

	public void openInventory(Inventory inventory) { top = inventory; }

	/** Back to the player's own crafting grid, the top inventory when nothing else is open. */
	public void closeInventory() { top = Bukkit.createInventory(null, 5, "container.crafting"); }

	public InventoryView getOpenInventory() { return new InventoryView(top); }
}
