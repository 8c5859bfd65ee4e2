/*
 * Stand-in for the app API's start-up endpoints (module of AppApi, seed stubs/server/seed-start.json): the version
 * check (status from the app's version against the latest and the lowest still allowed), the app config (the web
 * pages of staticWebview, served here under /web/), the policy and which version each member has signed, the
 * device's push token, the password backfill and the member's profile.
 */
package com.velmevex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class StartApi {

    private static final Map<StubServer, StartApi> INSTANCES = new WeakHashMap<>();

    private final JsonObject seed;
    private final String baseUrl;
    private String latestVersion;
    private String minimumVersion;
    private JsonObject policy;
    /** account → the policy version the member signed. */
    private final Map<String, String> signedVersions = new HashMap<>();
    /** device id → its push token. */
    private final Map<String, String> fcmCodes = new HashMap<>();

    private StartApi(JsonObject seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
        latestVersion = seed.get("latestVersion").getAsString();
        minimumVersion = seed.get("minimumVersion").getAsString();
        policy = seed.getAsJsonObject("policy");
        seed.getAsJsonObject("signed").entrySet().forEach(e -> signedVersions.put(e.getKey(), e.getValue().getAsString()));
    }

    public static void register(StubServer server) throws java.io.IOException {
        JsonObject seed;
        try (InputStream in = StartApi.class.getResourceAsStream("/seed-start.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        StartApi api = new StartApi(seed, server.baseUrl());
        synchronized (INSTANCES) {
            INSTANCES.put(server, api);
        }
        AppApi app = AppApi.of(server);
        server.route("GET", "/app/setting/versionInfo/", app.signed(false, (m, r) -> api.versionInfo(r.query.get("appVersion"))));
        server.route("GET", "/app/setting/config/app", app.signed(false, (m, r) -> api.config()));
        server.route("POST", "/app/auth/getPolicy", app.signed(false, (m, r) -> api.policies(null)));
        server.route("POST", "/app/member/getPolicy", app.signed(true, (m, r) -> api.policies(m)));
        server.route("POST", "/app/member/signPolicy", app.signed(true, (m, r) -> api.sign(m)));
        server.route("POST", "/app/notification/updateFcmCode", app.signed(false, (m, r) -> api.fcmCode(r.json())));
        server.route("POST", "/app/member/pwdBackfill", app.signed(true, (m, r) -> api.pwdBackfill(m, r.json())));
        server.route("GET", "/app/member/getUser", app.signed(true, (m, r) -> api.profile(m)));
        server.route("GET", "/web/", r -> api.page(r.path.substring("/web/".length())));
    }

    public static StartApi of(StubServer server) {
        synchronized (INSTANCES) {
            return INSTANCES.get(server);
        }
    }

    /** A new app release: versions below minimum must update, versions below latest may. */
    public synchronized void release(String latest, String minimum) {
        latestVersion = latest;
        minimumVersion = minimum;
    }

    /** Publishes a new version of the policy, which every member must sign again. */
    public synchronized void publishPolicy(String version) {
        policy = policy.deepCopy();
        policy.addProperty("version", version);
    }

    public synchronized String signedVersion(String account) {
        return signedVersions.get(account);
    }

    public synchronized String fcmCodeOf(String deviceId) {
        return fcmCodes.get(deviceId);
    }

    /** -1, 0 or 1 as a is below, equal to or above b, part by part ("5.0.10" is above "5.0.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private synchronized Object versionInfo(String appVersion) throws AppApi.Failure {
        if (appVersion == null || appVersion.isEmpty()) throw new AppApi.Failure(200, "40001", "缺少 appVersion");
        int status = compareVersions(appVersion, minimumVersion) < 0 ? 2 : compareVersions(appVersion, latestVersion) < 0 ? 1 : 0;
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("latestVersion", latestVersion);
        return result;
    }

    private Object config() {
        JsonObject pages = new JsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> e : seed.getAsJsonObject("staticWebview").entrySet()) {
            pages.addProperty(e.getKey(), baseUrl + "web/" + e.getKey());
        }
        JsonObject result = new JsonObject();
        result.add("staticWebview", pages);
        return result;
    }

    /** The policy, for a member only while the member has not signed its current version. */
    private synchronized Object policies(AppApi.Member member) {
        JsonArray list = new JsonArray();
        String version = policy.get("version").getAsString();
        if (member == null || !version.equals(signedVersions.get(member.account()))) {
            JsonObject p = new JsonObject();
            p.add("name", policy.get("name"));
            p.add("version", policy.get("version"));
            p.addProperty("agreementHtmlUrl", baseUrl + "web/privacy-policy");
            list.add(p);
        }
        JsonObject result = new JsonObject();
        result.add("policys", list);
        return result;
    }

    private synchronized Object sign(AppApi.Member member) {
        signedVersions.put(member.account(), policy.get("version").getAsString());
        return null;
    }

    private synchronized Object fcmCode(JsonObject body) throws AppApi.Failure {
        if (!body.has("fcmCode") || body.get("fcmCode").getAsString().isEmpty() || !body.has("deviceId")) {
            throw new AppApi.Failure(200, "40001", "缺少推播代碼");
        }
        fcmCodes.put(body.get("deviceId").getAsString(), body.get("fcmCode").getAsString());
        return null;
    }

    private Object pwdBackfill(AppApi.Member member, JsonObject body) throws AppApi.Failure {
        if (!body.has("password") || body.get("password").isJsonNull()) throw new AppApi.Failure(200, "40001", "缺少密碼");
        member.data.add("password", body.get("password"));
        return null;
    }

    /** The member's profile: what the server keeps of the member, without the login secrets. */
    private Object profile(AppApi.Member member) {
        JsonObject profile = member.data.deepCopy();
        profile.remove("password");
        profile.remove("token");
        return profile;
    }

    /** A configured web page (the policy, the benefit pages, ...): its title and text. */
    private StubServer.Response page(String key) {
        JsonObject pages = seed.getAsJsonObject("staticWebview");
        if (!pages.has(key)) return StubServer.Response.json(404, "{\"code\":\"40400\",\"message\":\"no such page\"}");
        String html = "<html><head><meta charset=\"utf-8\"><title>" + key + "</title></head><body><h1>"
                + pages.getAsJsonObject(key).get("title").getAsString() + "</h1><p>"
                + pages.getAsJsonObject(key).get("text").getAsString() + "</p></body></html>";
        return new StubServer.Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
