/*
 * Base for the plugin tests. Each test starts a test server in a JUnit temporary folder, loads the
 * compiled classes from target/classes, feeds it console lines and reads back what was printed to
 * System.out since the last read. The update check goes to a port where nothing listens, unless
 * publish starts a local HTTP server that answers with a fixed version.
 */
package dalmera.simpleping;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/** Loads the built plugin into the stand-in server in a temporary folder and reads what comes back. */
abstract class ServerTest {
	static final String NOTHING_LISTENING = "http://127.0.0.1:1/";
	@TempDir
	File folder;
	Server server;
	private HttpServer http;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so that restore can put the real standard output back after start has redirected it.
	 */
	private final PrintStream stdout = System.out;

	@BeforeEach
	void offline() { System.setProperty("simpleping.update-url", NOTHING_LISTENING); }

	@AfterEach
	void restore() {
		System.setOut(stdout);
		if (http != null) http.stop(0);
	}

	/** Points the update check at a local server answering this version. */
	void publish(String version) throws Exception {
		if (http != null) http.stop(0);
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, version.length());
			exchange.getResponseBody().write(version.getBytes(StandardCharsets.UTF_8));
			exchange.close();
		});
		http.start();
		System.setProperty("simpleping.update-url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
	}

	/** Starts the server, with config.yml holding these lines when they are given. */
	String start(String config) throws Exception {
		if (config != null) {
			configFile().getParentFile().mkdirs();
			Files.write(configFile().toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// A new Server replaces the static Bukkit.server, so each start leaves the previous
		// instance's players and tasks behind.
		server = new Server(folder);
		server.load(new File("target/classes"));
		return output();
	}

	File configFile() { return new File(folder, "plugins/SimplePing/config.yml"); }

	String console(String... lines) throws Exception {
		for (String line : lines) server.console(line);
		return output();
	}

	String output() throws Exception {
		String text = out.toString("UTF-8");
		// The buffer is reset after reading, so each call returns only what was printed since the
		// previous call.
		out.reset();
		return text;
	}
}
