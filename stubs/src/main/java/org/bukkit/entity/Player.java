// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

/** A player who stands at one spot of a world. */
public class Player extends CommandSender {
	private final Location location;
	private final GameMode gameMode;

	public Player(String name, World world, GameMode gameMode, Set<String> permissions) {
		super(name, permissions);
		this.location = new Location(world);
		this.gameMode = gameMode;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		Bukkit.getServer().print("potion to " + getName() + ": " + effect);
		return true;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print("sound to " + getName() + ": " + sound);
	}
}
