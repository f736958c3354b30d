/*
 * Bukkit plugin main class: on enable it writes the default config, creates an Updater when the
 * 'auto-update' setting is true, logs a startup message and starts Metrics, and it then handles
 * one command in onCommand. Only Player senders are handled, and the branch is chosen by argument
 * count. One argument applies a named set of potion effects to the sender, or lists or clears
 * effects. Two arguments either print a description ('desc <effect>') or apply the same effect set
 * to another online player. Each branch first checks a node from a newly built Permissions object;
 * durations are server ticks (20 per second) and amplifiers start at 0 for level I.
 */
package me.taltenor.effects;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Effects extends JavaPlugin {
	/**
	 * Shared static logger looked up by the name "Minecraft"; onEnable and onDisable write their
	 * status lines through it, while the tip message goes through getLogger(), the plugin's own
	 * logger, which prefixes the plugin name.
	 */
	public static Logger logger = Logger.getLogger("Minecraft");
	public static Effects plugin;

	/**
	 * Reads the plugin name from the plugin.yml description so the disable message follows any
	 * rename there.
	 */
	public void onDisable() {
		PluginDescriptionFile pdffile = getDescription();
		logger.info(pdffile.getName() + " has been disabled!");
	}

	public void onEnable() {
		// Writes the bundled config.yml only when no config file exists yet, so the getConfig()
		// read below sees either the server owner's file or the shipped defaults.
		this.saveDefaultConfig();
		// getBoolean yields false when the key is absent and no default supplies it, so
		// auto-update stays off in that case.
		if (getConfig().getBoolean("auto-update")) {
			// The Updater gets this plugin, a numeric id, the plugin's jar file, the DEFAULT
			// update type and false; no reference to it is kept here.
			new Updater(this, 78742, this.getFile(), Updater.UpdateType.DEFAULT,
					false);
		}
		PluginDescriptionFile pdffile = this.getDescription();
		logger.info(pdffile.getName() + " v" + pdffile.getVersion()
				+ " has been enabled!");
		getLogger()
				.info("Check 'http://dev.bukkit.org/bukkit-plugins/effectsplus/' for updates! Thanks for using this plugin :D!");
	    // Creating or starting Metrics can throw IOException; the catch block is empty, so when
	    // that happens the plugin stays enabled with no Metrics and nothing is logged.
	    try {
	        Metrics metrics = new Metrics(this);
	        metrics.start();
	    } catch (IOException e) {
	      }
	}

	/**
	 * Bukkit sends the command's usage text from plugin.yml when this returns false. True is
	 * returned only from branches that match a known keyword (whether or not permission was
	 * granted). False is returned for console senders, zero arguments, an unknown single argument,
	 * an unknown target player, an unknown effect for a target, and more than two arguments.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {

		// Non-player senders skip every branch and reach the final return false, so the console
		// only sees the usage text.
		if (sender instanceof Player) {

			Player player = (Player) sender; // cast command sender to a player

			if (commandLabel.equalsIgnoreCase("effectsplus")) {
				cmd.getAliases();
			}

			// No return here, so after this message control falls through to the final return
			// false and the usage text is shown as well.
			if (args.length == 0) {
				player.sendMessage(ChatColor.RED + "[EP] Please type the appropriate arguments with the main command!");
			}

			// One-argument form: every effect in this chain is applied to the sender.
			if (args.length == 1) {

				//HEALTH

				if (args[0].equalsIgnoreCase("health")) {
					// Each check builds a fresh Permissions object, which constructs all of its
					// Permission fields; only the node read here is used. If permission is
					// missing, only the refusal message is sent and the branch still returns true.
					if (sender.hasPermission(new Permissions().health)) {
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.ABSORPTION, 600, 0));
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.REGENERATION, 200, 1));
						player.sendMessage(ChatColor.GREEN
								+ "[EP] 'Health' effect given!");
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "[EP] You do not have permission to use this effect.");
					}
					return true;

					//ZOOM

				} else if (args[0].equalsIgnoreCase("zoom")) {
					if (sender.hasPermission(new Permissions().zoom)) {
						// All three effects run 2400 ticks (2 min): Speed and Haste (FAST_DIGGING)
						// at level II, Water Breathing at level I.
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.SPEED, 2400, 1));
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.FAST_DIGGING, 2400, 1));
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.WATER_BREATHING, 2400, 0));
						player.sendMessage(ChatColor.GREEN
								+ "[EP] 'Zoom' effect given!");
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "[EP] You do not have permission to use this effect.");
					}
					return true;

					//HURT

				} else if (args[0].equalsIgnoreCase("hurt")) {
					if (sender.hasPermission(new Permissions().hurt)) {
						// Seven negative effects, each 200 ticks (10 s) at level II; CONFUSION is
						// nausea, SLOW is slowness and SLOW_DIGGING is mining fatigue.
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.HUNGER, 200, 1));
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.BLINDNESS, 200, 1));
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.CONFUSION, 200, 1));
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.POISON, 200, 1));
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.WEAKNESS, 200, 1));
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.SLOW, 200, 1));
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.SLOW_DIGGING, 200, 1));
						player.sendMessage(ChatColor.GREEN
								+ "[EP] 'Hurt' effect given!");
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "[EP] You do not have permission to use this effect.");
					}
					return true;

					//HEALTH BOOST

				} else if (args[0].equalsIgnoreCase("hboost")) {
					if (sender.hasPermission(new Permissions().hboost)) {
						// 6000 ticks is 5 minutes; amplifier 1 gives level II.
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.HEALTH_BOOST, 6000, 1));
						player.sendMessage(ChatColor.GREEN
								+ "[EP] 'Health boost' effect given!");
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "[EP] You do not have permission to use this effect.");
					}
					return true;

					//STRENGTH

				} else if (args[0].equalsIgnoreCase("strength")) {
					if (sender.hasPermission(new Permissions().strength)) {
						// INCREASE_DAMAGE (strength) at level II and DAMAGE_RESISTANCE at level I,
						// both for 600 ticks (30 s).
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.INCREASE_DAMAGE, 600, 1));
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.DAMAGE_RESISTANCE, 600, 0));
						player.sendMessage(ChatColor.GREEN
								+ "[EP] 'Strength' effect given!");
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "[EP] You do not have permission to use this effect.");
					}
					return true;

					//FIRE RESISTANCE

				} else if (args[0].equalsIgnoreCase("fireresist")) {
					if (sender.hasPermission(new Permissions().fireresist)) {
						// 800 ticks is 40 seconds at level I.
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.FIRE_RESISTANCE, 800, 0));
						player.sendMessage(ChatColor.GREEN
								+ "[EP] 'Fire Resistance' effect given!");
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "[EP] You do not have permission to use this effect.");
					}
					return true;

					//WITHER

				} else if (args[0].equalsIgnoreCase("wither")) {
					if (sender.hasPermission(new Permissions().wither)) {
						// 400 ticks is 20 seconds of Wither at level I.
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.WITHER, 400, 0));
						player.sendMessage(ChatColor.GREEN
								+ "[EP] 'Wither' effect given!");
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "[EP] You do not have permission to use this effect.");
					}
					return true;

					//FOOD

				} else if (args[0].equalsIgnoreCase("food")) {
					if (sender.hasPermission(new Permissions().food)) {
						// Saturation lasts only 10 ticks (half a second), at amplifier 1 (level
						// II).
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.SATURATION, 10, 1));
						player.sendMessage(ChatColor.GREEN
								+ "[EP] 'Food' effect given!");
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "[EP] You do not have permission to use this effect.");
					}
					return true;

					//INVISIBLE

				} else if (args[0].equalsIgnoreCase("invisible")) {
					if (sender.hasPermission(new Permissions().invisible)) {
						// 1200 ticks is one minute at level I.
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.INVISIBILITY, 1200, 0));
						player.sendMessage(ChatColor.GREEN
								+ "[EP] 'Invisible' effect given!");
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "[EP] You do not have permission to use this effect.");
					}
					return true;

					//NIGHT VISION

				} else if (args[0].equalsIgnoreCase("nightvision")) {
					if (sender.hasPermission(new Permissions().nightvision)) {
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.NIGHT_VISION, 1200, 0));
						player.sendMessage(ChatColor.GREEN
								+ "[EP] 'Night Vision' effect given!");
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "[EP] You do not have permission to use this effect.");
					}
					return true;

					//JUMP

				} else if (args[0].equalsIgnoreCase("jump")) {
					if (sender.hasPermission(new Permissions().jump)) {
						// 2400 ticks is 2 minutes at level I.
						player.addPotionEffect(new PotionEffect(
								PotionEffectType.JUMP, 2400, 0));
						player.sendMessage(ChatColor.GREEN
								+ "[EP] 'Jump' effect given!");
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "[EP] You do not have permission to use this effect.");
					}
					return true;

					//LIST

				} else if (args[0].equalsIgnoreCase("list")) {
					if (sender.hasPermission(new Permissions().list)) {
						// Fixed help text; it is not built from the branches above, so adding an
						// effect means editing this string too.
						player.sendMessage(ChatColor.GOLD
								+ "[EP] Currently available effects: /effectsplus health:hurt:zoom:hboost:strength:fireresist:wither:food:invisible:nightvision:jump:clear");
						player.sendMessage(ChatColor.GOLD
								+ "[EP] Give effects to other players: /effectsplus <playername> <effect>");
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "[EP] You do not have permission to use this effect.");
					}
					return true;

					//CLEAR

				} else if (args[0].equalsIgnoreCase("clear")) {
					if (sender.hasPermission(new Permissions().clear)) {
						// Removes every active effect by type. It then sets the food bar to 20 and
						// fire ticks to 0 so the player stops burning. The food and fire steps run
						// even when no effects are active.
						for (PotionEffect effect : player.getActivePotionEffects()) {
							player.removePotionEffect(effect.getType());
						}
						player.setFoodLevel(20);
						player.setFireTicks(0);
						player.sendMessage(ChatColor.YELLOW
								+ "[EP] All effects have been cleared!");
						// Unlike most branches, clear returns inside both the granted and the
						// refused paths; the result is the same true.
						return true;
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "[EP] You do not have permission to use this effect.");
						return true;
					}
				}

				else {
					// Unknown single argument: this branch has no return, so control reaches the
					// final return false and the usage text follows this hint.
					player.sendMessage(ChatColor.AQUA
							+ "[EP] Check your arguments! '/effectsplus list' for a list of effects!");
				}

			}

			// Two-argument form: either 'desc <effect>' or '<playername> <effect>'.
			if (args.length == 2) {

				// 'desc' is checked before any player lookup, so a first argument of 'desc' (any
				// case) is never treated as a player name.
				if (args[0].equalsIgnoreCase("desc")) {

					// The single desc node gates every description, including the not-found reply.
					if (sender.hasPermission(new Permissions().desc)) {

						// HEALTH DESC

						if (args[1].equalsIgnoreCase("health")) {
							player.sendMessage(ChatColor.YELLOW
									+ "[EP] This command gives you extra hearts and regeneration.");

							// HURT DESC

						} else if (args[1].equalsIgnoreCase("hurt")) {
							player.sendMessage(ChatColor.YELLOW
									+ "[EP] This command gives you hunger, blindness, nausea, poison, weakness, slowness and mining fatigue.");

							// ZOOM DESC

						} else if (args[1].equalsIgnoreCase("zoom")) {
							player.sendMessage(ChatColor.YELLOW
									+ "[EP] This command gives you speed 2, haste 2, and water breathing.");

							// HBOOST DESC

						} else if (args[1].equalsIgnoreCase("hboost")) {
							player.sendMessage(ChatColor.YELLOW
									+ "[EP] This command gives you 4 extra hearts.");

							// STRENGTH DESC

						} else if (args[1].equalsIgnoreCase("strength")) {
							player.sendMessage(ChatColor.YELLOW
									+ "[EP] This command gives you strength and resistance.");

							// FIRERESIST DESC

						} else if (args[1].equalsIgnoreCase("fireresist")) {
							player.sendMessage(ChatColor.YELLOW
									+ "[EP] This command gives you fire resistance.");

							// WITHER DESC

						} else if (args[1].equalsIgnoreCase("wither")) {
							player.sendMessage(ChatColor.YELLOW
									+ "[EP] This command gives you the wither effect just like a real Wither would.");

							// FOOD DESC

						} else if (args[1].equalsIgnoreCase("food")) {
							player.sendMessage(ChatColor.YELLOW
									+ "[EP] This command restores your hunger bar.");

							// INVISIBLE DESC

						} else if (args[1].equalsIgnoreCase("invisible")) {
							player.sendMessage(ChatColor.YELLOW
									+ "[EP] This command gives you invisibility.");

							// NIGHTVISION DESC

						} else if (args[1].equalsIgnoreCase("nightvision")) {
							player.sendMessage(ChatColor.YELLOW
									+ "[EP] This command gives you night vision.");

							// JUMP DESC

						} else if (args[1].equalsIgnoreCase("jump")) {
							player.sendMessage(ChatColor.YELLOW
									+ "[EP] This command gives you a jump boost.");

						}

						else {
							player.sendMessage(ChatColor.RED
									+ "[EP] Can't find what you're looking for :(");
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED
								+ "[EP] You do not have permission to use this effect.");
					}
					// Returns true whether or not a description matched or permission was granted,
					// so no usage text follows.
					return true;
				}
				
				else {
					// Any other first argument is taken as a player name; the lookup happens
					// before any permission check.
					Player targetPlayer = Bukkit.getServer().getPlayer(args[0]);

					// getPlayer gives null when no online player matches. The error goes to the
					// sender, and returning false adds the usage text.
					if (targetPlayer == null) {
						sender.sendMessage(ChatColor.RED + "[EP] Player "
								+ ChatColor.AQUA + "'" + args[0] + "'"
								+ ChatColor.RED + " is not online, or cannot be found! Check if the player is online or if the player name was typed correctly.");

						return false;
					}
					// Each branch below uses the matching '.other' node and the same effects and
					// durations as the self version. The success message goes only to the target,
					// while a refusal goes to the sender. Naming oneself still goes through these
					// '.other' checks.
					if (args[1].equalsIgnoreCase("health")) {
						if (sender.hasPermission(new Permissions().healthother)) {
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.ABSORPTION, 600, 0));
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.REGENERATION, 200, 1));
							targetPlayer.sendMessage(ChatColor.GREEN
									+ "[EP] 'Health' effect given!");
						} else {
							player.sendMessage(ChatColor.DARK_RED
									+ "[EP] You do not have permission to use this effect.");
						}
						return true;

					} else if (args[1].equalsIgnoreCase("zoom")) {
						if (sender.hasPermission(new Permissions().zoomother)) {
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.SPEED, 2400, 1));
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.FAST_DIGGING, 2400, 1));
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.WATER_BREATHING, 2400, 0));
							targetPlayer.sendMessage(ChatColor.GREEN
									+ "[EP] 'Zoom' effect given!");
						} else {
							player.sendMessage(ChatColor.DARK_RED
									+ "[EP] You do not have permission to use this effect.");
						}
						return true;

					} else if (args[1].equalsIgnoreCase("hurt")) {
						if (sender.hasPermission(new Permissions().hurtother)) {
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.HUNGER, 200, 1));
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.BLINDNESS, 200, 1));
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.CONFUSION, 200, 1));
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.POISON, 200, 1));
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.WEAKNESS, 200, 1));
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.SLOW, 200, 1));
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.SLOW_DIGGING, 200, 1));
							targetPlayer.sendMessage(ChatColor.GREEN
									+ "[EP] 'Hurt' effect given!");
						} else {
							player.sendMessage(ChatColor.DARK_RED
									+ "[EP] You do not have permission to use this effect.");
						}
						return true;

					} else if (args[1].equalsIgnoreCase("hboost")) {
						if (sender.hasPermission(new Permissions().hboostother)) {
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.HEALTH_BOOST, 6000, 1));
							targetPlayer.sendMessage(ChatColor.GREEN
									+ "[EP] 'Health boost' effect given!");
						} else {
							player.sendMessage(ChatColor.DARK_RED
									+ "[EP] You do not have permission to use this effect.");
						}
						return true;

					} else if (args[1].equalsIgnoreCase("strength")) {
						if (sender.hasPermission(new Permissions().strengthother)) {
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.INCREASE_DAMAGE, 600, 1));
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.DAMAGE_RESISTANCE, 600, 0));
							targetPlayer.sendMessage(ChatColor.GREEN
									+ "[EP] 'Strength' effect given!");
						} else {
							player.sendMessage(ChatColor.DARK_RED
									+ "[EP] You do not have permission to use this effect.");
						}
						return true;

					} else if (args[1].equalsIgnoreCase("fireresist")) {
						if (sender.hasPermission(new Permissions().fireresistother)) {
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.FIRE_RESISTANCE, 800, 0));
							targetPlayer.sendMessage(ChatColor.GREEN
									+ "[EP] 'Fire Resistance' effect given!");
						} else {
							player.sendMessage(ChatColor.DARK_RED
									+ "[EP] You do not have permission to use this effect.");
						}
						return true;

					} else if (args[1].equalsIgnoreCase("wither")) {
						if (sender.hasPermission(new Permissions().witherother)) {
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.WITHER, 400, 0));
							targetPlayer.sendMessage(ChatColor.GREEN
									+ "[EP] 'Wither' effect given!");
						} else {
							player.sendMessage(ChatColor.DARK_RED
									+ "[EP] You do not have permission to use this effect.");
						}
						return true;

					} else if (args[1].equalsIgnoreCase("food")) {
						if (sender.hasPermission(new Permissions().foodother)) {
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.SATURATION, 10, 1));
							targetPlayer.sendMessage(ChatColor.GREEN
									+ "[EP] 'Food' effect given!");
						} else {
							player.sendMessage(ChatColor.DARK_RED
									+ "[EP] You do not have permission to use this effect.");
						}
						return true;

					} else if (args[1].equalsIgnoreCase("invisible")) {
						if (sender.hasPermission(new Permissions().invisibleother)) {
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.INVISIBILITY, 1200, 0));
							targetPlayer.sendMessage(ChatColor.GREEN
									+ "[EP] 'Invisible' effect given!");
						} else {
							player.sendMessage(ChatColor.DARK_RED
									+ "[EP] You do not have permission to use this effect.");
						}
						return true;

					} else if (args[1].equalsIgnoreCase("nightvision")) {
						if (sender.hasPermission(new Permissions().nightvisionother)) {
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.NIGHT_VISION, 1200, 0));
							targetPlayer.sendMessage(ChatColor.GREEN
									+ "[EP] 'Night Vision' effect given!");
						} else {
							player.sendMessage(ChatColor.DARK_RED
									+ "[EP] You do not have permission to use this effect.");
						}
						return true;

					} else if (args[1].equalsIgnoreCase("jump")) {
						if (sender.hasPermission(new Permissions().jumpother)) {
							targetPlayer.addPotionEffect(new PotionEffect(
									PotionEffectType.JUMP, 2400, 0));
							targetPlayer.sendMessage(ChatColor.GREEN
									+ "[EP] 'Jump' effect given!");
						} else {
							player.sendMessage(ChatColor.DARK_RED
									+ "[EP] You do not have permission to use this effect.");
						}
						return true;
					}

					else if (args[1].equalsIgnoreCase("clear")) {
						// Same reset as the self clear (effects removed, food 20, fire 0), applied
						// to the target; both paths return true.
						if (sender.hasPermission(new Permissions().clearother)) {
							for (PotionEffect effect : targetPlayer
									.getActivePotionEffects()) {
								targetPlayer.removePotionEffect(effect.getType());
							}
							targetPlayer.setFoodLevel(20);
							targetPlayer.setFireTicks(0);
							targetPlayer.sendMessage(ChatColor.YELLOW
									+ "[EP] All effects have been cleared!");
							return true;
						} else {
							player.sendMessage(ChatColor.DARK_RED
									+ "[EP] You do not have permission to use this effect.");
							return true;
						}
					}

					else {
						// Unknown effect for a found target: no return, so the final return false
						// also shows the usage text.
						player.sendMessage(ChatColor.AQUA
								+ "[EP] Check your arguments! '/effectsplus list' for a list of effects!");

					}
				}

			}
		}

		// Shared fall-through result for every path that did not return earlier.
		return false;

	}
}
