/*
 * Handles the player-facing command. With no arguments it shows an author title. "discord setMyKey
 * <key>" links the player's key, and "help" prints the command list. The region listener reads the
 * key stored here to decide whether a player is linked and which ID to move. Console senders and
 * any other argument shape return false.
 */
package fr.melrinia.vocalcraft.commands.user;

import fr.melrinia.vocalcraft.Vocalcraft;
import fr.melrinia.vocalcraft.utils.MessageUtils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VocalCMD implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player p = null;
        if (sender instanceof Player) {
            p = (Player) sender;
        }

        // A bare /vc with nothing after it lands here.
        if (args.length == 0 && p != null) {
            p.sendTitle("VocalCraft", "by @northwind");
            return true;
        }

        if (args.length == 3 && p != null) {
            if (args[0].equals("discord") && args[1].equals("setMyKey")) {
                // The key is stored under the player's UUID, the same path WorldGuardEvents checks
                // and reads. Running the command again overwrites the earlier key, and any
                // three-word input is accepted as given.
                Vocalcraft.getInstance().getConfig().set("users." + p.getUniqueId(), args[2]);
                Vocalcraft.getInstance().saveConfig();
                // All three confirmation strings come from the configuration.text section, so
                // server owners can reword them without code changes.
                MessageUtils.messageOrTitle(p, ChatColor.GREEN + Vocalcraft.getInstance().getConfig().getString("configuration.text.titleMessageDiscordLink"), Vocalcraft.getInstance().getConfig().getString("configuration.text.subtitleMessageDiscordLink"), Vocalcraft.getInstance().getConfig().getString("configuration.text.messageDiscordLink"));
                return true;
            }
        }

        // help matches only as the sole argument, so "/vc help me" returns false.
        if (args.length == 1 && args[0].equals("help") && p != null) {
            String[] helpMessage = {
                    ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "===> VocalCraft Help <===",
                    ChatColor.RED + "" + ChatColor.BOLD + "==> User Commmands <==",
                    ChatColor.YELLOW + "- /vc" + ChatColor.WHITE + " | " + ChatColor.AQUA + "Print the Author Message",
                    ChatColor.YELLOW + "- /vc discord setMyKey [Key]" + ChatColor.WHITE + " | " + ChatColor.AQUA + "Set the Player's Discord's key",
                    ChatColor.RED + "" + ChatColor.BOLD + "==> Admin Commands <==",
                    ChatColor.YELLOW + "- /vcadmin discord setDefaultChannel [DefaultChannelID]" + ChatColor.WHITE + " | " + ChatColor.AQUA + "Set the defaultChannel for all the server",
                    ChatColor.YELLOW + "- /vcadmin region create [WorldGuardRegion] [DiscordChannelID]" + ChatColor.WHITE + " | " + ChatColor.AQUA + "Set the channel to move when entering the worldguard region",
                    ChatColor.YELLOW + "- /vcadmin region remove [WorldGuardRegion]" + ChatColor.WHITE + " | " + ChatColor.AQUA + "Removed the associated channel of the worldguardregion",
                    ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "===> VocalCraft by @Northwind <==="
            };
            // The array overload of sendMessage sends each element as its own chat line.
            p.sendMessage(helpMessage);
            return true;
        }

        return false;
    }

}
