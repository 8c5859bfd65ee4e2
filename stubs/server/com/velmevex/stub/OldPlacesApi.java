/*
 * Stand-in for the old v3 API's location, coupon and bonus endpoints, seeded from
 * stubs/server/seed-old-places.json: the cities and service locations (service plants and showrooms, each with its
 * hours and weekly schedule), per owned car its detail, coupons (plain and grouped by contract) and bonus history,
 * the coupons open for requisition with their stock, and the promotion codes. location/citiesServiced and
 * districtsServiced group the locations of a type (service / sales); location/onePackage gives a location with its
 * schedule; profile/add|removePreferredLocation edit the member's self.preferredLocationIds that profile/self
 * (OldStartApi) serves; Owner/coupons filters a car's coupons by status; CouponRequisition/req-list, acquireOpen
 * (takes one from the stock, once per car) and acquireCoded (a known code, once per car) add coupons to the car;
 * Owner/bonusTotal sums the car's history (as Owner/vehicleSummary does); profile/setCarBonusDefault marks the member's default car; Owner/carDetail
 * gives the car's detail. Every endpoint goes through OldApi.post (token, stamp and salt checks) and needs a session.
 */
package com.velmevex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class OldPlacesApi {

    private final StubServer server;
    private final JsonObject seed;
    /** Per plate: the car's detail, coupons and bonus history (a copy of the seed that the endpoints change). */
    private final JsonObject cars;
    /** Open coupons by id, with their remaining stock. */
    private final Map<String, JsonObject> requisitions = new LinkedHashMap<>();
    /** "plateNo|couponId" and "plateNo|code" already taken. */
    private final Set<String> taken = new HashSet<>();

    private OldPlacesApi(StubServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        this.cars = seed.getAsJsonObject("cars").deepCopy();
        for (JsonElement e : seed.getAsJsonArray("requisitions")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            requisitions.put(r.get("couponId").getAsString(), r);
        }
    }

    private static JsonObject read(String name) throws IOException {
        try (InputStream in = OldPlacesApi.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static final Map<StubServer, OldPlacesApi> INSTANCES = new WeakHashMap<>();

    public static void register(StubServer server) throws IOException {
        OldPlacesApi api = new OldPlacesApi(server, read("/seed-old-places.json"));
        synchronized (INSTANCES) {
            INSTANCES.put(server, api);
        }
        OldApi.post(server, "location/citiesServiced", (form, session) -> api.cities(session, form.get("type")));
        OldApi.post(server, "location/districtsServiced", (form, session) -> api.districts(session, form.get("cityId"), form.get("type")));
        OldApi.post(server, "location/onePackage", (form, session) -> api.onePackage(session, form.get("locationId")));
        OldApi.post(server, "profile/addPreferredLocation", (form, session) -> api.preferred(session, form.get("locationId"), true));
        OldApi.post(server, "profile/removePreferredLocation", (form, session) -> api.preferred(session, form.get("locationId"), false));
        OldApi.post(server, "Owner/carDetail", (form, session) -> api.carDetail(session, form.get("plateNo")));
        OldApi.post(server, "Owner/coupons", (form, session) -> api.coupons(session, form.get("plateNo"), form.get("status")));
        OldApi.post(server, "CouponRequisition/req-list", (form, session) -> api.requisitionList(session, form.get("plateNo")));
        OldApi.post(server, "CouponRequisition/acquireOpen", (form, session) ->
                api.acquireOpen(session, form.get("plateNo"), form.get("couponId"), form.get("dealerCode")));
        OldApi.post(server, "CouponRequisition/acquireCoded", (form, session) ->
                api.acquireCoded(session, form.get("plateNo"), form.get("couponCode")));
        OldApi.post(server, "Owner/bonusTotal", (form, session) -> api.bonusTotal(session, form.get("plateNo")));
        OldApi.post(server, "Owner/bonusHistory", (form, session) -> api.bonusHistory(session, form.get("plateNo")));
        OldApi.post(server, "profile/setCarBonusDefault", (form, session) -> api.setDefault(session, form.get("plateNo")));
    }

    // ---- members and cars (the oldStart seed's members, which profile/self and profile/ownedCars serve)

    /** The member's owned car of that plate together with its stored data. */
    private JsonObject car(OldApi.Session session, String plateNo) throws OldApi.ApiError {
        JsonObject member = OldStartApi.member(server, session);
        for (JsonElement e : member.has("ownedCars") ? member.getAsJsonArray("ownedCars") : new JsonArray()) {
            if (e.getAsJsonObject().get("plateNo").getAsString().equals(plateNo) && cars.has(plateNo)) {
                return cars.getAsJsonObject(plateNo);
            }
        }
        throw new OldApi.ApiError(900, "查無此車輛資料");
    }

    // ---- locations

    private static boolean ofType(JsonObject location, String type) {
        return "sales".equals(type) ? location.get("withSales").getAsBoolean() : location.get("service").getAsBoolean();
    }

    /** A location as the app's PreferredLocationIdModel reads it. */
    private static JsonObject model(JsonObject location) {
        JsonObject m = new JsonObject();
        for (String key : new String[] {"id", "fullName", "address", "city", "district", "phone", "latitude", "longitude",
                "payByTravel", "withCarSpa", "withSales"}) {
            m.add(key, location.get(key));
        }
        m.addProperty("fullAddress", location.get("zipCode").getAsString() + location.get("city").getAsString()
                + location.get("district").getAsString() + location.get("address").getAsString());
        return m;
    }

    private JsonObject location(String id) throws OldApi.ApiError {
        for (JsonElement e : seed.getAsJsonArray("locations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new OldApi.ApiError(901, "查無此據點");
    }

    private JsonArray cities(OldApi.Session session, String type) throws OldApi.ApiError {
        OldStartApi.member(server, session);
        JsonArray result = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("cities")) {
            for (JsonElement e : seed.getAsJsonArray("locations")) {
                JsonObject l = e.getAsJsonObject();
                if (ofType(l, type) && l.get("cityId").getAsString().equals(c.getAsJsonObject().get("id").getAsString())) {
                    result.add(c.deepCopy());
                    break;
                }
            }
        }
        return result;
    }

    /** The districts of a city that have locations of the type, each with its locations. */
    private JsonArray districts(OldApi.Session session, String cityId, String type) throws OldApi.ApiError {
        OldStartApi.member(server, session);
        Map<String, JsonObject> byZip = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("locations")) {
            JsonObject l = e.getAsJsonObject();
            if (!l.get("cityId").getAsString().equals(cityId) || !ofType(l, type)) {
                continue;
            }
            JsonObject d = byZip.computeIfAbsent(l.get("zipCode").getAsString(), zip -> {
                JsonObject n = new JsonObject();
                n.addProperty("cityId", cityId);
                n.addProperty("zipCode", zip);
                n.addProperty("name", l.get("district").getAsString());
                n.addProperty("countOfService", 0);
                n.addProperty("countOfSales", 0);
                n.add("locations", new JsonArray());
                return n;
            });
            d.getAsJsonArray("locations").add(model(l));
            if (l.get("service").getAsBoolean()) {
                d.addProperty("countOfService", d.get("countOfService").getAsInt() + 1);
            }
            if (l.get("withSales").getAsBoolean()) {
                d.addProperty("countOfSales", d.get("countOfSales").getAsInt() + 1);
            }
        }
        JsonArray result = new JsonArray();
        byZip.values().forEach(result::add);
        return result;
    }

    /** A location with its schedule: one item a weekday and period ("<weekday>-d" day, "-n" night). */
    private JsonObject onePackage(OldApi.Session session, String locationId) throws OldApi.ApiError {
        OldStartApi.member(server, session);
        JsonObject l = location(locationId);
        JsonObject s = l.getAsJsonObject("schedule");
        JsonObject schedule = new JsonObject();
        schedule.addProperty("locationId", locationId);
        for (String key : new String[] {"dayStart", "dayEnd", "nightStart", "nightEnd", "notes"}) {
            schedule.add(key, s.get(key));
        }
        JsonArray items = new JsonArray();
        for (JsonElement d : s.getAsJsonArray("days")) {
            String id = d.getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("weekday", Integer.parseInt(id.split("-")[0]));
            item.addProperty("timeName", id.endsWith("-d") ? "日間" : "夜間");
            item.addProperty("display", id.endsWith("-d") ? s.get("dayStart").getAsString() + "-" + s.get("dayEnd").getAsString()
                    : s.get("nightStart").getAsString() + "-" + s.get("nightEnd").getAsString());
            items.add(item);
        }
        schedule.add("items", items);
        JsonObject result = new JsonObject();
        result.addProperty("locationId", locationId);
        result.add("cityId", l.get("cityId"));
        result.add("zipCode", l.get("zipCode"));
        result.add("location", model(l));
        result.add("schedule", schedule);
        result.add("cities", cities(session, l.get("service").getAsBoolean() ? "service" : "sales"));
        result.add("districts", districts(session, l.get("cityId").getAsString(), l.get("service").getAsBoolean() ? "service" : "sales"));
        return result;
    }

    /** Adds or removes one of the member's preferred locations (self.preferredLocationIds). */
    private boolean preferred(OldApi.Session session, String locationId, boolean add) throws OldApi.ApiError {
        JsonObject self = OldStartApi.member(server, session).getAsJsonObject("self");
        JsonObject location = location(locationId);
        if (!self.has("preferredLocationIds") || !self.get("preferredLocationIds").isJsonArray()) {
            self.add("preferredLocationIds", new JsonArray());
        }
        JsonArray ids = self.getAsJsonArray("preferredLocationIds");
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsJsonObject().get("id").getAsString().equals(locationId)) {
                if (add) {
                    throw new OldApi.ApiError(902, "此據點已是常用據點");
                }
                ids.remove(i);
                return true;
            }
        }
        if (!add) {
            throw new OldApi.ApiError(903, "此據點不是常用據點");
        }
        ids.add(model(location));
        return true;
    }

    // ---- car detail, coupons, bonus

    private JsonObject carDetail(OldApi.Session session, String plateNo) throws OldApi.ApiError {
        JsonObject car = car(session, plateNo);
        JsonObject result = new JsonObject();
        result.addProperty("plateNo", plateNo);
        for (String key : new String[] {"modelNo", "model", "firstDealer", "nextOdo", "nextSvcDate", "insuranceDue", "lastMaintenance"}) {
            if (car.has(key)) {
                result.add(key, car.get(key));
            }
        }
        for (JsonElement e : OldStartApi.member(server, session).getAsJsonArray("ownedCars")) {
            if (e.getAsJsonObject().get("plateNo").getAsString().equals(plateNo)) {
                result.add("engineNo", e.getAsJsonObject().get("engineNo"));
            }
        }
        return result;
    }

    private static JsonArray withStatus(JsonArray coupons, String status) {
        JsonArray result = new JsonArray();
        for (JsonElement e : coupons) {
            if (e.getAsJsonObject().get("status").getAsString().equals(status)) {
                result.add(e);
            }
        }
        return result;
    }

    private JsonObject coupons(OldApi.Session session, String plateNo, String status) throws OldApi.ApiError {
        JsonObject car = car(session, plateNo);
        JsonObject result = new JsonObject();
        result.addProperty("plateNo", plateNo);
        result.addProperty("status", status);
        result.add("coupons", withStatus(car.getAsJsonArray("coupons"), status));
        JsonArray categorized = new JsonArray();
        for (JsonElement e : car.getAsJsonArray("categorized")) {
            JsonArray coupons = withStatus(e.getAsJsonObject().getAsJsonArray("coupons"), status);
            if (coupons.size() > 0) {
                JsonObject group = e.getAsJsonObject().deepCopy();
                group.add("coupons", coupons);
                categorized.add(group);
            }
        }
        result.add("categorized", categorized);
        return result;
    }

    private JsonArray requisitionList(OldApi.Session session, String plateNo) throws OldApi.ApiError {
        car(session, plateNo);
        JsonArray result = new JsonArray();
        for (JsonObject r : requisitions.values()) {
            JsonObject item = new JsonObject();
            for (String key : new String[] {"couponId", "couponName", "category", "dealer", "dealerCode", "qty"}) {
                item.add(key, r.get(key));
            }
            boolean took = taken.contains(plateNo + "|" + r.get("couponId").getAsString());
            item.addProperty("acquirable", r.get("acquirable").getAsBoolean() && !took);
            item.addProperty("statusDisplay", took ? "已領取" : r.has("statusDisplay") ? r.get("statusDisplay").getAsString()
                    : r.get("qty").getAsInt() > 0 ? "可領取" : "領取一空");
            result.add(item);
        }
        return result;
    }

    /** A new valid coupon on the car. */
    private static void give(JsonObject car, JsonObject from, String issuer) {
        JsonObject coupon = new JsonObject();
        coupon.add("couponName", from.get("couponName"));
        coupon.addProperty("status", "有效");
        coupon.addProperty("qty", 1);
        coupon.add("parValue", from.get("parValue"));
        coupon.addProperty("qtyPer", 1);
        coupon.add("validFrom", from.get("validFrom"));
        coupon.add("expiredAfter", from.get("expiredAfter"));
        coupon.addProperty("condition", from.has("condition") ? from.get("condition").getAsString() : "");
        coupon.addProperty("v2Condition", "");
        coupon.addProperty("issuer", issuer);
        coupon.addProperty("roOnly", "N");
        car.getAsJsonArray("coupons").add(coupon);
    }

    private String acquireOpen(OldApi.Session session, String plateNo, String couponId, String dealerCode) throws OldApi.ApiError {
        JsonObject car = car(session, plateNo);
        JsonObject r = requisitions.get(couponId);
        if (r == null || !r.get("dealerCode").getAsString().equals(dealerCode)) {
            throw new OldApi.ApiError(910, "查無此抵用券");
        }
        if (!r.get("acquirable").getAsBoolean()) {
            throw new OldApi.ApiError(911, r.has("statusDisplay") ? r.get("statusDisplay").getAsString() : "未開放領取");
        }
        if (!taken.add(plateNo + "|" + couponId)) {
            throw new OldApi.ApiError(912, "此車輛已領取過此抵用券");
        }
        if (r.get("qty").getAsInt() <= 0) {
            taken.remove(plateNo + "|" + couponId);
            throw new OldApi.ApiError(913, "抵用券已領取一空");
        }
        r.addProperty("qty", r.get("qty").getAsInt() - 1);
        give(car, r, r.get("dealer").getAsString());
        return "已領取";
    }

    private String acquireCoded(OldApi.Session session, String plateNo, String couponCode) throws OldApi.ApiError {
        JsonObject car = car(session, plateNo);
        String code = couponCode == null ? "" : couponCode.trim().toUpperCase();
        JsonObject codes = seed.getAsJsonObject("promotionCodes");
        if (code.isEmpty() || !codes.has(code)) {
            throw new OldApi.ApiError(914, "促銷碼錯誤，請重新輸入");
        }
        if (!taken.add(plateNo + "|" + code)) {
            throw new OldApi.ApiError(915, "此車輛已使用過此促銷碼");
        }
        give(car, codes.getAsJsonObject(code), "裕隆日產");
        return "已領取";
    }

    private JsonObject bonusTotal(OldApi.Session session, String plateNo) throws OldApi.ApiError {
        car(session, plateNo);
        JsonObject result = new JsonObject();
        result.addProperty("plateNo", plateNo);
        result.addProperty("point", points(server, plateNo));
        return result;
    }

    /** The sum of a plate's bonus history (0 for a car with none); Owner/vehicleSummary (OldStartApi) shows it too. */
    static int points(StubServer server, String plateNo) {
        OldPlacesApi api;
        synchronized (INSTANCES) {
            api = INSTANCES.get(server);
        }
        JsonObject car = api.cars.getAsJsonObject(plateNo);
        int point = 0;
        for (JsonElement e : car == null ? new JsonArray() : car.getAsJsonArray("bonusHistory")) {
            point += e.getAsJsonObject().get("bonusTrans").getAsInt();
        }
        return point;
    }

    private JsonObject bonusHistory(OldApi.Session session, String plateNo) throws OldApi.ApiError {
        JsonArray history = new JsonArray();
        for (JsonElement e : car(session, plateNo).getAsJsonArray("bonusHistory")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("plateNo", plateNo);
            history.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("plateNo", plateNo);
        result.add("history", history);
        return result;
    }

    /** Makes the plate the member's one default car (ownedCars isDefault). */
    private boolean setDefault(OldApi.Session session, String plateNo) throws OldApi.ApiError {
        car(session, plateNo);
        for (JsonElement e : OldStartApi.member(server, session).getAsJsonArray("ownedCars")) {
            e.getAsJsonObject().addProperty("isDefault", e.getAsJsonObject().get("plateNo").getAsString().equals(plateNo));
        }
        return true;
    }
}
