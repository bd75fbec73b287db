// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit.command;

/** A command that a plug-in's plugin.yml lists. */
public class Command {
	private CommandExecutor executor;

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
