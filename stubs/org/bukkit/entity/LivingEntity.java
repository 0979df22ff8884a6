// Stand-in for the Bukkit server API: a mob or player, with health (0 to 20) and potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
    private double health = 20;
    /**
     * Max health is fixed at 20 for every entity here; in Bukkit it depends on the entity.
     */
    private final double maxHealth = 20;
    private final List<PotionEffect> effects = new ArrayList<PotionEffect>();

    public LivingEntity(World world) {
        super(world);
    }

    public double getHealth() {
        return health;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
        }
        this.health = health;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        return effects.add(effect);
    }

    public List<PotionEffect> getActivePotionEffects() {
        return effects;
    }
}
