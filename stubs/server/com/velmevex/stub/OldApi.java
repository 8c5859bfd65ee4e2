/*
 * Stand-in for the old v3 API (network.WebController, base setting nissancar.oldApiBase): multipart POSTs under
 * /v3.api/, each answered with the ResultModel envelope {"result", "error": {"code", "message", "misc"}, "rid"}
 * and HTTP 200. A request that carries a token is checked: the token must belong to a session (else 803); a
 * stamp ("yyyyMMddHHmm", Taipei time) must lie within five minutes of the server clock and stamphash must be
 * sha256-hex of "token-stamp-salt" for a salt that renewSalt issued to that session (a salt past its
 * validBefore: 802, no match: 800). renewSalt needs only a known token. Other modules add their endpoints
 * with post(), which runs the same check. System/getStates and Login/reloadCaptcha answer without the envelope.
 */
package com.velmevex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class OldApi {

    public static final String PREFIX = "/v3.api/";
    public static final ZoneId TAIPEI = ZoneId.of("Asia/Taipei");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    /** The form WebController parses validBefore in (seven fraction digits, offset cut off at '+'). */
    private static final DateTimeFormatter VALID_BEFORE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSxxx");

    /** An error of the envelope; code as in ResultModel.ErrorCode. */
    public static final class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One endpoint: the form fields and the checked session (null when the request carried no token). */
    public interface Endpoint {
        Object handle(Map<String, String> form, Session session) throws Exception;
    }

    /** A logged-in member's session and the salts issued to it. */
    public static final class Session {
        public final String token;
        public final String memberId;
        final List<String[]> salts = new ArrayList<>();   // {salt, validBefore epoch millis}

        Session(String token, String memberId) {
            this.token = token;
            this.memberId = memberId;
        }
    }

    private static final Map<StubServer, OldApi> INSTANCES = new ConcurrentHashMap<>();

    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final JsonObject seed;
    private final long saltMillis;
    private final SecureRandom random = new SecureRandom();

    private OldApi(JsonObject seed) {
        this.seed = seed;
        this.saltMillis = Duration.ofMinutes(seed.has("saltMinutes") ? seed.get("saltMinutes").getAsLong() : 30).toMillis();
        if (seed.has("sessions")) {
            for (JsonElement e : seed.getAsJsonArray("sessions")) {
                JsonObject s = e.getAsJsonObject();
                sessions.put(s.get("token").getAsString(), new Session(s.get("token").getAsString(), s.get("memberId").getAsString()));
            }
        }
    }

    /** The server's clock: Taipei time, moved by the seed's clockOffsetMinutes when its clock differs from the device's. */
    private ZonedDateTime clock() {
        return ZonedDateTime.now(TAIPEI).plusMinutes(seed.has("clockOffsetMinutes") ? seed.get("clockOffsetMinutes").getAsLong() : 0);
    }

    public static void register(StubServer server) {
        JsonObject seed = server.seed.has("oldApi") ? server.seed.getAsJsonObject("oldApi") : new JsonObject();
        OldApi api = new OldApi(seed);
        INSTANCES.put(server, api);
        post(server, "basic/syncTime", (form, session) -> api.clock().withNano(0).toOffsetDateTime().toString());
        server.route("POST", PREFIX + "basic/renewSalt", request -> api.answer(() -> api.renewSalt(request)));
        // System/getStates answers bare {states, validTo}, as its callers parse it; a refused check keeps the envelope.
        server.route("POST", PREFIX + "System/getStates", request -> {
            Map<String, String> form = Multipart.parse(request);
            try {
                api.check(form);
            } catch (ApiError e) {
                return api.answer(() -> {
                    throw e;
                });
            }
            return StubServer.Response.json(200, api.states());
        });
    }

    /** The module's state on that server (for other modules that open sessions, e.g. a login endpoint). */
    public static OldApi of(StubServer server) {
        return INSTANCES.get(server);
    }

    /** Opens a session for the member and returns its token. */
    public String openSession(String memberId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(token, memberId));
        return token;
    }

    /** Adds an endpoint under /v3.api/ whose requests get the token and stamp check. */
    public static void post(StubServer server, String path, Endpoint endpoint) {
        server.route("POST", PREFIX + path, request -> {
            OldApi api = of(server);
            return api.answer(() -> {
                Map<String, String> form = Multipart.parse(request);
                return endpoint.handle(form, api.check(form));
            });
        });
    }

    private interface Body {
        Object get() throws Exception;
    }

    private StubServer.Response answer(Body body) throws Exception {
        JsonObject envelope = new JsonObject();
        try {
            envelope.add("result", StubServer.GSON.toJsonTree(body.get()));
            envelope.add("error", JsonNull.INSTANCE);
        } catch (ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", String.valueOf(e.code));
            error.addProperty("message", e.getMessage());
            error.add("misc", JsonNull.INSTANCE);
            envelope.add("result", JsonNull.INSTANCE);
            envelope.add("error", error);
        }
        envelope.addProperty("rid", UUID.randomUUID().toString());
        return StubServer.Response.json(200, envelope);
    }

    /** The session of the request's token (null without one), after the stamp check. */
    Session check(Map<String, String> form) throws Exception {
        String token = form.get("token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        Session session = sessions.get(token);
        if (session == null) {
            throw new ApiError(803, "登入狀態已失效，請重新登入");
        }
        String stamp = form.get("stamp");
        String stamphash = form.get("stamphash");
        if (stamp == null || stamphash == null) {
            throw new ApiError(802, "請更新加密資訊");
        }
        ZonedDateTime stampTime;
        try {
            stampTime = java.time.LocalDateTime.parse(stamp, STAMP).atZone(TAIPEI);
        } catch (Exception e) {
            throw new ApiError(800, "時間戳記錯誤");
        }
        if (Math.abs(Duration.between(stampTime, clock()).toMinutes()) > 5) {
            throw new ApiError(800, "時間戳記錯誤");
        }
        long now = System.currentTimeMillis();
        synchronized (session) {
            for (String[] salt : session.salts) {
                if (sha256(token + "-" + stamp + "-" + salt[0]).equals(stamphash)) {
                    if (Long.parseLong(salt[1]) < now) {
                        throw new ApiError(802, "請更新加密資訊");
                    }
                    return session;
                }
            }
        }
        throw new ApiError(800, "驗證碼錯誤");
    }

    private Object renewSalt(StubServer.Request request) throws Exception {
        Map<String, String> form = Multipart.parse(request);
        Session session = sessions.get(String.valueOf(form.get("token")));
        if (session == null) {
            throw new ApiError(803, "登入狀態已失效，請重新登入");
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder salt = new StringBuilder();
        for (byte b : bytes) {
            salt.append(String.format("%02x", b));
        }
        long validBefore = System.currentTimeMillis() + saltMillis;
        synchronized (session) {
            session.salts.add(new String[] {salt.toString(), String.valueOf(validBefore)});
        }
        Map<String, String> result = new LinkedHashMap<>();
        result.put("salt", salt.toString());
        result.put("validBefore", VALID_BEFORE.format(
                java.time.Instant.ofEpochMilli(validBefore).atZone(TAIPEI).withNano(0)));
        return result;
    }

    /** The seeded system states whose window holds now (start/end "yyyy-MM-dd'T'HH:mm:ss", Taipei). */
    private Object states() {
        JsonArray active = new JsonArray();
        String validTo = null;
        if (seed.has("states")) {
            java.time.LocalDateTime now = java.time.LocalDateTime.now(TAIPEI);
            for (JsonElement e : seed.getAsJsonArray("states")) {
                JsonObject state = e.getAsJsonObject();
                java.time.LocalDateTime start = java.time.LocalDateTime.parse(state.get("start").getAsString());
                java.time.LocalDateTime end = java.time.LocalDateTime.parse(state.get("end").getAsString());
                if (!now.isBefore(start) && now.isBefore(end)) {
                    active.add(state);
                    validTo = state.get("end").getAsString();
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("states", active);
        result.addProperty("validTo", validTo);
        return result;
    }

    static String sha256(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Reads the text parts of a multipart/form-data body. */
    static final class Multipart {
        static Map<String, String> parse(StubServer.Request request) {
            Map<String, String> form = new LinkedHashMap<>();
            String type = request.header("content-type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                return form;
            }
            String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
            String body = new String(request.body, StandardCharsets.UTF_8);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                String value = part.substring(headerEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                form.put(name.group(1), value);
            }
            return form;
        }
    }
}
