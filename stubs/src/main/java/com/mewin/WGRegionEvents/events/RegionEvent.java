// Stand-in for WGRegionEvents' region events: the player and the region entered or left.
package com.mewin.WGRegionEvents.events;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.entity.Player;

public abstract class RegionEvent {
    private final ProtectedRegion region;
    private final Player player;

    protected RegionEvent(ProtectedRegion region, Player player) {
        this.region = region;
        this.player = player;
    }

    public ProtectedRegion getRegion() {
        return region;
    }

    public Player getPlayer() {
        return player;
    }
}
