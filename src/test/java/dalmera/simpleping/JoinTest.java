/*
 * Checks what a joining player is sent: the ping message 100 ticks after joining, which
 * show-ping-on-join can turn off, and the update notice that goes to players who are op or hold
 * simpleping.admin or the * permission.
 */
package dalmera.simpleping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JoinTest extends ServerTest {
	@Test
	void joinShowsThePingAfter100Ticks() throws Exception {
		start(null);
		// Nothing is sent during the first 99 ticks. The message and its sound come on the 100th.
		assertEquals("", console("join Ann 180 -", "tick 99"));
		assertEquals("[Ann] §7Welcome §eAnn§7, your ping is §a180ms§7.\n[Ann] sound NOTE_BASS\n", console("tick 1"));
		start("show-ping-on-join: false\n");
		assertEquals("", console("join Ben 45 -", "tick 100"));
	}

	@Test
	void adminsAreToldOfANewVersionOnJoin() throws Exception {
		publish("1.1");
		start(null);
		String out = console("join Ann 45 op", "join Ben 45 - simpleping.admin", "join Cid 45 - *", "join Dan 45 -");
		for (String name : new String[] { "Ann", "Ben", "Cid" })
			assertTrue(out.contains("[" + name + "] §cThere is a new version available. §e(§71.1§e)\n[" + name + "] §cYou can download it at: "));
		assertFalse(out.contains("[Dan]"));
		// With the update URL on a port where nothing listens, the check on join fails and the
		// admin gets the error line instead.
		System.setProperty("simpleping.update-url", NOTHING_LISTENING);
		start(null);
		assertEquals("[Ann] §7[§ePing§7]§cError while checking update.\n", console("join Ann 45 op"));
	}
}
