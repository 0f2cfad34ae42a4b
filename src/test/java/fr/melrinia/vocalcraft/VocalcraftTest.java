package fr.melrinia.vocalcraft;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import discord.DiscordBot;

import fr.melrinia.vocalcraft.utils.WorldGuardUtils;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.*;
import java.util.logging.Level;

import org.bukkit.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class VocalcraftTest {
    private final BlockingQueue<String> warnings = new LinkedBlockingQueue<>();
    @TempDir
    File plugins;
    private DiscordBot bot;
    private Server server;
    private Player alex;

    @BeforeEach
    void start() throws Exception {
        bot = new DiscordBot(0);
        // Every record still passes. Warnings are also queued, since add on this unbounded queue
        // returns true, so a test can wait for one logged later.
        Bukkit.getLogger().setFilter(record -> record.getLevel() != Level.WARNING || warnings.add(record.getMessage()));
        start(true);
    }

    private void start(boolean regionPlugins) throws Exception {
        server = new Server(plugins);
        if (regionPlugins) {
            server.addRegionPlugins();
            server.run("region spawn 0 0 0 10 100 10");
        }
        server.load(getClass().getClassLoader());
        server.enable();
        // Points the plug-in at the bot in memory only, after enable; the first test expects the
        // file to keep its default.
        config().set("configuration.tech.apiUrl", "http://localhost:" + bot.getPort() + "/");
        alex = server.getPlayer("alex");
    }

    @AfterEach
    void stopBot() {
        bot.stop();
    }

    private FileConfiguration config() {
        return Vocalcraft.getInstance().getConfig();
    }

    /**
     * Reads config.yml afresh from disk, so only values the plug-in saved show up; a missing path
     * gives null.
     */
    private String saved(String path) {
        return FileConfiguration.load(new File(plugins, "VocalCraft/config.yml")).getString(path);
    }

    /**
     * Cleared first so it holds only the replies to this line; it is alex's live list, which the
     * next run clears again.
     */
    private List<String> run(String line) {
        alex.getReceived().clear();
        server.run(line);
        return alex.getReceived();
    }

    @Test
    void startWritesTheConfigAndRegistersTheCommands() throws Exception {
        assertEquals("http://localhost:8080/", saved("configuration.tech.apiUrl"));
        for (String line : new String[] {"vocalcraft", "vc", "vocalcraftadmin discord setDefaultChannel 1", "vcadmin discord setDefaultChannel 1"}) {
            assertTrue(run("alex /" + line).get(0).startsWith("title: "), line);
        }
        // Restarting in the same folder without the region plug-ins must log the red failure
        // warning. /vc then answers only with its usage line, which the stub command sends when
        // the executor returns false.
        start(false);
        assertTrue(warnings.contains(ChatColor.RED + "[VocalCraft] Start failed"));
        assertEquals(asList("/vc [help] | discord setMyKey <discordID>"), run("alex /vc"));
    }

    @Test
    void userCommands() {
        assertEquals(asList("title: VocalCraft / by @northwind"), run("alex /vc"));
        assertEquals(9, run("alex /vc help").size());
        assertEquals("Your Discord ID is linked.", run("alex /vc discord setMyKey 111").get(1));
        assertEquals("111", saved("users." + alex.getUniqueId()));
    }

    @Test
    void adminCommands() {
        assertEquals(ChatColor.GREEN + "VocalRegion created", run("alex /vcadmin region create spawn 222").get(1));
        assertTrue(run("alex /vcadmin region create spawn 333").contains(ChatColor.RED + "VocalRegion AlreadyExist"));
        assertEquals("222", saved("vocalregions.spawn"));
        // nowhere is not a WorldGuard region, so create gets one reply and nothing is saved.
        assertEquals(1, run("alex /vcadmin region create nowhere 1").size());
        assertNull(saved("vocalregions.nowhere"));

        assertEquals(ChatColor.GREEN + "spawn correctly removed.", run("alex /vcadmin region remove spawn").get(1));
        assertNull(saved("vocalregions.spawn"));
        assertEquals(ChatColor.RED + "spawn didn't exist.", run("alex /vcadmin region remove spawn").get(1));

        run("alex /vcadmin discord setDefaultChannel 900");
        assertEquals("900", saved("configuration.discord.defaultChannelID"));
    }

    @Test
    void enteringAndLeavingMoveALinkedPlayer() throws Exception {
        run("alex /vc discord setMyKey 111");
        run("alex /vcadmin region create spawn 222");
        // (5,5,5) lies inside spawn and (50,5,50) outside; the bot gets five seconds to record the
        // POST.
        assertEquals(ChatColor.AQUA + "Moving you to channel 222.", run("alex move 5 5 5").get(1));
        assertEquals("111 -> 222", bot.nextMove(5));
        assertEquals(ChatColor.AQUA + "You left channel 222.", run("alex move 50 5 50").get(1));
        // With no default channel, leaving moves nobody; once 900 is set below, leaving moves alex
        // there.
        assertNull(bot.nextMove(1));

        run("alex /vcadmin discord setDefaultChannel 900");
        run("alex move 5 5 5");
        assertEquals("111 -> 222", bot.nextMove(5));
        run("alex move 50 5 50");
        assertEquals("111 -> 900", bot.nextMove(5));
    }

    @Test
    void nobodyUnlinkedOrWithoutPermissionIsMoved() throws Exception {
        run("alex /vcadmin region create spawn 222");
        // Unlinked, entering gives no reply; with devMode on, leaving tells alex he is not linked.
        assertEquals(asList(), run("alex move 5 5 5"));
        Vocalcraft.devMode = true;
        assertEquals(asList("You didn't linked your discord !"), run("alex move 50 5 50"));

        run("alex /vc discord setMyKey 111");
        // Overrides the plugin.yml default, so a linked player without vocalcraft.use is neither
        // told nor moved.
        alex.setPermission("vocalcraft.use", false);
        assertEquals(asList(), run("alex move 5 5 5"));
        assertNull(bot.nextMove(1));
    }

    @Test
    void titleAndChatAreChosenApart() {
        // Set in memory only: with titles off, only the chat line arrives; with titles on and chat
        // off, only a title with subtitle GoodJobs arrives.
        config().set("configuration.plugin.titleMessage", false);
        assertEquals(asList(ChatColor.GREEN + "Discord's default channel set."), run("alex /vcadmin discord setDefaultChannel 1"));
        config().set("configuration.plugin.titleMessage", true);
        config().set("configuration.plugin.chatMessage", false);
        assertEquals(asList("title: " + ChatColor.GREEN + "Discord's default channel set. / GoodJobs"), run("alex /vcadmin discord setDefaultChannel 1"));
    }

    @Test
    void aBotApiThatIsOffIsLogged() throws Exception {
        // A port taken and released at once, so the plug-in's request most likely finds no
        // listener and a warning must follow within five seconds.
        try (ServerSocket closed = new ServerSocket(0)) {
            config().set("configuration.tech.apiUrl", "http://localhost:" + closed.getLocalPort() + "/");
        }
        run("alex /vc discord setMyKey 111");
        run("alex /vcadmin region create spawn 222");
        run("alex move 5 5 5");
        assertTrue(warnings.poll(5, TimeUnit.SECONDS).startsWith("Error with the BotAPI"));
    }

    @Test
    void isInRegion() {
        World world = server.getWorlds().get(0);
        // y 5.5 becomes block 5 through getBlockY, inside spawn; x 50 lies outside its 0 to 10
        // span.
        assertTrue(new WorldGuardUtils().isInRegion(new Location(world, 5, 5.5, 5), "spawn"));
        assertFalse(new WorldGuardUtils().isInRegion(new Location(world, 50, 5, 50), "spawn"));
    }
}
