// Stand-in for the Bukkit API, which the game server supplies: only the members this plugin and
// the console host call.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

// Keeps one active effect a type and prints each change made to the player.
public class Player extends CommandSender {
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	public Player(String name, boolean op, Set<String> nodes, PrintStream out) {
		super(name, op, nodes, out);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		out.println(getName() + " + " + effect);
		return true;
	}

	// A copy, so that effects can be removed while it is walked.
	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
		out.println(getName() + " - " + type);
	}

	public void setFoodLevel(int level) {
		out.println(getName() + " food level " + level);
	}

	public void setFireTicks(int ticks) {
		out.println(getName() + " fire ticks " + ticks);
	}
}
