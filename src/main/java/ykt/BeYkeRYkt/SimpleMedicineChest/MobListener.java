/*
 * Lets a player right-click any living entity with the mob kit to heal it by the configured
 * mobhealth, capped at that entity's own maximum health. It then plays a potion-break effect,
 * messages the healer and consumes one kit. Players are living entities too, so this handler also
 * fires on player targets.
 */
package ykt.BeYkeRYkt.SimpleMedicineChest;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class MobListener implements Listener
{
    static SimpleMedicineChest plugin;
 	public MobListener(SimpleMedicineChest instance)
	{
        plugin = instance;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
    /**
     * Runs at LOWEST priority. Unlike the player-target handlers it neither checks nor sets
     * cancellation, and it has no jump-to-full step or potion effect.
     */
    @EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event)
	{
		Player player = event.getPlayer();
		Entity rightClicked = event.getRightClicked();

		if (!(rightClicked instanceof LivingEntity)){
			return;
		}
		
		LivingEntity clicked = (LivingEntity) rightClicked;
		
		ItemStack item = player.getInventory().getItemInHand();

		// Check if item is null
        if (item == null) {
            return;
        }
        // check if item is correct
        if (item.getType() != Material.getMaterial(plugin.getConfig().getInt("mobkit"))){
            return;
        }
        if (!plugin.getConfig().getString("mobname").equals(item.getItemMeta().getDisplayName())){
            return;
        }
		if (rightClicked instanceof LivingEntity)
			if ((player.getItemInHand().getTypeId() ==  Material.getMaterial(plugin.getConfig().getInt("mobkit")).getId())
                && (player.hasPermission("SMC.use.mobs") || player.isOp()))
        {
				// Clamped to the target's own maximum: a mob at 8 of 20 with mobhealth 6 ends at
				// 14, and one at 18 ends at 20.
				clicked.setHealth(Math.min(clicked.getMaxHealth(), clicked.getHealth() + plugin.getConfig().getInt("mobhealth")));
		clicked.getWorld().playEffect(clicked.getLocation(), Effect.POTION_BREAK, 4);
        player.sendMessage(ChatColor.GREEN + "[SimpleMedicineChest]" + (plugin.getConfig().getString("you-heal-mob")));
        if(item.getAmount() == 1) {
        	player.getInventory().remove(item);
        } else {
            item.setAmount(item.getAmount() -1);
        }
        player.updateInventory();
        }
	}
}
