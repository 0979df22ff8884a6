// Stand-in for the Bukkit server API: a crafting recipe whose ingredients may lie anywhere.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe {
    private final ItemStack result;
    private final List<String> ingredients = new ArrayList<String>();

    public ShapelessRecipe(ItemStack result) {
        this.result = result.clone();
    }

    public ShapelessRecipe addIngredient(Material ingredient) {
        ingredients.add(ingredient.name());
        return this;
    }

    /** An ingredient of one data value only, such as a dye's colour. */
    public ShapelessRecipe addIngredient(Material ingredient, int data) {
        ingredients.add(ingredient.name() + ":" + data);
        return this;
    }

    /**
     * Names here, not the ItemStacks Bukkit returns.
     */
    public List<String> getIngredients() {
        return ingredients;
    }

    /** A copy of the result, as crafting gives it. */
    public ItemStack getResult() {
        return result.clone();
    }
}
