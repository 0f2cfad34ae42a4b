package fr.melrinia.vocalcraft.utils;

import fr.melrinia.vocalcraft.Vocalcraft;

import org.bukkit.entity.Player;

public final class MessageUtils {

    /**
     * Send a message in chat and/or as a title, depending on the config.
     * Used to make it shorter.
     * @param p The player
     * @param titleMessage The Title
     * @param subTitle The Subtitle
     * @param message The Chat Message
     */
    public static void messageOrTitle(Player p, String titleMessage, String subTitle, String message) {
        // The title and chat flags are independent. With both on, the player gets both; with both
        // off, nothing is sent.
        if (Vocalcraft.getInstance().getConfig().getBoolean("configuration.plugin.titleMessage")) {
            p.sendTitle(
                    titleMessage,
                    subTitle
            );
        }

        if (Vocalcraft.getInstance().getConfig().getBoolean("configuration.plugin.chatMessage")) {
            p.sendMessage(message);
        }
    }
}
