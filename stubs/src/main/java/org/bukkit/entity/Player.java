package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for a Bukkit player: a name, a position with a facing, and the op flag. An op holds
 * every permission. The messages it gets are printed and kept, without colour codes.
 */
public class Player implements CommandSender {

    private static final double EYE_HEIGHT = 1.62;

    public final List<String> messages = new ArrayList<>();

    private final String name;

    private Location location;

    private boolean op;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        String text = ChatColor.stripColor(message);
        messages.add(text);
        System.out.println("[" + name + "] " + text);
    }

    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location to) {
        location = new Location(to.getWorld(), to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
    }

    /**
     * Walks the line of sight from eye height in small steps.
     *
     * @param transparent the types seen through; null for AIR alone
     * @return the first block within maxDistance that is not seen through, else the block at
     *         maxDistance
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Set<Material> through = transparent == null ? Collections.singleton(Material.AIR) : transparent;
        double yaw = Math.toRadians(location.getYaw());
        double pitch = Math.toRadians(location.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch);
        double dy = -Math.sin(pitch);
        double dz = Math.cos(yaw) * Math.cos(pitch);
        Block block = null;
        for (double step = 0; step <= maxDistance; step += 0.01) {
            block = new Location(location.getWorld(), location.getX() + dx * step, location.getY() + EYE_HEIGHT + dy * step, location.getZ() + dz * step).getBlock();
            if (!through.contains(block.getType())) {
                return block;
            }
        }
        return block;
    }
}
