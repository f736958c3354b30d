/*
 * Checks UpdateCheck.updateNeeded against an RSS feed written to a temporary file and read through
 * its file: URL. A feed whose first item is v1.1 needs an update, and one listing only v1.0 does
 * not.
 */
package me.taltenor.effects;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdateCheckTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void updateNeededWhenNewestItemIsNotRunningVersion() throws Exception {
		// Loading with auto-update off starts no updater alongside the check.
		Effects plugin = (Effects) new HostRun(folder.newFolder(), "auto-update: false\n").plugin;
		// A local file keeps the check off the network.
		File feed = folder.newFile("files.rss");
		String url = feed.toURI().toString();
		Files.writeString(feed.toPath(), "<rss><channel><item><title>EffectsPlus v1.1</title><link>http://127.0.0.1/1.1</link></item>"
				+ "<item><title>EffectsPlus v1.0</title><link>http://127.0.0.1/1.0</link></item></channel></rss>");
		assertTrue(new UpdateCheck(plugin, url).updateNeeded());
		Files.writeString(feed.toPath(), "<rss><channel><item><title>EffectsPlus v1.0</title><link>http://127.0.0.1/1.0</link></item></channel></rss>");
		assertFalse(new UpdateCheck(plugin, url).updateNeeded());
		// A feed that can't be read gives false.
		assertFalse(new UpdateCheck(plugin, new File(folder.getRoot(), "missing.rss").toURI().toString()).updateNeeded());
	}
}
