// Stand-in for a Bukkit server (no Minecraft server): loads ./plugins/*.jar beside the WorldGuard and WGRegionEvents
// stand-ins, keeps one world and its players, and runs the console lines that README.md lists.
package org.bukkit;

import com.mewin.WGRegionEvents.WGRegionEventsPlugin;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A class with a main here; Bukkit's Server is an interface.
 */
public class Server {
    private final File pluginsFolder;
    private final List<World> worlds = Collections.singletonList(new World());
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Object> defaultPermissions = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.addRegionPlugins();
        server.pluginsFolder.mkdirs();
        for (File jar : server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"))) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}));
        }
        server.enable();
        Scanner console = new Scanner(System.in);
        for (String line; console.hasNextLine() && !(line = console.nextLine().trim()).equals("stop"); ) {
            server.run(line);
        }
        server.pluginManager.getPlugins().forEach(Plugin::onDisable);
        System.exit(0);
    }

    public void addRegionPlugins() {
        load(new WorldGuardPlugin(), "WorldGuard", Collections.emptyMap());
        load(new WGRegionEventsPlugin(), "WGRegionEvents", Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, Object>>) yml.get("permissions")).forEach((name, permission) -> defaultPermissions.put(name, permission.get("default")));
        load((JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance(), (String) yml.get("name"), (Map<String, Map<String, Object>>) yml.get("commands"));
    }

    private void load(JavaPlugin plugin, String name, Map<String, Map<String, Object>> commands) {
        plugin.init(this, name);
        // Only each command's usage is kept; unlike Bukkit, no command permission or aliases from
        // plugin.yml take effect.
        commands.forEach((label, command) -> this.commands.put(label, new Command((String) command.get("usage"), plugin)));
        pluginManager.addPlugin(plugin);
    }

    public void enable() {
        // Enables in load order and lets exceptions escape; Bukkit orders by dependencies and logs
        // a failing plug-in instead.
        pluginManager.getPlugins().forEach(Plugin::onEnable);
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        String label = words.length > 1 && words[1].startsWith("/") ? words[1].substring(1) : "";
        if (words.length == 8 && words[0].equals("region")) {
            WorldGuardPlugin worldGuard = (WorldGuardPlugin) pluginManager.getPlugin("WorldGuard");
            worldGuard.getRegionManager(worlds.get(0)).addRegion(new ProtectedRegion(words[1], vector(words, 2), vector(words, 5)));
        } else if (commands.containsKey(label)) {
            commands.get(label).execute(getPlayer(words[0]), label, Arrays.copyOfRange(words, 2, words.length));
        } else if (words.length == 5 && words[1].equals("move")) {
            Vector to = vector(words, 2);
            ((WGRegionEventsPlugin) pluginManager.getPlugin("WGRegionEvents")).move(getPlayer(words[0]), new Location(worlds.get(0), to.x, to.y, to.z));
        } else {
            Bukkit.getLogger().warning("Unknown console line: " + line);
        }
    }

    private static Vector vector(String[] words, int from) {
        return new Vector(Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }

    public Player getPlayer(String name) {
        // Makes a player for any name; Bukkit's getPlayer gives null when nobody by that name is
        // online.
        return players.computeIfAbsent(name, player -> new Player(this, player));
    }

    public boolean hasDefaultPermission(String permission) {
        // Only a YAML true grants here; Bukkit also reads op and not op.
        return Boolean.TRUE.equals(defaultPermissions.get(permission));
    }

    public Command getPluginCommand(String label) {
        return commands.get(label);
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
