// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private String[] shape;
	private final Map<Character, Material> ingredients = new HashMap<Character, Material>();

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public void shape(String... shape) {
		this.shape = shape;
	}

	public void setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
	}

	/** The result, then the ingredients row by row. */
	@Override
	public String toString() {
		List<Material> grid = new ArrayList<Material>();
		for (String row : shape)
			for (char key : row.toCharArray())
				grid.add(ingredients.get(key));
		return result + " " + grid;
	}
}
