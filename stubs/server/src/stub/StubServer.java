/*
 * Local replacement of the three servers the app talks to, for development and tests (stand-in, not the real
 * servers): the config server (GET /artifactory/list/config/*.json answers {"host":"<env>"}), a plain stand-in
 * for the CAS sign-in server (/cas: tickets and expiring access tokens) and the REST API (/api, see Api.java),
 * plus file serving (/files) and a test hook (/__admin). One HTTPS server on 127.0.0.1:443 serves all the names;
 * the app reaches it through -Djdk.net.hosts.file and -Djavax.net.ssl.trustStore only. Data lives in memory,
 * seeded from data.json. Run it in its own JVM (see run.sh):
 *   java -cp <classes>:gson-2.8.5.jar stub.StubServer <keystore.p12> <password> [--token-lifetime=SECONDS]
 *        [--port=443] [--host=127.0.0.1] [--data=stubs/server/data.json]
 */
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final Pattern TIME = Pattern.compile("^\\$([TM])([+-]\\d+)([dhm])(?:(\\d\\d):(\\d\\d))?$");

    final Path dataFile;
    long tokenLifetime;
    JsonObject db;
    int seq;
    final Map<String, String> tickets = new LinkedHashMap<>();       // ticket -> user id
    final Map<String, JsonObject> tokens = new LinkedHashMap<>();    // token -> {userId, ticket, expiresAt}
    final Map<String, Object[]> files = new LinkedHashMap<>();       // id -> {file name, content type, bytes}
    final Deque<JsonObject> log = new ArrayDeque<>();
    final Api api = new Api(this);

    StubServer(Path dataFile, long tokenLifetime) throws IOException {
        this.dataFile = dataFile;
        this.tokenLifetime = tokenLifetime;
        reset();
    }

    public static void main(String[] a) throws Exception {
        if (a.length < 2) {
            System.err.println("usage: StubServer <keystore.p12> <password> [--token-lifetime=SECONDS] [--port=443] [--host=127.0.0.1] [--data=FILE]");
            System.exit(2);
        }
        Map<String, String> o = new HashMap<>();
        for (int i = 2; i < a.length; i++) {
            String[] kv = a[i].replaceFirst("^--", "").split("=", 2);
            o.put(kv[0], kv.length > 1 ? kv[1] : "true");
        }
        StubServer s = new StubServer(Paths.get(o.getOrDefault("data", "stubs/server/data.json")),
                Long.parseLong(o.getOrDefault("token-lifetime", "86400")));
        char[] pass = a[1].toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(a[0])) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(o.getOrDefault("host", "127.0.0.1"),
                Integer.parseInt(o.getOrDefault("port", "443"))), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.createContext("/", s::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("stub server ready on https://" + server.getAddress().getHostString() + ":"
                + server.getAddress().getPort() + " env=" + s.db.get("env").getAsString() + " token-lifetime=" + s.tokenLifetime + "s");
    }

    /** Reloads data.json, forgets tickets, tokens, uploaded files and the request log. */
    synchronized void reset() throws IOException {
        db = expand(new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8))).getAsJsonObject();
        tickets.clear(); tokens.clear(); files.clear(); log.clear();
        seq = 1000;
        for (JsonElement e : db.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            files.put(str(f, "id"), new Object[]{null, str(f, "type"), str(f, "text").getBytes(StandardCharsets.UTF_8)});
        }
        api.normalize();
    }

    String next(String prefix) { return prefix + "-" + (++seq); }

    /** Replaces the "$T..." / "$M..." time placeholders of the seed by times relative to now. */
    static JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(expand(en.getValue()));
        else if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, expand(a.get(i))); }
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TIME.matcher(e.getAsString());
            if (m.matches()) {
                long n = Long.parseLong(m.group(2));
                LocalDateTime t = LocalDateTime.now().withNano(0);
                t = m.group(3).equals("d") ? (m.group(4) == null ? t.plusDays(n)
                        : LocalDate.now().plusDays(n).atTime(Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5))))
                        : m.group(3).equals("h") ? t.plusHours(n) : t.plusMinutes(n);
                return m.group(1).equals("T") ? new JsonPrimitive(ISO.format(t)) : new JsonPrimitive(millis(t));
            }
        }
        return e;
    }

    // ------------------------------------------------------------------ HTTP

    static final class Req {
        String method, path, host;
        Map<String, String> q = new HashMap<>();
        Headers h;
        byte[] body;
        String[] p;
        JsonObject user;

        String q(String k) { return q.get(k); }
        String h(String k) { return h.getFirst(k); }
        String text() { return new String(body, StandardCharsets.UTF_8); }
        JsonObject json() {
            try {
                JsonElement e = new JsonParser().parse(text());
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (JsonParseException x) { throw new Fail(400, "10000", "The request body is not valid JSON"); }
        }
    }

    static final class Reply {
        final int status; final String type; final byte[] body;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    /** An error answer: a 400 (or other status) with {"errors":[{"path","message","label","code"}]}. */
    static final class Fail extends RuntimeException {
        final int status; final String code, path;
        Fail(int status, String code, String message) { this(status, code, message, null); }
        Fail(int status, String code, String message, String path) { super(message); this.status = status; this.code = code; this.path = path; }
        Reply reply() {
            JsonObject e = obj("path", path, "message", getMessage(), "label", path, "code", code);
            JsonArray a = new JsonArray(); a.add(e);
            return json(status, obj("errors", a));
        }
    }

    void handle(HttpExchange x) throws IOException {
        Reply rep;
        Req r = new Req();
        try {
            r.body = x.getRequestBody().readAllBytes();
            r.method = x.getRequestMethod();
            r.path = x.getRequestURI().getRawPath();
            r.h = x.getRequestHeaders();
            r.host = Optional.ofNullable(r.h("Host")).orElse("localhost");
            r.q = form(x.getRequestURI().getRawQuery());
            String full = r.path;
            synchronized (this) {
                try { rep = route(r); }
                catch (Fail f) { rep = f.reply(); }
                catch (Exception e) { e.printStackTrace(); rep = new Fail(500, "500", e.toString()).reply(); }
                if (!full.startsWith("/__admin")) record(r, full, rep);
            }
        } catch (Exception e) { e.printStackTrace(); rep = text(500, e.toString()); }
        x.getResponseHeaders().set("Content-Type", rep.type);
        x.getResponseHeaders().set("Cache-Control", "no-store");
        x.sendResponseHeaders(rep.status, rep.body.length == 0 ? -1 : rep.body.length);
        try (OutputStream out = x.getResponseBody()) { out.write(rep.body); }
    }

    Reply route(Req r) throws Exception {
        String p = r.path;
        if (p.startsWith("/artifactory/list/config/") && r.method.equals("GET")) return json(200, obj("host", db.get("env")));
        if (p.startsWith("/cas/")) { r.path = p.substring(5); return cas(r); }
        if (p.startsWith("/api/")) { r.path = p.substring(5); return api.handle(r); }
        if (p.startsWith("/files/") && r.method.equals("GET")) {
            Object[] f = files.get(p.split("/")[2]);
            if (f == null) return text(404, "No such file");
            return new Reply(200, (String) f[1], (byte[]) f[2]);
        }
        if (p.startsWith("/__admin/")) return admin(r, p.substring(9));
        return text(404, "Nothing here: " + p);
    }

    void record(Req r, String path, Reply rep) {
        String ct = Optional.ofNullable(r.h("Content-Type")).orElse("");
        JsonObject e = obj("at", System.currentTimeMillis(), "method", r.method, "path", path, "status", rep.status,
                "token", r.h("access_token"), "query", GSON.toJsonTree(r.q),
                "body", ct.startsWith("multipart") ? "<multipart, " + r.body.length + " bytes>" : r.text());
        if (!ct.startsWith("multipart") && ct.contains("json") && r.body.length > 0) {
            try { e.add("json", new JsonParser().parse(r.text())); } catch (JsonParseException ignored) { }
        }
        log.addLast(e);
        while (log.size() > 500) log.removeFirst();
    }

    // ------------------------------------------------------------------ CAS stand-in

    Reply cas(Req r) {
        if (r.method.equals("POST") && r.path.equals("v1/tickets")) {
            Map<String, String> f = form(r.text());
            JsonObject u = api.userByName(f.getOrDefault("username", ""));
            if (u == null) return text(401, "Unknown user");
            if (!str(u, "password").equals(f.get("password"))) return text(500, "Wrong username or password");
            String t = "TGT-" + (++seq) + "-" + UUID.randomUUID().toString().substring(0, 8);
            tickets.put(t, str(u, "id"));
            return json(201, obj("token", t));
        }
        if (r.method.equals("GET") && r.path.equals("oauth2.0/accessToken")) {
            // Only the code parameter is checked here, and it must be a ticket issued by POST
            // v1/tickets. The grant_type, client_id and redirect_uri parameters, which an OAuth
            // 2.0 token endpoint requires for the authorization code grant, are ignored.
            String uid = tickets.get(Optional.ofNullable(r.q("code")).orElse(""));
            if (uid == null) return text(200, "error=invalid_grant");
            String t = "AT-" + UUID.randomUUID();
            tokens.put(t, obj("userId", uid, "ticket", r.q("code"), "expiresAt", System.currentTimeMillis() + tokenLifetime * 1000));
            return text(200, "access_token=" + t);
        }
        if (r.method.equals("DELETE") && r.path.startsWith("v1/tickets/")) {
            String t = decode(r.path.substring(11));
            tickets.remove(t);
            return text(200, t);
        }
        if (r.method.equals("GET") && r.path.equals("oauth2.0/profile")) {
            JsonObject u = userForToken(r.q("access_token"));
            if (u == null) return text(401, "error=expired_accessToken");
            return json(200, obj("id", str(u, "username"), "attributes", obj("userId", str(u, "id"), "email", str(u, "profile.email"))));
        }
        return text(404, "Unknown CAS call " + r.method + " " + r.path);
    }

    JsonObject userForToken(String token) {
        JsonObject t = token == null ? null : tokens.get(token);
        if (t == null || t.get("expiresAt").getAsLong() < System.currentTimeMillis()) return null;
        return api.user(str(t, "userId"));
    }

    // ------------------------------------------------------------------ test hook

    Reply admin(Req r, String what) throws IOException {
        switch (r.method + " " + what) {
            case "POST reset": reset(); return json(200, obj("reset", true));
            case "GET state": {
                JsonObject fs = new JsonObject();
                files.forEach((k, v) -> fs.add(k, obj("name", v[0], "type", v[1], "size", ((byte[]) v[2]).length)));
                JsonArray l = new JsonArray(); log.forEach(l::add);
                return json(200, obj("db", db, "tickets", GSON.toJsonTree(tickets), "tokens", GSON.toJsonTree(tokens),
                        "tokenLifetime", tokenLifetime, "files", fs, "requests", l));
            }
            case "POST token-lifetime": {
                String v = r.q("seconds") != null ? r.q("seconds") : r.text().replaceAll("[^0-9]", "");
                tokenLifetime = Long.parseLong(v);
                return json(200, obj("tokenLifetime", tokenLifetime));
            }
            case "POST expire-tokens": tokens.values().forEach(t -> t.addProperty("expiresAt", 0)); return json(200, obj("expired", tokens.size()));
            case "POST drop-tickets": { int n = tickets.size(); tickets.clear(); return json(200, obj("dropped", n)); }
            case "POST clear-log": log.clear(); return json(200, obj("cleared", true));
            default: return text(404, "admin: POST reset | GET state | POST token-lifetime?seconds=N | POST expire-tokens | POST drop-tickets | POST clear-log");
        }
    }

    // ------------------------------------------------------------------ helpers

    static Reply json(int status, JsonElement e) { return new Reply(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8)); }
    static Reply text(int status, String s) { return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            String[] p = kv.split("=", 2);
            m.put(decode(p[0]), p.length > 1 ? decode(p[1]) : "");
        }
        return m;
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static long millis(LocalDateTime t) { return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); }

    /** Builds an object from key/value pairs; values are JsonElements, Strings, Numbers, Booleans or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }

    /** The element at a dotted path, or null. */
    static JsonElement at(JsonObject o, String path) {
        JsonElement e = o;
        for (String k : path.split("\\.")) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(k);
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonObject o, String path) { JsonElement e = at(o, path); return e == null || !e.isJsonPrimitive() ? null : e.getAsString(); }
    static double num(JsonObject o, String path, double def) { JsonElement e = at(o, path); return e == null || !e.isJsonPrimitive() ? def : e.getAsDouble(); }
    static JsonObject ob(JsonObject o, String path) { JsonElement e = at(o, path); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }

    /** The array under key, created (or replacing a null) when missing. */
    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) { e = new JsonArray(); o.add(key, e); }
        return e.getAsJsonArray();
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonArray toArray(Collection<? extends JsonElement> c) { JsonArray a = new JsonArray(); c.forEach(a::add); return a; }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
}
