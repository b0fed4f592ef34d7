// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<String, Object> description;

	public PluginDescriptionFile(InputStream stream) {
		// Unlike Bukkit, this stub raises no error when name, main or version is missing.
		description = new Yaml().load(stream);
	}

	public String getName() {
		return (String) description.get("name");
	}

	public String getVersion() {
		return (String) description.get("version");
	}

	public String getMain() {
		return (String) description.get("main");
	}

	public Map<?, ?> getCommands() {
		return (Map<?, ?>) description.get("commands");
	}

}
