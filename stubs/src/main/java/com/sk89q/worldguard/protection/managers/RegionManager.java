// Stand-in for WorldGuard's RegionManager: the regions of a world.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.*;
import java.util.stream.Collectors;

public class RegionManager {
    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public void addRegion(ProtectedRegion region) {
        regions.put(region.getId(), region);
    }

    public boolean hasRegion(String id) {
        return regions.containsKey(id);
    }

    /**
     * Returns a list here; WorldGuard returns an ApplicableRegionSet.
     */
    public List<ProtectedRegion> getApplicableRegions(Vector point) {
        return regions.values().stream().filter(region -> region.contains(point)).collect(Collectors.toList());
    }

    public List<String> getApplicableRegionsIDs(Vector point) {
        return getApplicableRegions(point).stream().map(ProtectedRegion::getId).collect(Collectors.toList());
    }
}
