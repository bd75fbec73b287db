// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit.plugin;

import java.util.logging.Logger;

public abstract class Plugin {
	public abstract Logger getLogger();
}
