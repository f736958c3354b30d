/*
 * Runs the plugin against an HTTP server on a free local port, whose address goes into config.yml
 * as update-host. The server records each request path in asked. It answers the files query with
 * answer and any other path with "new build", so a download shows up as that text in the update
 * folder.
 */
package me.taltenor.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

/** onEnable's updater against a files API on this machine. */
public class UpdaterTest {
	private static final String FILES = "/servermods/files?projectIds=78742";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;
	private String site;
	private String answer;
	/**
	 * The server's thread adds paths while the test thread reads them, hence a copy-on-write list.
	 */
	private final List<String> asked = new CopyOnWriteArrayList<>();

	@Before
	public void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			asked.add(exchange.getRequestURI().toString());
			// The last entry is the request just added.
			byte[] body = (asked.get(asked.size() - 1).equals(FILES) ? answer : "new build").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		site = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** A files API answer listing v0.9, then the given version as the newest. */
	private String listing(String newest) {
		// For listing("1.1") the updater takes the last element, reads "1.1" after its last "v",
		// finds it is not the running 1.0, and fetches /new.jar.
		return "[{\"name\":\"EffectsPlus v0.9\",\"downloadUrl\":\"" + site + "/old.jar\"},"
				+ "{\"name\":\"EffectsPlus v" + newest + "\",\"downloadUrl\":\"" + site + "/new.jar\"}]";
	}

	/** Starts the host with the files API giving this answer, and waits for the updater. */
	private HostRun start(boolean autoUpdate, String answer) throws Exception {
		this.answer = answer;
		HostRun run = new HostRun(folder.newFolder(), "auto-update: " + autoUpdate + "\nupdate-host: " + site + "\n");
		// After the join, asked and the update folder no longer change.
		run.awaitUpdater();
		return run;
	}

	/** The warnings logged; the updater's may come before or after the enable lines. */
	private static List<String> warnings(HostRun run) {
		return run.printed().lines().filter(line -> line.startsWith("WARNING")).collect(Collectors.toList());
	}

	@Test
	public void newerBuildIsDownloadedIntoUpdateFolder() throws Exception {
		HostRun run = start(true, listing("1.1"));
		String jar = new File(System.getProperty("plugin.jar")).getName();
		assertEquals("new build", Files.readString(new File(run.plugins, "update/" + jar).toPath()));
		assertEquals(List.of(FILES, "/new.jar"), asked);
	}

	@Test
	public void runningVersionOrAutoUpdateOffDownloadsNothing() throws Exception {
		// A listed 1.0 equals the running version, so the updater returns before the folder is
		// made.
		assertFalse(new File(start(true, listing("1.0")).plugins, "update").exists());
		assertEquals(List.of(FILES), asked);
		// asked still holds only the earlier request, so with auto-update off no request is sent.
		start(false, listing("1.1"));
		assertEquals(List.of(FILES), asked);
	}

	@Test
	public void emptyOrUnreachableAnswerIsOneWarning() throws Exception {
		HostRun run = start(true, "[]");
		assertEquals(List.of("WARNING [EffectsPlus] No files found for project 78742"), warnings(run));
		// With the server stopped, the connection fails and the updater's catch logs one warning.
		server.stop(0);
		run = start(true, "[]");
		assertEquals(1, warnings(run).size());
		assertTrue(warnings(run).get(0).startsWith("WARNING [EffectsPlus] Could not check for updates: java.net.ConnectException"));
		assertFalse(new File(run.plugins, "update").exists());
	}
}
