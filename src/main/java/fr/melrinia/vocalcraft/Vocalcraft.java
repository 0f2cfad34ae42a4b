/*
 * Starts the plugin. It writes the default config if none exists, publishes itself through the
 * static instance, reads the debug flag and then looks up WorldGuard. The four command labels and
 * the region listener are bound only when WorldGuard is found. Otherwise it logs a failure and
 * stays enabled but does nothing. Commands and listeners reach the shared config through
 * getInstance(), so the static fields here are the state they all share.
 */
package fr.melrinia.vocalcraft;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import fr.melrinia.vocalcraft.commands.admin.VocalAdminCMD;
import fr.melrinia.vocalcraft.commands.user.VocalCMD;
import fr.melrinia.vocalcraft.listeners.WorldGuardEvents;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Vocalcraft extends JavaPlugin implements CommandExecutor {

    public static WorldGuardPlugin worldGuardPlugin = null;
    public static Logger logger = Bukkit.getLogger();
    public static Vocalcraft instance;
    public static boolean devMode = false;

    public static Vocalcraft getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        this.saveDefaultConfig();
        // The executors and listener registered below call getInstance().getConfig(), so instance
        // must be assigned before they can run.
        instance = this;
        // Get Dev mode
        devMode = this.getConfig().getBoolean("configuration.dev.debug");

        // WorldGuard Settings & PluginStart
        worldGuardPlugin = getWorldGuard();
        // When this is false, nothing is registered, so every command and region event is ignored
        // until the server restarts with WorldGuard present.
        if (worldGuardPlugin != null) {
            logger.info("[VocalCraft] WorldGuard is defined");
            logger.info(ChatColor.YELLOW + "[VocalCraft] VocalCraft is developped by Quillon");
            logger.info(ChatColor.YELLOW + "[VocalCraft] From TeamNorthwind, see us on northwind.example");

            // Register Commands
            registerCommands();
            // Register Events
            getServer().getPluginManager().registerEvents(new WorldGuardEvents(), this);
        } else {
            logger.warning(ChatColor.RED + "[VocalCraft] Start failed");
            logger.warning(ChatColor.RED + "[VocalCraft] VC needs " + ChatColor.YELLOW + "WorldGuard & WorldGuardEvent");
            logger.warning(ChatColor.RED + "[VocalCraft] Start failed");
        }
    }

    private void registerCommands() {
        // Register administrative and user commands
        this.getCommand("vocalcraftadmin").setExecutor(new VocalAdminCMD());
        // Each label gets its own executor object, so every VocalAdminCMD builds its own
        // WorldGuardUtils.
        this.getCommand("vcadmin").setExecutor(new VocalAdminCMD());
        this.getCommand("vocalcraft").setExecutor(new VocalCMD());
        this.getCommand("vc").setExecutor(new VocalCMD());
    }

    @Override
    public void onDisable() {
    }

    private WorldGuardPlugin getWorldGuard() {
        Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");

        // getPlugin gives null when WorldGuard is not installed, and instanceof is false for null,
        // so both the absent and the wrong-type cases return null here.
        if (!(plugin instanceof WorldGuardPlugin)) {
            return null;
        }

        return (WorldGuardPlugin) plugin;
    }
}
