// Stand-in for Bukkit's ChatColor: Minecraft formatting codes.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), BOLD('l'), DARK_GREEN('2'), GREEN('a'), RED('c'), WHITE('f'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
