/*
 * Checks the enable and disable banners, that the default config.yml is written only when no
 * config file exists, and the update check at startup against versions served by publish.
 */
package dalmera.simpleping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {
	@Test
	void enableWritesTheDefaultConfigOnlyWhenMissing() throws Exception {
		assertTrue(start(null).contains("§8has been §aenabled §7(§8version: §c1.0§7)"));
		assertTrue(new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8).contains("  ping-iron-block-name: '&bYour ping'"));
		// The existing file must stay exactly as written, so enabling must not add the defaults to
		// it.
		start("show-ping-on-join: false\n");
		assertEquals("show-ping-on-join: false\n", new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8));
	}

	@Test
	void disableShowsTheBanner() throws Exception {
		start(null);
		server.stop();
		assertTrue(output().contains("§8has been §cdisabled §7(§8version: §c1.0§7)"));
	}

	@Test
	void updateCheckTellsOnlyOfAnotherVersion() throws Exception {
		publish("1.1");
		String out = start(null);
		assertTrue(out.contains("§cThere is a new version available. §e(§71.1§e)\n§cYou can download it at: "));
		// Neither the same version nor 1.0.0.0.1 may produce the new-version notice.
		for (String version : new String[] { "1.0", "1.0.0.0.1" }) {
			publish(version);
			assertFalse(start(null).contains("new version"));
		}
		System.setProperty("simpleping.update-url", NOTHING_LISTENING);
		// At startup the error text has a space after the prefix, unlike the line sent to players
		// on join.
		assertTrue(start(null).contains("§7[§ePing§7]§c Error while checking update."));
	}
}
