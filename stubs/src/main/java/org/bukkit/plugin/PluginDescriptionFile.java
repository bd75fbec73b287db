// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.Collections;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

/** What a plug-in's plugin.yml says of it. */
public class PluginDescriptionFile {
	private final FileConfiguration yaml = new FileConfiguration();

	public PluginDescriptionFile(Reader reader) {
		yaml.load(reader);
	}

	public String getName() {
		return yaml.getString("name");
	}

	public String getVersion() {
		return yaml.getString("version");
	}

	public String getMain() {
		return yaml.getString("main");
	}

	public Set<String> getCommands() {
		ConfigurationSection commands = yaml.getConfigurationSection("commands");
		return commands == null ? Collections.<String>emptySet() : commands.getKeys(false);
	}
}
