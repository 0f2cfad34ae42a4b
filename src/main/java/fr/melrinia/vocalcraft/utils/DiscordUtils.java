/*
 * Asks a bot web API to move a Discord user into a voice channel by posting both IDs to the
 * configured base URL plus "move", then logs how long the blocking call took. If the request
 * fails, it prints a stack trace in dev mode and otherwise logs a warning.
 */
package fr.melrinia.vocalcraft.utils;

import com.mashape.unirest.http.Unirest;
import com.mashape.unirest.http.exceptions.UnirestException;

import fr.melrinia.vocalcraft.Vocalcraft;

public final class DiscordUtils {


    /**
     * Switch a user to a certain Channel by using the API
     * @param discordID The User ID
     * @param channelID The Channel ID
     */
    public static void switchChannel(String discordID, String channelID) {
        // Both IDs must be non-null and must not be the literal text "null"; otherwise nothing is
        // sent.
        if (discordID != null && !discordID.equals("null")) {
            if (channelID != null && !channelID.equals("null")) {
                try {
                    Vocalcraft.logger.info("Switching " + discordID + " to " + channelID);
                    long startTime = System.nanoTime();
                    // The base URL is joined directly with "move", so it needs its own trailing
                    // slash. The response is ignored.
                    Unirest.post(Vocalcraft.getInstance().getConfig().getString("configuration.tech.apiUrl") + "move")
                            .field("userID", discordID)
                            .field("channelID", channelID)
                            .asString();
                    long endTime = System.nanoTime();
                    long duration = (endTime - startTime);
                    // Integer division turns nanoseconds into whole milliseconds, so 2,700,000 ns
                    // logs as 2ms.
                    Vocalcraft.logger.info("Tooks: " + duration / 1000000L + "ms.");
                } catch (UnirestException e) {
                    if (Vocalcraft.devMode) {
                        e.printStackTrace();
                    } else {
                        Vocalcraft.logger.warning("Error with the BotAPI, maybe it is OFF ?\n Turn ON Dev.DEBUG inside the config.");
                    }
                }
            }
        }
    }
}
