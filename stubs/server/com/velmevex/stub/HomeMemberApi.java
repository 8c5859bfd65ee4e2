/*
 * Stand-in for the app API's Home and Member endpoints (module of AppApi, seed stubs/server/seed-home-member.json):
 * the banners and cover ads, each member's points and their history, coupons (claimable projects, claims by
 * project or by code), shopping credit, avatar, the conversion between member points and a car's bonus, and the
 * count of unread notifications. Everything is computed from the member's stored data: a claimed coupon moves
 * from claimable to owned, a transfer moves points and bonus and is written to the history.
 */
package com.velmevex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class HomeMemberApi {

    /** How many of a device's notifications are unread; the notifications module hands one in. */
    public interface UnreadCounter {
        int unread(AppApi.Member member, String deviceId);
    }

    private static final Map<StubServer, HomeMemberApi> INSTANCES = new WeakHashMap<>();

    private final JsonObject seed;
    private final String baseUrl;
    /** account → the member's points, coupons, credit and cars' bonus (a copy of the seed that changes). */
    private final JsonObject members;
    /** projectId → the claimable project. */
    private final Map<String, JsonObject> projects = new LinkedHashMap<>();
    /** account → the uploaded avatar (JPEG). */
    private final Map<String, byte[]> photos = new HashMap<>();
    private UnreadCounter unreadCounter;

    private HomeMemberApi(JsonObject seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
        members = seed.getAsJsonObject("members").deepCopy();
        for (JsonElement e : seed.getAsJsonArray("couponProjects")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            projects.put(p.get("projectId").getAsString(), p);
        }
    }

    public static void register(StubServer server) throws java.io.IOException {
        JsonObject seed;
        try (InputStream in = HomeMemberApi.class.getResourceAsStream("/seed-home-member.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HomeMemberApi api = new HomeMemberApi(seed, server.baseUrl());
        synchronized (INSTANCES) {
            INSTANCES.put(server, api);
        }
        AppApi app = AppApi.of(server);
        server.route("GET", "/app/setting/carouselInfo", app.signed(false, (m, r) -> api.carousel()));
        server.route("GET", "/app/setting/dialogInfo", app.signed(false, (m, r) -> api.dialogs()));
        server.route("GET", "/app/member/getPoints", app.signed(true, (m, r) -> api.points(m)));
        server.route("GET", "/app/point/getMemberPointsHistory", app.signed(true, (m, r) -> api.list(m, "histories")));
        server.route("GET", "/app/member/getOneidCoupons", app.signed(true, (m, r) -> api.list(m, "projectCoupons")));
        server.route("GET", "/app/member/getClaimableOneidCoupons", app.signed(true, (m, r) -> api.claimable(m)));
        server.route("POST", "/app/member/claimCoupon", app.signed(true, (m, r) -> api.claim(m, string(r.json(), "projectId"))));
        server.route("POST", "/app/member/claimByCouponCode", app.signed(true, (m, r) -> api.claimByCode(m, string(r.json(), "couponCode"))));
        server.route("GET", "/app/member/getPurchaseDiscount", app.signed(true, (m, r) -> api.list(m, "purchaseDiscounts")));
        server.route("GET", "/app/member/getMemberPhoto", app.signed(true, (m, r) -> api.photoUrl(m)));
        server.route("POST", "/app/member/uploadMemberPhoto", app.signed(true, (m, r) -> api.upload(m, r)));
        server.route("GET", "/member-photo/", r -> api.photo(r.path.substring("/member-photo/".length())));
        server.route("GET", "/app/point/getTransferConfig", app.signed(true, (m, r) -> seed.get("transferConfig")));
        server.route("GET", "/app/service/getVehicleTotalBonus", app.signed(true, (m, r) -> api.totalBonus(m, r.query.get("plateNo"))));
        server.route("POST", "/app/point/transferToVehicleBonus", app.signed(true, (m, r) -> api.toVehicleBonus(m, r.json())));
        server.route("POST", "/app/point/transferToMemberPoint", app.signed(true, (m, r) -> api.toMemberPoint(m, r.json())));
        server.route("GET", "/app/notification/getUnreadCount", app.signed(false, (m, r) -> api.unreadCount(m, r.query.get("deviceId"))));
    }

    public static HomeMemberApi of(StubServer server) {
        synchronized (INSTANCES) {
            return INSTANCES.get(server);
        }
    }

    /** The notifications module tells how many of a device's notifications are unread. */
    public synchronized void countUnreadWith(UnreadCounter counter) {
        unreadCounter = counter;
    }

    /** A member's stored data, for a check from outside. */
    public synchronized JsonObject memberData(String account) {
        return member(account).deepCopy();
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private JsonObject member(String account) {
        if (!members.has(account)) {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("validPoint", 0);
            for (String list : new String[] {"histories", "projectCoupons", "purchaseDiscounts", "claimed", "usedCodes"}) {
                fresh.add(list, new JsonArray());
            }
            fresh.add("vehicleBonus", new JsonObject());
            members.add(account, fresh);
        }
        JsonObject m = members.getAsJsonObject(account);
        for (String list : new String[] {"histories", "projectCoupons", "purchaseDiscounts", "claimed", "usedCodes"}) {
            if (!m.has(list)) m.add(list, new JsonArray());
        }
        return m;
    }

    private JsonObject withImageUrls(JsonObject images) {
        JsonObject out = images.deepCopy();
        for (JsonElement e : out.getAsJsonArray("images")) {
            JsonObject img = e.getAsJsonObject();
            img.addProperty("imgUrl", baseUrl + img.get("imgUrl").getAsString());
        }
        return out;
    }

    private Object carousel() {
        JsonObject info = new JsonObject();
        for (String banner : seed.getAsJsonObject("carouselinfo").keySet()) {
            info.add(banner, withImageUrls(seed.getAsJsonObject("carouselinfo").getAsJsonObject(banner)));
        }
        JsonObject result = new JsonObject();
        result.add("carouselinfo", info);
        return result;
    }

    private Object dialogs() {
        JsonObject dialogInfos = seed.getAsJsonObject("dialogInfos").deepCopy();
        for (JsonElement e : dialogInfos.getAsJsonArray("datas")) {
            JsonObject data = e.getAsJsonObject();
            data.addProperty("imgUrl", baseUrl + data.get("imgUrl").getAsString());
        }
        JsonObject result = new JsonObject();
        result.add("dialogInfos", dialogInfos);
        return result;
    }

    private synchronized Object points(AppApi.Member m) {
        JsonObject data = member(m.account());
        JsonObject result = new JsonObject();
        for (String key : new String[] {"validPoint", "expireDate", "expireDay", "expirePoint"}) {
            if (data.has(key)) result.add(key, data.get(key));
        }
        return result;
    }

    private synchronized Object list(AppApi.Member m, String key) {
        JsonObject result = new JsonObject();
        result.add(key, member(m.account()).getAsJsonArray(key).deepCopy());
        return result;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    /** The projects the member has not claimed yet, sold-out ones marked. */
    private synchronized Object claimable(AppApi.Member m) {
        JsonArray claimed = member(m.account()).getAsJsonArray("claimed");
        JsonArray list = new JsonArray();
        for (JsonObject p : projects.values()) {
            if (contains(claimed, p.get("projectId").getAsString())) continue;
            JsonObject item = p.deepCopy();
            item.addProperty("IsClaimed", false);
            item.addProperty("IsSoldOut", p.get("remainAmt").getAsInt() <= 0);
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("claimableCouponList", list);
        return result;
    }

    /** Moves one project's coupons into the member's own; a project is claimed once, while any are left. */
    private synchronized JsonObject claim(AppApi.Member m, String projectId) throws AppApi.Failure {
        JsonObject p = projects.get(projectId);
        if (p == null) throw new AppApi.Failure(200, "40410", "查無此優惠券");
        JsonObject data = member(m.account());
        if (contains(data.getAsJsonArray("claimed"), projectId)) throw new AppApi.Failure(200, "40901", "此優惠券已領取");
        int remain = p.get("remainAmt").getAsInt();
        if (remain <= 0) throw new AppApi.Failure(200, "40902", "優惠券已領完");
        p.addProperty("remainAmt", remain - 1);
        data.getAsJsonArray("claimed").add(projectId);
        data.getAsJsonArray("projectCoupons").addAll(p.getAsJsonArray("coupons").deepCopy());
        return p;
    }

    /** A code stands for one project; each member uses a code once. */
    private synchronized Object claimByCode(AppApi.Member m, String code) throws AppApi.Failure {
        JsonObject codes = seed.getAsJsonObject("couponCodes");
        if (code.isEmpty() || !codes.has(code)) throw new AppApi.Failure(200, "40402", "查無此優惠碼");
        JsonArray used = member(m.account()).getAsJsonArray("usedCodes");
        if (contains(used, code)) throw new AppApi.Failure(200, "40903", "此優惠碼已領取");
        JsonObject p = claim(m, codes.get(code).getAsString());
        used.add(code);
        JsonObject coupon = new JsonObject();
        coupon.add("name", p.get("projectName"));
        JsonArray coupons = new JsonArray();
        coupons.add(coupon);
        JsonObject issued = new JsonObject();
        issued.addProperty("account", m.account());
        issued.addProperty("couponCode", code);
        issued.add("projectCouponResultList", coupons);
        JsonArray list = new JsonArray();
        list.add(issued);
        JsonObject result = new JsonObject();
        result.add("issueResultList", list);
        return result;
    }

    private synchronized Object photoUrl(AppApi.Member m) {
        JsonObject result = new JsonObject();
        if (photos.containsKey(m.account())) {
            result.addProperty("imgUrl", baseUrl + "member-photo/" + m.account() + ".jpeg");
        }
        return result;
    }

    /** Keeps the multipart part "image" of the upload as the member's avatar. */
    private synchronized Object upload(AppApi.Member m, StubServer.Request r) throws AppApi.Failure {
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        byte[] image = at < 0 ? null : part(r.body, type.substring(at + 9).replace("\"", ""), "name=\"image\"");
        if (image == null || image.length == 0) throw new AppApi.Failure(200, "40003", "缺少圖片");
        photos.put(m.account(), image);
        return photoUrl(m);
    }

    /** The bytes of the multipart part whose headers hold the marker, or null. */
    static byte[] part(byte[] body, String boundary, String marker) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String p : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = p.indexOf("\r\n\r\n");
            if (headersEnd < 0 || !p.substring(0, headersEnd).contains(marker)) continue;
            int end = p.endsWith("\r\n") ? p.length() - 2 : p.length();
            return Arrays.copyOfRange(p.getBytes(StandardCharsets.ISO_8859_1), headersEnd + 4, end);
        }
        return null;
    }

    private synchronized StubServer.Response photo(String name) {
        byte[] image = photos.get(name.replace(".jpeg", ""));
        return image == null
                ? StubServer.Response.json(404, "{\"code\":\"40400\",\"message\":\"no such photo\"}")
                : new StubServer.Response(200, "image/jpeg", image);
    }

    private JsonObject bonusOf(AppApi.Member m, String plateNo) throws AppApi.Failure {
        JsonObject bonus = member(m.account()).getAsJsonObject("vehicleBonus");
        if (plateNo == null || !bonus.has(plateNo)) throw new AppApi.Failure(200, "40404", "查無此車輛");
        return bonus;
    }

    private synchronized Object totalBonus(AppApi.Member m, String plateNo) throws AppApi.Failure {
        JsonObject result = new JsonObject();
        result.add("bonus", bonusOf(m, plateNo).get(plateNo));
        return result;
    }

    private int rate() {
        return seed.getAsJsonObject("transferConfig").get("transferRate").getAsInt();
    }

    /** Writes one line of the point history. */
    private void history(JsonObject data, String type, int point, String reason) {
        JsonObject line = new JsonObject();
        line.addProperty("tradeTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        line.addProperty("tradeDay", "");
        line.addProperty("tradeType", type);
        line.addProperty("point", point);
        line.addProperty("reason", reason);
        data.getAsJsonArray("histories").add(line);
    }

    /** Member points become a car's bonus: `points` (= bonus × rate) leave the member, `bonus` goes to the car. */
    private synchronized Object toVehicleBonus(AppApi.Member m, JsonObject body) throws AppApi.Failure {
        String plateNo = string(body, "plateNo");
        JsonObject carBonus = bonusOf(m, plateNo);
        int bonus = body.has("bonus") ? body.get("bonus").getAsInt() : 0;
        int points = body.has("points") ? body.get("points").getAsInt() : 0;
        if (bonus <= 0 || points != bonus * rate()) throw new AppApi.Failure(200, "40004", "轉換點數不正確");
        JsonObject data = member(m.account());
        int valid = data.get("validPoint").getAsInt();
        if (points > valid) throw new AppApi.Failure(200, "40005", "會員點數不足");
        data.addProperty("validPoint", valid - points);
        carBonus.addProperty(plateNo, carBonus.get(plateNo).getAsInt() + bonus);
        history(data, "扣點", points, "會員點數轉紅利 " + plateNo);
        return new JsonObject();
    }

    /**
     * A car's bonus becomes member points: `bonus` (= point ÷ rate) leaves the car, which keeps at least
     * minRemainBonus, and `point` goes to the member, within minPoint..maxPoint conversions.
     */
    private synchronized Object toMemberPoint(AppApi.Member m, JsonObject body) throws AppApi.Failure {
        String plateNo = string(body, "plateNo");
        JsonObject carBonus = bonusOf(m, plateNo);
        JsonObject config = seed.getAsJsonObject("transferConfig");
        int point = body.has("point") ? body.get("point").getAsInt() : 0;
        int bonus = body.has("bonus") ? body.get("bonus").getAsInt() : 0;
        if (bonus <= 0 || point != bonus * rate()) throw new AppApi.Failure(200, "40004", "轉換點數不正確");
        if (bonus < config.get("minPoint").getAsInt() || bonus > config.get("maxPoint").getAsInt()) {
            throw new AppApi.Failure(200, "40006", "超過單次轉換上限");
        }
        int left = carBonus.get(plateNo).getAsInt() - bonus;
        if (left < config.get("minRemainBonus").getAsInt()) throw new AppApi.Failure(200, "40007", "車輛紅利不足");
        carBonus.addProperty(plateNo, left);
        JsonObject data = member(m.account());
        data.addProperty("validPoint", data.get("validPoint").getAsInt() + point);
        history(data, "贈點", point, "紅利轉會員點數 " + plateNo);
        return new JsonObject();
    }

    private synchronized Object unreadCount(AppApi.Member m, String deviceId) {
        JsonObject result = new JsonObject();
        result.addProperty("count", unreadCounter == null ? 0 : unreadCounter.unread(m, deviceId));
        return result;
    }
}
