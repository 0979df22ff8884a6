// Stand-in for the Bukkit server API: a player, with an inventory, permissions and the messages sent to them.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity {
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<String> permissions = new HashSet<String>();
    private final List<String> messages = new ArrayList<String>();
    private boolean op;

    public Player(World world) {
        super(world);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public void updateInventory() {
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /**
     * hasPermission ignores op status here; in Bukkit an op also holds permissions that default to
     * op.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }
}
