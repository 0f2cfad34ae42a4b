package fr.melrinia.vocalcraft.utils;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.protection.managers.RegionManager;

import fr.melrinia.vocalcraft.Vocalcraft;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class WorldGuardUtils {

    /**
     * Check whether the location is inside a region or not
     *
     * @param loc    Object Location
     * @param region The region to check
     * @return True if in region, False if not.
     */
    public boolean isInRegion(Location loc, String region) {
        if (Vocalcraft.worldGuardPlugin != null) {
            // Y is taken as the block (integer) coordinate, while X and Z keep their fractional
            // parts.
            Vector v = new Vector(loc.getX(), loc.getBlockY(), loc.getZ());
            RegionManager rm = Vocalcraft.worldGuardPlugin.getRegionManager(loc.getWorld());
            return rm.getApplicableRegionsIDs(v).contains(region);
        }
        // When WorldGuard is not loaded, every location counts as outside.
        return false;
    }

    /**
     * Check whether the region given exists in the first loaded world or not.
     * @param region The region to check
     * @return True if exist False if not
     */
    public boolean didRegionExist(String region) {
        // Only the first world in the server's list is checked, so regions defined only in other
        // worlds report false.
        return Vocalcraft.worldGuardPlugin.getRegionManager(Bukkit.getServer().getWorlds().get(0)).hasRegion(region);
    }
}
