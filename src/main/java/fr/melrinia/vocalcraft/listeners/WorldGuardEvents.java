/*
 * Reacts to WorldGuard region enter and leave events. Each handler first stops for players who
 * have no linked key. For players with vocalcraft.use entering or leaving a region listed under
 * vocalregions, it may show a configurable message and then starts a background thread calling
 * DiscordUtils.switchChannel. Entering moves the player to the region's mapped channel, and
 * leaving moves them to configuration.discord.defaultChannelID. Both handlers read only config
 * keys written by VocalCMD and VocalAdminCMD.
 */
package fr.melrinia.vocalcraft.listeners;

import com.mewin.WGRegionEvents.events.RegionEnterEvent;
import com.mewin.WGRegionEvents.events.RegionLeaveEvent;

import fr.melrinia.vocalcraft.Vocalcraft;
import fr.melrinia.vocalcraft.utils.DiscordUtils;
import fr.melrinia.vocalcraft.utils.MessageUtils;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class WorldGuardEvents implements Listener {

    //// Region Enter Event////
    @EventHandler(priority = EventPriority.NORMAL)
    public void onRegionEnter(RegionEnterEvent e) {
        FileConfiguration config = Vocalcraft.getInstance().getConfig();
        // vocalRegion is declared here but assigned later, inside the if condition below.
        String regionID = e.getRegion().getId(), vocalRegion;
        Player p = e.getPlayer();
        String titleMessage, subTitleMessage, message;

        // Unlinked players get neither the message nor the channel move. devMode only adds a chat
        // notice before the early return.
        if(p != null && !config.isSet("users." + p.getUniqueId())) {
            if(Vocalcraft.devMode) {
                p.sendMessage("You didn't linked your discord !");
            }
            return;
        }

        // The message toggle is separate from the move, so a player is still switched when
        // enteringMessage is false.
        if (p != null && p.hasPermission("vocalcraft.use") && config.getBoolean("configuration.plugin.enteringMessage")) {
            // vocalRegion holds the mapped channel ID, not the region name. For example, region
            // "spawn" mapped to "123" turns the text "Joining %s" into "Joining 123".
            if ((vocalRegion = config.getString("vocalregions." + regionID)) != null) {
                titleMessage = config.getString("configuration.text.titleMessageEnteringRegion");

                if (titleMessage.contains("%s"))
                    titleMessage = titleMessage.replaceAll("%s", vocalRegion);

                subTitleMessage = config.getString("configuration.text.subTitleMessageEnteringRegion");
                if (subTitleMessage.contains("%s")) {
                    subTitleMessage = subTitleMessage.replaceAll("%s", vocalRegion);
                }

                message = config.getString("configuration.text.messageEnteringRegion");
                if (message.contains("%s")) {
                    message = message.replaceAll("%s", vocalRegion);
                }

                // The title is prefixed with aqua, the subtitle with yellow and the chat message
                // with aqua.
                MessageUtils.messageOrTitle(p, ChatColor.AQUA + titleMessage, ChatColor.YELLOW + subTitleMessage, ChatColor.AQUA + message);
            }
        }

        // The same mapping lookup as above is repeated here so the move happens even when the
        // message block was skipped.
        if(p != null && p.hasPermission("vocalcraft.use")) {
            if(config.getString("vocalregions." + regionID) != null) {
                // Move the player's Discord voice channel off the main thread
                String playerID = Vocalcraft.getInstance().getConfig().getString("users." + e.getPlayer().getUniqueId());
                String channelID = Vocalcraft.getInstance().getConfig().getString("vocalregions." + e.getRegion().getId());
                // A new thread is created for every qualifying event, so the Discord call never
                // stalls the server tick.
                Thread t = new Thread(() -> {
                    DiscordUtils.switchChannel(playerID, channelID);
                });
                t.start();
            }
        }
    }

    //// Region Leave Event////
    @EventHandler(priority = EventPriority.NORMAL)
    public void onRegionLeave(RegionLeaveEvent e) {
        FileConfiguration config = Vocalcraft.getInstance().getConfig();
        String regionID = e.getRegion().getId(), vocalRegion;
        Player p = e.getPlayer();
        String titleMessage, subTitleMessage, message;

        if(p != null && !config.isSet("users." + p.getUniqueId())) {
            if(Vocalcraft.devMode) {
                p.sendMessage("You didn't linked your discord !");
            }
            return;
        }

        // Leaving has its own toggle, leavingMessage, independent of the entering one.
        if (p != null && p.hasPermission("vocalcraft.use") && config.getBoolean("configuration.plugin.leavingMessage")) {



            // As on enter, %s is replaced with the region's channel ID, not its name.
            if ((vocalRegion = config.getString("vocalregions." + regionID)) != null) {
                titleMessage = config.getString("configuration.text.titleMessageLeavingRegion");
                if (titleMessage.contains("%s")) {
                    titleMessage = titleMessage.replaceAll("%s", vocalRegion);
                }

                subTitleMessage = config.getString("configuration.text.subTitleMessageLeavingRegion");
                if (subTitleMessage.contains("%s")) {
                    subTitleMessage = subTitleMessage.replaceAll("%s", vocalRegion);
                }

                message = config.getString("configuration.text.messageLeavingRegion");
                if (message.contains("%s")) {
                    message = message.replaceAll("%s", vocalRegion);
                }

                MessageUtils.messageOrTitle(p, ChatColor.AQUA + titleMessage, ChatColor.YELLOW + subTitleMessage, ChatColor.AQUA + message);
            }
        }

        // Leaving any mapped region sends the player to the single default channel, whatever
        // channel the region was mapped to.
        if (p != null && p.hasPermission("vocalcraft.use") && config.getString("vocalregions." + regionID) != null) {
            // Move the player back to the server's default Discord channel off the main thread
            String playerID = config.getString("users." + p.getUniqueId()), channelID = config.getString("configuration.discord.defaultChannelID");
            // As on enter, the IDs were read before this thread starts, and the thread only
            // performs the switch.
            new Thread(() -> DiscordUtils.switchChannel(playerID, channelID)).start();
        }
    }
}
