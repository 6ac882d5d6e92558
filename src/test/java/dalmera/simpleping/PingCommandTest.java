/*
 * Runs /ping as players with different pings and permissions, and checks the message and sound
 * that each one gets back.
 */
package dalmera.simpleping;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PingCommandTest extends ServerTest {
	@Test
	void pingSendsTheMessageWithTheSoundOfItsBand() throws Exception {
		start(null);
		// Pings of 129 and 130 fall on either side of a band boundary, so the sound changes from
		// NOTE_PLING to NOTE_BASS. Cid holds no permission nodes but is op, which is enough to use
		// the command.
		String out = console("join Ann 129 - simpleping.use", "join Ben 130 - simpleping.use", "join Cid 300 op", "as Ann /ping", "as Ben /ping", "as Cid /ping");
		assertTrue(out.contains("[Ann] §7Your ping is §a129ms§7.\n[Ann] sound NOTE_PLING"));
		assertTrue(out.contains("[Ben] §7Your ping is §a130ms§7.\n[Ben] sound NOTE_BASS"));
		assertTrue(out.contains("[Cid] §7Your ping is §a300ms§7.\n[Cid] sound ANVIL_LAND"));
	}

	@Test
	void pingPlayerNeedsTheOthersPermissionAndAnOnlineName() throws Exception {
		start(null);
		console("join Ann 45 - simpleping.use simpleping.others", "join Bob 420 - simpleping.use");
		// The lowercase 'bob' still finds Bob, because the player lookup ignores case.
		assertTrue(console("as Ann /ping bob").contains("[Ann] §7The ping of §eBob §7is §a420ms§7.\n[Ann] sound ORB_PICKUP"));
		assertTrue(console("as Ann /ping Zed").contains("[Ann] §cThat player is not online.\n[Ann] sound ITEM_BREAK"));
		assertTrue(console("as Bob /ping Ann").contains("[Bob] §cYou do not have permission.\n[Bob] sound VILLAGER_NO"));
	}

	@Test
	void pingWithoutTheUsePermissionIsRefused() throws Exception {
		start(null);
		assertTrue(console("join Dan 45 - simpleping.others", "as Dan /ping").contains("[Dan] §cYou do not have permission.\n[Dan] sound VILLAGER_NO"));
	}

	@Test
	void pingFromTheConsoleIsRefused() throws Exception {
		start(null);
		// A console line that is not a test command goes to the plugin with the console as the
		// sender.
		assertTrue(console("ping").contains("§cYou cannot've to player"));
	}
}
