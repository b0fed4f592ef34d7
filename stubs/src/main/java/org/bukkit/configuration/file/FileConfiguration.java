// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileConfiguration {

	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		this.values = values == null ? new HashMap<>() : values;
		this.defaults = defaults;
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		if (value) {
			defaults.forEach(values::putIfAbsent);
		}
		return this;
	}

	public String getString(String path) {
		return (String) values.getOrDefault(path, defaults.get(path));
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		// Returns null when neither map has the path, where Bukkit gives an empty list.
		return (List<String>) values.getOrDefault(path, defaults.get(path));
	}

}
