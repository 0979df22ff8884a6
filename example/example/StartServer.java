// The example start: does a Bukkit server's part with the stand-in in stubs/.
package example;

import java.io.File;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs the plug-in once outside a server and prints the recipes it registers, then for each
 * scenario the target's health and effects and the user's remaining kits and messages.
 */
public class StartServer {
    private static PluginManager pm;
    private static List<ShapelessRecipe> recipes;
    private static final World world = new World();

    public static void main(String[] args) {
        // SimpleFormatter passes the logger name as its third argument and the message as its
        // fifth, so each log record prints on one line as "[logger] message".
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        // Constructing the server also makes it the one that Bukkit's static methods reach.
        // Plug-in data then goes under plugins/<name>/, relative to the working directory.
        Server server = new Server(new File("plugins"));
        pm = server.getPluginManager();
        JavaPlugin plugin = pm.loadPlugin();
        recipes = server.getRecipes();
        for (ShapelessRecipe recipe : recipes) {
            ItemStack result = recipe.getResult();
            System.out.println("Recipe " + recipe.getIngredients() + " -> " + result.getAmount() + " " + result.getType()
                    + " \"" + result.getItemMeta().getDisplayName() + "\" " + result.getItemMeta().getLore());
        }
        // Recipes 0 to 2 are the small, normal and big self-heal kits in that order, so sizes[i]
        // both picks the kit and forms its permission.
        String[] sizes = {"small", "normal", "big"};
        for (int i = 0; i < 3; i++) {
            Player player = player(i, "SMC.use.me." + sizes[i]);
            show("Heals themself, " + sizes[i] + " kit", player, player, new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
        }
        Player healer = player(1, "SMC.use.others"), other = new Player(world);
        show("Heals another player", healer, other, new PlayerInteractEntityEvent(healer, other));
        Player vet = player(3, "SMC.use.mobs");
        LivingEntity mob = new LivingEntity(world);
        show("Heals a mob", vet, mob, new PlayerInteractEntityEvent(vet, mob));
        Player careless = player(0, "SMC.use.me.small");
        // A new stack of the same material carries no display name. Its amount of 1 therefore
        // stays in "kits left" when it does not count as a kit.
        careless.getInventory().setItemInHand(new ItemStack(careless.getItemInHand().getType(), 1));
        show("Left-clicks an unnamed item of the small kit's material", careless, careless,
                new PlayerInteractEvent(careless, Action.LEFT_CLICK_AIR));
        pm.disablePlugin(plugin);
    }

    /** A player holding what the recipe crafts. */
    private static Player player(int recipe, String permission) {
        Player player = new Player(world);
        player.addPermission(permission);
        // getResult hands out a copy, so each player holds a separate stack of the recipe's
        // amount.
        player.getInventory().setItemInHand(recipes.get(recipe).getResult());
        return player;
    }

    private static void show(String what, Player user, LivingEntity target, Object event) {
        // Health is reset to 5 first, so the printed "5.0 ->" holds even for a fresh entity that
        // starts at 20.
        target.setHealth(5);
        pm.callEvent(event);
        System.out.println(what + ": health 5.0 -> " + target.getHealth() + ", effects " + target.getActivePotionEffects()
                + ", kits left " + user.getItemInHand().getAmount() + " " + user.getItemInHand().getType());
        // Messages to the target are printed only when the target is a player other than the user.
        System.out.println("  messages: " + user.getMessages() + (target instanceof Player && target != user
                ? ", to the other: " + ((Player) target).getMessages() : ""));
    }
}
