/*
 * Stand-in game server for tests, not the real backend: one handler per call of the app's
 * comms/Calls.kt (plus the country-code list), each computing its answer from GameState.
 * Start: java -cp /tmp/stub:stubs/server:$GSON com.elmebex.stubserver.StubServer [port] [seed.json]
 * (javac line and details at the top of StubServer.java).
 */
package com.elmebex.stubserver;

import com.elmebex.stubserver.GameState.ApiError;
import com.elmebex.stubserver.GameState.Entry;
import com.elmebex.stubserver.GameState.Play;
import com.elmebex.stubserver.GameState.Player;
import com.elmebex.stubserver.GameState.StoredFile;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.elmebex.stubserver.GameState.arr;
import static com.elmebex.stubserver.GameState.byId;
import static com.elmebex.stubserver.GameState.flag;
import static com.elmebex.stubserver.GameState.message;
import static com.elmebex.stubserver.GameState.now;
import static com.elmebex.stubserver.GameState.num;
import static com.elmebex.stubserver.GameState.str;

final class Api {

    /** A parsed request: query and form fields, JSON body, an uploaded file and the caller. */
    static final class Req {
        String method, path, token;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        JsonElement json;
        String fileName, fileType;
        byte[] fileBytes;
        Player user;
        boolean badToken;

        String p(String k) {
            String v = query.get(k);
            if (v == null) v = form.get(k);
            if (v == null && json != null && json.isJsonObject()) v = str(json.getAsJsonObject(), k);
            return v == null || v.isEmpty() ? null : v;
        }

        Long id(String k) {
            String v = p(k);
            if (v == null) return null;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "ResponseNotFound");
            }
        }

        JsonObject body() { return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(); }
    }

    interface Handler { JsonElement handle(Req r); }

    private static final String V4 = "/api/v4/";
    private final GameState s;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random(7);

    Api(GameState s) {
        this.s = s;
        // data
        on("GET", V4 + "data/levels", r -> list(s.levels));
        on("GET", V4 + "data/predictor-profile", this::otherUser);
        on("GET", V4 + "data/sport", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject sp : s.sports) a.add(s.sportJson(sp, r.user));
            return a;
        });
        on("POST", V4 + "data/sport", this::setSports);
        on("GET", V4 + "data/teams-athletes", r -> {
            Long sport = r.id("sport");
            JsonArray a = new JsonArray();
            for (JsonObject t : s.teams) if (sport == null || num(t, "sport", -1) == sport) a.add(s.teamJson(t));
            return a;
        });
        on("POST", V4 + "data/favorites", this::setFavorites);
        on("POST", V4 + "data/custom-favorites", this::setCustom);
        on("GET", V4 + "data/my-favorites", r -> {
            Player u = need(r);
            JsonObject o = new JsonObject();
            o.add("sport", s.sportsJson(u, u.sports));
            o.add("custom", customJson(u));
            return o;
        });
        // user
        on("POST", V4 + "auth/register", this::register);
        on("POST", V4 + "auth/login", this::login);
        on("POST", V4 + "user/edit", this::editUser);
        on("POST", V4 + "auth/forgot-password", r -> {
            if (s.byLogin(r.p("username")) == null) throw new ApiError(404, "ResponseNotFound");
            return message("Password reset email sent");
        });
        on("POST", V4 + "user/device/device-registration", r -> {
            Player u = need(r);
            u.device = r.body().has("device") ? r.body().getAsJsonObject("device") : r.body();
            return message("Device registered");
        });
        on("DELETE", V4 + "user/delete-user", this::deleteUser);
        on("POST", V4 + "user/change-email", this::changeEmail);
        on("POST", V4 + "user/change-password", this::changePassword);
        on("POST", V4 + "user/use-invitation-code", this::useInvitationCode);
        // files
        on("POST", V4 + "_uploader/files/upload", this::upload);
        // game
        on("GET", V4 + "game/events", this::events);
        on("GET", V4 + "game/world", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject w : s.worlds) a.add(s.worldJson(w, r.user));
            return a;
        });
        on("GET", V4 + "game/world-passes", r -> {
            Long pass = r.id("seasonPass");
            JsonObject sp = pass == null ? null : byId(s.seasonPasses, pass);
            if (pass != null && sp == null) throw new ApiError(404, "ResponseNotFound");
            JsonArray a = new JsonArray();
            for (JsonObject w : s.worlds)
                if (sp == null || arr(sp, "worlds").contains(w.get("id"))) a.add(s.worldJson(w, r.user));
            return a;
        });
        on("GET", V4 + "game/championships", r -> {
            Long world = r.id("world") != null ? r.id("world") : r.id("worldPass");
            JsonArray a = new JsonArray();
            for (JsonObject c : s.championships)
                if (world == null || num(c, "world", -1) == world) a.add(s.championshipJson(c, r.user));
            return a;
        });
        on("GET", V4 + "game/event", this::eventDetail);
        on("GET", V4 + "game/targets", this::objectives);
        on("GET", V4 + "game/leaderboards", this::leaderboards);
        on("GET", V4 + "game/season-passes", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject sp : s.seasonPasses) a.add(s.seasonPassJson(sp, r.user));
            return a;
        });
        on("GET", V4 + "game/leaderboard/home", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject lb : s.leaderboards.values())
                if (!flag(lb, "closed") && !lb.has("championship")) a.add(s.leaderboardJson(lb, r.user, false));
            return a;
        });
        on("GET", V4 + "game/leaderboard/show", r -> s.leaderboardJson(leaderboard(r.id("id")), r.user, true));
        on("GET", V4 + "game/leaderboard/event", this::eventLeaderboard);
        on("GET", V4 + "game/leaderboard/medals", this::medals);
        on("GET", V4 + "game/leaderboard/prizes", r -> s.prizesJson(leaderboard(r.id("id"))));
        on("POST", V4 + "game/buy-championship", r -> {
            Player u = need(r);
            JsonObject c = found(s.championship(required(r, "championship")));
            buy(u, c, s.champUnlocked(u, c), "championship");
            return s.championshipJson(c, u);
        });
        on("POST", V4 + "game/buy-event", r -> {
            Player u = need(r);
            JsonObject e = found(s.events.get(required(r, "event")));
            buy(u, e, s.eventUnlocked(u, e), "event");
            return s.eventJson(e, u, u, null, false);
        });
        on("POST", V4 + "game/buy-season-pass", r -> {
            Player u = need(r);
            JsonObject sp = found(byId(s.seasonPasses, required(r, "seasonPass")));
            buy(u, sp, s.seasonPassUnlocked(u, sp), "seasonPass");
            return s.seasonPassJson(sp, u);
        });
        on("POST", V4 + "game/buy-world-pass", r -> {
            Player u = need(r);
            JsonObject w = found(s.world(required(r, "worldPass")));
            buy(u, w, s.worldUnlocked(u, w), "world");
            return s.worldJson(w, u);
        });
        on("GET", V4 + "game/store/android-products", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : s.iapProducts) {
                JsonObject o = p.deepCopy();
                o.addProperty("type", "Item");
                a.add(o);
            }
            return a;
        });
        // Store receipts can't be verified here, so these never grant anything.
        on("POST", V4 + "game/store/android-purchase", r -> { need(r); throw new ApiError(402, "CannotBePayed"); });
        on("POST", V4 + "store-notifications/play-store/set-up", r -> { need(r); throw new ApiError(402, "CannotBePayed"); });
        on("POST", V4 + "game/play/event", this::play);
        on("POST", V4 + "game/send-reaction/event", this::reaction);
        // home leagues
        on("GET", V4 + "game/home-leagues", r -> {
            Long pid = r.id("predictor_id");
            Player who = pid == null ? need(r) : found(s.users.get(pid));
            JsonArray a = new JsonArray();
            for (JsonObject hl : s.leagues.values()) if (s.isMember(hl, who)) a.add(s.leagueJson(hl, r.user, false));
            return a;
        });
        on("POST", V4 + "game/home-league/create", this::createLeague);
        on("DELETE", V4 + "game/home-league/delete", r -> {
            Player u = need(r);
            JsonObject hl = found(s.leagues.get(required(r, "home_league")));
            if (num(hl, "owner", -1) != u.id) throw new ApiError(403, "Unauthorized");
            s.leagues.remove(num(hl, "id", 0));
            s.reactions.keySet().removeIf(k -> k.startsWith(num(hl, "id", 0) + ":"));
            return message("Home league deleted");
        });
        on("POST", V4 + "game/home-league/subscribe", this::joinLeague);
        on("DELETE", V4 + "game/home-league/unsubscribe", this::leaveLeague);
        on("GET", V4 + "game/home-league/detail", r -> s.leagueJson(leagueByCode(r.p("qrcode")), r.user, true));
        on("GET", V4 + "game/leaderboard/home-league", r -> s.leagueJson(found(s.leagues.get(required(r, "id"))), r.user, true));
        on("GET", V4 + "game/home-leagues-leaderboard", this::leagueRanking);
        on("GET", V4 + "game/home-league/stats", this::leagueStats);
        on("POST", V4 + "game/home-league/change-icon", r -> {
            Player u = need(r);
            JsonObject hl = found(s.leagues.get(required(r, "home_league_id")));
            if (num(hl, "owner", -1) != u.id) throw new ApiError(403, "Unauthorized");
            StoredFile f = found(s.files.get(required(r, "icon_id")));
            hl.addProperty("icon", "/files/" + f.id + "/" + f.name);
            if (r.p("shape") != null) hl.addProperty("shape", "c".equals(r.p("shape")) ? "c" : "s");
            return s.leagueJson(hl, u, true);
        });
        // avatar
        on("GET", V4 + "avatar/pack", r -> {
            JsonObject p = found(byId(s.packs, required(r, "pack_id")));
            if (!s.packUnlocked(r.user, p)) throw new ApiError(403, "Unauthorized");
            return s.packJson(p, true);
        });
        on("GET", V4 + "avatar/packs", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : s.packs) if (s.packUnlocked(r.user, p)) a.add(s.packJson(p, false));
            return a;
        });
        on("POST", V4 + "avatar/save", this::saveAvatar);
        // tickets and checks
        on("GET", "/api/v2/user/my-tickets", r -> {
            Player u = need(r);
            JsonArray a = new JsonArray();
            // the generic tickets (no pass), then each championship's tickets with the championship as their pass
            Map<Long, Long> counts = new LinkedHashMap<>(Map.of(0L, num(u.pub, "tickets", 0)));
            counts.putAll(u.championshipTickets);
            for (Map.Entry<Long, Long> k : counts.entrySet()) {
                if (k.getValue() == 0) continue;
                JsonObject t = new JsonObject(), c = s.championship(k.getKey());
                t.addProperty("amount", k.getValue());
                t.addProperty("description", c == null ? "Ticket" : str(c, "name"));
                t.addProperty("type", "Item");
                if (c != null) {
                    JsonObject pass = s.championshipJson(c, u), sport = s.sport(num(c, "sport", -1));
                    if (sport != null) pass.add("sport", sport.deepCopy());
                    t.add("pass", pass);
                }
                a.add(t);
            }
            JsonObject o = new JsonObject();
            o.add("tickets", a);
            return o;
        });
        on("GET", "/api/check/email", r -> usable(r.p("email") != null && s.users.values().stream().noneMatch(p -> r.p("email").equalsIgnoreCase(p.email()))));
        on("GET", "/api/check/nickname", r -> usable(r.p("nickname") != null && s.users.values().stream().noneMatch(p -> r.p("nickname").equalsIgnoreCase(p.nickname()))));
        // the public country-code service CountryCodeHelper reads
        on("GET", "/countries/codes", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("error", false);
            o.addProperty("msg", "countries and codes retrieved");
            o.add("data", list(s.countries));
            return o;
        });
    }

    private void on(String method, String path, Handler h) { routes.put(method + " " + path, h); }

    JsonElement dispatch(Req r) {
        if ("DELETE".equals(r.method) && r.path.startsWith(V4 + "files/delete/")) {
            Player u = need(r);
            long id;
            try {
                id = Long.parseLong(r.path.substring((V4 + "files/delete/").length()));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "ResponseNotFound");
            }
            found(s.files.get(id));
            s.files.remove(id);
            return message("File " + id + " of " + u.nickname() + " deleted");
        }
        Handler h = routes.get(r.method + " " + r.path);
        if (h == null) throw new ApiError(404, "ResponseNotFound");
        return h.handle(r);
    }

    // ---------------------------------------------------------------- helpers

    private Player need(Req r) {
        if (r.user == null) throw new ApiError(401, r.badToken ? "InvalidToken" : "MissingToken");
        return r.user;
    }

    private static <T> T found(T t) {
        if (t == null) throw new ApiError(404, "ResponseNotFound");
        return t;
    }

    private static long required(Req r, String k) {
        Long v = r.id(k);
        if (v == null) throw new ApiError(400, "ResponseNotFound");
        return v;
    }

    /** A purchase with credits: 409 when [owned], 402 when the credits fall short; else the item is the user's. */
    private void buy(Player u, JsonObject item, boolean owned, String kind) {
        if (owned) throw new ApiError(409, "UniqueConstraintViolation");
        long price = num(item, "credits", 0);
        if (u.credits() < price) throw new ApiError(402, "NotEnoughCredits");
        u.pub.addProperty("credits", u.credits() - price);
        u.bought.add(kind + ":" + num(item, "id", 0));
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o.deepCopy());
        return a;
    }

    private static JsonObject usable(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("usable", ok);
        return o;
    }

    private JsonArray customJson(Player u) {
        JsonArray a = new JsonArray();
        for (String n : u.custom) {
            JsonObject c = new JsonObject();
            c.addProperty("name", n);
            a.add(c);
        }
        return a;
    }

    private JsonObject leaderboard(Long id) {
        if (id == null) throw new ApiError(400, "ResponseNotFound");
        return found(s.leaderboards.get(id));
    }

    private JsonObject leagueByCode(String code) {
        if (code == null) throw new ApiError(400, "MissingHomeLeague");
        for (JsonObject hl : s.leagues.values()) {
            String c = str(hl, "code");
            if (code.trim().equalsIgnoreCase(c) || code.endsWith("/" + c + ".png")) return hl;
        }
        throw new ApiError(404, "ResponseNotFound");
    }

    /** A User answer: the player's view plus the token the caller is using (or a new one). */
    private JsonObject me(Player u, String token) {
        JsonObject o = s.userJson(u);
        o.addProperty("token", token);
        return o;
    }

    // ---------------------------------------------------------------- data

    private JsonElement otherUser(Req r) {
        Player o = found(s.users.get(required(r, "predictor_id")));
        Long leagueId = "hl".equals(r.p("mode")) ? r.id("id") : null;
        JsonObject j = s.baseUserJson(o);
        long latest = -1;
        JsonObject last = null;
        for (Map.Entry<Long, LinkedHashMap<Long, Play>> p : s.plays.entrySet()) {
            Play pl = p.getValue().get(o.id);
            if (pl != null && pl.points != null && pl.playedAt > latest && s.events.containsKey(p.getKey())) {
                latest = pl.playedAt;
                last = s.events.get(p.getKey());
            }
        }
        if (last != null) j.add("last_played_event", s.eventJson(last, o, r.user, leagueId, false));
        j.addProperty("subscribe_at", o.createdAt);
        j.addProperty("last_login_at", o.lastLoginAt == 0 ? o.createdAt : o.lastLoginAt);
        JsonObject month = s.leaderboardOfType("month");
        j.addProperty("monthly_leaderboard_year", month == null ? "" : str(month, "name"));
        j.add("monthly_leaderboard_position", s.leaderboardPosition(month, o));
        int leagues = 0;
        java.util.Set<Long> champs = new java.util.HashSet<>();
        for (JsonObject hl : s.leagues.values()) if (s.isMember(hl, o)) leagues++;
        for (Map.Entry<Long, LinkedHashMap<Long, Play>> p : s.plays.entrySet())
            if (p.getValue().containsKey(o.id) && s.events.containsKey(p.getKey())) champs.add(num(s.events.get(p.getKey()), "championship", 0));
        JsonObject stats = new JsonObject();
        stats.addProperty("homeLeagues", leagues);
        stats.addProperty("home_leagues", leagues);
        stats.addProperty("championships", champs.size());
        j.add("stats", stats);
        return j;
    }

    private JsonElement setSports(Req r) {
        Player u = need(r);
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : arr(r.body(), "sports")) if (s.sport(e.getAsLong()) != null && !ids.contains(e.getAsLong())) ids.add(e.getAsLong());
        u.sports = ids;
        return s.sportsJson(u, ids);
    }

    private JsonElement setFavorites(Req r) {
        Player u = need(r);
        JsonObject b = r.body();
        long sport = num(b, "sportId", num(b, "sport_id", num(b, "sport", -1)));
        if (s.sport(sport) == null) throw new ApiError(404, "ResponseNotFound");
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : arr(b, "favorites")) {
            JsonObject t = byId(s.teams, e.getAsLong());
            if (t != null && num(t, "sport", -1) == sport) ids.add(e.getAsLong());
        }
        u.favorites.put(sport, ids);
        return message("Favorites saved");
    }

    private JsonElement setCustom(Req r) {
        Player u = need(r);
        List<String> names = new ArrayList<>();
        for (JsonElement e : arr(r.body(), "names")) if (!e.getAsString().isBlank()) names.add(e.getAsString().trim());
        u.custom = names;
        return customJson(u);
    }

    // ---------------------------------------------------------------- users

    private JsonElement register(Req r) {
        JsonObject b = r.body();
        String email = str(b, "email"), nick = str(b, "nickname"), pass = str(b, "password");
        if (email == null || email.isBlank()) throw new ApiError(400, "MissingEmail");
        if (nick == null || nick.isBlank()) throw new ApiError(400, "MissingNickname");
        if (pass == null || pass.isEmpty()) throw new ApiError(400, "MissingCredentials");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "NotAnEmailAddress");
        for (Player p : s.users.values()) {
            if (email.equalsIgnoreCase(p.email())) throw new ApiError(409, "EmailAlreadyRegistered");
            if (nick.equalsIgnoreCase(p.nickname())) throw new ApiError(409, "NicknameAlreadyRegistered");
        }
        Player u = s.newPlayer(s.nextId(), email.trim(), nick.trim(), pass);
        u.pub.addProperty("invitation_code", "P" + u.id + Integer.toString(random.nextInt(36 * 36), 36).toUpperCase());
        s.users.put(u.id, u);
        Player inviter = inviter(str(b, "invitation_code"), u);
        if (inviter != null) reward(u, inviter, str(b, "invitation_code"));
        u.lastLoginAt = now();
        JsonObject o = me(u, s.newToken(u));
        o.add("popups", s.takePopups(u));
        return o;
    }

    private JsonElement login(Req r) {
        JsonObject b = r.body();
        String user = str(b, "username"), pass = str(b, "password");
        if (user == null || user.isBlank() || pass == null || pass.isEmpty()) throw new ApiError(400, "MissingCredentials");
        Player u = s.byLogin(user.trim());
        if (u == null || !pass.equals(u.password)) throw new ApiError(401, "AuthenticationFailure");
        u.lastLoginAt = now();
        JsonObject o = me(u, s.newToken(u));
        o.add("popups", s.takePopups(u));
        return o;
    }

    private JsonElement editUser(Req r) {
        Player u = need(r);
        JsonObject b = r.body();
        String nick = str(b, "nickname");
        if (nick != null) {
            if (nick.isBlank()) throw new ApiError(400, "MissingNickname");
            for (Player p : s.users.values())
                if (p != u && nick.trim().equalsIgnoreCase(p.nickname())) throw new ApiError(409, "NicknameAlreadyRegistered");
            u.pub.addProperty("nickname", nick.trim());
        }
        text(u, b, "first_name", "firstName");
        text(u, b, "last_name", "lastName");
        text(u, b, "country", "country");
        if (b.has("birthdate")) {
            long bd = num(b, "birthdate", -1);
            if (bd == -1) u.pub.remove("birthdate");
            else if (bd > now()) throw new ApiError(400, "InvalidBirthDate");
            else u.pub.addProperty("birthdate", bd);
        }
        if (b.has("gender")) {
            long g = num(b, "gender", -1);
            if (g == -1) u.pub.remove("gender");
            else if (g < 1 || g > 3) throw new ApiError(400, "InvalidGender");
            else u.pub.addProperty("gender", String.valueOf(g));
        }
        return me(u, r.token);
    }

    private static void text(Player u, JsonObject b, String from, String to) {
        if (!b.has(from)) return;
        String v = str(b, from);
        if (v == null || v.isBlank()) u.pub.remove(to);
        else u.pub.addProperty(to, v.trim());
    }

    private JsonElement deleteUser(Req r) {
        Player u = need(r);
        s.users.remove(u.id);
        s.tokens.values().removeIf(id -> id == u.id);
        s.leagues.values().removeIf(hl -> num(hl, "owner", -1) == u.id);
        for (JsonObject hl : s.leagues.values()) arr(hl, "members").remove(new com.google.gson.JsonPrimitive(u.id));
        for (Map<Long, Play> m : s.plays.values()) m.remove(u.id);
        return message("User deleted");
    }

    private JsonElement changeEmail(Req r) {
        Player u = need(r);
        String email = r.p("new_email");
        if (email == null) throw new ApiError(400, "MissingEmail");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "NotAnEmailAddress");
        for (Player p : s.users.values())
            if (email.equalsIgnoreCase(p.email()) || email.equalsIgnoreCase(str(p.pub, "new_email"))) throw new ApiError(409, "EmailAlreadyRegistered");
        u.pub.addProperty("new_email", email.trim());
        return me(u, r.token);
    }

    private JsonElement changePassword(Req r) {
        Player u = need(r);
        String old = r.p("old_password"), pass = r.p("new_password");
        if (old == null || pass == null) throw new ApiError(400, "MissingCredentials");
        if (!old.equals(u.password)) throw new ApiError(401, "AuthenticationFailure");
        u.password = pass;
        return me(u, r.token);
    }

    private Player inviter(String code, Player u) {
        if (code == null || code.isBlank()) return null;
        for (Player p : s.users.values()) if (p != u && code.trim().equalsIgnoreCase(str(p.pub, "invitation_code"))) return p;
        return null;
    }

    private void reward(Player u, Player inviter, String code) {
        long credits = num(s.config, "invitation_credits", 0);
        u.pub.addProperty("used_invitation_code", code.trim().toUpperCase());
        u.pub.addProperty("credits", u.credits() + credits);
        inviter.pub.addProperty("credits", inviter.credits() + credits);
        JsonObject pop = new JsonObject();
        pop.addProperty("type", "inv_code_used");
        pop.addProperty("credits", credits);
        inviter.popups.add(pop);
    }

    private JsonElement useInvitationCode(Req r) {
        Player u = need(r);
        String code = r.p("invitation_code");
        if (code == null) throw new ApiError(400, "MissingInvitationCode");
        Player inviter = found(inviter(code, u));
        if (str(u.pub, "used_invitation_code") != null) throw new ApiError(409, "UniqueConstraintViolation");
        reward(u, inviter, code);
        return me(u, r.token);
    }

    private JsonElement upload(Req r) {
        need(r);
        if (r.fileBytes == null) throw new ApiError(400, "ResponseNotFound");
        StoredFile f = new StoredFile();
        f.id = s.nextId();
        f.name = r.fileName == null || r.fileName.isBlank() ? "file" + f.id : r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        f.type = r.fileType == null ? "application/octet-stream" : r.fileType;
        f.bytes = r.fileBytes;
        s.files.put(f.id, f);
        String url = s.baseUrl + "files/" + f.id + "/" + f.name;
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("deleteTypeval", "DELETE");
        o.addProperty("deleteUrl", s.baseUrl + "api/v4/files/delete/" + f.id);
        o.addProperty("name", f.name);
        o.addProperty("sizeval", f.bytes.length);
        o.addProperty("type", f.type);
        for (String k : new String[]{"icon", "url", "squareUrl", "previewUrl", "thumbnailUrl", "iconUrl", "coverUrl"}) o.addProperty(k, url);
        o.addProperty("bytes", String.valueOf(f.bytes.length));
        JsonArray files = new JsonArray();
        files.add(o);
        JsonObject w = new JsonObject();
        w.add("files", files);
        return w;
    }

    // ---------------------------------------------------------------- events

    private JsonElement events(Req r) {
        String mode = r.p("mode") == null ? "a" : r.p("mode");
        Long pid = r.id("predictor_id"), id = r.id("id"), champ = r.id("championship");
        Player who = pid == null ? r.user : found(s.users.get(pid));
        int page = (int) Math.max(1, r.id("page") == null ? 1 : r.id("page"));
        Long scope = id == null ? null : championshipOf(mode, id);
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject e : s.events.values()) {
            String st = s.status(e, who);
            long c = num(e, "championship", -1);
            boolean played = who != null && s.playOf(num(e, "id", 0), who.id) != null;
            boolean finished = "closed".equals(st) || "canceled".equals(st);
            boolean keep = switch (mode) {
                case "n" -> "playable".equals(st);
                case "w" -> "played".equals(st);
                case "p" -> played && finished;
                case "h" -> "playable".equals(st) || "played".equals(st);
                case "o" -> finished;
                case "c" -> champ == null && id == null || c == (champ != null ? champ : id);
                case "cp", "hl", "l" -> played && (scope == null || c == scope);
                default -> true;
            };
            if (keep) picked.add(e);
        }
        boolean newestFirst = List.of("w", "p", "o", "cp", "hl", "l").contains(mode);
        List<JsonObject> sorted = s.sortedEvents(picked, newestFirst);
        int size = (int) num(s.config, "page_size", 10);
        Long leagueId = "hl".equals(mode) ? id : null;
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(sorted.size(), page * size); i++)
            a.add(s.eventJson(sorted.get(i), who, r.user, leagueId, false));
        return a;
    }

    /**
     * The championship an other-user list is about: id names a home league in "hl" mode, and a
     * leaderboard (a year/month one means every championship), a home league or a championship
     * in "cp" and "l" modes.
     */
    private Long championshipOf(String mode, long id) {
        if (!"hl".equals(mode) && s.leaderboards.containsKey(id)) {
            JsonObject lb = s.leaderboards.get(id);
            return lb.has("championship") ? num(lb, "championship", -1) : null;
        }
        if (s.leagues.containsKey(id)) return num(s.leagues.get(id), "championship", -1);
        if ("hl".equals(mode)) throw new ApiError(404, "ResponseNotFound");
        return id;
    }

    private JsonElement eventDetail(Req r) {
        JsonObject e = found(s.events.get(required(r, "event")));
        Long pid = r.id("predictor_id");
        Player who = pid == null ? r.user : found(s.users.get(pid));
        Long leagueId = "hl".equals(r.p("mode")) ? r.id("id") : null;
        return s.eventJson(e, who, r.user, leagueId, true);
    }

    private JsonElement play(Req r) {
        Player u = need(r);
        JsonObject b = r.body();
        JsonObject e = found(s.events.get(num(b, "id", -1)));
        long eid = num(e, "id", 0);
        if (s.playOf(eid, u.id) != null) throw new ApiError(409, "UniqueConstraintViolation");
        if (!"playable".equals(s.status(e, u))) throw new ApiError(403, "EventLocked");
        boolean unlocked = s.eventUnlocked(u, e);
        Play p = new Play();
        p.playedAt = now();
        for (JsonElement qe : arr(b, "questions_set")) {
            if (!qe.isJsonObject()) continue;
            JsonObject q = qe.getAsJsonObject();
            JsonObject seeded = byId(GameState.list(e, "questions_set"), num(q, "id", -1));
            if (seeded == null) throw new ApiError(404, "ResponseNotFound");
            if (flag(seeded, "pro") && !unlocked) throw new ApiError(403, "EventLocked");
            p.questions.put(num(q, "id", -1), q.deepCopy());
        }
        if (p.questions.isEmpty()) throw new ApiError(400, "ResponseNotFound");
        s.plays.computeIfAbsent(eid, k -> new LinkedHashMap<>()).put(u.id, p);
        return s.eventJson(e, u, u, null, true);
    }

    private JsonElement reaction(Req r) {
        Player u = need(r);
        long leagueId = required(r, "home_league_id");
        JsonObject hl = found(s.leagues.get(leagueId));
        Player receiver = found(s.users.get(required(r, "receiver_id")));
        JsonObject e = found(s.events.get(required(r, "event_id")));
        if (!s.isMember(hl, u)) throw new ApiError(403, "Unauthorized");
        if (!s.isMember(hl, receiver) || s.playOf(num(e, "id", 0), receiver.id) == null) throw new ApiError(404, "ResponseNotFound");
        String kind = r.p("reaction");
        Map<Long, String> m = s.reactions.computeIfAbsent(GameState.reactionKey(leagueId, receiver.id, num(e, "id", 0)), k -> new LinkedHashMap<>());
        if (kind == null) m.remove(u.id);
        else if (kind.equals("p") || kind.equals("f")) m.put(u.id, kind);
        else throw new ApiError(400, "ResponseNotFound");
        return s.eventJson(e, receiver, u, leagueId, true);
    }

    // ---------------------------------------------------------------- objectives, leaderboards

    private JsonElement objectives(Req r) {
        String mode = r.p("mode") == null ? "a" : r.p("mode");
        Player u = r.user;
        JsonArray a = new JsonArray();
        for (JsonObject ob : s.objectives) {
            boolean done = s.objectiveDone(ob, u), ended = s.objectiveEnded(ob);
            boolean keep = switch (mode) {
                case "h", "p" -> !done && !ended;
                case "o" -> ended && !done;
                case "c" -> done;
                default -> true;
            };
            if (keep && !("h".equals(mode) && a.size() >= 3)) a.add(s.objectiveJson(ob, u));
        }
        return a;
    }

    private JsonElement leaderboards(Req r) {
        Long pid = r.id("predictor_id");
        Player who = pid == null ? need(r) : found(s.users.get(pid));
        JsonArray a = new JsonArray();
        for (JsonObject lb : s.leaderboards.values())
            if (GameState.entryOf(s.standings(lb), who.id) != null) a.add(s.leaderboardJson(lb, who, false));
        for (JsonObject hl : s.leagues.values()) if (s.isMember(hl, who)) a.add(s.leagueAsLeaderboard(hl, who));
        return a;
    }

    private JsonElement eventLeaderboard(Req r) {
        long champId = required(r, "id");
        JsonObject e = found(s.events.get(required(r, "event")));
        JsonObject c = s.championship(champId);
        JsonObject sp = c == null ? null : s.sport(num(c, "sport", -1));
        List<Entry> en = s.eventEntries(e);
        Entry me = r.user == null ? null : GameState.entryOf(en, r.user.id);
        JsonObject lb = c == null || !c.has("leaderboard_id") ? null : s.leaderboards.get(num(c, "leaderboard_id", 0));
        JsonObject o = new JsonObject();
        o.addProperty("id", lb != null ? num(lb, "id", 0) : champId);
        o.addProperty("icon", str(e, "icon"));
        o.addProperty("name", str(e, "title"));
        o.addProperty("position", me == null ? 0 : GameState.rank(en, r.user.id));
        o.addProperty("points", me == null ? 0 : me.points);
        if (sp != null) {
            o.addProperty("sport", str(sp, "name"));
            o.addProperty("sport_icon", str(sp, "icon"));
        }
        o.addProperty("type", "championship");
        o.addProperty("style", "event");
        o.addProperty("closed", "closed".equals(str(e, "status")));
        o.addProperty("last_update", now());
        o.addProperty("show_prizes", flag(lb, "show_prizes"));
        s.addRanking(o, en, r.user, null);
        return o;
    }

    private JsonElement medals(Req r) {
        List<Player> ps = new ArrayList<>(s.users.values());
        ps.sort((x, y) -> {
            JsonObject a = x.pub.getAsJsonObject("medals"), b = y.pub.getAsJsonObject("medals");
            for (String k : new String[]{"gold", "silver", "bronze"}) {
                int c = Long.compare(num(b, k, 0), num(a, k, 0));
                if (c != 0) return c;
            }
            return Long.compare(x.id, y.id);
        });
        JsonArray top = new JsonArray();
        JsonObject mine = null;
        for (int i = 0; i < ps.size(); i++) {
            if (i < 100) top.add(s.medalsPosition(ps.get(i), i + 1));
            if (r.user != null && ps.get(i).id == r.user.id) mine = s.medalsPosition(ps.get(i), i + 1);
        }
        JsonObject o = new JsonObject();
        o.add("top100", top);
        o.add("my100", new JsonArray());
        o.add("my_position", mine);
        return o;
    }

    // ---------------------------------------------------------------- home leagues

    private JsonElement createLeague(Req r) {
        Player u = need(r);
        JsonObject b = r.body();
        String name = str(b, "name");
        if (name == null || name.isBlank()) throw new ApiError(400, "MissingName");
        JsonObject c = s.championship(num(b, "championship", -1));
        if (c == null) throw new ApiError(400, "MissingChampionship");
        if (!s.champUnlocked(u, c)) throw new ApiError(403, "EventLocked", s.championshipJson(c, u));
        JsonObject hl = new JsonObject();
        long id = s.nextId();
        hl.addProperty("id", id);
        hl.addProperty("name", name.trim());
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            code = sb.toString();
        } while (codeTaken(code));
        hl.addProperty("code", code);
        hl.addProperty("championship", num(c, "id", 0));
        hl.addProperty("owner", u.id);
        JsonArray members = new JsonArray();
        members.add(u.id);
        hl.add("members", members);
        hl.addProperty("shape", "s");
        hl.addProperty("is_ranked", true);
        hl.addProperty("created_at", now());
        s.leagues.put(id, hl);
        return s.leagueJson(hl, u, true);
    }

    private boolean codeTaken(String code) {
        for (JsonObject hl : s.leagues.values()) if (code.equalsIgnoreCase(str(hl, "code"))) return true;
        return false;
    }

    private JsonElement joinLeague(Req r) {
        Player u = need(r);
        JsonObject hl = leagueByCode(r.p("qrcode"));
        if (s.isMember(hl, u)) throw new ApiError(409, "UniqueConstraintViolation");
        JsonObject c = s.championship(num(hl, "championship", -1));
        if (c != null && !s.champUnlocked(u, c)) throw new ApiError(403, "EventLocked", s.championshipJson(c, u));
        hl.getAsJsonArray("members").add(u.id);
        return s.leagueJson(hl, u, true);
    }

    private JsonElement leaveLeague(Req r) {
        Player u = need(r);
        JsonObject hl = found(s.leagues.get(required(r, "home_league")));
        Long player = r.id("player");
        long target = player == null ? u.id : player;
        if (target != u.id && num(hl, "owner", -1) != u.id) throw new ApiError(403, "Unauthorized");
        if (target == num(hl, "owner", -1)) throw new ApiError(403, "Unauthorized");
        JsonArray members = hl.getAsJsonArray("members");
        for (Iterator<JsonElement> it = members.iterator(); it.hasNext(); )
            if (it.next().getAsLong() == target) {
                it.remove();
                return message("Left the home league");
            }
        throw new ApiError(404, "ResponseNotFound");
    }

    private JsonElement leagueRanking(Req r) {
        JsonObject hl = found(s.leagues.get(required(r, "id")));
        boolean all = !"false".equalsIgnoreCase(r.p("all"));
        List<JsonObject> ranked = s.rankedLeagues(all ? null : num(hl, "championship", -1));
        JsonArray top = new JsonArray();
        JsonObject mine = null;
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject pos = s.leaguePositionJson(ranked.get(i), i + 1);
            if (i < 100) top.add(pos);
            if (ranked.get(i) == hl) mine = pos;
        }
        JsonObject o = new JsonObject();
        o.add("id", hl.get("id"));
        o.addProperty("icon", str(hl, "icon") == null ? "" : str(hl, "icon"));
        o.addProperty("name", str(hl, "name"));
        o.add("top100", top);
        o.add("my_position", mine);
        return o;
    }

    private JsonElement leagueStats(Req r) {
        JsonObject hl = leagueByCode(r.p("qrcode"));
        Player viewer = r.user;
        JsonObject o = s.leagueJson(hl, viewer, false);
        long champ = num(hl, "championship", -1);
        List<Long> members = s.memberIds(hl);
        JsonArray eventsPoints = new JsonArray();
        long total = 0, predictions = 0;
        java.util.Set<Long> active = new java.util.HashSet<>();
        for (JsonObject e : s.sortedEvents(s.events.values(), false)) {
            if (num(e, "championship", -1) != champ || !"closed".equals(str(e, "status"))) continue;
            long eventTotal = 0, players = 0;
            Long mine = null;
            Map<Long, Play> ps = s.plays.getOrDefault(num(e, "id", 0), new LinkedHashMap<>());
            for (Map.Entry<Long, Play> p : ps.entrySet()) {
                if (!members.contains(p.getKey())) continue;
                long pts = p.getValue().points == null ? 0 : p.getValue().points;
                eventTotal += pts;
                players++;
                active.add(p.getKey());
                if (viewer != null && p.getKey() == viewer.id) mine = pts;
            }
            total += eventTotal;
            predictions += players;
            JsonObject ep = new JsonObject();
            ep.add("event_id", e.get("id"));
            ep.add("event", e.get("title"));
            ep.add("event_end_prediction", e.get("end_prediction_timestamp"));
            ep.addProperty("players", players);
            ep.addProperty("total_points", eventTotal);
            ep.addProperty("average_points", players == 0 ? 0f : (float) eventTotal / players);
            ep.addProperty("predictor_average_points", mine == null ? 0f : (float) mine);
            eventsPoints.add(ep);
        }
        o.addProperty("events_number", eventsPoints.size());
        o.addProperty("predictors_number", members.size());
        o.addProperty("avatars", "/home-league/avatars/" + num(hl, "id", 0) + ".png");
        o.addProperty("created_at", num(hl, "created_at", now()));
        o.addProperty("active_predictors_number", active.size());
        o.addProperty("global_total_points", total);
        o.addProperty("global_total_predictions", predictions);
        o.addProperty("global_average_points", predictions == 0 ? 0f : (float) total / predictions);
        o.addProperty("global_predictors_average_points", active.isEmpty() ? 0f : (float) total / active.size());
        o.add("events_points", eventsPoints);
        o.addProperty("is_active_predictor", viewer != null && active.contains(viewer.id));
        List<JsonObject> ranked = s.rankedLeagues(null);
        int pos = ranked.indexOf(hl) + 1;
        o.add("global_home_league_position", s.leaguePositionJson(hl, pos));
        return o;
    }

    // ---------------------------------------------------------------- avatar

    private JsonElement saveAvatar(Req r) {
        Player u = need(r);
        JsonObject b = r.body();
        Map<String, String> avatar = new LinkedHashMap<>();
        for (String part : GameState.avatarParts()) {
            String code = str(b, part);
            if (code == null) continue;
            JsonObject pack = s.packOf(code);
            if (pack == null) throw new ApiError(404, "ResponseNotFound");
            if (!s.packUnlocked(u, pack)) throw new ApiError(403, "Unauthorized");
            avatar.put(part, code);
        }
        if (avatar.isEmpty()) throw new ApiError(400, "ResponseNotFound");
        u.avatar = avatar;
        u.avatarVersion++;
        return s.avatarJson(u);
    }
}
