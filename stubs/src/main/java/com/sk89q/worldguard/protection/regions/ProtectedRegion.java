// Stand-in for WorldGuard's ProtectedRegion: the blocks of a cuboid between two corners.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.Vector;

/**
 * Concrete with cuboid corners here; WorldGuard's ProtectedRegion is abstract, with cuboids being
 * ProtectedCuboidRegion.
 */
public class ProtectedRegion {
    private final String id;
    private final Vector corner1, corner2;

    public ProtectedRegion(String id, Vector corner1, Vector corner2) {
        this.id = id;
        this.corner1 = corner1;
        this.corner2 = corner2;
    }

    public String getId() {
        return id;
    }

    public boolean contains(Vector point) {
        return between(point.x, corner1.x, corner2.x) && between(point.y, corner1.y, corner2.y) && between(point.z, corner1.z, corner2.z);
    }

    private static boolean between(double value, double bound1, double bound2) {
        return Math.floor(value) >= Math.min(bound1, bound2) && Math.floor(value) <= Math.max(bound1, bound2);
    }
}
