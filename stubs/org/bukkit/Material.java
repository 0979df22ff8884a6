// Stand-in for the Bukkit server API: item materials with their Minecraft item ids.
package org.bukkit;

public enum Material {
    AIR(0), LEATHER(334), PAPER(339), BOOK(340), SLIME_BALL(341), EGG(344), INK_SACK(351), SUGAR(353),
    COOKIE(357), SHEARS(359), SPECKLED_MELON(382);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
