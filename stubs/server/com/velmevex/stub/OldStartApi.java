/*
 * Stand-in for the old v3 API's entry endpoints: basic/webviewConfig, basic/getVersion,
 * basic/updatePushToken, Login/reloadCaptcha (a fresh code drawn as a PNG data: URI, kept under its beep),
 * Login (checks the captcha once, then the member's id and password, and opens a session), profile/self,
 * profile/ownedCars, inbox/unreadCount, inbox/surveyCount, Owner/vehicleSummary, basic/indexBanners,
 * AppMisc/CrazyBanners and AppMisc/getNews, all answered from the "oldStart" seed and the stored state
 * (vehicleSummary's bonus from the car's bonus history that OldPlacesApi keeps).
 * Every endpoint goes through OldApi.post, so the token, stamp and salt checks apply.
 */
package com.velmevex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class OldStartApi {

    private final JsonObject seed;
    private final Map<String, String> captchas = new ConcurrentHashMap<>();   // beep -> code
    final Map<String, String> pushTokens = new ConcurrentHashMap<>();          // memberId -> push token
    private final SecureRandom random = new SecureRandom();

    private OldStartApi(JsonObject seed) {
        this.seed = seed;
    }

    public static void register(StubServer server) {
        OldStartApi api = new OldStartApi(server.seed.has("oldStart") ? server.seed.getAsJsonObject("oldStart") : new JsonObject());
        INSTANCES.put(server, api);
        OldApi.post(server, "basic/webviewConfig", (form, session) -> {
            api.checkStopped(server);
            return api.object("webviewConfig");
        });
        OldApi.post(server, "basic/getVersion", (form, session) -> api.object("version"));
        OldApi.post(server, "basic/indexBanners", (form, session) -> api.object("indexBanners"));
        OldApi.post(server, "AppMisc/CrazyBanners", (form, session) -> api.object("crazyBanners"));
        OldApi.post(server, "AppMisc/getNews", (form, session) -> api.seed.get("news"));
        server.route("POST", OldApi.PREFIX + "Login/reloadCaptcha", request -> StubServer.Response.json(200, api.captcha()));
        OldApi.post(server, "Login", (form, session) -> api.login(server, form));
        OldApi.post(server, "basic/updatePushToken", (form, session) -> {
            api.pushTokens.put(session == null ? "" : session.memberId, String.valueOf(form.get("pushToken")));
            return true;
        });
        OldApi.post(server, "profile/self", (form, session) -> api.member(session).get("self"));
        OldApi.post(server, "profile/ownedCars", (form, session) -> api.member(session).get("ownedCars"));
        OldApi.post(server, "inbox/unreadCount", (form, session) -> api.member(session).get("unreadCount"));
        OldApi.post(server, "inbox/surveyCount", (form, session) -> api.member(session).get("surveyCount"));
        OldApi.post(server, "Owner/vehicleSummary", (form, session) -> api.summary(server, session));
    }

    /** A seeded system state with code 500 whose window holds now stops the system (SYSTEM_STOPPED). */
    private void checkStopped(StubServer server) throws Exception {
        JsonObject old = server.seed.has("oldApi") ? server.seed.getAsJsonObject("oldApi") : new JsonObject();
        java.time.LocalDateTime now = java.time.LocalDateTime.now(OldApi.TAIPEI);
        for (JsonElement e : old.has("states") ? old.getAsJsonArray("states") : new JsonArray()) {
            JsonObject state = e.getAsJsonObject();
            if ("500".equals(state.get("code").getAsString())
                    && !now.isBefore(java.time.LocalDateTime.parse(state.get("start").getAsString()))
                    && now.isBefore(java.time.LocalDateTime.parse(state.get("end").getAsString()))) {
                throw new OldApi.ApiError(500, state.get("message").getAsString());
            }
        }
    }

    private JsonObject object(String key) {
        return seed.has(key) ? seed.getAsJsonObject(key) : new JsonObject();
    }

    /** A new four-digit code kept under a random beep, drawn on a small PNG. */
    private JsonObject captcha() throws Exception {
        String code = String.format("%04d", random.nextInt(10000));
        String beep = UUID.randomUUID().toString();
        captchas.put(beep, code);
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(code, 16, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        JsonObject result = new JsonObject();
        result.addProperty("beep", beep);
        result.addProperty("dataUri", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        return result;
    }

    /** Code of a captcha, for a test that reads what the image shows. */
    public static String captchaCode(StubServer server, String beep) {
        return INSTANCES.get(server).captchas.get(beep);
    }

    private static final Map<StubServer, OldStartApi> INSTANCES = new ConcurrentHashMap<>();

    private Object login(StubServer server, Map<String, String> form) throws Exception {
        String code = captchas.remove(String.valueOf(form.get("cHash")));
        if (code == null || !code.equals(form.get("captcha"))) {
            throw new OldApi.ApiError(801, "驗證碼錯誤");
        }
        for (JsonElement e : seed.has("members") ? seed.getAsJsonArray("members") : new JsonArray()) {
            JsonObject member = e.getAsJsonObject();
            if (member.get("mid").getAsString().equalsIgnoreCase(String.valueOf(form.get("mid")))
                    && member.get("pwd").getAsString().equals(form.get("pwd"))) {
                JsonObject result = new JsonObject();
                result.addProperty("token", OldApi.of(server).openSession(member.get("memberId").getAsString()));
                return result;
            }
        }
        throw new OldApi.ApiError(804, "帳號或密碼錯誤");
    }

    /** The session's member from the oldStart seed, for the other old modules; none or an unknown one is 803. */
    static JsonObject member(StubServer server, OldApi.Session session) throws OldApi.ApiError {
        if (session == null) {
            throw new OldApi.ApiError(803, "登入狀態已失效，請重新登入");
        }
        JsonObject oldStart = server.seed.has("oldStart") ? server.seed.getAsJsonObject("oldStart") : new JsonObject();
        for (JsonElement e : oldStart.has("members") ? oldStart.getAsJsonArray("members") : new JsonArray()) {
            if (e.getAsJsonObject().get("memberId").getAsString().equals(session.memberId)) {
                return e.getAsJsonObject();
            }
        }
        throw new OldApi.ApiError(803, "登入狀態已失效，請重新登入");
    }

    /** The session's member from the seed. */
    private JsonObject member(OldApi.Session session) throws Exception {
        if (session == null) {
            throw new OldApi.ApiError(803, "登入狀態已失效，請重新登入");
        }
        for (JsonElement e : seed.has("members") ? seed.getAsJsonArray("members") : new JsonArray()) {
            if (e.getAsJsonObject().get("memberId").getAsString().equals(session.memberId)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /**
     * One summary per owned car: its plate and engine number, the sum of its bonus history (as Owner/bonusTotal
     * gives it) and its service promotion (the seeded one of that plate, else one with only the plate and engine).
     */
    private Object summary(StubServer server, OldApi.Session session) throws Exception {
        JsonArray summaries = new JsonArray();
        JsonObject member = member(session);
        JsonObject promotions = object("servicePromotions");
        for (JsonElement e : member.has("ownedCars") ? member.getAsJsonArray("ownedCars") : new JsonArray()) {
            JsonObject car = e.getAsJsonObject();
            String plateNo = car.get("plateNo").getAsString();
            JsonObject promotion = promotions.has(plateNo) ? promotions.getAsJsonObject(plateNo).deepCopy() : new JsonObject();
            promotion.addProperty("plateNo", plateNo);
            promotion.add("engineNo", car.get("engineNo"));
            JsonObject summary = new JsonObject();
            summary.addProperty("plateNo", plateNo);
            summary.add("engineNo", car.get("engineNo"));
            summary.addProperty("bonusTotal", OldPlacesApi.points(server, plateNo));
            summary.add("servicePromotion", promotion);
            summaries.add(summary);
        }
        return summaries;
    }
}
