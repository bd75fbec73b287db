// Stand-in for the plug-in metrics client, not the real one: the statistics server it reports to
// can't be reached here, so it sends nothing.
package cz.renbetor.luckyblock;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
	private final Plugin plugin;

	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public void start() {
		plugin.getLogger().info("Metrics stand-in: no metrics are sent.");
	}
}
