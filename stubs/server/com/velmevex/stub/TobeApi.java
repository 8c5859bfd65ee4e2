/*
 * Stand-in for the Tobe telemetry gateway (the baseUri that tobe/gateKeeperSetting hands out) and the tobe/* part
 * of the old v3 API. The gateway takes car data as NDJSON under an HS256 JWT signed with the gateway's secret and
 * the x-api-key; it refuses a bad token or key and keeps what it is sent, per device (seed key "tobe").
 */
package com.velmevex.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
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

    private final JsonObject gateway;
    /** deviceid → the car data lines the gateway took, in order. */
    public final Map<String, List<JsonObject>> reports = new ConcurrentHashMap<>();

    private TobeApi(StubServer server) {
        JsonObject seed = server.seed.has("tobe") ? server.seed.getAsJsonObject("tobe") : new JsonObject();
        gateway = seed.has("gateway") ? seed.getAsJsonObject("gateway") : new JsonObject();
    }

    public static void register(StubServer server) {
        TobeApi api = new TobeApi(server);
        MODULES.put(server, api);
        server.route("POST", "/" + GATEWAY + REPORT_PATH, api::reportCarData);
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
