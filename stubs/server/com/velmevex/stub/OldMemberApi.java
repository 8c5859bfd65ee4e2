/*
 * Stand-in for the old v3 API's member endpoints, seeded from
 * stubs/server/seed-old-member.json: profile/updateSelf and profile/changePassword (on the members the
 * "oldStart" seed holds, so profile/self and Login see the change), profile/addOwnedCar (a registered car
 * whose owner is the member, with a Login/reloadCaptcha code used once) and profile/removeOwnedCar,
 * ContactUs/available (600 while the form is closed) and ContactUs (captcha, required fields, kept),
 * AppMisc/oilPrices, Basic/logout (ends the session of the token it carries), Highway/map and Highway/velocity (the seeded
 * highways, sections, points, junctions and section speeds) and the road cameras' MJPEG streams under
 * /highwaycam/<cameraId> (a few JPEG frames showing the camera and the time). All /v3.api/ endpoints go
 * through OldApi.post, so the token, stamp and salt checks apply.
 */
package com.velmevex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class OldMemberApi {

    private static final Map<StubServer, OldMemberApi> INSTANCES = new ConcurrentHashMap<>();

    private final StubServer server;
    private final JsonObject seed;
    private final Set<String> usedCaptchas = ConcurrentHashMap.newKeySet();
    private final List<JsonObject> contactMessages = Collections.synchronizedList(new ArrayList<>());

    private OldMemberApi(StubServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
    }

    private static JsonObject read(String name) throws IOException {
        try (InputStream in = OldMemberApi.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static void register(StubServer server) throws IOException {
        OldMemberApi api = new OldMemberApi(server, read("/seed-old-member.json"));
        INSTANCES.put(server, api);
        OldApi.post(server, "profile/updateSelf", (form, session) -> api.updateSelf(form, session));
        OldApi.post(server, "profile/changePassword", (form, session) -> api.changePassword(form, session));
        OldApi.post(server, "profile/addOwnedCar", (form, session) -> api.addOwnedCar(form, session));
        OldApi.post(server, "profile/removeOwnedCar", (form, session) -> api.removeOwnedCar(form, session));
        OldApi.post(server, "ContactUs/available", (form, session) -> api.contactAvailable());
        OldApi.post(server, "ContactUs", (form, session) -> api.contactUs(form, session));
        OldApi.post(server, "AppMisc/oilPrices", (form, session) -> api.seed.get("oilPrices"));
        OldApi.post(server, "Basic/logout", (form, session) -> {
            if (session != null) {
                OldApi.of(server).sessions.remove(session.token);
            }
            return true;
        });
        OldApi.post(server, "Highway/map", (form, session) -> api.highwayMap());
        OldApi.post(server, "Highway/velocity", (form, session) -> api.velocities(form));
        server.route("GET", "/highwaycam/", request -> api.camera(request.path.substring("/highwaycam/".length())));
    }

    /** The contact-us messages received, as sent (for a test that reads what reached the server). */
    public static List<JsonObject> contactMessages(StubServer server) {
        return new ArrayList<>(INSTANCES.get(server).contactMessages);
    }

    private static String field(Map<String, String> form, String name) {
        String value = form.get(name);
        return value == null ? "" : value.trim();
    }

    private Object updateSelf(Map<String, String> form, OldApi.Session session) throws Exception {
        JsonObject member = OldStartApi.member(server, session);
        if (!field(form, "securityId").equalsIgnoreCase(member.get("memberId").getAsString())) {
            throw new OldApi.ApiError(1002, "身分證字號與會員資料不符");
        }
        String name = field(form, "name");
        String email = field(form, "email");
        String mobile = field(form, "mobile");
        String gender = field(form, "gender");
        if (name.isEmpty()) {
            throw new OldApi.ApiError(1002, "請輸入姓名");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new OldApi.ApiError(1002, "電子信箱格式錯誤");
        }
        if (!mobile.matches("09\\d{8}")) {
            throw new OldApi.ApiError(1002, "手機號碼格式錯誤");
        }
        if (!gender.isEmpty() && !gender.equals("M") && !gender.equals("F")) {
            throw new OldApi.ApiError(1002, "性別資料錯誤");
        }
        JsonObject birthdate = null;
        if (!field(form, "birthdate").isEmpty()) {
            LocalDate date;
            try {
                date = LocalDate.parse(field(form, "birthdate"), DateTimeFormatter.ofPattern("yyyy/M/d"));
            } catch (Exception e) {
                throw new OldApi.ApiError(1002, "生日格式錯誤");
            }
            birthdate = new JsonObject();
            birthdate.addProperty("dateDisplay", date.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
            birthdate.addProperty("iso", date.atStartOfDay(OldApi.TAIPEI).toOffsetDateTime().toString());
        }
        JsonObject self = member.getAsJsonObject("self");
        synchronized (member) {
            self.addProperty("name", name);
            self.addProperty("email", email);
            self.addProperty("mobile", mobile);
            self.addProperty("gender", gender.isEmpty() ? null : gender);
            if (birthdate != null) {
                self.add("birthdate", birthdate);
            }
            self.addProperty("edmSubscribed", "true".equals(field(form, "edmSubscribed")));
        }
        return true;
    }

    private Object changePassword(Map<String, String> form, OldApi.Session session) throws Exception {
        JsonObject member = OldStartApi.member(server, session);
        String newPassword = field(form, "newPassword");
        synchronized (member) {
            if (!member.get("pwd").getAsString().equals(form.get("oldPassword"))) {
                throw new OldApi.ApiError(1003, "舊密碼輸入錯誤，請重新輸入。");
            }
            if (newPassword.length() < 6 || newPassword.length() > 20 || newPassword.contains(" ") || newPassword.contains("\"")) {
                throw new OldApi.ApiError(1003, "新密碼須為6至20位字元，且不可含空白或引號。");
            }
            member.addProperty("pwd", newPassword);
        }
        return true;
    }

    /** Checks a Login/reloadCaptcha code; each beep counts once. */
    private void checkCaptcha(Map<String, String> form) throws Exception {
        String beep = field(form, "cHash");
        String code = OldStartApi.captchaCode(server, beep);
        if (code == null || !code.equals(field(form, "captcha")) || !usedCaptchas.add(beep)) {
            throw new OldApi.ApiError(801, "驗證碼錯誤");
        }
    }

    private Object addOwnedCar(Map<String, String> form, OldApi.Session session) throws Exception {
        JsonObject member = OldStartApi.member(server, session);
        checkCaptcha(form);
        String plateNo = field(form, "plateNo").toUpperCase();
        JsonObject registered = null;
        for (JsonElement e : seed.getAsJsonArray("cars")) {
            if (e.getAsJsonObject().get("plateNo").getAsString().equals(plateNo)) {
                registered = e.getAsJsonObject();
            }
        }
        if (registered == null || !registered.get("securityId").getAsString().equalsIgnoreCase(member.get("memberId").getAsString())) {
            throw new OldApi.ApiError(1001, "查無此車輛資料，或車主身分與會員不符");
        }
        synchronized (member) {
            JsonArray owned = member.has("ownedCars") ? member.getAsJsonArray("ownedCars") : new JsonArray();
            for (JsonElement e : owned) {
                if (e.getAsJsonObject().get("plateNo").getAsString().equals(plateNo)) {
                    throw new OldApi.ApiError(1001, "此車輛已登錄");
                }
            }
            JsonObject car = registered.deepCopy();
            car.addProperty("isDefault", owned.size() == 0);
            owned.add(car);
            member.add("ownedCars", owned);
        }
        return true;
    }

    private Object removeOwnedCar(Map<String, String> form, OldApi.Session session) throws Exception {
        JsonObject member = OldStartApi.member(server, session);
        String plateNo = field(form, "plateNo");
        synchronized (member) {
            JsonArray owned = member.has("ownedCars") ? member.getAsJsonArray("ownedCars") : new JsonArray();
            for (int i = 0; i < owned.size(); i++) {
                if (owned.get(i).getAsJsonObject().get("plateNo").getAsString().equals(plateNo)) {
                    owned.remove(i);
                    return true;
                }
            }
        }
        throw new OldApi.ApiError(1001, "查無此車輛資料");
    }

    private Object contactAvailable() throws Exception {
        JsonObject contact = seed.getAsJsonObject("contactUs");
        if (!contact.get("open").getAsBoolean()) {
            throw new OldApi.ApiError(600, contact.get("closedNotice").getAsString());
        }
        return true;
    }

    private Object contactUs(Map<String, String> form, OldApi.Session session) throws Exception {
        contactAvailable();
        checkCaptcha(form);
        for (String name : new String[] {"type", "name", "email", "content", "timePeriod", "replyType"}) {
            if (field(form, name).isEmpty()) {
                throw new OldApi.ApiError(1004, "資料不完整，請重新填寫");
            }
        }
        JsonObject message = new JsonObject();
        for (String name : new String[] {"type", "name", "email", "content", "timePeriod", "replyType", "plateNo",
                "carModel", "channel", "phone", "mobile"}) {
            message.addProperty(name, field(form, name));
        }
        message.addProperty("memberId", session == null ? "" : session.memberId);
        contactMessages.add(message);
        return true;
    }

    /** The seeded road network, each camera with the address of its stream on this server. */
    private Object highwayMap() {
        JsonObject map = seed.getAsJsonObject("highway").deepCopy();
        JsonObject result = new JsonObject();
        for (String key : new String[] {"hiways", "sections", "points", "junctions"}) {
            result.add(key, map.get(key));
        }
        for (JsonElement e : result.getAsJsonArray("sections")) {
            for (JsonElement tv : e.getAsJsonObject().getAsJsonArray("tvs")) {
                JsonObject camera = tv.getAsJsonObject();
                camera.addProperty("url", server.baseUrl() + "highwaycam/" + camera.get("cameraId").getAsString());
            }
        }
        return result;
    }

    /** The speed of each section of highway hid. */
    private Object velocities(Map<String, String> form) throws Exception {
        String hid = field(form, "hid");
        JsonObject map = seed.getAsJsonObject("highway");
        JsonObject speeds = map.getAsJsonObject("speeds");
        JsonArray velocities = new JsonArray();
        boolean known = false;
        for (JsonElement e : map.getAsJsonArray("hiways")) {
            known |= e.getAsJsonObject().get("id").getAsString().equals(hid);
        }
        if (!known) {
            throw new OldApi.ApiError(1005, "查無此路段");
        }
        for (JsonElement e : map.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject();
            if (section.get("highwayId").getAsString().equals(hid) && speeds.has(section.get("id").getAsString())) {
                JsonObject velocity = new JsonObject();
                velocity.addProperty("routeId", section.get("id").getAsString());
                velocity.addProperty("speed", speeds.get(section.get("id").getAsString()).getAsInt());
                velocities.add(velocity);
            }
        }
        JsonObject result = new JsonObject();
        result.add("velocities", velocities);
        return result;
    }

    /** A short MJPEG stream of a known camera: three frames naming it and the time. */
    private StubServer.Response camera(String cameraId) throws Exception {
        boolean known = false;
        for (JsonElement e : seed.getAsJsonObject("highway").getAsJsonArray("sections")) {
            for (JsonElement tv : e.getAsJsonObject().getAsJsonArray("tvs")) {
                known |= tv.getAsJsonObject().get("cameraId").getAsString().equals(cameraId);
            }
        }
        if (!known) {
            return StubServer.Response.json(404, "{\"message\":\"no such camera\"}");
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < 3; i++) {
            BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(40, 40, 40));
            g.fillRect(0, 0, 320, 180);
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
            g.drawString(cameraId, 16, 40);
            g.drawString(LocalTime.now(OldApi.TAIPEI).withNano(0).toString(), 16, 80);
            g.dispose();
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", jpeg);
            body.write(("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.size() + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            body.write(jpeg.toByteArray());
            body.write("\r\n".getBytes(StandardCharsets.US_ASCII));
        }
        return new StubServer.Response(200, "multipart/x-mixed-replace; boundary=frame", body.toByteArray());
    }
}
