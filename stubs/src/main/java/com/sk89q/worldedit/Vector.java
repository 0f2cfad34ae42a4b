// Stand-in for WorldEdit's Vector: a point.
package com.sk89q.worldedit;

public class Vector {
    public final double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
