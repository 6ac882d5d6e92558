// Stand-in for CraftBukkit v1_8_R3's player, not the real one: only what the plugin calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Collection;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	private final EntityPlayer handle = new EntityPlayer();

	public CraftPlayer(String name, boolean op, Collection<String> permissions) { super(name, op, permissions); }

	public EntityPlayer getHandle() { return handle; }
}
