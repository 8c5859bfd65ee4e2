/*
 * Stand-in for the app API's car endpoints (service/*, booking/getMemberLastRegularSvcInfo and the insurance query of
 * misc/*), a module of AppApi seeded from stubs/server/seed-cars.json: the registry of cars and their models, each
 * member's cars (added by plate, one the default, removed, a nickname and a picture of the model each), and each
 * car's data: service contracts, recalls, inspections and parts, repair history with its details, bonus and its
 * history, the products the bonus reaches, DMS vouchers claimed by code, insurance and the requests to be called.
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class CarsApi {

    private static final Map<StubServer, CarsApi> INSTANCES = new WeakHashMap<>();

    private final StubServer server;
    private final JsonObject seed;
    /** account → the member's cars: {plateNo, nickname, image, isDefault}. */
    private final Map<String, JsonArray> memberCars = new HashMap<>();
    /** plateNo → the DMS vouchers the car holds. */
    private final JsonObject carCoupons;
    /** The requests to be called about insurance, as sent. */
    public final List<JsonObject> insuranceQueries = new ArrayList<>();

    private CarsApi(StubServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        JsonObject cars = seed.getAsJsonObject("memberCars");
        for (String account : cars.keySet()) memberCars.put(account, cars.getAsJsonArray(account).deepCopy());
        carCoupons = seed.getAsJsonObject("carCoupons").deepCopy();
    }

    public static void register(StubServer server) throws IOException {
        JsonObject seed;
        try (InputStream in = CarsApi.class.getResourceAsStream("/seed-cars.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        CarsApi api = new CarsApi(server, seed);
        synchronized (INSTANCES) {
            INSTANCES.put(server, api);
        }
        AppApi app = AppApi.of(server);
        String s = "/app/service/";
        server.route("GET", s + "getMemberVehicles", app.signed(true, (m, r) -> api.vehicles(m)));
        server.route("POST", s + "addMemberVehicle", app.signed(true, (m, r) -> api.add(m, plate(r.json()))));
        server.route("POST", s + "setDefaultVehicle", app.signed(true, (m, r) -> api.setDefault(m, plate(r.json()))));
        server.route("POST", s + "removeMemberVehicle", app.signed(true, (m, r) -> api.remove(m, plate(r.json()))));
        server.route("POST", s + "setVehicleNickname", app.signed(true, (m, r) -> api.nickname(m, r.json())));
        server.route("POST", s + "setVehicleImage", app.signed(true, (m, r) -> api.image(m, r.json())));
        server.route("GET", s + "getVehicleImageList", app.signed(true, (m, r) -> api.imageList(m, r.query.get("plateNo"))));
        String[][] data = {
            {"getVehicleRegularSvcContract", "regularSvcContract", "regularSvcContract"},
            {"getVehicleExtendContract", "extendContracts", "contractInfo"},
            {"getVehicleRecall", "recallInfo", "recallInfo"},
            {"getSvcInspect", "inspectResults", "inspectResults"},
            {"getVehicleSvcSussest", "svcSussests", "svcSussests"},
            {"getVehiclePartsRunningSpan", "partsRunningSpans", "partsRunningSpans"},
            {"getVehicleInsuranceInfo", "insuranceInfo", "insuranceInfo"},
        };
        for (String[] d : data) {
            server.route("GET", s + d[0], app.signed(true, (m, r) -> api.carData(m, r.query.get("plateNo"), d[1], d[2])));
        }
        server.route("GET", s + "getVehicleOptionverUpdateStatus",
                app.signed(true, (m, r) -> api.car(m, r.query.get("plateNo")).get("optionverUpdate")));
        server.route("GET", s + "getVechicleRepairHistory", app.signed(true, (m, r) -> api.repairs(m, r.query)));
        server.route("GET", s + "getVehicleRepareDetail", app.signed(true, (m, r) -> api.repairDetail(m, r.query)));
        server.route("GET", "/app/booking/getMemberLastRegularSvcInfo",
                app.signed(true, (m, r) -> api.lastRegularService(m, r.query.get("RegoNo"))));
        server.route("GET", s + "getVehicleBonusState", app.signed(true, (m, r) -> api.bonusStates(m, r.query)));
        server.route("GET", s + "getVehicleBonusRedeemable", app.signed(true, (m, r) -> api.redeemable(m, r.query.get("plateNo"))));
        server.route("GET", s + "getVehicleDmsCoupon", app.signed(true, (m, r) -> api.coupons(m, r.query)));
        server.route("POST", s + "setVehicleDmsCoupon", app.signed(true, (m, r) -> api.claim(m, r.json())));
        server.route("GET", "/app/misc/getInsuranceQueryType", app.signed(true, (m, r) -> api.queryTypes()));
        server.route("POST", "/app/misc/setInsuranceQuery", app.signed(true, (m, r) -> api.insuranceQuery(m, r.json())));
    }

    public static CarsApi of(StubServer server) {
        synchronized (INSTANCES) {
            return INSTANCES.get(server);
        }
    }

    /** A member's cars as kept now, for a check from outside. */
    public synchronized JsonArray carsOf(String account) {
        return cars(account).deepCopy();
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String plate(JsonObject body) {
        return string(body, "plateNo").trim().toUpperCase();
    }

    private JsonArray cars(String account) {
        return memberCars.computeIfAbsent(account, a -> new JsonArray());
    }

    private static JsonObject find(JsonArray cars, String plateNo) {
        for (JsonElement e : cars) {
            if (string(e.getAsJsonObject(), "plateNo").equals(plateNo)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The member's own car by plate, else "no such car". */
    private JsonObject owned(AppApi.Member m, String plateNo) throws AppApi.Failure {
        JsonObject car = plateNo == null ? null : find(cars(m.account()), plateNo);
        if (car == null) throw new AppApi.Failure(200, "40404", "查無此車輛");
        return car;
    }

    /** The registry's data of one of the member's cars. */
    private JsonObject car(AppApi.Member m, String plateNo) throws AppApi.Failure {
        owned(m, plateNo);
        return seed.getAsJsonObject("vehicles").getAsJsonObject(plateNo);
    }

    private JsonObject model(String plateNo) {
        JsonObject vehicle = seed.getAsJsonObject("vehicles").getAsJsonObject(plateNo);
        return seed.getAsJsonObject("models").getAsJsonObject(vehicle.get("model").getAsString());
    }

    /** The car's bonus: as the points module keeps it when it knows the car, else as registered. */
    private int bonus(AppApi.Member m, String plateNo) {
        HomeMemberApi points = HomeMemberApi.of(server);
        if (points != null) {
            JsonObject kept = points.memberData(m.account()).getAsJsonObject("vehicleBonus");
            if (kept != null && kept.has(plateNo)) return kept.get(plateNo).getAsInt();
        }
        return seed.getAsJsonObject("vehicles").getAsJsonObject(plateNo).get("bonus").getAsInt();
    }

    private synchronized Object vehicles(AppApi.Member m) {
        JsonArray plateNos = new JsonArray();
        for (JsonElement e : cars(m.account())) {
            JsonObject kept = e.getAsJsonObject();
            String plateNo = string(kept, "plateNo");
            JsonObject model = model(plateNo);
            JsonObject car = new JsonObject();
            car.addProperty("plateNo", plateNo);
            if (kept.has("nickname")) car.add("nickname", kept.get("nickname"));
            car.addProperty("carModel", model.get("carModel").getAsString());
            car.add("model", seed.getAsJsonObject("vehicles").getAsJsonObject(plateNo).get("model"));
            car.addProperty("bonus", String.valueOf(bonus(m, plateNo)));
            String image = kept.has("image") ? string(kept, "image")
                    : model.getAsJsonArray("imageList").get(0).getAsJsonObject().getAsJsonArray("images").get(0)
                            .getAsJsonObject().get("url").getAsString();
            car.addProperty("image", server.baseUrl() + image);
            car.addProperty("isDefault", kept.has("isDefault") && kept.get("isDefault").getAsBoolean());
            car.add("brand", model.get("brand"));
            plateNos.add(car);
        }
        JsonObject result = new JsonObject();
        result.add("plateNos", plateNos);
        return result;
    }

    /** A car of the registry that no member has yet; the member's first car becomes the default. */
    private synchronized Object add(AppApi.Member m, String plateNo) throws AppApi.Failure {
        if (plateNo.isEmpty()) throw new AppApi.Failure(200, "40001", "請輸入車牌號碼");
        if (!seed.getAsJsonObject("vehicles").has(plateNo)) throw new AppApi.Failure(200, "40404", "查無此車牌，請確認車牌號碼");
        for (JsonArray cars : memberCars.values()) {
            if (find(cars, plateNo) != null) throw new AppApi.Failure(200, "40901", "此車牌已被登錄");
        }
        JsonArray cars = cars(m.account());
        JsonObject car = new JsonObject();
        car.addProperty("plateNo", plateNo);
        car.addProperty("isDefault", cars.size() == 0);
        cars.add(car);
        return new JsonObject();
    }

    private synchronized Object setDefault(AppApi.Member m, String plateNo) throws AppApi.Failure {
        owned(m, plateNo);
        for (JsonElement e : cars(m.account())) {
            e.getAsJsonObject().addProperty("isDefault", string(e.getAsJsonObject(), "plateNo").equals(plateNo));
        }
        return new JsonObject();
    }

    /** Removes the car; when it was the default, the first car left becomes the default. */
    private synchronized Object remove(AppApi.Member m, String plateNo) throws AppApi.Failure {
        JsonObject car = owned(m, plateNo);
        JsonArray cars = cars(m.account());
        cars.remove(car);
        if (car.has("isDefault") && car.get("isDefault").getAsBoolean() && cars.size() > 0) {
            cars.get(0).getAsJsonObject().addProperty("isDefault", true);
        }
        return new JsonObject();
    }

    private synchronized Object nickname(AppApi.Member m, JsonObject body) throws AppApi.Failure {
        JsonObject car = owned(m, plate(body));
        String nickname = string(body, "nickname").trim();
        if (nickname.isEmpty() || nickname.length() > 10) throw new AppApi.Failure(200, "40002", "暱稱須為1至10個字");
        car.addProperty("nickname", nickname);
        return new JsonObject();
    }

    /** The picture must be one of the car's model; it is kept by its path on this server. */
    private synchronized Object image(AppApi.Member m, JsonObject body) throws AppApi.Failure {
        String plateNo = plate(body);
        JsonObject car = owned(m, plateNo);
        String image = string(body, "image");
        for (JsonElement year : model(plateNo).getAsJsonArray("imageList")) {
            for (JsonElement img : year.getAsJsonObject().getAsJsonArray("images")) {
                String url = img.getAsJsonObject().get("url").getAsString();
                if (image.equals(server.baseUrl() + url)) {
                    car.addProperty("image", url);
                    return new JsonObject();
                }
            }
        }
        throw new AppApi.Failure(200, "40003", "此圖片不屬於此車型");
    }

    private synchronized Object imageList(AppApi.Member m, String plateNo) throws AppApi.Failure {
        owned(m, plateNo);
        JsonArray list = model(plateNo).getAsJsonArray("imageList").deepCopy();
        for (JsonElement year : list) {
            for (JsonElement img : year.getAsJsonObject().getAsJsonArray("images")) {
                JsonObject o = img.getAsJsonObject();
                o.addProperty("url", server.baseUrl() + o.get("url").getAsString());
            }
        }
        JsonObject result = new JsonObject();
        result.add("imageList", list);
        return result;
    }

    private synchronized Object carData(AppApi.Member m, String plateNo, String key, String name) throws AppApi.Failure {
        JsonObject result = new JsonObject();
        result.add(name, car(m, plateNo).get(key).deepCopy());
        return result;
    }

    private static boolean within(String date, Map<String, String> query) {
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        String start = query.getOrDefault("startDate", "");
        String end = query.getOrDefault("endDate", "");
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    /** The repairs whose reception day lies in startDate..endDate, newest first as kept, without details. */
    private synchronized Object repairs(AppApi.Member m, Map<String, String> query) throws AppApi.Failure {
        JsonArray repairs = new JsonArray();
        for (JsonElement e : car(m, query.get("plateNo")).getAsJsonArray("repairs")) {
            JsonObject repair = e.getAsJsonObject().deepCopy();
            if (!within(string(repair, "receptionDate"), query)) continue;
            repair.remove("details");
            repairs.add(repair);
        }
        JsonObject result = new JsonObject();
        result.add("repairs", repairs);
        return result;
    }

    private synchronized Object repairDetail(AppApi.Member m, Map<String, String> query) throws AppApi.Failure {
        for (JsonElement e : car(m, query.get("plateNo")).getAsJsonArray("repairs")) {
            if (string(e.getAsJsonObject(), "roNo").equals(query.get("roNo"))) {
                JsonObject result = new JsonObject();
                result.add("detail", e.getAsJsonObject().get("details").deepCopy());
                return result;
            }
        }
        throw new AppApi.Failure(200, "40405", "查無此工單");
    }

    /** The newest regular service (a repair with a regular-service mileage) of the car. */
    private synchronized Object lastRegularService(AppApi.Member m, String plateNo) throws AppApi.Failure {
        JsonObject last = null;
        for (JsonElement e : car(m, plateNo).getAsJsonArray("repairs")) {
            JsonObject repair = e.getAsJsonObject();
            if (repair.has("regularOdo") && repair.get("regularOdo").getAsInt() > 0
                    && (last == null || string(repair, "receptionDate").compareTo(string(last, "receptionDate")) > 0)) {
                last = repair;
            }
        }
        JsonObject result = new JsonObject();
        if (last != null) {
            JsonObject service = new JsonObject();
            service.add("serviceDate", last.get("receptionDate"));
            service.add("serviceDay", last.get("receptionDay"));
            service.add("dept", last.get("dept"));
            service.add("odo", last.get("odo"));
            service.add("svcAdvisorName", last.get("svcAdvisor"));
            service.add("mechanicName", last.get("majorMechanic"));
            result.add("lastService", service);
        }
        return result;
    }

    private synchronized Object bonusStates(AppApi.Member m, Map<String, String> query) throws AppApi.Failure {
        JsonArray states = new JsonArray();
        for (JsonElement e : car(m, query.get("plateNo")).getAsJsonArray("bonusStates")) {
            if (within(string(e.getAsJsonObject(), "tranDate"), query)) states.add(e.deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("vehicleBonusState", states);
        return result;
    }

    /** The products whose bonus the car has, by category. */
    private synchronized Object redeemable(AppApi.Member m, String plateNo) throws AppApi.Failure {
        owned(m, plateNo);
        int bonus = bonus(m, plateNo);
        JsonArray categories = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("redeemable")) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement item : category.getAsJsonArray("items")) {
                JsonObject product = item.getAsJsonObject();
                if (product.get("bonus").getAsInt() <= bonus) {
                    JsonObject copy = product.deepCopy();
                    copy.addProperty("thumbUrl", server.baseUrl() + string(product, "thumbUrl"));
                    items.add(copy);
                }
            }
            category.add("items", items);
            if (items.size() > 0) categories.add(category);
        }
        JsonObject result = new JsonObject();
        result.add("categories", categories);
        return result;
    }

    private JsonArray couponsOf(String plateNo) {
        if (!carCoupons.has(plateNo)) carCoupons.add(plateNo, new JsonArray());
        return carCoupons.getAsJsonArray(plateNo);
    }

    /** The car's vouchers that are usable (status 0), used (1) or expired (2) today. */
    private synchronized Object coupons(AppApi.Member m, Map<String, String> query) throws AppApi.Failure {
        String plateNo = query.get("plateNo");
        owned(m, plateNo);
        String today = LocalDate.now().toString();
        JsonArray list = new JsonArray();
        for (JsonElement e : couponsOf(plateNo)) {
            JsonObject coupon = e.getAsJsonObject();
            boolean used = coupon.has("used") && coupon.get("used").getAsBoolean();
            String status = used ? "1" : string(coupon, "expireDate").compareTo(today) < 0 ? "2" : "0";
            if (status.equals(query.get("status"))) {
                JsonObject copy = coupon.deepCopy();
                copy.remove("used");
                list.add(copy);
            }
        }
        JsonObject result = new JsonObject();
        result.add("couponInfo", list);
        return result;
    }

    /**
     * Claims a voucher code for the car: an unknown code fails; a code of another brand, or one the car holds
     * already, is refused in couponStatus.status; else the voucher is added to the car.
     */
    private synchronized Object claim(AppApi.Member m, JsonObject body) throws AppApi.Failure {
        String plateNo = plate(body);
        owned(m, plateNo);
        String code = string(body, "couponCode").trim().toUpperCase();
        JsonObject coupon = seed.getAsJsonObject("dmsCoupons").getAsJsonObject(code);
        if (coupon == null) throw new AppApi.Failure(200, "40406", "查無此抵用券序號");
        String status;
        JsonArray held = couponsOf(plateNo);
        boolean claimed = false;
        for (JsonElement e : held) {
            if (string(e.getAsJsonObject(), "code").equals(code)) claimed = true;
        }
        if (!string(coupon, "brand").equals(string(model(plateNo), "brand")) || !string(body, "brand").equals(string(coupon, "brand"))) {
            status = "此抵用券不適用於此車輛";
        } else if (claimed) {
            status = "此抵用券已領取過";
        } else {
            JsonObject copy = coupon.deepCopy();
            copy.addProperty("code", code);
            copy.addProperty("used", false);
            held.add(copy);
            status = "領取成功";
        }
        JsonObject couponStatus = new JsonObject();
        couponStatus.addProperty("status", status);
        JsonObject result = new JsonObject();
        result.add("couponStatus", couponStatus);
        return result;
    }

    private Object queryTypes() {
        JsonObject result = new JsonObject();
        result.add("queryTypes", seed.get("insuranceQueryTypes"));
        result.add("contactTimes", seed.get("contactTimes"));
        return result;
    }

    private static boolean listed(JsonArray options, String id) {
        for (JsonElement e : options) {
            if (string(e.getAsJsonObject(), "id").equals(id)) return true;
        }
        return false;
    }

    private synchronized Object insuranceQuery(AppApi.Member m, JsonObject body) throws AppApi.Failure {
        owned(m, plate(body));
        if (!listed(seed.getAsJsonArray("insuranceQueryTypes"), string(body, "queryType"))
                || !listed(seed.getAsJsonArray("contactTimes"), string(body, "contactTime"))) {
            throw new AppApi.Failure(200, "40004", "請選擇諮詢項目與聯繫時段");
        }
        JsonObject query = body.deepCopy();
        query.addProperty("account", m.account());
        insuranceQueries.add(query);
        return new JsonObject();
    }
}
