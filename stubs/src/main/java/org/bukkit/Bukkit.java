// Stand-in for the Bukkit API and the Minecraft server, with the console README.md shows.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

	private static final Map<String, Player> players = new LinkedHashMap<>();

	public static Player getPlayer(String name) {
		Player found = null;
		for (Player player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
			// Among several prefix matches this stub keeps the first to join, whereas Bukkit picks
			// the name closest in length to the one given.
			if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				found = player;
			}
		}
		return found;
	}

	public static void main(String[] args) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(Bukkit.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		players.clear();
		plugin.onEnable();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line = console.readLine(); line != null; line = console.readLine()) {
			String[] words = line.trim().split(" +");
			try {
				String label = words.length > 1 ? words[1].substring(1).toLowerCase() : "";
				if (words[0].equals("join")) {
					players.put(words[1], new Player(words[1], List.of(words).subList(2, words.length)));
				} else if (words[0].equals("stat")) {
					players.get(words[1]).setStatistic(Statistic.valueOf(words[2]), Integer.parseInt(words[3]));
				} else if (description.getCommands().containsKey(label) && words[1].startsWith("/")) {
					plugin.onCommand(players.containsKey(words[0]) ? players.get(words[0]) : new CommandSender() {}, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
				} else {
					System.out.println("Unknown command");
				}
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
		plugin.onDisable();
	}

}
