// Stand-in for the WorldGuard 6 plug-in: a region manager a world.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.*;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    private final Map<World, RegionManager> regionManagers = new HashMap<>();

    public RegionManager getRegionManager(World world) {
        return regionManagers.computeIfAbsent(world, w -> new RegionManager());
    }
}
