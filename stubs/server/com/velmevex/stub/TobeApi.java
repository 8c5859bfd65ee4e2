/*
 * Stand-in for the Tobe telemetry gateway (the baseUri that tobe/gateKeeperSetting hands out) and the tobe/* part
 * of the old v3 API (through OldApi.post, so the token and stamp checks apply). The gateway takes car data as NDJSON
 * under an HS256 JWT signed with the gateway's secret and the x-api-key; it refuses a bad token or key and keeps
 * what it is sent, per device. tobe/* answers from the Tobe cars (seed key "tobe": plate → owner, iAlarm, device,
 * intervals, GPS, last status) and from what the gateway took: the car status is the latest report, the graphs
 * are daily averages of the reports. A remote door command changes the door state of a car with a DCM (its owned
 * car's dcmImei in the "oldStart" seed); any other car gets an error.
 */
package com.velmevex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.impl.TextCodec;

public final class TobeApi {

    private static final Map<StubServer, TobeApi> MODULES = Collections.synchronizedMap(new WeakHashMap<>());
    static final String GATEWAY = "gateway";
    private static final String REPORT_PATH = "/v1/app/reportcardata";

    private static final DateTimeFormatter DATE_NO = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME_DISPLAY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS");

    private final StubServer server;
    private final JsonObject gateway;
    /** plate → the Tobe car (memberId, ialarmNo, tobeDeviceId, intervals, version, gps, lastStatus, doorLocked). */
    private final JsonObject cars;
    /** deviceid → the car data lines the gateway took, in order. */
    public final Map<String, List<JsonObject>> reports = new ConcurrentHashMap<>();

    private TobeApi(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed.has("tobe") ? server.seed.getAsJsonObject("tobe").deepCopy() : new JsonObject();
        gateway = seed.has("gateway") ? seed.getAsJsonObject("gateway") : new JsonObject();
        cars = seed.has("cars") ? seed.getAsJsonObject("cars") : new JsonObject();
    }

    public static void register(StubServer server) {
        TobeApi api = new TobeApi(server);
        MODULES.put(server, api);
        server.route("POST", "/" + GATEWAY + REPORT_PATH, api::reportCarData);
        OldApi.post(server, "tobe/gateKeeperSetting", (form, session) -> api.gateKeeperSetting(session));
        OldApi.post(server, "tobe/ialarmBounded", (form, session) -> api.ialarmBounded(form, session));
        OldApi.post(server, "tobe/ialarmSetting", (form, session) -> api.ialarmSetting(form, session));
        OldApi.post(server, "tobe/carStatus", (form, session) -> api.carStatus(form, session));
        OldApi.post(server, "tobe/gpsInfo", (form, session) -> api.car(form, session).get("gps"));
        OldApi.post(server, "tobe/carDataForGraph", (form, session) -> api.carDataForGraph(form, session));
        OldApi.post(server, "tobe/dcmCommand", (form, session) -> api.dcmCommand(form, session));
    }

    /** The member's Tobe car of the form's plate. */
    private JsonObject car(Map<String, String> form, OldApi.Session session) throws OldApi.ApiError {
        if (session == null) {
            throw new OldApi.ApiError(803, "登入狀態已失效，請重新登入");
        }
        JsonObject car = cars.has(form.get("plateNo")) ? cars.getAsJsonObject(form.get("plateNo")) : null;
        if (car == null || !session.memberId.equals(car.get("memberId").getAsString())) {
            throw new OldApi.ApiError(900, "查無此車輛");
        }
        return car;
    }

    private Object gateKeeperSetting(OldApi.Session session) throws OldApi.ApiError {
        if (session == null) {
            throw new OldApi.ApiError(803, "登入狀態已失效，請重新登入");
        }
        Map<String, String> setting = new LinkedHashMap<>();
        setting.put("apiKey", gateway.get("apiKey").getAsString());
        setting.put("baseUri", server.baseUrl() + GATEWAY);
        setting.put("jwtSecret", gateway.get("jwtSecret").getAsString());
        return setting;
    }

    /** Binds the car's iAlarm to the member: the number must be the one the car carries. */
    private Object ialarmBounded(Map<String, String> form, OldApi.Session session) throws OldApi.ApiError {
        JsonObject car = car(form, session);
        if (!car.get("ialarmNo").getAsString().equals(form.get("ialarmNo"))) {
            throw new OldApi.ApiError(900, "車機編號不符");
        }
        synchronized (car) {
            car.addProperty("bounded", true);
        }
        return "success";
    }

    private Object ialarmSetting(Map<String, String> form, OldApi.Session session) throws OldApi.ApiError {
        JsonObject car = car(form, session);
        if (!car.has("bounded")) {
            return null;
        }
        JsonObject setting = new JsonObject();
        setting.add("carDataGetInterval", car.get("carDataGetInterval"));
        setting.add("carDataPutInterval", car.get("carDataPutInterval"));
        setting.add("version", car.get("version"));
        return setting;
    }

    /** The latest report the gateway took from the car's device (else the seeded one), with its time. */
    private Object carStatus(Map<String, String> form, OldApi.Session session) throws OldApi.ApiError {
        JsonObject car = car(form, session);
        List<JsonObject> taken = reports.get(car.get("tobeDeviceId").getAsString());
        JsonObject last = taken != null && !taken.isEmpty() ? taken.get(taken.size() - 1).deepCopy()
                : car.getAsJsonObject("lastStatus").deepCopy();
        JsonObject status = new JsonObject();
        status.add("lastStatus", last);
        status.addProperty("timeDisplay", TIME_DISPLAY.format(
                Instant.ofEpochSecond(last.get("tstamp").getAsLong()).atZone(OldApi.TAIPEI)));
        return status;
    }

    /** Daily averages of one field over the day, week or month before now, from the reports taken. */
    private Object carDataForGraph(Map<String, String> form, OldApi.Session session) throws OldApi.ApiError {
        JsonObject car = car(form, session);
        String field = form.get("field");
        int days = "month".equals(form.get("time")) ? 30 : "week".equals(form.get("time")) ? 7 : 1;
        LocalDate first = LocalDate.now(OldApi.TAIPEI).minusDays(days - 1);
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (JsonObject report : reports.getOrDefault(car.get("tobeDeviceId").getAsString(), new ArrayList<>())) {
            LocalDate day = Instant.ofEpochSecond(report.get("tstamp").getAsLong()).atZone(OldApi.TAIPEI).toLocalDate();
            if (!day.isBefore(first) && report.has(field)) {
                double[] sum = sums.computeIfAbsent(DATE_NO.format(day), k -> new double[2]);
                sum[0] += report.get(field).getAsDouble();
                sum[1]++;
            }
        }
        JsonArray points = new JsonArray();
        sums.forEach((dateNo, sum) -> {
            JsonObject point = new JsonObject();
            point.addProperty("dateNo", dateNo);
            point.addProperty("value", sum[0] / sum[1]);
            points.add(point);
        });
        JsonObject graph = new JsonObject();
        graph.addProperty("field", field);
        graph.addProperty("time", form.get("time"));
        graph.addProperty("tobeDeviceId", car.get("tobeDeviceId").getAsString());
        graph.add("points", points);
        return graph;
    }

    /** Passes a door command to the car through its DCM (the member's owned car has a dcmImei); only these two are known. */
    private Object dcmCommand(Map<String, String> form, OldApi.Session session) throws OldApi.ApiError {
        JsonObject car = car(form, session);
        boolean dcm = false;
        for (JsonElement e : OldStartApi.member(server, session).getAsJsonArray("ownedCars")) {
            JsonObject owned = e.getAsJsonObject();
            dcm |= owned.get("plateNo").getAsString().equals(form.get("plateNo")) && owned.has("dcmImei")
                    && !owned.get("dcmImei").getAsString().isEmpty();
        }
        if (!dcm) {
            throw new OldApi.ApiError(921, "此車輛未裝設DCM，無法遠端遙控");
        }
        String cmd = form.get("cmd");
        if (!"doorlock".equals(cmd) && !"doorunlock".equals(cmd)) {
            return "rejected";
        }
        synchronized (car) {
            car.addProperty("doorLocked", "doorlock".equals(cmd));
        }
        return "delivered";
    }

    /** Whether the car's doors are locked, as the last remote command left them. */
    public boolean doorLocked(String plateNo) {
        JsonObject car = cars.getAsJsonObject(plateNo);
        synchronized (car) {
            return car.has("doorLocked") && car.get("doorLocked").getAsBoolean();
        }
    }

    /** The module registered on a server, for tests to read what it was sent. */
    public static TobeApi of(StubServer server) {
        return MODULES.get(server);
    }

    /** Checks the key and the token (signature, path, version, device, account), then keeps each line. */
    private StubServer.Response reportCarData(StubServer.Request request) {
        String authorization = request.header("Authorization");
        if (!gateway.get("apiKey").getAsString().equals(request.header("x-api-key"))
                || authorization == null || !authorization.startsWith("Bearer ")) {
            return StubServer.Response.json(403, "{\"message\":\"Forbidden\"}");
        }
        Claims claims;
        try {
            claims = Jwts.parser().setSigningKey(TextCodec.BASE64URL.encode(gateway.get("jwtSecret").getAsString()))
                    .parseClaimsJws(authorization.substring("Bearer ".length())).getBody();
        } catch (RuntimeException e) {
            return StubServer.Response.json(401, "{\"message\":\"Unauthorized\"}");
        }
        String deviceId = claims.get("deviceid", String.class);
        if (!REPORT_PATH.equals(claims.get("path")) || !"v1".equals(claims.get("version"))
                || deviceId == null || claims.get("accountid") == null || claims.getIssuedAt() == null) {
            return StubServer.Response.json(401, "{\"message\":\"Unauthorized\"}");
        }
        int taken = 0;
        for (String line : request.bodyText().split("\n")) {
            if (!line.trim().isEmpty()) {
                JsonObject data = JsonParser.parseString(line).getAsJsonObject();
                if (!deviceId.equals(data.get("deviceid").getAsString())) {
                    return StubServer.Response.json(400, "{\"message\":\"deviceid differs from the token's\"}");
                }
                reports.computeIfAbsent(deviceId, k -> new CopyOnWriteArrayList<>()).add(data);
                taken++;
            }
        }
        return StubServer.Response.json(200, "{\"received\":" + taken + "}");
    }
}
