/*
 * Turns named medicine-kit items into heals: three left-click handlers let a player use a small,
 * normal or big kit on themself, and three right-click handlers let them use the same kits on
 * another player. Every handler runs for every matching event and filters on its own plugin config
 * keys: the kit material id, the exact display name and a permission node. Only the handler whose
 * kit is held goes on to act. Each successful use raises health to at most 20, plays a
 * potion-break effect, adds that tier's potion effects, sends messages and consumes one kit from
 * the held stack.
 */
package ykt.BeYkeRYkt.SimpleMedicineChest;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class KitsListener implements Listener
{
    /**
     * Set by the constructor and read by every handler for config lookups; being static, it holds
     * whichever instance was constructed last.
     */
    static SimpleMedicineChest plugin;
 	/**
 	 * Registers itself with the server's plugin manager, so constructing the listener is all that
 	 * is needed to make its handlers live.
 	 */
 	public KitsListener(SimpleMedicineChest instance)
	{
        plugin = instance;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
    /**
     * Self-heal with a small kit. It acts only on left clicks in the air or on a block, when the
     * held item has the smallkit material, its display name equals smallname exactly, and the
     * player has SMC.use.me.small or is an operator.
     */
    @EventHandler
    public void onPlayerInteractSmall(PlayerInteractEvent event)
    {
        final Player player = event.getPlayer();
        final Material heldType = player.getInventory().getItemInHand().getType();
        final ItemStack item = player.getInventory().getItemInHand();

        // Check if item is null
        if (item == null) {
            return;
        }
        // check if item is correct
        if (item.getType() != Material.getMaterial(plugin.getConfig().getInt("smallkit"))){
            return;
        }
        final String name = plugin.getConfig().getString("smallname");
        
        // An item with no display name, or with a different one, fails this exact match, so plain
        // items of the kit material are ignored.
        if (!name.equals(item.getItemMeta().getDisplayName()))
	{
            return;
        }

     if ((event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK)
             && (heldType == Material.getMaterial(plugin.getConfig().getInt("smallkit")))
             && (player.hasPermission("SMC.use.me.small") || player.isOp()))
     {
         // Health above 15 jumps straight to the cap of 20; otherwise the configured amount is
         // added and clamped. For example, health 12 with smallhealth 4 gives 16, while health 16
         // gives 20 whatever the amount.
         if (player.getHealth() > 15){
                player.setHealth(20);
         } else {
        	 player.setHealth(Math.min(20, player.getHealth() + plugin.getConfig().getInt("smallhealth")));
         }
             player.getWorld().playEffect(player.getLocation(), Effect.POTION_BREAK, 4);
             // Durations are in ticks, so 60 means three seconds of nausea and blindness at
             // amplifier 10.
             player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 60, 10));
             player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 60, 10));
             player.sendMessage(ChatColor.YELLOW + "[SimpleMedicineChest]" + (plugin.getConfig().getString("you-heal-you")));
            
             // Decrease your kit by one
             if(item.getAmount() == 1) {
                 event.getPlayer().getInventory().remove(item);
             } else {
                 item.setAmount(item.getAmount() -1);
             }
             // Resends the inventory to the client so the changed count shows at once.
             player.updateInventory();
     }
    }
    /**
     * Same flow as the small kit, keyed on normalkit, normalname, normalhealth and
     * SMC.use.me.normal. Instead of nausea and blindness it adds three seconds of Speed at
     * amplifier 4.
     */
    @EventHandler
    public void onPlayerInteractNORMAL(PlayerInteractEvent event)
    {
        final Player player = event.getPlayer();
        final Material heldType = player.getInventory().getItemInHand().getType();
        final ItemStack item = player.getInventory().getItemInHand();

        // Check if item is null
        if (item == null) {
            return;
        }
        // check if item is correct
        if (item.getType() != Material.getMaterial(plugin.getConfig().getInt("normalkit"))){
            return;
        }
        final String name = plugin.getConfig().getString("normalname");
        
        if (!name.equals(item.getItemMeta().getDisplayName()))
	{
            return;
        }

     if ((event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK)
             && (heldType == Material.getMaterial(plugin.getConfig().getInt("normalkit")))
             && (player.hasPermission("SMC.use.me.normal")  || player.isOp()))
     {
         if (player.getHealth() > 15){
                player.setHealth(20);
         } else {
        	 player.setHealth(Math.min(20, player.getHealth() + plugin.getConfig().getInt("normalhealth")));
         }
             player.getWorld().playEffect(player.getLocation(), Effect.POTION_BREAK, 4);
             player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 60, 4));
             player.sendMessage(ChatColor.YELLOW + "[SimpleMedicineChest]" + (plugin.getConfig().getString("you-heal-you")));
            
             // Decrease your kit by one
             if(item.getAmount() == 1) {
                 event.getPlayer().getInventory().remove(item);
             } else {
                 item.setAmount(item.getAmount() -1);
             }
             player.updateInventory();
     }
    }
    /**
     * Same flow again, keyed on bigkit, bigname, bighealth and SMC.use.me.big. Its extra effect is
     * Regeneration at amplifier 5 for 100 ticks, five seconds.
     */
    @EventHandler
    public void onPlayerInteractBIG(PlayerInteractEvent event)
    {
        final Player player = event.getPlayer();
        final Material heldType = player.getInventory().getItemInHand().getType();
        final ItemStack item = player.getInventory().getItemInHand();

        // Check if item is null
        if (item == null) {
            return;
        }
        // check if item is correct
        if (item.getType() != Material.getMaterial(plugin.getConfig().getInt("bigkit"))){
            return;
        }
        
        final String name = plugin.getConfig().getString("bigname");
        
        if (!name.equals(item.getItemMeta().getDisplayName()))
	{
            return;
        }

     if ((event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK)
             && (heldType == Material.getMaterial(plugin.getConfig().getInt("bigkit")))
             && (player.hasPermission("SMC.use.me.big")  || player.isOp()))
     {
         if (player.getHealth() > 15){
                player.setHealth(20);
         } else {
        	 player.setHealth(Math.min(20, player.getHealth() + plugin.getConfig().getInt("bighealth")));
         }
             player.getWorld().playEffect(player.getLocation(), Effect.POTION_BREAK, 4);
             player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 5));
             player.sendMessage(ChatColor.YELLOW + "[SimpleMedicineChest]" + (plugin.getConfig().getString("you-heal-you")));
            
             // Decrease your kit by one
             if(item.getAmount() == 1) {
                 event.getPlayer().getInventory().remove(item);
             } else {
                 item.setAmount(item.getAmount() -1);
             }
             player.updateInventory();
     }
    }
    /*
     *  
     *   Another Players
     * 
     */
    
    @EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerInteractSmall(PlayerInteractEntityEvent event)
	{
		// Heals another player with a small kit on right-click. It runs at LOWEST priority, so it
		// sees the event before higher-priority listeners, and it stops if the event already
		// arrived cancelled. Only player targets holding a kit that matches smallkit and smallname
		// get through; the permission is the shared SMC.use.others.
		Player player = event.getPlayer();
		Entity rightClicked = event.getRightClicked();

		if (!(rightClicked instanceof Player)){
			return;
		}
		
		Player clicked = (Player) rightClicked;
		ItemStack item = player.getInventory().getItemInHand();

		if (event.isCancelled()){
			return;
		}
		
		// Check if item is null
    	if (item == null) {
    		return;
    	}
    	// check if item is correct
    	if (item.getType() != Material.getMaterial(plugin.getConfig().getInt("smallkit"))){
    		return;
    	}
    	if (!plugin.getConfig().getString("smallname").equals(item.getItemMeta().getDisplayName())){
    		return;
    	}
    	
		// The interaction is cancelled as soon as the held item is a matching kit, before the
		// permission check, so the default right-click on the target is suppressed even when no
		// heal follows.
		event.setCancelled(true);

		if (rightClicked instanceof Player)
			if ((player.getItemInHand().getTypeId() ==  Material.getMaterial(plugin.getConfig().getInt("smallkit")).getId())
                                && (player.hasPermission("SMC.use.others") || player.isOp()))
			{
				// Same cap as self-healing: a target at 10 with smallhealth 4 reaches 14, and a
				// target at 17 goes to 20.
				if (clicked.getHealth() > 15){
                    clicked.setHealth(20);
             	} else {
                    clicked.setHealth(Math.min(20, clicked.getHealth() + plugin.getConfig().getInt("smallhealth")));
             	}
                    clicked.getWorld().playEffect(clicked.getLocation(), Effect.POTION_BREAK, 4);
                    clicked.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 60, 10));
                    clicked.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 60, 10));
                    // The target gets the other-heal-you message and the healer gets
                    // you-heal-other, both prefixed with the plugin tag.
                    clicked.sendMessage(ChatColor.YELLOW + "[SimpleMedicineChest]" + (plugin.getConfig().getString("other-heal-you")));
                    player.sendMessage(ChatColor.GREEN + "[SimpleMedicineChest]" + (plugin.getConfig().getString("you-heal-other")));
                    // The healer's held stack is the one consumed, not anything of the target's.
                    if(item.getAmount() == 1) {
                    	player.getInventory().remove(item);
                    } else {
                        item.setAmount(item.getAmount() -1);
                    }
                    player.updateInventory();
			}
    }
    /**
     * Right-click heal of another player with a normal kit, with the same checks and early
     * cancellation as the small version. Here Speed lasts 80 ticks, four seconds, against 60 for
     * self-use.
     */
    @EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerInteractNORMAL(PlayerInteractEntityEvent event)
	{
		Player player = event.getPlayer();
		Entity rightClicked = event.getRightClicked();

		if (!(rightClicked instanceof Player)){
			return;
		}
		
		Player clicked = (Player) rightClicked;
		ItemStack item = player.getInventory().getItemInHand();

		if (event.isCancelled()){
			return;
		}
		
		// Check if item is null
    	if (item == null) {
    		return;
    	}
    	// check if item is correct
    	if (item.getType() != Material.getMaterial(plugin.getConfig().getInt("normalkit"))){
    		return;
    	}
    	if (!plugin.getConfig().getString("normalname").equals(item.getItemMeta().getDisplayName())){
    		return;
    	}
    	
		event.setCancelled(true);

		if (rightClicked instanceof Player)
			if ((player.getItemInHand().getTypeId() ==  Material.getMaterial(plugin.getConfig().getInt("normalkit")).getId())
                                && (player.hasPermission("SMC.use.others") || player.isOp()))
			{
				if (clicked.getHealth() > 15){
                    clicked.setHealth(20);
             	} else {
                    clicked.setHealth(Math.min(20, clicked.getHealth() + plugin.getConfig().getInt("normalhealth")));
             	}
                    clicked.getWorld().playEffect(clicked.getLocation(), Effect.POTION_BREAK, 4);
                    clicked.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 80, 4));
                    clicked.sendMessage(ChatColor.YELLOW + "[SimpleMedicineChest]" + (plugin.getConfig().getString("other-heal-you")));
                    player.sendMessage(ChatColor.GREEN + "[SimpleMedicineChest]" + (plugin.getConfig().getString("you-heal-other")));
                    if(item.getAmount() == 1) {
                    	player.getInventory().remove(item);
                    } else {
                        item.setAmount(item.getAmount() -1);
                    }
                    player.updateInventory();
                    
			}
	}
    /**
     * Right-click heal of another player with a big kit, gated the same way; the target gets the
     * same Regeneration as on self-use.
     */
    @EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerInteractBIG(PlayerInteractEntityEvent event)
	{
		Player player = event.getPlayer();
		Entity rightClicked = event.getRightClicked();

		if (!(rightClicked instanceof Player)){
			return;
		}
		
		Player clicked = (Player) rightClicked;
		ItemStack item = player.getInventory().getItemInHand();

		if (event.isCancelled()){
			return;
		}
		
		// Check if item is null
		if (item == null) {
    		return;
    	}
    	// check if item is correct
    	if (item.getType() != Material.getMaterial(plugin.getConfig().getInt("bigkit"))){
    		return;
    	}
    	if (!plugin.getConfig().getString("bigname").equals(item.getItemMeta().getDisplayName())){
    		return;
    	}
    	
		event.setCancelled(true);

		if (rightClicked instanceof Player)
			if ((player.getItemInHand().getTypeId() ==  Material.getMaterial(plugin.getConfig().getInt("bigkit")).getId())
                && (player.hasPermission("SMC.use.others") || player.isOp()))
			{
				if (clicked.getHealth() > 15){
                    clicked.setHealth(20);
             	} else {
                    clicked.setHealth(Math.min(20, clicked.getHealth() + plugin.getConfig().getInt("bighealth")));
             	}
                    clicked.getWorld().playEffect(clicked.getLocation(), Effect.POTION_BREAK, 4);
                    clicked.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 5));
                    clicked.sendMessage(ChatColor.YELLOW + "[SimpleMedicineChest]" + (plugin.getConfig().getString("other-heal-you")));
                    player.sendMessage(ChatColor.GREEN + "[SimpleMedicineChest]" + (plugin.getConfig().getString("you-heal-other")));
                    if(item.getAmount() == 1) {
                    	player.getInventory().remove(item);
                    } else {
                        item.setAmount(item.getAmount() -1);
                    }
                    player.updateInventory();
                    
			}
	}
}
