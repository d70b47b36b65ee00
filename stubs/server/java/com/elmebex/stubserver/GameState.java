/*
 * Stand-in game server for tests, not the real backend: the in-memory game state, loaded from
 * seed.json, and the JSON views of it that the app's comms/model classes read.
 * Start: java -cp /tmp/stub:stubs/server:$GSON com.elmebex.stubserver.StubServer [port] [seed.json]
 * (javac line and details at the top of StubServer.java).
 */
package com.elmebex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GameState {

    /** An error answer: HTTP status, the Error-Message header the app maps, and an optional body. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String header;
        final JsonElement body;

        ApiError(int status, String header) { this(status, header, null); }

        ApiError(int status, String header, JsonElement body) {
            super(status + " " + header);
            this.status = status;
            this.header = header;
            this.body = body;
        }
    }

    /** A player: public profile fields as the wire names them, plus what only the server knows. */
    public static final class Player {
        final long id;
        final JsonObject pub;
        String password;
        Long subscriptionUntil;
        Map<String, String> avatar;
        int avatarVersion;
        List<Long> sports = new ArrayList<>();
        Map<Long, List<Long>> favorites = new HashMap<>();
        List<String> custom = new ArrayList<>();
        Set<String> bought = new HashSet<>();
        Set<Long> packs = new HashSet<>();
        List<JsonObject> popups = new ArrayList<>();
        Map<Long, Long> championshipTickets = new LinkedHashMap<>();
        JsonObject device;
        long createdAt, lastLoginAt;

        Player(long id, JsonObject pub) { this.id = id; this.pub = pub; }

        public long id() { return id; }
        public String email() { return str(pub, "email"); }
        public String nickname() { return str(pub, "nickname"); }
        public long credits() { return num(pub, "credits", 0); }
    }

    /** One player's answers to one event. */
    static final class Play {
        long playedAt;
        Long points;
        final LinkedHashMap<Long, JsonObject> questions = new LinkedHashMap<>();
    }

    static final class StoredFile {
        long id;
        String name, type;
        byte[] bytes;
    }

    static final class Entry {
        final long user;
        long points, events, seconds, maxPoints;
        Entry(long user) { this.user = user; }
    }

    private static final Pattern TIME = Pattern.compile("^@([+-]?\\d+)([smhd])$");
    private static final String[] PARTS = {"body_skin", "hair", "eye", "mouth", "wear", "body_accessory", "accessory", "second_accessory", "sport_hero"};
    private static final String[] PACK_PARTS = {"body_skin", "hairs", "eyes", "mouths", "wears", "body_accessories", "accessories", "second_accessories", "sport_heroes"};

    final JsonObject config;
    final List<JsonObject> countries, sports, teams, levels, packs, seasonPasses, worlds, championships, objectives, iapProducts;
    final Map<Long, JsonObject> events = new LinkedHashMap<>();
    final Map<Long, JsonObject> leagues = new LinkedHashMap<>();
    final Map<Long, JsonObject> leaderboards = new LinkedHashMap<>();
    final Map<Long, Player> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<Long, LinkedHashMap<Long, Play>> plays = new HashMap<>();
    final Map<String, LinkedHashMap<Long, String>> reactions = new HashMap<>();
    final Map<Long, StoredFile> files = new HashMap<>();
    String baseUrl = "/";
    private long nextId = 1000;

    GameState(Reader seedReader) {
        JsonObject seed = resolveTimes(JsonParser.parseReader(seedReader), System.currentTimeMillis()).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        countries = list(seed, "countries");
        sports = list(seed, "sports");
        teams = list(seed, "teams");
        levels = list(seed, "levels");
        packs = list(seed, "avatar_packs");
        seasonPasses = list(seed, "season_passes");
        worlds = list(seed, "worlds");
        championships = list(seed, "championships");
        objectives = list(seed, "objectives");
        iapProducts = list(seed, "iap_products");
        for (JsonObject e : list(seed, "events")) events.put(num(e, "id", 0), e);
        for (JsonObject h : list(seed, "home_leagues")) leagues.put(num(h, "id", 0), h);
        for (JsonObject lb : list(seed, "leaderboards")) {
            lb.addProperty("name", periodName(str(lb, "name")));
            leaderboards.put(num(lb, "id", 0), lb);
        }
        for (JsonObject u : list(seed, "users")) {
            Player p = newPlayer(num(u, "id", 0), str(u, "email"), str(u, "nickname"), str(u, "password"));
            for (String k : new String[]{"credits", "confirmed", "status", "gender", "birthdate", "country", "coins", "tickets",
                    "tickets_sport", "global_points", "medals", "firstName", "lastName", "phone_number", "invitation_code", "used_invitation_code"})
                if (u.has(k)) p.pub.add(k, u.get(k));
            if (u.has("subscription_until")) p.subscriptionUntil = num(u, "subscription_until", 0);
            p.createdAt = num(u, "created_at", p.createdAt);
            for (JsonElement s : arr(u, "sports")) p.sports.add(s.getAsLong());
            if (u.has("favorites"))
                for (Map.Entry<String, JsonElement> f : u.getAsJsonObject("favorites").entrySet()) {
                    List<Long> ids = new ArrayList<>();
                    for (JsonElement t : f.getValue().getAsJsonArray()) ids.add(t.getAsLong());
                    p.favorites.put(Long.parseLong(f.getKey()), ids);
                }
            for (JsonElement c : arr(u, "custom")) p.custom.add(c.getAsString());
            for (JsonElement k : arr(u, "packs")) p.packs.add(k.getAsLong());
            if (u.has("avatar")) {
                p.avatar = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> a : u.getAsJsonObject("avatar").entrySet()) p.avatar.put(a.getKey(), a.getValue().getAsString());
            }
            for (JsonElement pop : arr(u, "popups")) p.popups.add(pop.getAsJsonObject());
            if (u.has("championship_tickets"))
                for (Map.Entry<String, JsonElement> t : u.getAsJsonObject("championship_tickets").entrySet())
                    p.championshipTickets.put(Long.parseLong(t.getKey()), t.getValue().getAsLong());
            users.put(p.id, p);
            nextId = Math.max(nextId, p.id + 1);
        }
        for (JsonObject pl : list(seed, "plays")) {
            Play play = new Play();
            play.playedAt = num(pl, "played_at", now());
            if (pl.has("points")) play.points = num(pl, "points", 0);
            for (JsonElement q : arr(pl, "questions")) play.questions.put(num(q.getAsJsonObject(), "id", 0), q.getAsJsonObject());
            plays.computeIfAbsent(num(pl, "event", 0), k -> new LinkedHashMap<>()).put(num(pl, "user", 0), play);
        }
        for (JsonObject r : list(seed, "reactions"))
            reactions.computeIfAbsent(reactionKey(num(r, "home_league", 0), num(r, "receiver", 0), num(r, "event", 0)), k -> new LinkedHashMap<>())
                    .put(num(r, "sender", 0), str(r, "reaction"));
    }

    // ---------------------------------------------------------------- small helpers

    static long now() { return System.currentTimeMillis(); }

    synchronized long nextId() { return nextId++; }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String k, long def) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsLong();
    }

    static boolean flag(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(o, k)) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject byId(Collection<JsonObject> items, long id) {
        for (JsonObject o : items) if (num(o, "id", -1) == id) return o;
        return null;
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    static String reactionKey(long league, long receiver, long event) { return league + ":" + receiver + ":" + event; }

    /** Turns "@+2d", "@-3h", "@30m", "@0s" into epoch millis relative to now, anywhere in the seed. */
    static JsonElement resolveTimes(JsonElement e, long now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolveTimes(m.getValue(), now));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveTimes(a.get(i), now));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TIME.matcher(e.getAsString());
            if (m.matches()) {
                long n = Long.parseLong(m.group(1));
                long unit = switch (m.group(2)) { case "s" -> 1000L; case "m" -> 60_000L; case "h" -> 3_600_000L; default -> 86_400_000L; };
                return new JsonPrimitive(now + n * unit);
            }
        }
        return e;
    }

    /** "@year" -> "2025", "@month" -> "5/2025", "@lastMonth" -> "4/2025" (the app splits month names on "/"). */
    static String periodName(String name) {
        Calendar c = Calendar.getInstance();
        if ("@lastMonth".equals(name)) c.add(Calendar.MONTH, -1);
        return switch (name == null ? "" : name) {
            case "@year" -> String.valueOf(c.get(Calendar.YEAR));
            case "@month", "@lastMonth" -> (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
            default -> name;
        };
    }

    /**
     * Lays b over a: objects key by key, values replaced, nulls in b ignored. Arrays are replaced,
     * except that arrays of objects with ids (choices) are matched element by element by id (b's
     * order, then a's unmatched ones), so a post of ids and the user's values keeps seeded texts.
     */
    static void deepMerge(JsonObject a, JsonObject b) {
        for (Map.Entry<String, JsonElement> m : b.entrySet()) {
            JsonElement v = m.getValue();
            if (v == null || v.isJsonNull()) continue;
            JsonElement old = a.get(m.getKey());
            if (v.isJsonObject() && old != null && old.isJsonObject()) deepMerge(old.getAsJsonObject(), v.getAsJsonObject());
            else if (v.isJsonArray() && old != null && old.isJsonArray() && withIds(v.getAsJsonArray()) && withIds(old.getAsJsonArray())) {
                JsonArray merged = new JsonArray();
                for (JsonElement e : v.getAsJsonArray()) {
                    JsonObject match = byId(list(old.getAsJsonArray()), num(e.getAsJsonObject(), "id", -1));
                    JsonObject item = match == null ? new JsonObject() : match.deepCopy();
                    deepMerge(item, e.getAsJsonObject());
                    merged.add(item);
                }
                for (JsonElement e : old.getAsJsonArray())
                    if (byId(list(v.getAsJsonArray()), num(e.getAsJsonObject(), "id", -1)) == null) merged.add(e.deepCopy());
                a.add(m.getKey(), merged);
            } else a.add(m.getKey(), v.deepCopy());
        }
    }

    private static boolean withIds(JsonArray a) {
        for (JsonElement e : a) if (!e.isJsonObject() || !e.getAsJsonObject().has("id")) return false;
        return true;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /**
     * Completes each user_prediction_value (one choice or a list of them) from the choices or
     * possible_choices next to it, so a prediction sent as {"id": 3} reads back as the full choice.
     */
    static void fillPredictions(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) fillPredictions(x);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        for (Map.Entry<String, JsonElement> m : o.entrySet()) fillPredictions(m.getValue());
        JsonElement pred = o.get("user_prediction_value");
        JsonArray choices = o.has("choices") && o.get("choices").isJsonArray() ? o.getAsJsonArray("choices")
                : o.has("possible_choices") && o.get("possible_choices").isJsonArray() ? o.getAsJsonArray("possible_choices") : null;
        if (pred == null || choices == null || !withIds(choices)) return;
        if (pred.isJsonObject()) o.add("user_prediction_value", filled(pred.getAsJsonObject(), choices));
        else if (pred.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement p : pred.getAsJsonArray()) out.add(p.isJsonObject() ? filled(p.getAsJsonObject(), choices) : p);
            o.add("user_prediction_value", out);
        }
    }

    private static JsonObject filled(JsonObject pred, JsonArray choices) {
        JsonObject choice = byId(list(choices), num(pred, "id", -1));
        if (choice == null) return pred;
        JsonObject out = choice.deepCopy();
        deepMerge(out, pred);
        return out;
    }

    // ---------------------------------------------------------------- players

    Player newPlayer(long id, String email, String nickname, String password) {
        JsonObject pub = new JsonObject();
        pub.addProperty("email", email);
        pub.addProperty("nickname", nickname);
        pub.addProperty("credits", 0);
        pub.addProperty("confirmed", false);
        pub.addProperty("status", 1);
        pub.addProperty("coins", 0);
        pub.addProperty("tickets", 0);
        pub.addProperty("tickets_sport", 0);
        pub.addProperty("global_points", 0);
        JsonObject medals = new JsonObject();
        medals.addProperty("gold", 0);
        medals.addProperty("silver", 0);
        medals.addProperty("bronze", 0);
        pub.add("medals", medals);
        Player p = new Player(id, pub);
        p.password = password;
        p.createdAt = now();
        return p;
    }

    Player byLogin(String login) {
        if (login == null) return null;
        for (Player p : users.values())
            if (login.equalsIgnoreCase(p.email()) || login.equalsIgnoreCase(p.nickname())) return p;
        return null;
    }

    String newToken(Player p) {
        String token = "t" + p.id + "-" + Long.toHexString(nextId() * 2654435761L + System.nanoTime());
        tokens.put(token, p.id);
        return token;
    }

    boolean subscribed(Player u) { return u != null && u.subscriptionUntil != null && u.subscriptionUntil > now(); }

    // ---------------------------------------------------------------- entitlements

    JsonObject championship(long id) { return byId(championships, id); }
    JsonObject world(long id) { return byId(worlds, id); }
    JsonObject sport(long id) { return byId(sports, id); }

    boolean worldEntitled(Player u, JsonObject w) {
        if (u == null) return false;
        if (subscribed(u) || u.bought.contains("world:" + num(w, "id", 0))) return true;
        for (JsonObject sp : seasonPasses)
            if (u.bought.contains("seasonPass:" + num(sp, "id", 0)))
                for (JsonElement wid : arr(sp, "worlds")) if (wid.getAsLong() == num(w, "id", 0)) return true;
        return false;
    }

    boolean worldUnlocked(Player u, JsonObject w) { return num(w, "credits", 0) == 0 || worldEntitled(u, w); }

    boolean champEntitled(Player u, JsonObject c) {
        if (u == null) return false;
        if (subscribed(u) || u.bought.contains("championship:" + num(c, "id", 0))) return true;
        JsonObject w = world(num(c, "world", -1));
        return w != null && worldEntitled(u, w);
    }

    boolean champUnlocked(Player u, JsonObject c) { return num(c, "credits", 0) == 0 || champEntitled(u, c); }

    boolean seasonPassUnlocked(Player u, JsonObject sp) {
        return num(sp, "credits", 0) == 0 || subscribed(u) || (u != null && u.bought.contains("seasonPass:" + num(sp, "id", 0)));
    }

    int proQuestions(JsonObject e) {
        int n = 0;
        for (JsonElement q : arr(e, "questions_set")) if (flag(q.getAsJsonObject(), "pro")) n++;
        return n;
    }

    boolean eventUnlocked(Player u, JsonObject e) {
        if (proQuestions(e) == 0) return true;
        if (u == null) return false;
        if (subscribed(u) || u.bought.contains("event:" + num(e, "id", 0))) return true;
        JsonObject c = championship(num(e, "championship", -1));
        return c != null && champEntitled(u, c);
    }

    boolean packUnlocked(Player u, JsonObject pack) {
        return flag(pack, "free") || (u != null && u.packs.contains(num(pack, "id", 0)));
    }

    // ---------------------------------------------------------------- events

    Play playOf(long eventId, long userId) {
        Map<Long, Play> m = plays.get(eventId);
        return m == null ? null : m.get(userId);
    }

    /** The status this player sees: PLAYABLE turns UNPLAYABLE once predictions end, and PLAYED once he answered. */
    String status(JsonObject e, Player who) {
        String st = str(e, "status");
        if ("playable".equals(st) && num(e, "end_prediction_timestamp", 0) <= now()) st = "unplayable";
        if (("playable".equals(st) || "unplayable".equals(st)) && who != null && playOf(num(e, "id", 0), who.id) != null) st = "played";
        return st;
    }

    long eventMaxPoints(JsonObject e, boolean proOnly) {
        long n = 0;
        for (JsonElement q : arr(e, "questions_set"))
            if (!proOnly || flag(q.getAsJsonObject(), "pro")) n += num(q.getAsJsonObject(), "max_points", 0);
        return n;
    }

    /** Standing of the players of one closed event (or of any event when their points are not set yet). */
    List<Entry> eventEntries(JsonObject e) {
        List<Entry> out = new ArrayList<>();
        Map<Long, Play> m = plays.get(num(e, "id", 0));
        if (m != null)
            for (Map.Entry<Long, Play> p : m.entrySet()) {
                if (!users.containsKey(p.getKey())) continue;
                Entry en = new Entry(p.getKey());
                en.points = p.getValue().points == null ? 0 : p.getValue().points;
                en.events = 1;
                en.maxPoints = eventMaxPoints(e, false);
                out.add(en);
            }
        sort(out);
        return out;
    }

    static void sort(List<Entry> entries) {
        entries.sort(Comparator.comparingLong((Entry x) -> -x.points).thenComparingLong(x -> x.seconds).thenComparingLong(x -> x.user));
    }

    static int rank(List<Entry> entries, long user) {
        for (int i = 0; i < entries.size(); i++) if (entries.get(i).user == user) return i + 1;
        return 0;
    }

    static Entry entryOf(List<Entry> entries, long user) {
        for (Entry e : entries) if (e.user == user) return e;
        return null;
    }

    JsonObject eventJson(JsonObject e, Player who, Player viewer, Long leagueId, boolean detail) {
        long id = num(e, "id", 0);
        String st = status(e, who);
        JsonObject c = championship(num(e, "championship", -1));
        JsonObject sp = c == null ? null : sport(num(c, "sport", -1));
        boolean unlocked = eventUnlocked(who, e);
        Play play = who == null ? null : playOf(id, who.id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("status", st);
        o.addProperty("title", str(e, "title"));
        o.addProperty("credits", num(e, "credits", 0));
        o.addProperty("championship_id", num(e, "championship", 0));
        o.addProperty("championship", c == null ? "" : str(c, "name"));
        o.addProperty("end_prediction_timestamp", num(e, "end_prediction_timestamp", 0));
        o.addProperty("sport", sp == null ? "" : str(sp, "name"));
        o.addProperty("sport_icon", sp == null ? null : str(sp, "icon"));
        o.addProperty("icon", str(e, "icon"));
        o.addProperty("unlocked", unlocked);
        if (play != null && play.points != null && "closed".equals(st)) {
            o.addProperty("points", play.points);
            o.addProperty("position", rank(eventEntries(e), who.id));
        }
        o.addProperty("pro_questions", proQuestions(e));
        o.addProperty("pro", proQuestions(e) > 0);
        o.addProperty("proPoints", eventMaxPoints(e, true));
        o.addProperty("type", e.has("type") ? str(e, "type") : "standard");
        if ("canceled".equals(st) || flag(e, "cancelled")) o.addProperty("cancelled", true);
        o.addProperty("questions", arr(e, "questions_set").size());
        o.addProperty("max_points", eventMaxPoints(e, false));
        if (leagueId != null && who != null) {
            Map<Long, String> r = reactions.getOrDefault(reactionKey(leagueId, who.id, id), new LinkedHashMap<>());
            o.addProperty("poop", r.values().stream().filter("p"::equals).count());
            o.addProperty("fireworks", r.values().stream().filter("f"::equals).count());
            if (viewer != null && r.containsKey(viewer.id)) o.addProperty("my_reaction", r.get(viewer.id));
        }
        if (detail) {
            o.addProperty("description", str(e, "description"));
            JsonArray qs = new JsonArray();
            for (JsonElement qe : arr(e, "questions_set")) {
                JsonObject seeded = qe.getAsJsonObject();
                JsonObject q = seeded.deepCopy();
                JsonObject posted = play == null ? null : play.questions.get(num(seeded, "id", 0));
                if (posted != null) {
                    deepMerge(q, posted);
                    fillPredictions(q);
                }
                q.add("id", seeded.get("id"));
                q.add("type", seeded.get("type"));
                q.addProperty("pro", flag(seeded, "pro"));
                q.addProperty("unlocked", !flag(seeded, "pro") || unlocked);
                qs.add(q);
            }
            o.add("questions_set", qs);
            Map<Long, Play> all = plays.get(id);
            o.addProperty("players", all == null ? 0 : all.size());
            if (play != null) o.addProperty("played_at", play.playedAt);
        }
        return o;
    }

    /** Events sorted for a list: open ones by deadline, finished ones newest first. */
    List<JsonObject> sortedEvents(Collection<JsonObject> in, boolean newestFirst) {
        List<JsonObject> out = new ArrayList<>(in);
        Comparator<JsonObject> byEnd = Comparator.comparingLong(e -> num(e, "end_prediction_timestamp", 0));
        out.sort(newestFirst ? byEnd.reversed() : byEnd);
        return out;
    }

    // ---------------------------------------------------------------- users

    JsonObject levelFor(long points, boolean next) {
        JsonObject cur = null;
        for (JsonObject l : levels) {
            if (num(l, "points", 0) <= points) cur = l;
            else if (next) return l.deepCopy();
        }
        return next || cur == null ? null : cur.deepCopy();
    }

    JsonObject leaderboardOfType(String type) {
        for (JsonObject lb : leaderboards.values()) if (type.equals(str(lb, "type")) && !flag(lb, "closed")) return lb;
        return null;
    }

    JsonObject countryOf(String code) {
        for (JsonObject c : countries) if (code != null && code.equalsIgnoreCase(str(c, "code"))) return c;
        return null;
    }

    /** LeaderboardPosition of a player in a year/month leaderboard (average_points is a number here). */
    JsonObject leaderboardPosition(JsonObject lb, Player u) {
        if (lb == null) return null;
        List<Entry> en = standings(lb);
        Entry me = entryOf(en, u.id);
        if (me == null) return null;
        JsonObject o = new JsonObject();
        fillPosition(o, me, rank(en, u.id), u);
        o.addProperty("average_points", me.events == 0 ? 0f : (float) me.points / me.events);
        return o;
    }

    private void fillPosition(JsonObject o, Entry en, int pos, Player u) {
        JsonObject country = countryOf(str(u.pub, "country"));
        o.addProperty("id", u.id);
        o.addProperty("position", pos);
        o.addProperty("nickname", u.nickname());
        o.addProperty("iso", country == null ? "" : str(country, "code"));
        o.addProperty("country", country == null ? "" : str(country, "name"));
        o.addProperty("points", en.points);
        o.addProperty("seconds", en.seconds);
        o.addProperty("events", en.events);
        o.addProperty("max_points", en.maxPoints);
    }

    /** A Position row (average_points is a String in this model). */
    JsonObject positionJson(Entry en, int pos, Long leagueId) {
        Player u = users.get(en.user);
        JsonObject o = new JsonObject();
        fillPosition(o, en, pos, u);
        o.addProperty("average_points", String.format(java.util.Locale.ROOT, "%.1f", en.events == 0 ? 0f : (float) en.points / en.events));
        if (u.avatar != null) o.addProperty("avatar", avatarFile(u));
        if (leagueId != null) {
            long poop = 0, fireworks = 0;
            String prefix = leagueId + ":" + u.id + ":";
            for (Map.Entry<String, LinkedHashMap<Long, String>> r : reactions.entrySet())
                if (r.getKey().startsWith(prefix))
                    for (String v : r.getValue().values()) if ("p".equals(v)) poop++; else if ("f".equals(v)) fireworks++;
            o.addProperty("poop", poop);
            o.addProperty("fireworks", fireworks);
        }
        return o;
    }

    JsonArray sportsJson(Player u, Collection<Long> ids) {
        JsonArray a = new JsonArray();
        for (Long id : ids) {
            JsonObject s = sport(id);
            if (s != null) a.add(sportJson(s, u));
        }
        return a;
    }

    JsonObject sportJson(JsonObject s, Player u) {
        long id = num(s, "id", 0);
        JsonObject o = s.deepCopy();
        JsonArray favs = new JsonArray();
        if (u != null)
            for (Long t : u.favorites.getOrDefault(id, List.of())) {
                JsonObject team = byId(teams, t);
                if (team == null) continue;
                JsonObject f = new JsonObject();
                f.addProperty("id", t);
                f.addProperty("name", str(team, "name"));
                favs.add(f);
            }
        o.add("favorites", favs);
        boolean hasTeams = false;
        for (JsonObject t : teams) if (num(t, "sport", -1) == id) hasTeams = true;
        o.addProperty("hasFavorites", hasTeams);
        return o;
    }

    JsonObject teamJson(JsonObject t) {
        JsonObject o = new JsonObject();
        o.add("id", t.get("id"));
        o.add("name", t.get("name"));
        o.add("icon", t.get("icon"));
        o.add("type", t.get("type"));
        o.add("sport", t.get("sport"));
        return o;
    }

    JsonObject packOf(String code) {
        for (JsonObject p : packs)
            for (String part : PACK_PARTS)
                for (JsonElement c : arr(p.getAsJsonObject("parts"), part)) if (c.getAsString().equals(code)) return p;
        return null;
    }

    static JsonObject component(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("full_size", "/avatar/avatar/" + code + ".png");
        o.addProperty("half_size", "/avatar/half_avatar/" + code + ".png");
        o.addProperty("third_size", "/avatar/third_avatar/" + code + ".png");
        o.addProperty("quarter_size", "/avatar/quarter_avatar/" + code + ".png");
        o.addProperty("thumbnail_size", "/avatar/thumbnail/" + code + ".png");
        return o;
    }

    static String avatarFile(Player u) { return u.id + "_" + u.avatarVersion + ".png"; }

    JsonObject avatarJson(Player u) {
        if (u.avatar == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("filename", avatarFile(u));
        for (String part : PARTS) if (u.avatar.get(part) != null) o.add(part, component(u.avatar.get(part)));
        return o;
    }

    JsonObject packJson(JsonObject p, boolean detail) {
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("label", p.get("label"));
        o.add("icon", p.get("icon"));
        if (detail)
            for (String part : PACK_PARTS) {
                JsonArray a = new JsonArray();
                for (JsonElement c : arr(p.getAsJsonObject("parts"), part)) a.add(component(c.getAsString()));
                o.add(part, a);
            }
        return o;
    }

    static String[] avatarParts() { return PARTS.clone(); }
    static String[] packParts() { return PACK_PARTS.clone(); }

    JsonObject progressJson(Player u) {
        JsonObject credits = config.getAsJsonObject("progress_credits");
        JsonObject o = new JsonObject();
        boolean data = str(u.pub, "firstName") != null && str(u.pub, "lastName") != null && u.pub.has("birthdate")
                && str(u.pub, "country") != null && u.pub.has("gender");
        put(o, credits, "email_checked", flag(u.pub, "confirmed"));
        put(o, credits, "avatar_created", u.avatar != null);
        put(o, credits, "profile_data_completed", data);
        put(o, credits, "profile_sport_completed", u.sports.size() >= 2);
        put(o, credits, "profile_all_time_greatest_completed", !u.custom.isEmpty());
        return o;
    }

    private static void put(JsonObject o, JsonObject credits, String k, boolean done) {
        o.addProperty(k, done);
        o.addProperty(k + "_credits", num(credits, k, 0));
    }

    /** BaseUser fields: what every view of a player carries. */
    JsonObject baseUserJson(Player u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        for (String k : new String[]{"confirmed", "status", "nickname", "gender", "birthdate", "country", "credits", "tickets",
                "tickets_sport", "coins", "global_points", "medals"})
            if (u.pub.has(k)) o.add(k, u.pub.get(k).deepCopy());
        long points = num(u.pub, "global_points", 0);
        JsonObject cur = levelFor(points, false), next = levelFor(points, true);
        o.add("current_level", cur);
        o.add("next_level", next);
        o.addProperty("remaining_points", next == null ? 0 : num(next, "points", 0) - points);
        o.addProperty("world_leaderboard_year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        o.add("world_leaderboard_position", leaderboardPosition(leaderboardOfType("year"), u));
        o.add("sports", sportsJson(u, u.sports));
        o.add("avatar", avatarJson(u));
        return o;
    }

    /** The logged-in player's own User (token and popups are added by the caller). */
    JsonObject userJson(Player u) {
        JsonObject o = baseUserJson(u);
        for (String k : new String[]{"email", "phone_number", "firstName", "lastName", "invitation_code", "used_invitation_code", "new_email"})
            if (u.pub.has(k)) o.add(k, u.pub.get(k).deepCopy());
        o.add("progress_completion", progressJson(u));
        if (u.subscriptionUntil != null) o.addProperty("subscription_expiration_date", u.subscriptionUntil);
        o.add("popups", new JsonArray());
        return o;
    }

    /** Hands over (and forgets) the popups waiting for a player, resolving the ids they name. */
    JsonArray takePopups(Player u) {
        JsonArray a = new JsonArray();
        for (JsonObject p : u.popups) {
            JsonObject o = p.deepCopy();
            if (o.has("leaderboard") && o.get("leaderboard").isJsonPrimitive()) {
                JsonObject lb = leaderboards.get(o.get("leaderboard").getAsLong());
                o.add("leaderboard", lb == null ? JsonNull.INSTANCE : leaderboardJson(lb, u, false));
            }
            if (o.has("championship") && o.get("championship").isJsonPrimitive()) {
                JsonObject c = championship(o.get("championship").getAsLong());
                o.add("championship", c == null ? JsonNull.INSTANCE : championshipJson(c, u));
            }
            if (o.has("pack") && o.get("pack").isJsonPrimitive()) {
                JsonObject pk = byId(packs, o.get("pack").getAsLong());
                o.add("pack", pk == null ? JsonNull.INSTANCE : packJson(pk, false));
            }
            a.add(o);
        }
        u.popups.clear();
        return a;
    }

    // ---------------------------------------------------------------- passes, worlds, championships

    JsonObject championshipJson(JsonObject c, Player u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "description", "credits", "icon", "end_date", "leaderboard_id"})
            if (c.has(k)) o.add(k, c.get(k));
        o.addProperty("unlocked", champUnlocked(u, c));
        o.addProperty("type", "Item");
        return o;
    }

    JsonObject worldJson(JsonObject w, Player u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "description", "credits", "icon", "end_date"}) if (w.has(k)) o.add(k, w.get(k));
        o.addProperty("unlocked", worldUnlocked(u, w));
        o.addProperty("type", "Item");
        return o;
    }

    JsonObject seasonPassJson(JsonObject sp, Player u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "description", "credits", "icon", "end_date"}) if (sp.has(k)) o.add(k, sp.get(k));
        o.addProperty("unlocked", seasonPassUnlocked(u, sp));
        o.addProperty("type", "Item");
        return o;
    }

    // ---------------------------------------------------------------- leaderboards

    /** Points per player from the closed events of a championship, limited to some players when given. */
    List<Entry> championshipEntries(long champ, Collection<Long> only) {
        Map<Long, Entry> m = new LinkedHashMap<>();
        if (only != null) for (Long id : only) if (users.containsKey(id)) m.put(id, new Entry(id));
        for (JsonObject e : events.values()) {
            if (num(e, "championship", -1) != champ || !"closed".equals(str(e, "status"))) continue;
            Map<Long, Play> ps = plays.get(num(e, "id", 0));
            if (ps == null) continue;
            for (Map.Entry<Long, Play> p : ps.entrySet()) {
                if (!users.containsKey(p.getKey()) || (only != null && !only.contains(p.getKey()))) continue;
                Entry en = m.computeIfAbsent(p.getKey(), Entry::new);
                en.points += p.getValue().points == null ? 0 : p.getValue().points;
                en.events++;
                en.maxPoints += eventMaxPoints(e, false);
            }
        }
        List<Entry> out = new ArrayList<>(m.values());
        sort(out);
        return out;
    }

    List<Entry> standings(JsonObject lb) {
        if (lb.has("championship")) return championshipEntries(num(lb, "championship", 0), null);
        List<Entry> out = new ArrayList<>();
        for (JsonObject s : list(lb, "entries")) {
            if (!users.containsKey(num(s, "user", 0))) continue;
            Entry en = new Entry(num(s, "user", 0));
            en.points = num(s, "points", 0);
            en.events = num(s, "events", 0);
            en.seconds = num(s, "seconds", 0);
            en.maxPoints = num(s, "max_points", 0);
            out.add(en);
        }
        sort(out);
        return out;
    }

    JsonObject leaderboardJson(JsonObject lb, Player viewer, boolean detail) {
        List<Entry> en = standings(lb);
        Entry me = viewer == null ? null : entryOf(en, viewer.id);
        JsonObject c = lb.has("championship") ? championship(num(lb, "championship", 0)) : null;
        JsonObject sp = c == null ? null : sport(num(c, "sport", -1));
        JsonObject o = new JsonObject();
        o.add("id", lb.get("id"));
        o.addProperty("icon", lb.has("icon") ? str(lb, "icon") : c == null ? null : str(c, "icon"));
        o.addProperty("name", str(lb, "name"));
        o.addProperty("position", me == null ? 0 : rank(en, viewer.id));
        o.addProperty("points", me == null ? 0 : me.points);
        if (sp != null) {
            o.addProperty("sport", str(sp, "name"));
            o.addProperty("sport_icon", str(sp, "icon"));
        }
        o.addProperty("type", str(lb, "type"));
        o.addProperty("style", lb.has("style") ? str(lb, "style") : "default");
        o.addProperty("closed", flag(lb, "closed"));
        o.addProperty("last_update", now());
        o.addProperty("show_prizes", flag(lb, "show_prizes"));
        if (detail) addRanking(o, en, viewer, null);
        return o;
    }

    /** top100, my100 (the hundred around me when I am past the first hundred) and my_position. */
    void addRanking(JsonObject o, List<Entry> en, Player viewer, Long leagueId) {
        JsonArray top = new JsonArray(), mine = new JsonArray();
        for (int i = 0; i < Math.min(100, en.size()); i++) top.add(positionJson(en.get(i), i + 1, leagueId));
        int pos = viewer == null ? 0 : rank(en, viewer.id);
        if (pos > 100)
            for (int i = Math.max(100, pos - 50); i < Math.min(en.size(), pos + 49); i++) mine.add(positionJson(en.get(i), i + 1, leagueId));
        o.add("top100", top);
        o.add("my100", mine);
        if (pos > 0) o.add("my_position", positionJson(en.get(pos - 1), pos, leagueId));
    }

    JsonArray prizesJson(JsonObject lb) {
        JsonArray a = new JsonArray();
        for (JsonObject p : list(lb, "prizes")) {
            JsonObject o = p.deepCopy();
            if (o.has("pack")) {
                JsonObject pk = byId(packs, num(o, "pack", 0));
                o.add("pack", pk == null ? JsonNull.INSTANCE : packJson(pk, false));
            }
            a.add(o);
        }
        return a;
    }

    List<Player> playersOfLeague(JsonObject hl) {
        List<Player> out = new ArrayList<>();
        for (JsonElement m : arr(hl, "members")) if (users.containsKey(m.getAsLong())) out.add(users.get(m.getAsLong()));
        return out;
    }

    List<Long> memberIds(JsonObject hl) {
        List<Long> out = new ArrayList<>();
        for (Player p : playersOfLeague(hl)) out.add(p.id);
        return out;
    }

    boolean isMember(JsonObject hl, Player u) { return u != null && memberIds(hl).contains(u.id); }

    long leaguePoints(JsonObject hl) {
        long n = 0;
        for (Entry e : championshipEntries(num(hl, "championship", 0), memberIds(hl))) n += e.points;
        return n;
    }

    /** A home league as the viewer sees it; the same object also reads as a LeaderboardDetail. */
    JsonObject leagueJson(JsonObject hl, Player viewer, boolean ranking) {
        long id = num(hl, "id", 0);
        JsonObject c = championship(num(hl, "championship", -1));
        JsonObject sp = c == null ? null : sport(num(c, "sport", -1));
        List<Entry> en = championshipEntries(num(hl, "championship", 0), memberIds(hl));
        Entry me = viewer == null ? null : entryOf(en, viewer.id);
        boolean unlocked = c == null || champUnlocked(viewer, c);
        boolean owner = viewer != null && num(hl, "owner", -1) == viewer.id;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", str(hl, "name"));
        o.addProperty("description", str(hl, "description"));
        o.addProperty("credits", unlocked || c == null ? 0 : num(c, "credits", 0));
        o.addProperty("icon", str(hl, "icon"));
        o.addProperty("shape", hl.has("shape") ? str(hl, "shape") : "s");
        o.addProperty("unlocked", unlocked);
        o.addProperty("position", me == null ? 0 : rank(en, viewer.id));
        o.addProperty("points", me == null ? 0 : me.points);
        o.addProperty("code", str(hl, "code"));
        o.addProperty("qrcode", "/home-league/qrcode/" + str(hl, "code") + ".png");
        o.addProperty("owner", owner);
        o.addProperty("deletable", owner);
        if (c != null) o.add("championship", championshipJson(c, viewer));
        o.addProperty("subscribed", isMember(hl, viewer));
        o.addProperty("sponsor", flag(hl, "sponsor"));
        o.addProperty("is_ranked", flag(hl, "is_ranked"));
        boolean ended = c != null && num(c, "end_date", Long.MAX_VALUE) < now();
        o.addProperty("ended", ended);
        o.addProperty("closed", ended);
        o.addProperty("participants", en.size());
        o.addProperty("type", "home_league");
        if (sp != null) {
            o.addProperty("sport", str(sp, "name"));
            o.addProperty("sport_icon", str(sp, "icon"));
        }
        o.addProperty("style", "league");
        o.addProperty("last_update", now());
        o.addProperty("show_prizes", false);
        if (ranking) addRanking(o, en, viewer, id);
        else o.add("top100", new JsonArray());
        return o;
    }

    /** The league as an entry of the viewer's leaderboards list. */
    JsonObject leagueAsLeaderboard(JsonObject hl, Player viewer) {
        JsonObject full = leagueJson(hl, viewer, false);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "icon", "name", "position", "points", "sport", "sport_icon", "type", "style", "closed", "last_update", "show_prizes"})
            if (full.has(k)) o.add(k, full.get(k));
        return o;
    }

    /** Ranking of the ranked home leagues (all of them, or those of one championship). */
    List<JsonObject> rankedLeagues(Long champ) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject hl : leagues.values())
            if (flag(hl, "is_ranked") && (champ == null || num(hl, "championship", -1) == champ)) out.add(hl);
        out.sort(Comparator.comparingLong((JsonObject h) -> -leaguePoints(h)).thenComparingLong(h -> num(h, "id", 0)));
        return out;
    }

    JsonObject leaguePositionJson(JsonObject hl, int pos) {
        JsonObject c = championship(num(hl, "championship", -1));
        int players = playersOfLeague(hl).size();
        JsonObject o = new JsonObject();
        o.add("id", hl.get("id"));
        o.addProperty("position", pos);
        o.addProperty("name", str(hl, "name"));
        o.addProperty("points", (float) leaguePoints(hl));
        o.addProperty("seconds", 0f);
        o.addProperty("players", players);
        o.addProperty("icon", str(hl, "icon"));
        o.addProperty("championship", c == null ? "-" : str(c, "name"));
        o.addProperty("total_players", players);
        return o;
    }

    // ---------------------------------------------------------------- objectives, medals

    long objectivePoints(JsonObject ob, Player u) {
        if (u == null) return 0;
        if ("points".equals(str(ob, "metric"))) return num(u.pub, "global_points", 0);
        long n = 0;
        for (Map.Entry<Long, LinkedHashMap<Long, Play>> p : plays.entrySet()) {
            if (!p.getValue().containsKey(u.id)) continue;
            JsonObject e = events.get(p.getKey());
            JsonObject c = e == null ? null : championship(num(e, "championship", -1));
            if (c == null) continue;
            if (ob.has("championship") && num(ob, "championship", 0) != num(c, "id", 0)) continue;
            if (ob.has("world") && num(ob, "world", 0) != num(c, "world", 0)) continue;
            n++;
        }
        return n;
    }

    JsonObject objectiveJson(JsonObject ob, Player u) {
        JsonObject o = ob.deepCopy();
        o.remove("metric");
        for (String k : new String[]{"credits", "tickets"}) if (!o.has(k)) o.addProperty(k, 0);
        if (ob.has("championship")) {
            JsonObject c = championship(num(ob, "championship", 0));
            o.add("championship", c == null ? JsonNull.INSTANCE : championshipJson(c, u));
        }
        if (ob.has("world")) {
            JsonObject w = world(num(ob, "world", 0));
            o.add("world", w == null ? JsonNull.INSTANCE : worldJson(w, u));
        }
        long target = Math.max(1, num(ob, "target_points", 1));
        long points = Math.min(objectivePoints(ob, u), target);
        o.addProperty("points", points);
        o.addProperty("perc", (float) points / target);
        return o;
    }

    boolean objectiveDone(JsonObject ob, Player u) { return objectivePoints(ob, u) >= Math.max(1, num(ob, "target_points", 1)); }

    boolean objectiveEnded(JsonObject ob) { return ob.has("end_target_timestamp") && num(ob, "end_target_timestamp", 0) < now(); }

    JsonObject medalsPosition(Player u, int pos) {
        JsonObject country = countryOf(str(u.pub, "country"));
        JsonObject m = u.pub.getAsJsonObject("medals");
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("position", pos);
        o.addProperty("nickname", u.nickname());
        o.addProperty("iso", country == null ? null : str(country, "code"));
        o.addProperty("country", country == null ? null : str(country, "name"));
        o.addProperty("gold", num(m, "gold", 0));
        o.addProperty("silver", num(m, "silver", 0));
        o.addProperty("bronze", num(m, "bronze", 0));
        if (u.avatar != null) o.addProperty("avatar", avatarFile(u));
        return o;
    }
}
