/*
 * JUnit 5 tests that load the plug-in into the stub server with a fresh temporary plugins folder
 * for each test and drive it with synthetic click events. Every test calls load() first, which
 * attaches a handler capturing the plug-in's log and then creates the server and enables the
 * plug-in; removeLog detaches that handler after each test, so no test reads another's output.
 * hurtPlayer builds users at 5 health holding four of a recipe's kits, and leftClick and
 * rightClick dispatch events through the plugin manager. The assertions then check health, potion
 * effects, messages and kits left, with heal amounts read back from the plug-in's configuration.
 */
package ykt.BeYkeRYkt.SimpleMedicineChest;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleMedicineChestTest {
    /**
     * Both arrays are indexed by kit number: 0 is small with CONFUSION, 1 normal with SPEED, 2 big
     * with REGENERATION. SIZES also forms the permission suffix and config keys such as
     * "smallhealth".
     */
    private static final String[] SIZES = {"small", "normal", "big"};
    private static final String[] EFFECTS = {"CONFUSION", "SPEED", "REGENERATION"};
    @TempDir
    File plugins;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * StreamHandler buffers its output, so log() flushes it before reading the bytes.
     */
    private final StreamHandler log = new StreamHandler(out, new SimpleFormatter());
    private final World world = new World();
    private Server server;
    private JavaPlugin plugin;

    private void load() {
        // The handler must be attached before the plug-in is loaded, because the enable message is
        // logged during loadPlugin. The name matches the logger JavaPlugin.init gets from
        // plugin.yml's name.
        Logger.getLogger("SimpleMedicineChest").addHandler(log);
        server = new Server(plugins);
        plugin = server.getPluginManager().loadPlugin();
    }

    @AfterEach
    void removeLog() {
        Logger.getLogger("SimpleMedicineChest").removeHandler(log);
    }

    private String log() {
        log.flush();
        return out.toString();
    }

    /**
     * Reads through the stub FileConfiguration, so a key that is missing or not numeric gives 0.
     */
    private int config(String key) {
        return plugin.getConfig().getInt(key);
    }

    /** A player at 5 health with the permission, holding the 4 kits that the recipe crafts. */
    private Player hurtPlayer(int recipe, String permission) {
        // getResult returns a copy of the result, so each player owns a separate stack of 4 that
        // the plug-in can reduce.
        Player player = new Player(world);
        player.addPermission(permission);
        player.setHealth(5);
        player.getInventory().setItemInHand(server.getRecipes().get(recipe).getResult());
        return player;
    }

    private void leftClick(Player player) {
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK));
    }

    /**
     * The event is returned so a caller can check whether the plug-in cancelled it.
     */
    private PlayerInteractEntityEvent rightClick(Player player, LivingEntity clicked) {
        PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, clicked);
        server.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void enableSavesTheDefaultConfigAndAddsFourRecipes() throws Exception {
        load();
        assertTrue(plugin.isEnabled());
        assertTrue(log().contains("Version 1.0 has been enabled."));
        // The saved config must match the bundled resource byte for byte. The resource path is
        // relative, so the test runs from the project root.
        assertArrayEquals(Files.readAllBytes(new File("src/main/resources/config.yml").toPath()),
                Files.readAllBytes(new File(plugins, "SimpleMedicineChest/config.yml").toPath()));
        List<String> recipes = new ArrayList<String>();
        for (ShapelessRecipe recipe : server.getRecipes()) {
            ItemStack result = recipe.getResult();
            recipes.add(recipe.getIngredients() + " " + result.getAmount() + " " + result.getType() + " "
                    + result.getItemMeta().getDisplayName() + " " + result.getItemMeta().getLore());
        }
        assertEquals(Arrays.asList("[BOOK, COOKIE] 4 BOOK Small medicine chest [\u00a7bHeals 4 life]",
                "[BOOK, COOKIE, SUGAR] 4 SLIME_BALL Medicine chest [\u00a7bHeals 8 life]",
                "[INK_SACK:1, LEATHER, PAPER, SHEARS] 4 LEATHER Big medicine chest [\u00a7bHeals 12 life]",
                "[SPECKLED_MELON, EGG] 4 SPECKLED_MELON Mob medicine chest [\u00a7bHeals 10 life, \u00a72Special for Mobs]"),
                recipes);
    }

    @Test
    void enableFalseDisablesThePluginWithoutRecipes() throws Exception {
        File config = new File(plugins, "SimpleMedicineChest/config.yml");
        config.getParentFile().mkdirs();
        // Only the enable key is written; every other key falls back to the bundled defaults.
        Files.write(config.toPath(), "enable: false".getBytes());
        load();
        assertFalse(plugin.isEnabled());
        assertTrue(server.getRecipes().isEmpty());
        assertTrue(log().contains("Plugin Stoped"));
    }

    @Test
    void disableLogsTheVersion() {
        load();
        server.getPluginManager().disablePlugin(plugin);
        assertTrue(log().contains("Version 1.0 has been disabled."));
    }

    @Test
    void aPlayerHealsThemselfWithEachKit() {
        load();
        for (int kit = 0; kit < 3; kit++) {
            Player player = hurtPlayer(kit, "SMC.use.me." + SIZES[kit]);
            leftClick(player);
            // The expected health is 5 plus the kit's configured amount, so a configured 4 would
            // give 9.
            assertEquals(5 + config(SIZES[kit] + "health"), player.getHealth());
            assertTrue(player.getActivePotionEffects().toString().contains(EFFECTS[kit]));
            assertEquals(Arrays.asList("\u00a7e[SimpleMedicineChest] You healed yourself."), player.getMessages());
            // The player started with 4 kits and one heal uses one, which leaves 3.
            assertEquals(3, player.getItemInHand().getAmount());
        }
    }

    @Test
    void aPlayerHealsAnotherPlayerWithEachKit() {
        load();
        for (int kit = 0; kit < 3; kit++) {
            // "none" grants nothing, so the heal here rests on op status alone.
            Player healer = hurtPlayer(kit, "none");
            healer.setOp(true);
            Player other = hurtPlayer(kit, "none");
            // The plug-in cancels the right-click event when it heals another player.
            assertTrue(rightClick(healer, other).isCancelled());
            assertEquals(5 + config(SIZES[kit] + "health"), other.getHealth());
            assertTrue(other.getActivePotionEffects().toString().contains(EFFECTS[kit]));
            assertEquals(Arrays.asList("\u00a7e[SimpleMedicineChest] Another player healed you."), other.getMessages());
            assertEquals(Arrays.asList("\u00a7a[SimpleMedicineChest] You healed another player."), healer.getMessages());
            assertEquals(3, healer.getItemInHand().getAmount());
        }
    }

    @Test
    void aPlayerHealsAMobWithTheMobKit() {
        load();
        // Recipe 3 is the mob kit, whose display name and lore differ from the three player kits.
        Player player = hurtPlayer(3, "SMC.use.mobs");
        LivingEntity mob = new LivingEntity(world);
        mob.setHealth(5);
        rightClick(player, mob);
        assertEquals(5 + config("mobhealth"), mob.getHealth());
        assertEquals(Arrays.asList("\u00a7a[SimpleMedicineChest] You healed the mob."), player.getMessages());
        assertEquals(3, player.getItemInHand().getAmount());
    }

    @Test
    void aHealStopsAtFullHealthAndUsesAKit() {
        load();
        Player player = hurtPlayer(0, "SMC.use.me.small");
        player.setHealth(16);
        leftClick(player);
        Player big = hurtPlayer(2, "SMC.use.me.big");
        big.setHealth(15);
        leftClick(big);
        Player healer = hurtPlayer(2, "SMC.use.others");
        Player other = hurtPlayer(2, "none");
        other.setHealth(15);
        rightClick(healer, other);
        Player vet = hurtPlayer(3, "SMC.use.mobs");
        LivingEntity mob = new LivingEntity(world);
        mob.setHealth(15);
        rightClick(vet, mob);
        // The mob starts at 15 and ends at exactly 20.
        assertEquals(20, mob.getHealth());
        for (Player user : Arrays.asList(player, big, healer, vet)) {
            assertEquals(3, user.getItemInHand().getAmount());
        }
        assertEquals(Arrays.asList(20.0, 20.0, 20.0), Arrays.asList(player.getHealth(), big.getHealth(), other.getHealth()));
    }

    @Test
    void withoutPermissionOrOpAPlayerHealsNoOne() {
        load();
        Player self = hurtPlayer(0, "SMC.use.others");
        leftClick(self);
        Player healer = hurtPlayer(0, "SMC.use.me.small");
        Player other = hurtPlayer(0, "SMC.use.others");
        rightClick(healer, other);
        Player vet = hurtPlayer(3, "SMC.use.others");
        LivingEntity mob = new LivingEntity(world);
        mob.setHealth(5);
        rightClick(vet, mob);
        assertEquals(5, mob.getHealth());
        for (Player player : Arrays.asList(self, healer, other, vet)) {
            assertEquals(5, player.getHealth());
            assertEquals(4, player.getItemInHand().getAmount());
            assertTrue(player.getMessages().isEmpty());
        }
    }

    @Test
    void anItemWithoutTheKitsNameDoesNotHeal() {
        load();
        Player player = hurtPlayer(0, "SMC.use.me.small");
        // A plain stack of the small kit's configured material id has no display name, so only the
        // name tells a kit from the raw material.
        player.getInventory().setItemInHand(new ItemStack(Material.getMaterial(config("smallkit")), 4));
        leftClick(player);
        Player healer = hurtPlayer(0, "SMC.use.others");
        healer.getInventory().setItemInHand(new ItemStack(Material.getMaterial(config("smallkit")), 4));
        // The target is the player from the step above, whose health is still 5.
        rightClick(healer, player);
        Player vet = hurtPlayer(3, "SMC.use.mobs");
        vet.getInventory().setItemInHand(new ItemStack(Material.getMaterial(config("mobkit")), 4));
        LivingEntity mob = new LivingEntity(world);
        mob.setHealth(5);
        rightClick(vet, mob);
        assertEquals(Arrays.asList(5.0, 5.0), Arrays.asList(player.getHealth(), mob.getHealth()));
    }

    @Test
    void theLastKitLeavesTheHand() {
        load();
        Player player = hurtPlayer(2, "SMC.use.me.big");
        // With one kit left, using it must leave AIR in the hand rather than a stack of 0.
        player.getItemInHand().setAmount(1);
        leftClick(player);
        assertEquals(Material.AIR, player.getItemInHand().getType());
    }
}
