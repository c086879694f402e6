package org.bukkit;

/**
 * Stand-in for Bukkit's Material: a few common block types.
 */
public enum Material {
    AIR,
    STONE,
    GRASS_BLOCK,
    DIRT,
    COBBLESTONE,
    OAK_PLANKS,
    SAND,
    GRAVEL,
    OAK_LOG,
    GLASS,
    WHITE_WOOL,
    GOLD_BLOCK,
    IRON_BLOCK,
    DIAMOND_BLOCK,
    BRICKS,
    OBSIDIAN,
    ICE,
    GLOWSTONE;

    /**
     * @return the material of that exact name, or null when there is none
     */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
