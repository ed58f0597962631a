// Stand-in backend for the app's servers: one in-process HTTP server on port 8875 for all four host names, on the
// address the hosts file (stubs/hosts, or -Dstub.hosts for a second checkout) gives them: 127.0.0.1 by default.
package com.sytetor.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public static final int PORT = 8875;
    public static final String BASE = "http://cake.example:" + PORT;
    static final Path ROOT = Paths.get("stubs/server");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static StubServer running;

    /** One endpoint: returns the reply's data (sent with status "0"), or throws {@link Fail}. */
    public interface Handler {
        Object handle(Req r);
    }

    public static final class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    public static final class Part {
        public final String filename, type;
        public final byte[] data;

        Part(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    /** A reply with a status other than "0". */
    public static final class Fail extends RuntimeException {
        final String status;

        Fail(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private JsonObject db;

    private StubServer() throws IOException {
        StartupApi.register(this);
        ShopsApi.register(this);
        PersonalApi.register(this);
        AccountApi.register(this);
        CatalogApi.register(this);
        StaffApi.register(this);
        OrdersApi.register(this);
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("cake.example"), PORT), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server (or returns the one already running). */
    public static synchronized StubServer start() {
        try {
            if (running == null) running = new StubServer();
            return running;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void stop() {
        http.stop(0);
        synchronized (StubServer.class) {
            if (running == this) running = null;
        }
    }

    /** Drops all changes: state back to seed.json, no tokens, no uploads. */
    public synchronized void reset() {
        try {
            db = JsonParser.parseString(Files.readString(ROOT.resolve("seed.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        uploads.clear();
    }

    /** The live state (seed.json's shape); lock on the server while reading or changing it. */
    public synchronized JsonObject db() {
        return db;
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    // ---- replies and state helpers for the endpoints

    public static String ok(Object data) {
        return reply("0", "ok", data);
    }

    public static Fail fail(String status, String msg) {
        return new Fail(status, msg);
    }

    static String reply(String status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    JsonArray list(String key) {
        if (!db.has(key)) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(str(o, field))) return o;
        }
        return null;
    }

    String nextId(String key) {
        long max = 0;
        for (JsonElement e : list(key)) max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "id")));
        return String.valueOf(max + 1);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    boolean serves(JsonObject shop, String schoolId) {
        return shop.getAsJsonArray("schools").contains(new JsonPrimitive(schoolId));
    }

    /** A product as the app's Cake entity reads it (with its shop's name and logo). */
    JsonObject cake(JsonObject product) {
        JsonObject c = product.deepCopy(), shop = find("shops", "id", str(product, "shop_id"));
        c.addProperty("shop_name", str(shop, "name"));
        c.addProperty("shop_logo", str(shop, "logo"));
        return c;
    }

    /** The user whose user_id and issued token the request carries; else status 205. */
    JsonObject user(Req r) {
        JsonObject u = find("users", "user_id", r.get("user_id"));
        if (u == null || r.get("token").isEmpty() || !r.get("token").equals(str(u, "token"))) throw fail("205", "登录失效");
        return u;
    }

    String issueToken(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", t);
        return t;
    }

    /** Hex SHA-256; users' "password" holds this of the password form the app sends. */
    static String hash(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps an uploaded file in memory and returns the URL it is served under. */
    String store(Part p) {
        String path = "/upload/" + (uploads.size() + 1) + p.filename.replaceAll(".*?(\\.\\w+)?$", "$1").toLowerCase();
        uploads.put(path, p.data);
        return BASE + path;
    }

    // ---- HTTP

    private void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if ("GET".equals(x.getRequestMethod())) {
                sendFile(x, path);
                return;
            }
            Handler h = routes.get(path);
            if (h == null || !"POST".equals(x.getRequestMethod())) {
                send(x, 404, "text/plain", "not found".getBytes());
                return;
            }
            Req r = parse(x, path);
            String out;
            synchronized (this) {
                try {
                    out = ok(h.handle(r));
                } catch (Fail f) {
                    out = reply(f.status, f.getMessage(), null);
                }
            }
            send(x, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    private void sendFile(HttpExchange x, String path) throws IOException {
        byte[] data;
        synchronized (this) {
            data = uploads.get(path);
        }
        Path www = ROOT.resolve("www").toAbsolutePath().normalize(), f = www.resolve(path.substring(1)).normalize();
        if (data == null && f.startsWith(www) && Files.isRegularFile(f)) data = Files.readAllBytes(f);
        if (data == null) {
            send(x, 404, "text/plain", "not found".getBytes());
            return;
        }
        String p = path.toLowerCase();
        send(x, 200, p.endsWith(".html") ? "text/html; charset=utf-8" : p.endsWith(".png") ? "image/png"
                : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", data);
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
    }

    static Req parse(HttpExchange x, String path) throws IOException {
        Req r = new Req(path);
        form(r, x.getRequestURI().getRawQuery());
        byte[] body = x.getRequestBody().readAllBytes();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.toLowerCase().startsWith("multipart/form-data") && m.find()) multipart(r, body, m.group(1));
        else form(r, new String(body, StandardCharsets.UTF_8));
        return r;
    }

    private static void form(Req r, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) r.params.put(dec(kv), "");
            else r.params.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void multipart(Req r, byte[] b, String boundary) {
        byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), sep = "\r\n\r\n".getBytes();
        int i = indexOf(b, d, 0);
        while (i >= 0 && i + d.length + 1 < b.length && b[i + d.length] != '-') {
            int h = indexOf(b, sep, i), n = h < 0 ? -1 : indexOf(b, d, h + 4);
            if (n < 0) return;
            String head = new String(b, i + d.length, h - i - d.length, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, h + 4, Math.max(h + 4, n - 2));
            String name = attr(head, "\\bname=\"([^\"]*)\""), file = attr(head, "\\bfilename=\"([^\"]*)\"");
            if (file == null) r.params.put(name, new String(data, StandardCharsets.UTF_8));
            else r.files.put(name, new Part(file, attr(head, "(?i)content-type:\\s*(\\S+)"), data));
            i = n;
        }
    }

    private static String attr(String head, String regex) {
        Matcher m = Pattern.compile(regex).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Runs the server until the process ends (for trying it by hand). */
    public static void main(String[] args) {
        start();
        System.out.println("stand-in backend on 127.0.0.1:" + PORT);
    }
}
