/*
 * Stand-in for the Kotlin app's API (/app/...): checks every call the way the app signs it, answers in the
 * app's envelope {code, message, result} ("20000" when ok), and keeps its members, their tokens and their
 * data in memory, seeded from the "appApi" key of stub-seed.json. This module serves the games the app's
 * view models call; other areas add their endpoints through AppApi.of(server).signed(...).
 */
package com.velmevex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class AppApi {

    public static final String ONE_ID = "YOUR_ONE_ID";
    public static final String SECRET = "YOUR_SECRET";

    /** One member: account data from the seed, plus what the member did in the games. */
    public static final class Member {
        public final JsonObject data;
        final Map<String, Lottery> lotteries = new HashMap<>();
        final Set<LocalDate> stamped = new HashSet<>();

        Member(JsonObject data) {
            this.data = data;
        }

        public String account() {
            return data.get("account").getAsString();
        }
    }

    /** A member's draw in a scratch-card-like game: decided when first shown, then played once. */
    static final class Lottery {
        final int lotteryLogId;
        final boolean willWin;
        boolean played;

        Lottery(int lotteryLogId, boolean willWin) {
            this.lotteryLogId = lotteryLogId;
            this.willWin = willWin;
        }
    }

    /** What a signed call does for its member (null when no member's token came); returns the result. */
    public interface MemberCall {
        Object handle(Member member, StubServer.Request request) throws Exception;
    }

    /** An answer with a code other than "20000". */
    public static final class Failure extends Exception {
        final int status;
        final String code;
        Object result;

        public Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        /** A failure whose answer still carries a result (e.g. the SSO token of a group member). */
        public Failure(int status, String code, String message, Object result) {
            this(status, code, message);
            this.result = result;
        }
    }

    private static final Map<StubServer, AppApi> INSTANCES = new WeakHashMap<>();

    private final Map<String, Member> membersByToken = new LinkedHashMap<>();
    /** Every member, logged in or not. */
    private final List<Member> members = new ArrayList<>();
    private final JsonObject games;
    private final Map<String, Integer> prizesLeft = new HashMap<>();
    private int nextLotteryLogId = 1;
    private String maintenanceService;
    private String maintenanceMessage;

    private AppApi(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            membersByToken.put(m.get("token").getAsString(), new Member(m));
        }
        members.addAll(membersByToken.values());
        games = seed.getAsJsonObject("games");
        for (String game : games.keySet()) {
            JsonObject g = games.getAsJsonObject(game);
            if (g.has("prizes")) prizesLeft.put(game, g.get("prizes").getAsInt());
        }
    }

    public static void register(StubServer server) {
        AppApi api = new AppApi(server.seed.has("appApi") ? server.seed.getAsJsonObject("appApi") : new JsonObject());
        synchronized (INSTANCES) {
            INSTANCES.put(server, api);
        }
        String games = "/app/lifeCircle/games/";
        for (String game : new String[] {"nissanScratchCard", "nissanPaperScissorsStone"}) {
            server.route("GET", games + game, api.signed(true, (m, r) -> api.lottery(game, m, null)));
            server.route("POST", games + game, api.signed(true, (m, r) -> api.lottery(game, m, r.json())));
        }
        server.route("GET", games + "nissanStamp", api.signed(true, (m, r) -> api.stamps(m, false)));
        server.route("POST", games + "nissanStamp/result", api.signed(true, (m, r) -> api.stamps(m, true)));
        for (String game : new String[] {"nissanSuggestions", "nissanQuizzes"}) {
            server.route("GET", games + game, api.signed(true, (m, r) -> api.quiz(game)));
            server.route("POST", games + game + "/result", api.signed(true, (m, r) -> api.quizResult(game, r.json())));
        }
    }

    /** While a service is under maintenance every app call answers 50300 naming it; null ends it. */
    public synchronized void maintenance(String service, String message) {
        maintenanceService = service;
        maintenanceMessage = message;
    }

    /** The member whose account is this phone (with or without its leading 0), or null. */
    public synchronized Member member(String account) {
        for (Member m : members) {
            if (phone(m.account()).equals(phone(account))) return m;
        }
        return null;
    }

    /** A phone number without its leading 0, as the app sends it beside country code 886. */
    public static String phone(String account) {
        return account == null ? "" : account.replaceFirst("^0", "");
    }

    /** Adds a member (data holds at least "account"). */
    public synchronized Member addMember(JsonObject data) {
        Member member = new Member(data);
        members.add(member);
        return member;
    }

    /** Removes a member and every token it holds. */
    public synchronized void removeMember(Member member) {
        members.remove(member);
        membersByToken.values().removeIf(m -> m == member);
    }

    /** Issues a new login token for the member. */
    public synchronized String issueToken(Member member) {
        String token = "token-" + java.util.UUID.randomUUID();
        membersByToken.put(token, member);
        return token;
    }

    /** The member logged in with a token, or null. */
    public synchronized Member memberOf(String token) {
        return membersByToken.get(token);
    }

    /** Ends the login of a token. */
    public synchronized void revokeToken(String token) {
        membersByToken.remove(token);
    }

    public static AppApi of(StubServer server) {
        synchronized (INSTANCES) {
            return INSTANCES.get(server);
        }
    }

    /**
     * Wraps a call: the ONE-SIGNATURE must be the sha256 of the app's signing string (the body is the JSON
     * sent, or for a GET the JSON object of its query, "{}" when it has none; the path without its leading
     * "/"); with needsLogin the bearer token must be a member's (without, a member's token still names the member). Answers 403 / 401 otherwise.
     */
    public StubServer.Handler signed(boolean needsLogin, MemberCall call) {
        return request -> {
            synchronized (this) {
                try {
                    if (maintenanceService != null) {
                        JsonObject out = new JsonObject();
                        out.addProperty("code", "50300");
                        out.addProperty("message", maintenanceMessage);
                        out.addProperty("service", maintenanceService);
                        return StubServer.Response.json(503, out);
                    }
                    if (!signatureOk(request)) {
                        throw new Failure(403, "40300", "ONE-SIGNATURE 驗證失敗");
                    }
                    String auth = request.header("Authorization");
                    String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
                    Member member = membersByToken.get(token);
                    if (needsLogin && member == null) {
                        throw new Failure(401, "40100", "登入已失效，請重新登入");
                    }
                    return envelope(200, "20000", "成功", call.handle(member, request));
                } catch (Failure f) {
                    return envelope(f.status, f.code, f.getMessage(), f.result);
                }
            }
        };
    }

    private static boolean signatureOk(StubServer.Request request) throws Exception {
        if (!ONE_ID.equals(request.header("ONE-ID"))) return false;
        if (!"GET".equalsIgnoreCase(request.method)) return signed(request, request.bodyText());
        // A GET signs its Request model's JSON, whose fields need not stand in the query's order: any order counts.
        for (List<String> keys : orders(new ArrayList<>(request.query.keySet()))) {
            JsonObject query = new JsonObject();
            for (String key : keys) query.addProperty(key, request.query.get(key));
            if (signed(request, StubServer.GSON.toJson(query))) return true;
        }
        return false;
    }

    private static boolean signed(StubServer.Request request, String body) throws Exception {
        String signing = "body=" + body + "&one-id=" + ONE_ID + "&path=" + request.path.substring(1)
                + "&secret=" + SECRET + "&timestamp=" + request.header("ONE-TIMESTAMP");
        return sha256(signing).equals(request.header("ONE-SIGNATURE"));
    }

    private static List<List<String>> orders(List<String> keys) {
        List<List<String>> out = new ArrayList<>();
        if (keys.isEmpty()) out.add(new ArrayList<>());
        for (String key : keys) {
            List<String> rest = new ArrayList<>(keys);
            rest.remove(key);
            for (List<String> tail : orders(rest)) {
                tail.add(0, key);
                out.add(tail);
            }
        }
        return out;
    }

    static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static StubServer.Response envelope(int status, String code, String message, Object result) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        if (result != null) out.add("result", StubServer.GSON.toJsonTree(result));
        return StubServer.Response.json(status, out);
    }

    private JsonObject game(String name) throws Failure {
        if (games == null || !games.has(name)) throw new Failure(404, "40400", "活動不存在");
        return games.getAsJsonObject(name);
    }

    /** The game's own settings, as the app hands them back with its result. */
    private static String setting(JsonObject game) {
        return StubServer.GSON.toJson(game);
    }

    private static void checkGame(JsonObject game, JsonObject body) throws Failure {
        if (!body.has("gameId") || body.get("gameId").getAsInt() != game.get("gameId").getAsInt()) {
            throw new Failure(200, "40001", "活動資料不符");
        }
    }

    /**
     * Scratch card and rock-paper-scissors: open or not, the member eligible or not, played once; the win is
     * drawn when the member first sees the game (while prizes are left) and recorded when the result is sent.
     */
    private Object lottery(String name, Member member, JsonObject body) throws Failure {
        JsonObject game = game(name);
        boolean enabled = game.get("isEnable").getAsInt() == 1;
        boolean eligible = !game.has("accounts") || game.getAsJsonArray("accounts").contains(member.data.get("account"));
        Lottery lottery = member.lotteries.get(name);
        if (lottery == null && enabled && eligible) {
            int left = prizesLeft.getOrDefault(name, 0);
            lottery = new Lottery(nextLotteryLogId++, left > 0);
            if (left > 0) prizesLeft.put(name, left - 1);
            member.lotteries.put(name, lottery);
        }
        if (body != null) {
            checkGame(game, body);
            if (!enabled || !eligible || lottery == null) throw new Failure(200, "40002", "不符合活動資格");
            if (!body.has("lotteryLogId") || body.get("lotteryLogId").getAsInt() != lottery.lotteryLogId) {
                throw new Failure(200, "40001", "活動資料不符");
            }
            if (lottery.played) throw new Failure(200, "40900", "您已參加過本活動");
            lottery.played = true;
        }
        JsonObject result = new JsonObject();
        result.addProperty("gameId", game.get("gameId").getAsInt());
        for (String key : new String[] {"gameTheme", "homeImageUrl", "gameImageUrl"}) {
            result.add(key, game.get(key));
        }
        result.addProperty("isEnable", enabled ? 1 : 0);
        result.addProperty("isSpecificMatched", eligible ? 1 : 0);
        result.addProperty("isPlayed", lottery != null && lottery.played ? 1 : 0);
        if (lottery != null) {
            result.addProperty("lotteryLogId", lottery.lotteryLogId);
            result.addProperty("willWin", lottery.willWin);
            JsonObject text = game.getAsJsonObject(lottery.willWin ? "win" : "lose");
            result.add("resultTitle", text.get("resultTitle"));
            result.add("resultDesc", text.get("resultDesc"));
        }
        result.addProperty("originalGameSetting", setting(game));
        return result;
    }

    /** The check-in: this month's days with the day's question, a stamp at most once a day. */
    private Object stamps(Member member, boolean stampToday) throws Failure {
        JsonObject game = game("nissanStamp");
        LocalDate today = LocalDate.now();
        if (stampToday && !member.stamped.add(today)) throw new Failure(200, "40900", "今天已經簽到過了");
        JsonArray questions = game.getAsJsonArray("questions");
        JsonArray days = new JsonArray();
        int stampedThisMonth = 0;
        for (int d = 1; d <= today.lengthOfMonth(); d++) {
            LocalDate date = today.withDayOfMonth(d);
            JsonObject day = questions.get((d - 1) % questions.size()).getAsJsonObject().deepCopy();
            day.addProperty("stampDate", date.toString());
            day.addProperty("isToday", date.equals(today) ? 1 : 0);
            boolean stamped = member.stamped.contains(date);
            day.addProperty("isPlayed", stamped ? 1 : 0);
            if (stamped) stampedThisMonth++;
            days.add(day);
        }
        JsonObject result = new JsonObject();
        result.add("days", days);
        result.addProperty("currentMonthStampDays", stampedThisMonth);
        result.add("gameTheme", game.get("gameTheme"));
        result.add("homeImageUrl", game.get("homeImageUrl"));
        result.addProperty("gameId", game.get("gameId").getAsInt());
        result.addProperty("originalGameSetting", setting(game));
        return result;
    }

    private Object quiz(String name) throws Failure {
        JsonObject game = game(name);
        JsonObject result = new JsonObject();
        result.addProperty("gameId", game.get("gameId").getAsInt());
        result.add("questions", game.get("questions"));
        result.addProperty("originalGameSetting", setting(game));
        result.add("homeImageUrl", game.get("homeImageUrl"));
        return result;
    }

    /**
     * The knowledge quiz scores the answers (a question counts when exactly its right options are chosen;
     * without answers, the count the app sends)
     * and picks the result of the highest "minCorrect" reached; the car quiz adds up each chosen option's
     * car scores and gives the result of the car with the most.
     */
    private Object quizResult(String name, JsonObject body) throws Failure {
        JsonObject game = game(name);
        checkGame(game, body);
        Map<Integer, JsonObject> options = new HashMap<>();
        Map<Integer, Set<Integer>> answers = new HashMap<>();
        for (JsonElement q : game.getAsJsonArray("questions")) {
            Set<Integer> right = new HashSet<>();
            for (JsonElement o : q.getAsJsonObject().getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject();
                options.put(option.get("optionId").getAsInt(), option);
                if (option.has("isAnswer") && option.get("isAnswer").getAsBoolean()) right.add(option.get("optionId").getAsInt());
            }
            answers.put(q.getAsJsonObject().get("questionId").getAsInt(), right);
        }
        int correct = 0;
        Map<String, Integer> carScores = new LinkedHashMap<>();
        JsonArray gameResult = body.has("gameResult") ? body.getAsJsonArray("gameResult") : new JsonArray();
        for (JsonElement a : gameResult) {
            JsonObject answer = a.getAsJsonObject();
            Set<Integer> chosen = new HashSet<>();
            for (JsonElement id : answer.getAsJsonArray("optionId")) {
                JsonObject option = options.get(id.getAsInt());
                if (option == null) throw new Failure(200, "40001", "活動資料不符");
                chosen.add(id.getAsInt());
                if (option.has("cars")) {
                    for (JsonElement c : option.getAsJsonArray("cars")) {
                        JsonObject car = c.getAsJsonObject();
                        carScores.merge(car.get("carName").getAsString(), car.get("score").getAsInt(), Integer::sum);
                    }
                }
            }
            if (chosen.equals(answers.get(answer.get("questionId").getAsInt()))) correct++;
        }
        // The knowledge quiz app scores on the phone and sends only its count (at most one a question).
        if (gameResult.size() == 0 && body.has("correctCount")) {
            correct = Math.min(Math.max(body.get("correctCount").getAsInt(), 0), answers.size());
        }
        JsonObject picked = null;
        String topCar = carScores.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
        for (JsonElement r : game.getAsJsonArray("results")) {
            JsonObject result = r.getAsJsonObject();
            if (result.has("carName") ? result.get("carName").getAsString().equals(topCar)
                    : correct >= result.get("minCorrect").getAsInt()
                    && (picked == null || result.get("minCorrect").getAsInt() > picked.get("minCorrect").getAsInt())) {
                picked = result;
            }
        }
        if (picked == null) throw new Failure(200, "40001", "活動資料不符");
        JsonObject out = picked.deepCopy();
        out.remove("carName");
        out.remove("minCorrect");
        return out;
    }
}
