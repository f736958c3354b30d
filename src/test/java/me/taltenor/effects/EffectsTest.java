/*
 * Loads the built jar into the console host through HostRun and compares what each typed line
 * printed with text the helpers build. Players are named as the host takes them (name, name:op or
 * name:node,node), so each test sets who holds which node. The give tests and the helpers walk
 * EFFECTS. Every test but the first writes OFF as config.yml first, so auto-update reads as false.
 */
package me.taltenor.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each job of the plugin, run through the console host. */
public class EffectsTest {
	/**
	 * HostRun writes this before loading, and saveDefaultConfig keeps an existing file, so the
	 * jar's config, which turns auto-update on, is never copied over it.
	 */
	private static final String OFF = "auto-update: false\n";

	/** Each effect: its name, its name in the message, and what it gives (type, ticks, amplifier). */
	private static final String[][] EFFECTS = {
			{ "health", "Health", "ABSORPTION 600 0", "REGENERATION 200 1" },
			{ "zoom", "Zoom", "SPEED 2400 1", "FAST_DIGGING 2400 1", "WATER_BREATHING 2400 0" },
			{ "hurt", "Hurt", "HUNGER 200 1", "BLINDNESS 200 1", "CONFUSION 200 1", "POISON 200 1",
					"WEAKNESS 200 1", "SLOW 200 1", "SLOW_DIGGING 200 1" },
			{ "hboost", "Health boost", "HEALTH_BOOST 6000 1" },
			{ "strength", "Strength", "INCREASE_DAMAGE 600 1", "DAMAGE_RESISTANCE 600 0" },
			{ "fireresist", "Fire Resistance", "FIRE_RESISTANCE 800 0" },
			{ "wither", "Wither", "WITHER 400 0" },
			{ "food", "Food", "SATURATION 10 1" },
			{ "invisible", "Invisible", "INVISIBILITY 1200 0" },
			{ "nightvision", "Night Vision", "NIGHT_VISION 1200 0" },
			{ "jump", "Jump", "JUMP 2400 0" } };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds the expected output of one give: one line per potion as Player.addPotionEffect prints
	 * it, then the green message. For the wither row and Steve that is "Steve + WITHER 400 ticks,
	 * amplifier 0", then "Steve <- ", GREEN's code and "[EP] 'Wither' effect given!". Index 2
	 * skips the subcommand and the message name. %n is the separator println writes, so the text
	 * matches on any platform.
	 */
	private static String given(String player, String[] effect) {
		String printed = "";
		for (int i = 2; i < effect.length; i++) {
			String[] part = effect[i].split(" ");
			printed += String.format("%s + %s %s ticks, amplifier %s%n", player, part[0], part[1], part[2]);
		}
		return printed + String.format("%s <- %s[EP] '%s' effect given!%n", player, ChatColor.GREEN, effect[1]);
	}

	/**
	 * The form CommandSender.sendMessage prints, with the color's code glued to the message.
	 */
	private static String line(String player, ChatColor color, String message) {
		return String.format("%s <- %s%s%n", player, color, message);
	}

	private static String refused(String player) {
		return line(player, ChatColor.DARK_RED, "[EP] You do not have permission to use this effect.");
	}

	private static String usage(String player) {
		return String.format("%s <- /effectsplus <effect> | /effectsplus <player> <effect> | /effectsplus desc <effect> | /effectsplus list%n", player);
	}

	/**
	 * The "" suffix gives "effectsplus.health,effectsplus.zoom,…" and ".other" gives
	 * "effectsplus.health.other,…", split again on commas by the host.
	 */
	private static String nodes(String suffix) {
		return Arrays.stream(EFFECTS).map(effect -> "effectsplus." + effect[0] + suffix).collect(Collectors.joining(","));
	}

	@Test
	public void enableWritesConfigAndStartsUpdaterAndMetrics() throws Exception {
		// A null config lets the jar's config.yml be copied, so the updater starts; joining its
		// thread puts its warning in the log before the log is read.
		HostRun run = new HostRun(folder.getRoot(), null);
		run.awaitUpdater();
		assertTrue(Files.readString(new File(run.plugins, "EffectsPlus/config.yml").toPath()).contains("auto-update: true"));
		String log = run.printed();
		assertTrue(log.contains("INFO [Minecraft] EffectsPlus v1.0 has been enabled!"));
		assertTrue(log.contains("for updates! Thanks for using this plugin :D!"));
		assertTrue(log.contains("Metrics stand-in started"));
		// The updater ran; the tests' proxy setting kept it on this machine.
		assertTrue(log.contains("WARNING [EffectsPlus] Could not check for updates"));
	}

	@Test
	public void disableIsLogged() throws Exception {
		HostRun run = new HostRun(folder.getRoot(), OFF);
		run.host.disable();
		assertTrue(run.printed().contains("INFO [Minecraft] EffectsPlus has been disabled!"));
	}

	@Test
	public void effectGoesToSenderWithItsNode() throws Exception {
		// Bob holds only the .other nodes, so the plain node is what a self effect needs.
		HostRun run = new HostRun(folder.getRoot(), OFF, "Steve:" + nodes(""), "Bob:" + nodes(".other"));
		for (String[] effect : EFFECTS) {
			assertEquals(given("Steve", effect), run.run("Steve /effectsplus " + effect[0]));
			assertEquals(refused("Bob"), run.run("Bob /effectsplus " + effect[0]));
		}
	}

	@Test
	public void effectGoesToNamedPlayerWithOtherNode() throws Exception {
		// The nodes are swapped from the test above. "alex" in lower case still finds Alex because
		// the host looks names up in any case, and the output uses the stored name.
		HostRun run = new HostRun(folder.getRoot(), OFF, "Steve:" + nodes(".other"), "Bob:" + nodes(""), "Alex");
		for (String[] effect : EFFECTS) {
			assertEquals(given("Alex", effect), run.run("Steve /effectsplus alex " + effect[0]));
			assertEquals(refused("Bob"), run.run("Bob /effectsplus Alex " + effect[0]));
		}
		assertEquals(line("Steve", ChatColor.RED, "[EP] Player " + ChatColor.AQUA + "'Nobody'" + ChatColor.RED
				+ " is not online, or cannot be found! Check if the player is online or if the player name was typed correctly.")
				+ usage("Steve"), run.run("Steve /effectsplus Nobody jump"));
	}

	@Test
	public void clearRemovesEveryEffect() throws Exception {
		HostRun run = new HostRun(folder.getRoot(), OFF, "Steve:op", "Alex", "Bob");
		// Only the tail is compared. Removals follow the order the effects were added, because the
		// stub Player keeps them in insertion order.
		String cleared = run.run("Steve /effectsplus zoom", "Steve /effectsplus Alex health", "Steve /effectsplus clear", "Steve /effectsplus Alex clear");
		assertTrue(cleared.endsWith(String.format("Steve - SPEED%nSteve - FAST_DIGGING%nSteve - WATER_BREATHING%nSteve food level 20%nSteve fire ticks 0%n")
				+ line("Steve", ChatColor.YELLOW, "[EP] All effects have been cleared!")
				+ String.format("Alex - ABSORPTION%nAlex - REGENERATION%nAlex food level 20%nAlex fire ticks 0%n")
				+ line("Alex", ChatColor.YELLOW, "[EP] All effects have been cleared!")));
		assertTrue(run.host.getPlayer("Steve").getActivePotionEffects().isEmpty());
		assertTrue(run.host.getPlayer("Alex").getActivePotionEffects().isEmpty());
		assertEquals(refused("Bob") + refused("Bob"), run.run("Bob /effectsplus clear", "Bob /effectsplus Alex clear"));
	}

	@Test
	public void listNeedsItsNode() throws Exception {
		HostRun run = new HostRun(folder.getRoot(), OFF, "Steve:effectsplus.list", "Bob");
		assertEquals(line("Steve", ChatColor.GOLD, "[EP] Currently available effects: /effectsplus health:hurt:zoom:hboost:strength:fireresist:wither:food:invisible:nightvision:jump:clear")
				+ line("Steve", ChatColor.GOLD, "[EP] Give effects to other players: /effectsplus <playername> <effect>"),
				run.run("Steve /effectsplus list"));
		assertEquals(refused("Bob"), run.run("Bob /effectsplus list"));
	}

	@Test
	public void descDescribesOrRefuses() throws Exception {
		// Bob holds the jump node but not effectsplus.desc, so desc needs its own node.
		HostRun run = new HostRun(folder.getRoot(), OFF, "Steve:effectsplus.desc", "Bob:effectsplus.jump");
		assertEquals(line("Steve", ChatColor.YELLOW, "[EP] This command gives you a jump boost."), run.run("Steve /effectsplus desc jump"));
		assertEquals(line("Steve", ChatColor.RED, "[EP] Can't find what you're looking for :("), run.run("Steve /effectsplus desc fly"));
		assertEquals(refused("Bob"), run.run("Bob /effectsplus desc jump"));
	}

	@Test
	public void wrongUseShowsUsage() throws Exception {
		HostRun run = new HostRun(folder.getRoot(), OFF, "Steve:op", "Alex");
		String hint = line("Steve", ChatColor.AQUA, "[EP] Check your arguments! '/effectsplus list' for a list of effects!");
		// Each wrong use ends in the usage line; all but the three-argument one put a message
		// before it.
		assertEquals(line("Steve", ChatColor.RED, "[EP] Please type the appropriate arguments with the main command!") + usage("Steve"),
				run.run("Steve /effectsplus"));
		assertEquals(hint + usage("Steve"), run.run("Steve /effectsplus fly"));
		assertEquals(hint + usage("Steve"), run.run("Steve /effectsplus Alex fly"));
		assertEquals(usage("Steve"), run.run("Steve /effectsplus Alex jump now"));
		// The console holds every node in the host, yet an effect on itself gives only the usage.
		assertEquals(usage("console"), run.run("console /effectsplus jump"));
	}
}
