/*
 * Stand-in game server for tests, not the real backend: a JDK HttpServer on 127.0.0.1 that answers
 * the app's comms/Calls.kt and the country-code list from in-memory state seeded by seed.json.
 * Point the app at it with -Dpredictor.server=<url()> -Dpredictor.countries=<url()>countries/codes.
 * Start (from the project root; GSON=~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar):
 *   javac -d /tmp/stub -cp $GSON stubs/server/java/com/elmebex/stubserver/*.java
 *   java -cp /tmp/stub:stubs/server:$GSON com.elmebex.stubserver.StubServer [port] [seed.json]
 * It prints its URL; port 0 (the default) takes a free port. Tests call StubServer.start(0) instead.
 * The avatar image host (AvatarFragment's share image and part layers, -Dpredictor.avatarhost=<avatarHostUrl()>) is
 * served over TLS with the self-signed certificate of stub-tls.p12 (127.0.0.1, password stubpass), which the app's JVM
 * trusts with the printed flags (the tests' JVM too: pom.xml).
 */
package com.elmebex.stubserver;

import com.elmebex.stubserver.GameState.ApiError;
import com.elmebex.stubserver.GameState.Player;
import com.elmebex.stubserver.GameState.StoredFile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs a loopback HTTP server and a TLS server on a second free port, both sending every exchange
 * to serve, which logs the request, answers stored files and generated PNG squares directly, and
 * otherwise parses the query, form, multipart or JSON body into an Api.Req, resolves a Bearer
 * token to a user and calls Api.dispatch while holding the GameState lock. An ApiError becomes its
 * own status with an Error-Message header, and other runtime errors become 400 or 500. The test
 * helpers read and change the same GameState under that lock, after start, and stop closes both
 * servers and the pool.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PART_NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private final HttpServer http;
    private final ExecutorService pool;
    private final GameState state;
    private final Api api;
    private final List<String> requests = new ArrayList<>();
    private HttpsServer https;

    private StubServer(HttpServer http, ExecutorService pool, GameState state) {
        this.http = http;
        this.pool = pool;
        this.state = state;
        this.api = new Api(state);
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) with the seed from the class path (/seed.json). */
    public static StubServer start(int port) { return start(port, null); }

    /** Same, reading the seed from a file instead when a path is given. */
    public static StubServer start(int port, String seedFile) {
        try (Reader seed = openSeed(seedFile)) {
            GameState state = new GameState(seed);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, pool, state);
            http.createContext("/", server::serve);
            http.setExecutor(pool);
            http.start();
            server.https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            server.https.createContext("/", server::serve);
            server.https.setExecutor(pool);
            server.https.start();
            state.baseUrl = server.url();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Reader openSeed(String seedFile) throws IOException {
        InputStream in = seedFile != null ? new FileInputStream(seedFile) : StubServer.class.getResourceAsStream("/seed.json");
        if (in == null && Files.exists(Path.of("stubs/server/seed.json"))) in = new FileInputStream("stubs/server/seed.json");
        if (in == null) throw new IOException("seed.json not found on the class path");
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** "https://127.0.0.1:PORT/": the avatar image host. */
    public String avatarHostUrl() { return "https://127.0.0.1:" + https.getAddress().getPort() + "/"; }

    /** Serves with the self-signed certificate of stub-tls.p12. */
    private static SSLContext tls() {
        char[] password = "stubpass".toCharArray();
        InputStream in = StubServer.class.getResourceAsStream("/stub-tls.p12");
        try (InputStream p12 = in != null ? in : new FileInputStream("stubs/server/stub-tls.p12")) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(p12, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(kmf.getKeyManagers(), null, null);
            return c;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- access for tests only

    /** Every request served so far, as "METHOD /path?query". */
    public List<String> requests() {
        synchronized (state) { return new ArrayList<>(requests); }
    }

    private Player player(String email) {
        Player p = state.byLogin(email);
        if (p == null) throw new IllegalArgumentException("no user " + email);
        return p;
    }

    public void giveCredits(String email, long credits) {
        synchronized (state) {
            Player p = player(email);
            p.pub.addProperty("credits", p.credits() + credits);
        }
    }

    public long credits(String email) {
        synchronized (state) { return player(email).credits(); }
    }

    /** An active subscription until now + days (a negative value ends it). */
    public void giveSubscription(String email, int days) {
        synchronized (state) { player(email).subscriptionUntil = GameState.now() + days * 86_400_000L; }
    }

    public void unlockPack(String email, long packId) {
        synchronized (state) { player(email).packs.add(packId); }
    }

    /** Queues a popup (Popup JSON; leaderboard/championship/pack may be given by id) for the next login. */
    public void addPopup(String email, String popupJson) {
        synchronized (state) { player(email).popups.add(JsonParser.parseString(popupJson).getAsJsonObject()); }
    }

    /** Seed status of an event: playable, unplayable, closed or canceled. */
    public void setEventStatus(long eventId, String status) {
        synchronized (state) { state.events.get(eventId).addProperty("status", status); }
    }

    public void setEventEnd(long eventId, long endPredictionMillis) {
        synchronized (state) { state.events.get(eventId).addProperty("end_prediction_timestamp", endPredictionMillis); }
    }

    /** Items per page of the event lists. */
    public void setPageSize(int size) {
        synchronized (state) { state.config.addProperty("page_size", size); }
    }

    public boolean hasPlayed(String email, long eventId) {
        synchronized (state) { return state.playOf(eventId, player(email).id) != null; }
    }

    /** The question JSON the app posted for this event and question, or null. */
    public String prediction(String email, long eventId, long questionId) {
        synchronized (state) {
            GameState.Play p = state.playOf(eventId, player(email).id);
            JsonObject q = p == null ? null : p.questions.get(questionId);
            return q == null ? null : GSON.toJson(q);
        }
    }

    /** The User JSON the login call would return (without token and popups). */
    public String user(String email) {
        synchronized (state) { return GSON.toJson(state.userJson(player(email))); }
    }

    /** The device JSON the player's app registered last, or null. */
    public String device(String email) {
        synchronized (state) { return player(email).device == null ? null : GSON.toJson(player(email).device); }
    }

    /** Names of the home leagues the player belongs to. */
    public List<String> homeLeagues(String email) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (JsonObject hl : state.leagues.values()) if (state.isMember(hl, player(email))) out.add(GameState.str(hl, "name"));
            return out;
        }
    }

    /** Count of "p" (boo) or "f" (cheer) reactions a player got in a league for an event. */
    public long reactions(long leagueId, String receiverEmail, long eventId, String kind) {
        synchronized (state) {
            Map<Long, String> m = state.reactions.get(GameState.reactionKey(leagueId, player(receiverEmail).id, eventId));
            return m == null ? 0 : m.values().stream().filter(kind::equals).count();
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (state) {
                requests.add(ex.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
            }
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            // The app asks for "//avatar/...", which URI parsing reads as a host: match the request's own text.
            if ("GET".equals(ex.getRequestMethod()) && ex.getRequestURI().toString().matches("/+avatar(-share)?/.+\\.png")) {
                serveAvatarImage(ex, ex.getRequestURI().toString());
                return;
            }
            JsonElement out;
            try {
                Api.Req r = parse(ex, path, rawQuery, body);
                synchronized (state) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                        r.token = auth.substring(7).trim();
                        Long id = state.tokens.get(r.token);
                        r.user = id == null ? null : state.users.get(id);
                        r.badToken = r.user == null;
                    }
                    out = api.dispatch(r);
                }
            } catch (ApiError e) {
                ex.getResponseHeaders().add("Error-Message", e.header);
                send(ex, e.status, GSON.toJson(e.body != null ? e.body : GameState.message(e.header)));
                return;
            } catch (RuntimeException e) {
                ex.getResponseHeaders().add("Error-Message", "UnexpectedError");
                send(ex, e instanceof com.google.gson.JsonParseException || e instanceof IllegalStateException ? 400 : 500,
                        GSON.toJson(GameState.message(String.valueOf(e))));
                return;
            }
            send(ex, 200, GSON.toJson(out));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        StoredFile f = null;
        String[] parts = path.split("/");
        synchronized (state) {
            try {
                if (parts.length >= 3) f = state.files.get(Long.parseLong(parts[2]));
            } catch (NumberFormatException ignored) {
                // not one of ours
            }
        }
        if (f == null) {
            ex.getResponseHeaders().add("Error-Message", "ResponseNotFound");
            send(ex, 404, GSON.toJson(GameState.message("ResponseNotFound")));
            return;
        }
        ex.getResponseHeaders().add("Content-Type", f.type);
        ex.sendResponseHeaders(200, f.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(f.bytes);
        }
    }

    /** A part's layer or a player's share image (/avatar-share/<id>.png): a plain square (no art here); 404 for an unknown id. */
    private void serveAvatarImage(HttpExchange ex, String path) throws IOException {
        synchronized (state) {
            if (path.startsWith("/avatar-share/") && !state.users.containsKey(Long.parseLong("0" + path.replaceAll("\\D", "")))) {
                ex.getResponseHeaders().add("Error-Message", "ResponseNotFound");
                send(ex, 404, GSON.toJson(GameState.message("ResponseNotFound")));
                return;
            }
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x1E88E5));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().add("Content-Type", "image/png");
        // A new connection per image: clients reusing the JDK server's TLS connections see them drop.
        ex.getResponseHeaders().add("Connection", "close");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Api.Req parse(HttpExchange ex, String path, String rawQuery, byte[] body) {
        Api.Req r = new Api.Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        decodeForm(rawQuery, r.query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), r.form);
        } else if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) parseMultipart(body, m.group(1), r);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) r.json = JsonParser.parseString(text);
        }
        return r;
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Api.Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int he = indexOf(body, headerEnd, start);
            if (he < 0) break;
            String headers = new String(body, start, he - start, StandardCharsets.UTF_8);
            int dataStart = he + headerEnd.length;
            int next = indexOf(body, delim, dataStart);
            if (next < 0) break;
            byte[] data = Arrays.copyOfRange(body, dataStart, Math.max(dataStart, next - 2));
            Matcher file = PART_FILE.matcher(headers), name = PART_NAME.matcher(headers), ctype = PART_TYPE.matcher(headers);
            if (file.find() && r.fileBytes == null) {
                r.fileName = file.group(1);
                r.fileType = ctype.find() ? ctype.group(1) : "application/octet-stream";
                r.fileBytes = data;
            } else if (name.find()) {
                r.form.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** java ... StubServer [port] [seed.json]: serves until killed and prints the URL to use. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start(port, args.length > 1 ? args[1] : null);
        System.out.println(s.url());
        System.out.println("-Dpredictor.server=" + s.url() + " -Dpredictor.countries=" + s.url() + "countries/codes"
                + " -Dpredictor.avatarhost=" + s.avatarHostUrl() + " -Djavax.net.ssl.trustStore=stubs/server/stub-tls.p12"
                + " -Djavax.net.ssl.trustStorePassword=stubpass"
                + "  (seeded at " + Calendar.getInstance().getTime() + ")");
        Thread.currentThread().join();
    }
}
