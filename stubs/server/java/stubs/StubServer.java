package stubs;

/*
 * Stand-in for the servers outside the app, for the start command and the tests: one HTTP server on
 * 127.0.0.1 that serves the sources config (sites, lives, parses, wallpaper), its live list and programme guide, a
 * video site's API (VideoSite), the app backend's licence and billing routes (Backend), a config of
 * JavaScript spider sites with their script (/spider/), danmaku files (/danmu/), a danmaku search
 * service (/danmu/vod, the video API's detail form over stubs/data/danmu/vod.json) and a few media
 * files, all from the data files in stubs/data. "{base}" in a data file stands for this server's own
 * address. It also stands in for the weather service (/weather/now and /weather/7d, in the QWeather
 * form: "code" "200" with "now" or "daily"), from stubs/data/weather.json by city id, and for a
 * DNS-over-HTTPS server (/dns-query, which the config's doh list names) that gives every name this
 * machine's address.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private final File data;
    private HttpServer server;
    private ExecutorService executor;
    private String base;
    public final Backend backend = new Backend(this);
    public final VideoSite site = new VideoSite(this);

    /** Serves from the data folder: -Dstubs.data, else stubs/data under the working directory. */
    public StubServer() {
        this(new File(System.getProperty("stubs.data", "stubs/data")));
    }

    public StubServer(File data) {
        this.data = data;
    }

    /** Binds 127.0.0.1 on a free port, starts serving and returns the port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        int port = server.getAddress().getPort();
        base = "http://127.0.0.1:" + port;
        return port;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** This server's address without a trailing slash, e.g. http://127.0.0.1:40123. */
    public String base() {
        return base;
    }

    /** The address of the sources config, for the app's config (vod and live source) setting. */
    public String configUrl() {
        return base + "/config.json";
    }

    /** Marks a user as paid (VIP until the given time); only a test calls this. */
    public boolean markPaid(String username, long vipEndTime) {
        return backend.markPaid(username, vipEndTime);
    }

    /** A data file's text with {base} replaced by this server's address. */
    String text(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8).replace("{base}", base);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // A base address that ends in "/" gives "//api/...", which URI would read as a host:
            // the path is taken from the request's text, and the slashes count once.
            String path = exchange.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/{2,}", "/");
            Map<String, String> params = params(exchange);
            String[] reply;
            if (path.equals("/config.json")) {
                reply = new String[]{"application/json", text("config.json")};
            } else if (path.equals("/live.txt")) {
                reply = new String[]{"text/plain", text("live.txt")};
            } else if (path.equals("/epg")) {
                // The programme guide of channel "ch" on "date": epg.json with those two filled in.
                reply = new String[]{"application/json", text("epg.json").replace("{date}", params.getOrDefault("date", "")).replace("{name}", params.getOrDefault("ch", ""))};
            } else if (path.startsWith("/spider/") && !path.contains("..") && new File(data, path.substring(1)).isFile()) {
                // A spider site's config and its script.
                reply = new String[]{path.endsWith(".js") ? "application/javascript" : "application/json", text(path.substring(1))};
            } else if (path.startsWith("/vod/")) {
                reply = site.answer(path.substring(5), params);
            } else if (path.startsWith("/api/")) {
                // The account routes send a "token" header, the cloud history "Authorization: Bearer".
                String token = exchange.getRequestHeaders().getFirst("token");
                String bearer = exchange.getRequestHeaders().getFirst("Authorization");
                if (token == null && bearer != null) token = bearer.replaceFirst("^Bearer ", "");
                reply = backend.answer(path.substring(5), params, token);
            } else if (path.equals("/parse")) {
                // A JSON parse service: a page of this server, "/page/<name>", plays as "/media/<name>".
                String page = params.getOrDefault("url", "");
                reply = new String[]{"application/json", page.startsWith(base + "/page/") ? "{\"url\":\"" + base + "/media/" + page.substring(base.length() + 6) + "\"}" : "{\"code\":404,\"msg\":\"no media\"}"};
            } else if (path.equals("/danmu/vod")) {
                reply = new String[]{"application/json", danmuSearch(params)};
            } else if (path.startsWith("/danmu/") && !path.contains("..")) {
                // Danmaku files (XML, or JSON: danmuku lists and api_urls lists); a missing one is a 404.
                reply = new File(data, path.substring(1)).isFile() ? new String[]{path.endsWith(".xml") ? "text/xml" : "application/json", text(path.substring(1))} : null;
            } else if (path.equals("/weather/now") || path.equals("/weather/7d")) {
                reply = new String[]{"application/json", weather(path.substring(9), params)};
            } else if (path.equals("/dns-query") && params.containsKey("dns")) {
                // A DNS-over-HTTPS server (RFC 8484, GET): every name is this machine.
                byte[] answer = dnsAnswer(Base64.getUrlDecoder().decode(params.get("dns")));
                exchange.getResponseHeaders().set("Content-Type", "application/dns-message");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
                return;
            } else if (path.startsWith("/media/") && !path.contains("..")) {
                sendFile(exchange, new File(data, path.substring(1)));
                return;
            } else {
                reply = null;
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", "not found: " + path);
            } else {
                send(exchange, 200, reply[0], reply[1]);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** A weather reply: a key is needed (401 without), and the city id must be in the data (404 else). */
    private String weather(String kind, Map<String, String> params) throws IOException {
        if (params.getOrDefault("key", "").isEmpty()) return "{\"code\":\"401\"}";
        JsonObject city = JsonParser.parseString(text("weather.json")).getAsJsonObject().getAsJsonObject(params.getOrDefault("location", ""));
        if (city == null) return "{\"code\":\"404\"}";
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.add(kind.equals("now") ? "now" : "daily", city.get(kind.equals("now") ? "now" : "daily"));
        return reply.toString();
    }

    /** A danmaku search's {"list": [...]}: the videos whose name holds wd, or whose id is in ids. */
    private String danmuSearch(Map<String, String> params) throws IOException {
        String word = params.getOrDefault("wd", "").trim();
        List<String> ids = Arrays.asList(params.getOrDefault("ids", "").split(","));
        JsonArray list = new JsonArray();
        for (JsonElement video : JsonParser.parseString(text("danmu/vod.json")).getAsJsonArray()) {
            JsonObject v = video.getAsJsonObject();
            if (ids.contains(v.get("vod_id").getAsString()) || !word.isEmpty() && v.get("vod_name").getAsString().contains(word)) list.add(v);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply.toString();
    }

    /** The query's and the form body's parameters (a later value of a name replaces an earlier one). */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The answer to a DNS query of one question: an A query gets 127.0.0.1, any other type none. */
    private static byte[] dnsAnswer(byte[] query) {
        int end = 12;
        while (query[end] != 0) end += (query[end] & 0xff) + 1;
        end += 5;
        boolean a = query[end - 4] == 0 && query[end - 3] == 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(query, 0, 2);
        out.writeBytes(new byte[]{(byte) 0x81, (byte) 0x80, 0, 1, 0, (byte) (a ? 1 : 0), 0, 0, 0, 0});
        out.write(query, 12, end - 12);
        if (a) out.writeBytes(new byte[]{(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 127, 0, 0, 1});
        return out.toByteArray();
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "not found: " + file.getName());
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until the process ends: java stubs.StubServer prints its address. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        server.start();
        System.out.println(server.base());
        Thread.currentThread().join();
    }
}
