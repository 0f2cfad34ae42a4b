// Stand-in for a Bukkit player (offline mode): what it is sent is kept and printed with its name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final List<String> received = new ArrayList<>();

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPermission(String permission) {
        return permissions.getOrDefault(permission, server.hasDefaultPermission(permission));
    }

    public void setPermission(String permission, boolean value) {
        permissions.put(permission, value);
    }

    public List<String> getReceived() {
        return received;
    }

    @Override
    public void sendMessage(String message) {
        received.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public void sendMessage(String[] messages) {
        Arrays.asList(messages).forEach(this::sendMessage);
    }

    /**
     * Records the title as a received line "title: <title> / <subtitle>"; Bukkit shows it on
     * screen, not as a message.
     */
    public void sendTitle(String title, String subtitle) {
        sendMessage("title: " + title + " / " + subtitle);
    }
}
