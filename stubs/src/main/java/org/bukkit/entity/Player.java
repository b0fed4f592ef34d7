// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final Collection<String> permissions;
	private final Map<Statistic, Integer> statistics = new EnumMap<>(Statistic.class);

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String name) {
		// Only the names given at join count here, whereas Bukkit also grants undeclared
		// permissions to operators.
		return permissions.contains(name);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public int getStatistic(Statistic statistic) {
		return statistics.getOrDefault(statistic, 0);
	}

	public void setStatistic(Statistic statistic, int newValue) {
		statistics.put(statistic, newValue);
	}

}
