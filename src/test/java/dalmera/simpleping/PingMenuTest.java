/*
 * Checks the menu that /ping opens when the config asks for it: its 45-slot layout, the ping item
 * refreshed while the menu is open, and clicks, which are all cancelled while the menu is open.
 */
package dalmera.simpleping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PingMenuTest extends ServerTest {
	/**
	 * Turns the menu on and the join message off, so no join output mixes into what the tests
	 * read.
	 */
	static final String MENU = "open-menu-on-execute-ping-cmd: true\nshow-ping-on-join: false\n";

	@Test
	void pingOpensTheLaidOutMenu() throws Exception {
		start(MENU);
		String out = console("join Ann 45 op", "as Ann /ping", "show Ann");
		assertTrue(out.contains("Ann sees PING\n"));
		for (int slot = 0; slot < 45; slot++) {
			int row = slot / 9, column = slot % 9;
			// Rows 0 and 4 and columns 0 and 8 get data 11. In row 2, columns 1 and 7 get 9 and
			// the other columns around the iron block get 3. Every other slot gets 9. For example,
			// slot 20 is row 2, column 2, so it gets data 3.
			String item = slot == 22 ? "IRON_BLOCK:0 '§bYour ping' [§7Ping: §a45ms]"
					: "STAINED_GLASS_PANE:" + (row % 4 == 0 || column % 8 == 0 ? 11 : row != 2 || column % 6 == 1 ? 9 : 3) + " '§7'";
			assertTrue(out.contains("\n" + slot + " 1x " + item + "\n"), item + " at " + slot);
		}
	}

	@Test
	void menuShowsTheCurrentPingEvery5TicksUntilClosed() throws Exception {
		start(MENU);
		// Five ticks after opening, the item still shows 45ms. Only the sixth tick brings the new
		// 200ms.
		console("join Ann 45 op", "as Ann /ping", "tick 1", "setping Ann 200", "tick 4");
		assertTrue(console("show Ann").contains("§a45ms"));
		assertTrue(console("tick 1", "show Ann").contains("§a200ms"));
		console("close Ann", "tick 5");
		// Closing the menu must also remove its refresh task from the scheduler.
		assertTrue(server.tasks.isEmpty());
		start(MENU + "update-menu-on-open: false\n");
		console("join Ann 45 op", "as Ann /ping", "setping Ann 200", "tick 1");
		assertTrue(server.tasks.isEmpty());
		assertTrue(console("show Ann").contains("§a45ms"));
	}

	@Test
	void everyClickInTheMenuIsCancelledAndThePingItemSendsThePing() throws Exception {
		start(MENU);
		console("join Ann 300 op", "as Ann /ping");
		assertEquals("[Ann] §7Your ping is §a300ms§7.\n[Ann] sound ANVIL_LAND\nclick cancelled\n", console("click Ann 22"));
		assertEquals("click cancelled\n", console("click Ann 0"));
		assertEquals("click cancelled\n", console("click Ann 50"));
		assertEquals("click not cancelled\n", console("close Ann", "click Ann 0"));
	}
}
