/*
 * Stand-in for the slideshow's music server (the app's music_server_url setting points at it on
 * this machine). It lists the mp3 files of a folder as {"music":[{"title":..,"url":..}]} at
 * /music and serves each file at the url it lists.
 * Start: java -cp target/classes musicserver.MusicServer <folder> [port, 8089 by default]
 */
package musicserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class MusicServer {
    private final HttpServer server;

    /** Serves the folder on the given port of this machine (0 picks a free one). */
    public MusicServer(File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/music", exchange -> list(exchange, folder));
        server.createContext("/files/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
            boolean served = file.isFile() && file.getParentFile().equals(folder);
            send(exchange, served ? 200 : 404, served ? Files.readAllBytes(file.toPath()) : new byte[0], "audio/mpeg");
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void list(HttpExchange exchange, File folder) throws IOException {
        String[] names = folder.list((dir, name) -> name.endsWith(".mp3"));
        StringBuilder json = new StringBuilder("{\"music\":[");
        for (String name : names == null ? new String[0] : names) {
            String url = "http://localhost:" + getPort() + "/files/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                    .append("{\"title\":").append(quote(name.substring(0, name.length() - 4)))
                    .append(",\"url\":").append(quote(url)).append('}');
        }
        send(exchange, 200, json.append("]}").toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** A JSON string. */
    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            quoted.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return quoted.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args[0]).getAbsoluteFile();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        new MusicServer(folder, port);
        System.out.println("Serving " + Arrays.toString(folder.list((dir, name) -> name.endsWith(".mp3")))
                + " at http://localhost:" + port + "/music");
    }
}
