/*
 * Plugin entry point. On enable it writes the default config if none exists, stops itself when the
 * config sets enable to false, and otherwise creates both listeners and registers four shapeless
 * crafting recipes. Each recipe yields four items of the kit's configured material, carrying the
 * configured display name and a lore line built from the heal amount. That display name is exactly
 * what the listeners compare against, so crafted kits are the ones that work.
 */
package ykt.BeYkeRYkt.SimpleMedicineChest;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class SimpleMedicineChest extends JavaPlugin implements Listener
{
	@Override
	public void onEnable()
	{
        getServer().getPluginManager().registerEvents(this, this);
        PluginDescriptionFile pdf = this.getDescription();
        this.getLogger().info( "Version " + pdf.getVersion() + " has been enabled.");
        
        FileConfiguration config = this.getConfig();
        // Copies the bundled default config.yml into the data folder only when no file exists
        // there yet.
        saveDefaultConfig();	    
        this.getLogger().info("Config Loaded.");
        // A missing enable key counts as enabled. Only an explicit false disables the plugin, and
        // it then returns before any listener or recipe is set up.
        if (config.get("enable") != null && !config.getBoolean("enable")) {
            getServer().getPluginManager().disablePlugin(this);
            this.getLogger().info("Plugin Stoped");
            return;
		}
        Bukkit.getPluginManager().registerEvents(this, this);
        PluginManager pm = getServer().getPluginManager();
        // Register event listener...
	pm.registerEvents(this, this);
        // Each listener registers itself in its constructor, so no reference needs to be kept.
        new KitsListener(this);
        new MobListener(this);
        // Output stack of four. Its display name is what KitsListener matches, so kits crafted
        // under an earlier smallname no longer match after the name changes.
        final ItemStack SmallKit = new ItemStack(Material.getMaterial(getConfig().getInt("smallkit")), 4);
        final ItemMeta SmallKitMeta = SmallKit.getItemMeta();
        final ArrayList<String> SmallKitLore = new ArrayList<String>();
        // Colour-code prefix plus the heal amount, read from config once here, so the lore
        // reflects the value at enable time.
        SmallKitLore.add("§b" + "Heals " + getConfig().getInt("smallhealth") + " " + "life");
        SmallKitMeta.setLore(SmallKitLore);
        SmallKitMeta.setDisplayName(this.getConfig().getString("smallname"));
        SmallKit.setItemMeta(SmallKitMeta);
        // Shapeless: one item of the smallkit material plus a cookie, in any grid layout.
        final ShapelessRecipe RecipeSmallMedicineChest = new ShapelessRecipe(SmallKit);
        RecipeSmallMedicineChest.addIngredient(Material.getMaterial(getConfig().getInt("smallkit")));
        RecipeSmallMedicineChest.addIngredient(Material.COOKIE);
        getServer().addRecipe(RecipeSmallMedicineChest);
        
        final ItemStack NormalKit = new ItemStack(Material.getMaterial(getConfig().getInt("normalkit")), 4);
        final ItemMeta NormalKitMeta = NormalKit.getItemMeta();
        final ArrayList<String> NormalKitLore = new ArrayList<String>();
        NormalKitLore.add("§b" + "Heals " + getConfig().getInt("normalhealth") + " " + "life");
        NormalKitMeta.setLore(NormalKitLore);
        NormalKitMeta.setDisplayName(this.getConfig().getString("normalname"));
        NormalKit.setItemMeta(NormalKitMeta);
        final ShapelessRecipe RecipeNormalMedicineChest = new ShapelessRecipe(NormalKit);
        // The normal kit is made from the smallkit material with a cookie and sugar.
        RecipeNormalMedicineChest.addIngredient(Material.getMaterial(getConfig().getInt("smallkit")));
        RecipeNormalMedicineChest.addIngredient(Material.COOKIE);
        RecipeNormalMedicineChest.addIngredient(Material.SUGAR);
        getServer().addRecipe(RecipeNormalMedicineChest);
        
        final ItemStack BigKit = new ItemStack(Material.getMaterial(getConfig().getInt("bigkit")), 4);
        final ItemMeta BigKitMeta = BigKit.getItemMeta();
        final ArrayList<String> BigKitLore = new ArrayList<String>();
        BigKitLore.add("§b" + "Heals " + getConfig().getInt("bighealth") + " " + "life");
        BigKitMeta.setLore(BigKitLore);
        BigKitMeta.setDisplayName(this.getConfig().getString("bigname"));
        BigKit.setItemMeta(BigKitMeta);
        final ShapelessRecipe RecipeBigMedicineChest = new ShapelessRecipe(BigKit);
        // The big kit needs an ink sack, the bigkit material, paper and shears.
        RecipeBigMedicineChest.addIngredient(Material.INK_SACK, 1);
        RecipeBigMedicineChest.addIngredient(Material.getMaterial(getConfig().getInt("bigkit")));
        RecipeBigMedicineChest.addIngredient(Material.PAPER);
        RecipeBigMedicineChest.addIngredient(Material.SHEARS);
        getServer().addRecipe(RecipeBigMedicineChest);
        
        final ItemStack MobKit = new ItemStack(Material.getMaterial(getConfig().getInt("mobkit")), 4);
        final ItemMeta MobKitMeta = MobKit.getItemMeta();
        final ArrayList<String> MobKitLore = new ArrayList<String>();
        MobKitLore.add("§b" + "Heals " + getConfig().getInt("mobhealth") + " " + "life");
        // Second lore line marks the mob kit; lore plays no part in the listeners' matching.
        MobKitLore.add("§2" + "Special for Mobs");
        MobKitMeta.setLore(MobKitLore);
        MobKitMeta.setDisplayName(this.getConfig().getString("mobname"));
        MobKit.setItemMeta(MobKitMeta);
        final ShapelessRecipe RecipeMobMedicineChest = new ShapelessRecipe(MobKit);
        // Mob kit ingredients: the mobkit material plus an egg.
        RecipeMobMedicineChest.addIngredient(Material.getMaterial(getConfig().getInt("mobkit")));
        RecipeMobMedicineChest.addIngredient(Material.EGG);
        getServer().addRecipe(RecipeMobMedicineChest);
	}
	
	@Override
	public void onDisable()
	{
		// Only logs the version on shutdown.
		PluginDescriptionFile pdf = this.getDescription();
        this.getLogger().info( "Version " + pdf.getVersion() + " has been disabled.");
	}
}
