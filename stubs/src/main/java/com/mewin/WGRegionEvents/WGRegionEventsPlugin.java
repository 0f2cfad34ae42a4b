// Stand-in for the WGRegionEvents plug-in: fires a leave event a region left and an enter event a region entered, from
// the regions it last saw a player in (none before a first move).
package com.mewin.WGRegionEvents;

import com.mewin.WGRegionEvents.events.*;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class WGRegionEventsPlugin extends JavaPlugin {
    private final Map<Player, List<ProtectedRegion>> regions = new HashMap<>();

    public void move(Player player, Location to) {
        PluginManager pluginManager = getServer().getPluginManager();
        List<ProtectedRegion> before = regions.getOrDefault(player, Collections.emptyList());
        List<ProtectedRegion> after = ((WorldGuardPlugin) pluginManager.getPlugin("WorldGuard")).getRegionManager(to.getWorld())
                .getApplicableRegions(new Vector(to.getX(), to.getBlockY(), to.getZ()));
        regions.put(player, after);
        before.stream().filter(region -> !after.contains(region)).forEach(region -> pluginManager.callEvent(new RegionLeaveEvent(region, player)));
        after.stream().filter(region -> !before.contains(region)).forEach(region -> pluginManager.callEvent(new RegionEnterEvent(region, player)));
    }
}
