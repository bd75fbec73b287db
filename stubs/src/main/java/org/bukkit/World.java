// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Rabbit;
import org.bukkit.inventory.ItemStack;

/** A world that prints on the server's console what would show in it. */
public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		Bukkit.getServer().print("drop " + item);
	}

	public Entity spawnEntity(Location location, EntityType type) {
		Bukkit.getServer().print("spawn " + type);
		return type == EntityType.RABBIT ? new Rabbit() : new Entity();
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		Bukkit.getServer().print("spawn " + type.getSimpleName());
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
			Bukkit.getServer().print("effect " + effect + " x" + particleCount);
		}
	}
}
