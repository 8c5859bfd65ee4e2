/*
 * Stand-in for the old v3 API's repair and car-information endpoints:
 * realtime/maintenanceStatus and realtime/beatingStatus (the car's open service and body-paint orders),
 * RepairOrder/query (the car's repair orders still waiting for a reply) and RepairOrder/setOrder (stores the
 * reply C = agree / P = reject with contractReply 1|2, after which the order is no longer pending),
 * Owner/partsAll, Owner/recallProjects, Owner/maintenanceHistory (the stored visits inside start..end),
 * Owner/maintenanceDetail (the lines of one visit), Owner/vehicleBonusAll, Insurance/policies,
 * Insurance/inquiryTypes, Insurance/contactTimeFrames and Insurance/addInquriry (checks plate, policy and both
 * keys, then stores the inquiry). Data per plate from seed-old-service.json; a plate answers only to a member
 * who owns it (the oldStart seed's members). Every endpoint goes through OldApi.post (token, stamp, salt).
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
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OldServiceApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    private static final Map<StubServer, OldServiceApi> INSTANCES = new ConcurrentHashMap<>();

    private final StubServer server;
    private final JsonObject seed;
    /** Per plate: the stored car data (orders change as they are answered). */
    private final JsonObject cars;
    /** Stored insurance inquiries {memberId, plateNo, policyNo, inquiryType, timeFrame}. */
    public final List<JsonObject> inquiries = new CopyOnWriteArrayList<>();

    private OldServiceApi(StubServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        this.cars = seed.getAsJsonObject("cars").deepCopy();
    }

    private static JsonObject read(String name) throws IOException {
        try (InputStream in = OldServiceApi.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static void register(StubServer server) throws IOException {
        OldServiceApi api = new OldServiceApi(server, read("/seed-old-service.json"));
        INSTANCES.put(server, api);
        OldApi.post(server, "realtime/maintenanceStatus", (form, session) -> api.maintenanceStatus(session, form.get("plateNo")));
        OldApi.post(server, "realtime/beatingStatus", (form, session) -> api.beatingStatus(session, form.get("plateNo")));
        OldApi.post(server, "RepairOrder/query", (form, session) -> api.repairOrders(session, form.get("plateNo")));
        OldApi.post(server, "RepairOrder/setOrder", (form, session) ->
                api.setOrder(session, form.get("uid"), form.get("reply"), form.get("contractReply")));
        OldApi.post(server, "Owner/partsAll", (form, session) -> api.withPlate(session, form.get("plateNo"), "parts"));
        OldApi.post(server, "Owner/recallProjects", (form, session) -> api.withPlate(session, form.get("plateNo"), "recall"));
        OldApi.post(server, "Owner/maintenanceHistory", (form, session) ->
                api.history(session, form.get("plateNo"), form.get("start"), form.get("end")));
        OldApi.post(server, "Owner/maintenanceDetail", (form, session) -> api.detail(session, form.get("plateNo"), form.get("rno")));
        OldApi.post(server, "Owner/vehicleBonusAll", (form, session) -> api.withPlate(session, form.get("plateNo"), "bonusAll"));
        OldApi.post(server, "Insurance/policies", (form, session) -> api.withPlate(session, form.get("plateNo"), "insurance"));
        // WebController writes this path with a double slash after the base.
        OldApi.post(server, "/Insurance/inquiryTypes", (form, session) -> api.options(session, "inquiryTypes"));
        OldApi.post(server, "Insurance/contactTimeFrames", (form, session) -> api.options(session, "contactTimeFrames"));
        OldApi.post(server, "Insurance/addInquriry", (form, session) -> api.addInquiry(session, form));
    }

    /** The module's state on that server (tests read the stored replies and inquiries). */
    public static OldServiceApi of(StubServer server) {
        return INSTANCES.get(server);
    }

    /** The stored order of that uid (its "lastReply" / "contractReply" once answered). */
    public JsonObject order(String uid) {
        for (Map.Entry<String, JsonElement> car : cars.entrySet()) {
            for (JsonElement e : car.getValue().getAsJsonObject().getAsJsonArray("orders")) {
                if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- the member's cars

    /** The stored data of a plate the session's member owns. */
    private JsonObject car(OldApi.Session session, String plateNo) throws OldApi.ApiError {
        JsonObject member = OldStartApi.member(server, session);
        for (JsonElement e : member.has("ownedCars") ? member.getAsJsonArray("ownedCars") : new JsonArray()) {
            if (e.getAsJsonObject().get("plateNo").getAsString().equals(plateNo) && cars.has(plateNo)) {
                return cars.getAsJsonObject(plateNo);
            }
        }
        throw new OldApi.ApiError(900, "查無此車輛資料");
    }

    private JsonObject location(String id) {
        return seed.getAsJsonObject("locations").getAsJsonObject(id);
    }

    /** The stored part of the plate's data under key, with the plate number; null when the car has none. */
    private Object withPlate(OldApi.Session session, String plateNo, String key) throws OldApi.ApiError {
        JsonObject car = car(session, plateNo);
        if (!car.has(key)) {
            return null;
        }
        JsonObject result = car.getAsJsonObject(key).deepCopy();
        result.addProperty("plateNo", plateNo);
        result.addProperty("engineNo", car.get("engineNo").getAsString());
        return result;
    }

    // ---- repair progress

    /** The car's open service visit (null when it is not in a workshop). */
    private Object maintenanceStatus(OldApi.Session session, String plateNo) throws OldApi.ApiError {
        JsonObject car = car(session, plateNo);
        if (!car.has("service")) {
            return null;
        }
        JsonObject status = car.getAsJsonObject("service").deepCopy();
        status.addProperty("plateNo", plateNo);
        status.add("location", location(status.remove("locationId").getAsString()));
        return status;
    }

    /** The car's open body-paint orders (null when there are none). */
    private Object beatingStatus(OldApi.Session session, String plateNo) throws OldApi.ApiError {
        JsonObject car = car(session, plateNo);
        JsonArray items = new JsonArray();
        for (JsonElement e : car.has("bodyPaint") ? car.getAsJsonArray("bodyPaint") : new JsonArray()) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.add("location", location(item.remove("locationId").getAsString()));
            items.add(item);
        }
        if (items.size() == 0) {
            return null;
        }
        JsonObject result = new JsonObject();
        result.addProperty("plateNo", plateNo);
        result.addProperty("engineNo", car.get("engineNo").getAsString());
        result.add("status", items);
        return result;
    }

    /** The car's repair orders that wait for the owner's reply. */
    private Object repairOrders(OldApi.Session session, String plateNo) throws OldApi.ApiError {
        JsonObject car = car(session, plateNo);
        JsonArray pending = new JsonArray();
        synchronized (cars) {
            for (JsonElement e : car.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!order.has("lastReply")) {
                    JsonObject o = order.deepCopy();
                    o.add("location", location(o.remove("locationId").getAsString()));
                    pending.add(o);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("plateNo", plateNo);
        result.add("orders", pending);
        return result;
    }

    /** Stores the reply to one of the member's pending orders. */
    private Object setOrder(OldApi.Session session, String uid, String reply, String contractReply) throws OldApi.ApiError {
        if (!"C".equals(reply) && !"P".equals(reply)) {
            throw new OldApi.ApiError(902, "回覆內容錯誤");
        }
        if (!"1".equals(contractReply) && !"2".equals(contractReply)) {
            throw new OldApi.ApiError(902, "回覆內容錯誤");
        }
        JsonObject member = OldStartApi.member(server, session);
        synchronized (cars) {
            for (JsonElement c : member.has("ownedCars") ? member.getAsJsonArray("ownedCars") : new JsonArray()) {
                String plateNo = c.getAsJsonObject().get("plateNo").getAsString();
                if (!cars.has(plateNo)) {
                    continue;
                }
                for (JsonElement e : cars.getAsJsonObject(plateNo).getAsJsonArray("orders")) {
                    JsonObject order = e.getAsJsonObject();
                    if (order.get("uid").getAsString().equals(uid)) {
                        if (order.has("lastReply")) {
                            throw new OldApi.ApiError(903, "此交修單已回覆");
                        }
                        order.addProperty("lastReply", reply);
                        order.addProperty("contractReply", contractReply);
                        order.addProperty("lastReplyTime", java.time.LocalDateTime.now(OldApi.TAIPEI).withNano(0).toString());
                        JsonObject result = new JsonObject();
                        result.addProperty("message", "C".equals(reply)
                                ? "交修單 " + order.get("orderId").getAsString() + " 已同意，將依交修單施作。"
                                : "交修單 " + order.get("orderId").getAsString() + " 未同意，將有服務專員與您聯繫。");
                        return result;
                    }
                }
            }
        }
        throw new OldApi.ApiError(904, "查無此交修單");
    }

    // ---- maintenance history

    /** The car's visits (stored newest first) whose date lies within start..end (yyyy-MM-dd). */
    private Object history(OldApi.Session session, String plateNo, String start, String end) throws OldApi.ApiError {
        JsonObject car = car(session, plateNo);
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(start.replace('/', '-').split("T")[0]);
            to = LocalDate.parse(end.replace('/', '-').split("T")[0]);
        } catch (Exception e) {
            throw new OldApi.ApiError(905, "查詢日期錯誤");
        }
        JsonArray history = new JsonArray();
        for (JsonElement e : car.getAsJsonArray("visits")) {
            JsonObject visit = e.getAsJsonObject();
            LocalDate date = LocalDate.parse(visit.get("date").getAsString(), DAY);
            if (!date.isBefore(from) && !date.isAfter(to)) {
                JsonObject v = visit.deepCopy();
                v.remove("lines");
                v.addProperty("plateNo", plateNo);
                history.add(v);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("plateNo", plateNo);
        result.addProperty("startDate", start);
        result.addProperty("endDate", end);
        result.add("history", history);
        return result;
    }

    /** The lines of the car's visit with that repair number. */
    private Object detail(OldApi.Session session, String plateNo, String rno) throws OldApi.ApiError {
        for (JsonElement e : car(session, plateNo).getAsJsonArray("visits")) {
            if (e.getAsJsonObject().get("repairNo").getAsString().equals(rno)) {
                return e.getAsJsonObject().get("lines");
            }
        }
        throw new OldApi.ApiError(906, "查無此保修紀錄");
    }

    // ---- insurance inquiries

    private Object options(OldApi.Session session, String key) throws OldApi.ApiError {
        OldStartApi.member(server, session);
        return seed.get(key);
    }

    private static boolean hasKey(JsonArray options, String key) {
        for (JsonElement e : options) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) {
                return true;
            }
        }
        return false;
    }

    /** Stores a renewal inquiry for one of the member's cars; a policy number, when given, must be that car's. */
    private Object addInquiry(OldApi.Session session, Map<String, String> form) throws OldApi.ApiError {
        String plateNo = form.get("plateNo");
        String policyNo = form.get("policyNo") == null ? "" : form.get("policyNo");
        JsonObject car = car(session, plateNo);
        if (!policyNo.isEmpty()) {
            boolean found = false;
            JsonArray policies = car.has("insurance") ? car.getAsJsonObject("insurance").getAsJsonArray("policies") : new JsonArray();
            for (JsonElement e : policies) {
                found |= e.getAsJsonObject().get("policyNo").getAsString().equals(policyNo);
            }
            if (!found) {
                throw new OldApi.ApiError(907, "查無此保單");
            }
        }
        if (!hasKey(seed.getAsJsonArray("inquiryTypes"), String.valueOf(form.get("inquiryType")))
                || !hasKey(seed.getAsJsonArray("contactTimeFrames"), String.valueOf(form.get("timeFrame")))) {
            throw new OldApi.ApiError(908, "請選擇詢問項目及聯絡時段");
        }
        JsonObject inquiry = new JsonObject();
        inquiry.addProperty("memberId", session.memberId);
        inquiry.addProperty("plateNo", plateNo);
        inquiry.addProperty("policyNo", policyNo);
        inquiry.addProperty("inquiryType", form.get("inquiryType"));
        inquiry.addProperty("timeFrame", form.get("timeFrame"));
        inquiries.add(inquiry);
        return true;
    }
}
