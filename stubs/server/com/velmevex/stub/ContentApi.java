/*
 * Stand-in for the app API's content endpoints (module of AppApi, seed stubs/server/seed-locations-content.json):
 * stores (filtered by city, district and distance), cities with their districts, each member's favourite stores,
 * notifications with a read state per member (or per device when logged out), surveys with their quota and who
 * filled them in, events with the member's sign-ups and a token for the event page, the feedback form (one open
 * feedback per member), the map-update / recall / owner news, FAQ, dashboard icons, and the CPC oil-price list.
 */
package com.velmevex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public final class ContentApi {

    private static final Map<StubServer, ContentApi> INSTANCES = new WeakHashMap<>();

    private final JsonObject seed;
    private final String baseUrl;
    /** account → ids of the member's favourite stores. */
    private final Map<String, Set<String>> favourites = new HashMap<>();
    /** reader (account, or "device:" + id) → ids of the notifications read. */
    private final Map<String, Set<String>> read = new HashMap<>();
    /** survey id → accounts (or devices) that filled it in. */
    private final Map<String, Set<String>> filled = new HashMap<>();
    /** account → ids of the events the member signed up for. */
    private final Map<String, Set<String>> signUps = new HashMap<>();
    /** event-page token → account. */
    private final Map<String, String> activityTokens = new HashMap<>();
    /** account → the member's feedbacks; the last one stays open until answered. */
    private final Map<String, List<JsonObject>> feedbacks = new HashMap<>();
    private final Set<String> openFeedback = new HashSet<>();

    private ContentApi(JsonObject seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
        copy(seed.getAsJsonObject("favourites"), favourites);
        copy(seed.getAsJsonObject("surveyFilled"), filled);
        copy(seed.getAsJsonObject("signUps"), signUps);
        for (JsonElement e : seed.getAsJsonArray("openFeedback")) openFeedback.add(e.getAsString());
    }

    private static void copy(JsonObject from, Map<String, Set<String>> to) {
        for (String key : from.keySet()) {
            Set<String> values = new LinkedHashSet<>();
            for (JsonElement e : from.getAsJsonArray(key)) values.add(e.getAsString());
            to.put(key, values);
        }
    }

    public static void register(StubServer server) throws java.io.IOException {
        JsonObject seed;
        try (InputStream in = ContentApi.class.getResourceAsStream("/seed-locations-content.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        ContentApi api = new ContentApi(seed, server.baseUrl());
        synchronized (INSTANCES) {
            INSTANCES.put(server, api);
        }
        AppApi app = AppApi.of(server);
        String s = "/app/store/";
        server.route("GET", s + "getAllCityDistricts", app.signed(false, (m, r) -> api.cities(r.query.get("storeType"))));
        server.route("GET", s + "getStores", app.signed(false, (m, r) -> api.stores("service", r.query)));
        server.route("GET", s + "getDisplayCenters", app.signed(false, (m, r) -> api.stores("display", r.query)));
        server.route("GET", s + "getMemberPreferedStore", app.signed(true, (m, r) -> api.favourites(m)));
        server.route("POST", s + "setMemberPreferedStore", app.signed(true, (m, r) -> api.favourite(m, r.json(), true)));
        server.route("POST", s + "removeMemberPreferedStore", app.signed(true, (m, r) -> api.favourite(m, r.json(), false)));
        String n = "/app/notification/";
        server.route("GET", n + "getNotifications", app.signed(false, (m, r) -> api.notifications(m, r.query)));
        server.route("GET", n + "getNotificationById", app.signed(false, (m, r) -> api.notification(m, r.query)));
        server.route("POST", n + "setNotificationRead", app.signed(false, (m, r) -> api.readAll(m, r.json())));
        server.route("GET", "/app/survey/getSurveyList", app.signed(false, (m, r) -> api.surveys(m, r.query)));
        String a = "/app/activity/";
        server.route("GET", a + "getActivityList", app.signed(false, (m, r) -> api.activities(null)));
        server.route("GET", a + "getMemberActivityList", app.signed(true, (m, r) -> api.activities(m)));
        server.route("GET", a + "getActivityBanner", app.signed(false, (m, r) -> api.banners()));
        server.route("GET", a + "getActivityToken", app.signed(true, (m, r) -> api.activityToken(m)));
        server.route("GET", "/event/", api::eventPage);
        String misc = "/app/misc/";
        for (String list : new String[] {"getUpdateNews", "getRecallNews"}) {
            server.route("GET", misc + list, app.signed(false, (m, r) -> api.news(list, null)));
        }
        server.route("GET", misc + "getOwnerNews", app.signed(false, (m, r) -> api.news("getOwnerNews", r.query.get("DispDate"))));
        server.route("GET", misc + "getFAQ", app.signed(false, (m, r) -> api.list("faqs")));
        server.route("GET", misc + "getDashboardIcons", app.signed(false, (m, r) -> api.list("indicators")));
        server.route("GET", misc + "checkFeedbackStatus", app.signed(true, (m, r) -> api.feedbackStatus(m)));
        server.route("POST", misc + "setFeedback", app.signed(true, (m, r) -> api.feedback(m, r.json())));
        server.route("GET", "/opendata/sixtypeoillistprice",
                r -> StubServer.Response.json(200, seed.getAsJsonArray("oilPrices")));
        HomeMemberApi home = HomeMemberApi.of(server);
        if (home != null) home.countUnreadWith(api::unread);
    }

    public static ContentApi of(StubServer server) {
        synchronized (INSTANCES) {
            return INSTANCES.get(server);
        }
    }

    /** A member's feedbacks, for a check from outside. */
    public synchronized List<JsonObject> feedbacks(String account) {
        return new ArrayList<>(feedbacks.getOrDefault(account, List.of()));
    }

    /** Customer service answers the member's open feedback, so another may be sent. */
    public synchronized void answerFeedback(String account) {
        openFeedback.remove(account);
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double number(String text) {
        try {
            return text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject result(String key, JsonElement value) {
        JsonObject out = new JsonObject();
        out.add(key, value);
        return out;
    }

    private List<JsonObject> storesOf(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (str(store, "type").equals(type)) out.add(store.deepCopy());
        }
        return out;
    }

    /** Cities, each district with its stores of the type asked for (service or sales). */
    private synchronized Object cities(String storeType) throws AppApi.Failure {
        if (!"service".equals(storeType) && !"sales".equals(storeType)) {
            throw new AppApi.Failure(200, "40001", "storeType 須為 service 或 sales");
        }
        List<JsonObject> stores = storesOf(storeType);
        JsonArray cities = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject().deepCopy();
            for (JsonElement d : city.getAsJsonArray("districts")) {
                JsonArray inDistrict = new JsonArray();
                for (JsonObject store : stores) {
                    if (str(store, "zipCode").equals(str(d.getAsJsonObject(), "zipCode"))) inDistrict.add(store);
                }
                d.getAsJsonObject().add("stores", inDistrict);
            }
            cities.add(city);
        }
        return result("cities", cities);
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /**
     * Stores of a type in the district (zipCode) and city (cityId) asked for, each left out when empty; with a
     * location (not 0,0) only those within radius km, nearest first, each with its distance.
     */
    private synchronized Object stores(String type, Map<String, String> q) {
        String zipCode = q.getOrDefault("zipCode", "");
        String cityId = q.getOrDefault("cityId", "");
        double lat = number(q.get("latitude"));
        double lng = number(q.get("longitude"));
        double radius = number(q.get("radius"));
        boolean located = lat != 0 || lng != 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : storesOf(type)) {
            if (!zipCode.isEmpty() && !zipCode.equals(str(store, "zipCode"))) continue;
            if (!cityId.isEmpty() && !cityId.equals(str(store, "cityId"))) continue;
            if (located) {
                double d = km(lat, lng, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
                if (d > radius) continue;
                store.addProperty("distance", (int) Math.round(d));
            }
            found.add(store);
        }
        if (located) found.sort(Comparator.comparingInt(o -> o.get("distance").getAsInt()));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return result("store", out);
    }

    private synchronized Object favourites(AppApi.Member m) {
        Set<String> ids = favourites.getOrDefault(m.account(), Set.of());
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            if (ids.contains(str(e.getAsJsonObject(), "id"))) out.add(e.deepCopy());
        }
        return result("stores", out);
    }

    private synchronized Object favourite(AppApi.Member m, JsonObject body, boolean add) throws AppApi.Failure {
        String storeId = str(body, "storeId");
        boolean known = false;
        for (JsonElement e : seed.getAsJsonArray("stores")) known |= storeId.equals(str(e.getAsJsonObject(), "id"));
        if (!known) throw new AppApi.Failure(200, "40401", "查無此據點");
        Set<String> ids = favourites.computeIfAbsent(m.account(), k -> new LinkedHashSet<>());
        if (add) ids.add(storeId);
        else if (!ids.remove(storeId)) throw new AppApi.Failure(200, "40402", "此據點不在常用據點中");
        return new JsonObject();
    }

    /** Who reads: the member, else the device. */
    private static String reader(AppApi.Member m, String deviceId) {
        return m != null ? m.account() : "device:" + deviceId;
    }

    /** The notifications a reader sees: those for everyone, and a member's own. */
    private List<JsonObject> visible(AppApi.Member m, String deviceId) {
        Set<String> seen = read.getOrDefault(reader(m, deviceId), Set.of());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            String account = str(n, "account");
            if (!account.isEmpty() && (m == null || !account.equals(m.account()))) continue;
            JsonObject copy = n.deepCopy();
            copy.remove("account");
            copy.addProperty("readStatus", seen.contains(str(n, "id")) ? "R" : "N");
            out.add(copy);
        }
        return out;
    }

    private synchronized Object notifications(AppApi.Member m, Map<String, String> q) {
        JsonArray out = new JsonArray();
        for (JsonObject n : visible(m, q.get("deviceId"))) {
            if (str(n, "category").equals(q.getOrDefault("category", ""))) out.add(n);
        }
        return result("notification", out);
    }

    /** One notification; opening it marks it read. */
    private synchronized Object notification(AppApi.Member m, Map<String, String> q) throws AppApi.Failure {
        for (JsonObject n : visible(m, q.get("deviceId"))) {
            if (str(n, "id").equals(q.get("id"))) {
                read.computeIfAbsent(reader(m, q.get("deviceId")), k -> new HashSet<>()).add(str(n, "id"));
                n.addProperty("readStatus", "R");
                return result("notification", n);
            }
        }
        throw new AppApi.Failure(200, "40403", "查無此訊息");
    }

    private synchronized Object readAll(AppApi.Member m, JsonObject body) {
        String deviceId = str(body, "deviceId");
        Set<String> seen = read.computeIfAbsent(reader(m, deviceId), k -> new HashSet<>());
        for (JsonObject n : visible(m, deviceId)) seen.add(str(n, "id"));
        return new JsonObject();
    }

    synchronized int unread(AppApi.Member m, String deviceId) {
        int count = 0;
        for (JsonObject n : visible(m, deviceId)) if (!"R".equals(str(n, "readStatus"))) count++;
        return count;
    }

    /**
     * Status 0: the surveys the member (or device) has not filled in; 1: those filled in. Each tells the quota
     * left, whether the reader may answer it now (open, and a target if it names its targets) and whether it
     * needs login.
     */
    private synchronized Object surveys(AppApi.Member m, Map<String, String> q) {
        String who = reader(m, q.get("deviceId"));
        boolean done = "1".equals(q.get("status"));
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("surveys")) {
            JsonObject s = e.getAsJsonObject();
            Set<String> by = filled.getOrDefault(str(s, "id"), Set.of());
            if (by.contains(who) != done) continue;
            JsonObject copy = new JsonObject();
            for (String key : new String[] {"id", "title", "startDate", "endDate", "url", "needLogin"}) copy.add(key, s.get(key));
            copy.addProperty("remainRewardCount", Math.max(0, s.get("quota").getAsInt() - by.size()));
            boolean target = !s.has("targets") || (m != null && s.getAsJsonArray("targets").contains(m.data.get("account")));
            copy.addProperty("isTarget", s.get("open").getAsBoolean() && target);
            out.add(copy);
        }
        return result("surveys", out);
    }

    private synchronized Object activities(AppApi.Member m) {
        Set<String> mine = m == null ? null : signUps.getOrDefault(m.account(), Set.of());
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (mine != null && !mine.contains(str(a, "id"))) continue;
            a.addProperty("url", baseUrl + "event/" + str(a, "id"));
            out.add(a);
        }
        return result("activities", out);
    }

    private synchronized Object banners() {
        return result("banners", seed.getAsJsonArray("activityBanners"));
    }

    private synchronized Object activityToken(AppApi.Member m) {
        String token = UUID.randomUUID().toString();
        activityTokens.put(token, m.account());
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        return out;
    }

    /** The event page: its name, and with a valid token the member's sign-up state. */
    private synchronized StubServer.Response eventPage(StubServer.Request r) {
        String id = r.path.substring("/event/".length());
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "id").equals(id)) continue;
            String account = activityTokens.get(r.query.getOrDefault("token", ""));
            String state = account == null ? "請先登入會員"
                    : signUps.getOrDefault(account, Set.of()).contains(id) ? "已報名" : "尚未報名";
            String html = "<html><body><h1>" + str(a, "name") + "</h1><p>" + state + "</p></body></html>";
            return new StubServer.Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return StubServer.Response.json(404, "{\"code\":\"40400\",\"message\":\"no such event\"}");
    }

    /** A news list; owner news only those on display on dispDate (yyyy-MM-dd). */
    private synchronized Object news(String list, String dispDate) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(list)) {
            JsonObject n = e.getAsJsonObject();
            if (dispDate != null && (str(n, "dispStart").compareTo(dispDate) > 0 || str(n, "dispEnd").compareTo(dispDate) < 0)) {
                continue;
            }
            out.add(n.deepCopy());
        }
        return result("news", out);
    }

    private synchronized Object list(String key) {
        return result(key, seed.getAsJsonArray(key).deepCopy());
    }

    private synchronized Object feedbackStatus(AppApi.Member m) {
        JsonObject out = new JsonObject();
        out.addProperty("canSend", !openFeedback.contains(m.account()));
        return out;
    }

    /** Kept only while the member has no open feedback, and with a name, a phone and a description. */
    private synchronized Object feedback(AppApi.Member m, JsonObject body) throws AppApi.Failure {
        if (openFeedback.contains(m.account())) throw new AppApi.Failure(200, "40901", "您的意見處理中，請待客服回覆後再填寫");
        for (String key : new String[] {"name", "phone", "description"}) {
            if (str(body, key).isBlank()) throw new AppApi.Failure(200, "40002", "資料不完整");
        }
        feedbacks.computeIfAbsent(m.account(), k -> new ArrayList<>()).add(body);
        openFeedback.add(m.account());
        return new JsonObject();
    }
}
