/*
 * Handles three chat commands for showing, resetting and reloading player statistics, with every
 * reply text read from the plugin config. The config is read at enable time, and each command
 * reads its message keys from it on every call, so edits apply after a reload without a restart.
 * Each counter is read or zeroed through the server's built-in per-player statistics, so the
 * plugin keeps no state of its own. The eight static getters at the end feed the placeholder
 * substitution.
 */
package me.pritalor.stats;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Stats extends JavaPlugin implements Listener {

	/**
	 * Read once when the plugin instance is created and reused for the version lines in both
	 * enable and disable logging.
	 */
	PluginDescriptionFile pdf = this.getDescription();

	public void onEnable() {
		this.getLogger().info("Stats has been enabled");
		this.getLogger().info("Version: " + pdf.getVersion());
		this.getLogger().info("Plugin made by SampleAuthor");
		// Copies defaults from the bundled config into the in-memory config, while
		// saveDefaultConfig writes config.yml to disk only if no file exists yet.
		this.getConfig().options().copyDefaults(true);
		saveDefaultConfig();

	}

	public void onDisable() {
		this.getLogger().info("Stats has been disabled");
		this.getLogger().info("Version: " + pdf.getVersion());
		this.getLogger().info("Plugin made by SampleAuthor");

	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Command names are compared case-insensitively, and the three command blocks are
		// independent checks, so exactly one runs for a given command.
		if (cmd.getName().equalsIgnoreCase("stats")) {
			if (!sender.hasPermission("stats.stats")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("stats-no-permission-message")));
				return true;
			}
			Player p = (Player) sender;
			// With no arguments the sender sees their own stats, one chat line per entry of the
			// stats-message list.
			if (args.length == 0) {
				for (String msg : this.getConfig().getStringList("stats-message")) {
					// Colour codes are translated before placeholders are filled, so a player name
					// with '&' is not recoloured; for example '&aKills: %kills%' with 5 kills
					// becomes green 'Kills: 5'.
					p.sendMessage(
							ChatColor.translateAlternateColorCodes('&', msg).replaceAll("%kills%", getKills(p) + "")
							.replaceAll("%deaths%", getDeaths(p) + "")
							.replaceAll("%name%", p.getName())
						    .replaceAll("%chests_opened%", getChestsOpened(p) + "")
						    .replaceAll("%enderchest_opened%", getEnderChestOpened(p) + "")
						    .replaceAll("%fish_caught%", getFishCaught(p) + "")
						    .replaceAll("%brewingstand_used%", getBrewingStandsUsed(p) + "")
						    .replaceAll("%left_game%", getLeftGameAmount(p) + "")
						    .replaceAll("%mobs_killed%", getMobKills(p) + ""));
				}
			}
			// With one argument the target must be online, since getPlayer returns null otherwise
			// and the not-found message is sent instead.
			if (args.length == 1) {
				Player p1 = Bukkit.getPlayer(args[0]);
				if (p1 == null) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("player-does-not-exist")));
					return true;
				}
				// Uses its own placeholder names, with the other_players prefix, while %name% is
				// shared with the own-stats message but here resolves to the target.
				for (String msg : this.getConfig().getStringList("other-players-stats-message")) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg)
							.replaceAll("%other_players_kills%", getKills(p1) + "")
							.replaceAll("%other_players_deaths%", getDeaths(p1) + "")
							.replaceAll("%name%", p1.getName())
							.replaceAll("%other_players_chests_opened%", getChestsOpened(p1) + "")
							.replaceAll("%other_players_enderchest_opened%", getEnderChestOpened(p1) + "")
							.replaceAll("%other_players_fish_caught%", getFishCaught(p1) + "")
							.replaceAll("%other_players_brewingstand_used%", getBrewingStandsUsed(p1) + "")
							.replaceAll("%other_players_left_game%", getLeftGameAmount(p1) + "")
							.replaceAll("%other_players_mobs_killed%", getMobKills(p1) + ""));
				}
			}
			if (args.length >= 2) {

			}
		}
		if (cmd.getName().equalsIgnoreCase("resetstats")) {
			if (!sender.hasPermission("stats.resetstats")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("resetstats-no-permission-message")));
				return true;
			}
			// Zeroes the same eight statistics that the stats message displays.
			if (args.length == 0) {
				Player p = (Player) sender;
				p.setStatistic(Statistic.PLAYER_KILLS, 0);
				p.setStatistic(Statistic.DEATHS, 0);
				p.setStatistic(Statistic.CHEST_OPENED, 0);
				p.setStatistic(Statistic.ENDERCHEST_OPENED, 0);
				p.setStatistic(Statistic.FISH_CAUGHT, 0);
				p.setStatistic(Statistic.BREWINGSTAND_INTERACTION, 0);
				p.setStatistic(Statistic.LEAVE_GAME, 0);
				p.setStatistic(Statistic.MOB_KILLS, 0);
				for (String msg : this.getConfig().getStringList("resetstats-message")) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				}
			}
			if (args.length == 1) {
				// Resetting someone else needs this permission in addition to stats.resetstats,
				// which was checked above.
				if (!sender.hasPermission("stats.resetstats.other")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("resetstats-others-no-permission-message")));
					return true;
				}
				Player resetp1 = Bukkit.getPlayer(args[0]);
				if (resetp1 == null) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("player-does-not-exist")));
					return true;
				}
				resetp1.setStatistic(Statistic.PLAYER_KILLS, 0);
				resetp1.setStatistic(Statistic.DEATHS, 0);
				resetp1.setStatistic(Statistic.CHEST_OPENED, 0);
				resetp1.setStatistic(Statistic.ENDERCHEST_OPENED, 0);
				resetp1.setStatistic(Statistic.FISH_CAUGHT, 0);
				resetp1.setStatistic(Statistic.BREWINGSTAND_INTERACTION, 0);
				resetp1.setStatistic(Statistic.LEAVE_GAME, 0);
				resetp1.setStatistic(Statistic.MOB_KILLS, 0);
				for (String msg : this.getConfig().getStringList("other-players-resetstats-message")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg).replaceAll("%name%", resetp1.getName()));
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("statsreload")) {
			if (!sender.hasPermission("stats.reload")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("reload-stats-config-permission-message")));
				return true;
			}
			Player p = (Player) sender;
			// reloadConfig rereads the file from disk, and saveDefaultConfig then recreates it
			// only if it was deleted, without overwriting edits.
			reloadConfig();
			saveDefaultConfig();
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("stats-reloaded-config")));
		}
		// Returning false makes Bukkit show the command's usage text, which here happens only when
		// two or more arguments were given.
		if (args.length < 2) {
			return true;
		}

		return false;
	}

	/**
	 * Each of the eight static getters below returns the player's server-tracked counter for one
	 * untyped statistic.
	 */
	public static int getKills(Player player) {
		return player.getStatistic(Statistic.PLAYER_KILLS);
	}

	public static int getDeaths(Player player) {
		return player.getStatistic(Statistic.DEATHS);
	}

	public static int getChestsOpened(Player player) {
		return player.getStatistic(Statistic.CHEST_OPENED);
	}

	public static int getEnderChestOpened(Player player) {
		return player.getStatistic(Statistic.ENDERCHEST_OPENED);
	}

	public static int getFishCaught(Player player) {
		return player.getStatistic(Statistic.FISH_CAUGHT);
	}

	public static int getBrewingStandsUsed(Player player) {
		return player.getStatistic(Statistic.BREWINGSTAND_INTERACTION);
	}

	public static int getLeftGameAmount(Player player) {
		return player.getStatistic(Statistic.LEAVE_GAME);
	}

	public static int getMobKills(Player player) {
		return player.getStatistic(Statistic.MOB_KILLS);
	}

}
