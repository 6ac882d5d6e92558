// Stand-in for the 1.8 server's player entity, not the real one: only the ping the plugin reads.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	public int ping;
}
