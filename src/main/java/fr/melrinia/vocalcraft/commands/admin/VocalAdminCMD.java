/*
 * Handles admin subcommands sent by players and writes each change to the plugin config, saving it
 * at once. "region create <region> <channelID>" maps an existing WorldGuard region to a channel ID
 * under vocalregions and refuses to overwrite an existing mapping. "region remove <region>"
 * deletes a mapping. "discord setDefaultChannel <id>" stores the channel that the leave handler
 * moves players back to. Console senders, and any form that does not reach a success branch,
 * return false, so Bukkit shows the command usage.
 */
package fr.melrinia.vocalcraft.commands.admin;

import fr.melrinia.vocalcraft.Vocalcraft;
import fr.melrinia.vocalcraft.utils.MessageUtils;
import fr.melrinia.vocalcraft.utils.WorldGuardUtils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class VocalAdminCMD implements CommandExecutor {
    private WorldGuardUtils worldGuardUtils;

    public VocalAdminCMD() {
        this.worldGuardUtils = new WorldGuardUtils();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // p stays null for console and command blocks, and every branch below requires it to be
        // non-null.
        Player p = null;
        FileConfiguration config = Vocalcraft.getInstance().getConfig();

        if (sender instanceof Player) {
            p = (Player) sender;
        }

        // The length test runs before args[0] is read, so an empty args array never indexes out of
        // bounds.
        if ((args.length == 3 || args.length == 4) && args[0].equals("region") && p != null) {
            // create needs exactly four arguments, so "region create spawn" with three falls
            // through to false.
            if (args[1].equals("create") && args.length == 4) {

                // A name that WorldGuard does not know gets no message and ends in return false.
                if (worldGuardUtils.didRegionExist(args[2])) {
                    if (!config.isSet("vocalregions." + args[2])) {
                        config.set("vocalregions." + args[2], args[3]);
                        Vocalcraft.getInstance().saveConfig();
                        MessageUtils.messageOrTitle(p, ChatColor.GREEN + "VocalRegion created", "GoodJobs", ChatColor.GREEN + "VocalRegion created");
                        return true;
                    } else {
                        // The duplicate case sends this message but still falls through to return
                        // false.
                        MessageUtils.messageOrTitle(p, ChatColor.RED + "VocalRegion AlreadyExist", "Removed it before", ChatColor.RED + "VocalRegion AlreadyExist");
                    }
                }

            } else if (args[1].equals("remove")) {

                if (config.isSet("vocalregions." + args[2])) {
                    // Setting a path to null removes the key, so the region stops triggering
                    // channel moves on enter and leave.
                    config.set("vocalregions." + args[2], null);
                    Vocalcraft.getInstance().saveConfig();
                    MessageUtils.messageOrTitle(p, ChatColor.GREEN + args[2] + " correctly removed.", "VocalCraft", ChatColor.GREEN + args[2] + " correctly removed.");
                    return true;
                } else {
                    MessageUtils.messageOrTitle(p, ChatColor.RED + args[2] + " didn't exist", "VocalCraft", ChatColor.RED + args[2] + " didn't exist.");
                }

            }
        }
        // args[0] must be "discord", so a failed region command never matches here.
        if (args.length == 3 && args[0].equals("discord") && p != null) {
            if (args[1].equals("setDefaultChannel")) {
                config.set("configuration.discord.defaultChannelID", args[2]);
                Vocalcraft.getInstance().saveConfig();
                MessageUtils.messageOrTitle(p, ChatColor.GREEN + "Discord's default channel set.", "GoodJobs", ChatColor.GREEN + "Discord's default channel set.");
                return true;
            }
        }

        return false;
    }

}
