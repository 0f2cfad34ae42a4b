// Stand-in for the Discord bot's HTTP API (it moves nobody on Discord): POST /move with the form fields userID and
// channelID records the move, prints it and answers 200.
package discord;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

public class DiscordBot {
    private final BlockingQueue<String> moves = new LinkedBlockingQueue<>();
    private final HttpServer http;

    public DiscordBot(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/move", exchange -> {
            Map<String, String> form = new HashMap<>();
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
            while (body.hasNext()) {
                String[] pair = body.next().trim().split("=", 2);
                form.put(pair[0], pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
            }
            String move = form.get("userID") + " -> " + form.get("channelID");
            System.out.println("Moved " + move);
            moves.add(move);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "userID -> channelID", or null when no move comes within the seconds given. */
    public String nextMove(long seconds) throws InterruptedException {
        return moves.poll(seconds, TimeUnit.SECONDS);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Bot API stand-in on port " + new DiscordBot(Integer.parseInt(args[0])).getPort());
    }
}
