// Stand-in for the Bukkit server API: a player's inventory; only the hand is kept.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private ItemStack itemInHand = new ItemStack(Material.AIR, 0);

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    /**
     * Only the hand, by identity; Bukkit removes every matching stack.
     */
    public void remove(ItemStack item) {
        if (item == itemInHand) {
            itemInHand = new ItemStack(Material.AIR, 0);
        }
    }
}
