/*
 * Stand-in for the iCEM tag and pixel server that the tracking SDK (com.zenvirix.icem.sdk) calls under
 * RET_URL_DOMAIN: a site's tag info, tag recommendations (per page element and per user), the action image that
 * logs, shop actions, site clicks and pixels load, and the cookie sync. It keeps the sites' tags and the item
 * catalogue (seed key "sdk"), and the events, bought items and synced ids it is sent.
 */
package com.velmevex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class SdkApi {

    private static final Map<StubServer, SdkApi> MODULES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final byte[] PIXEL_GIF =
            Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");
    private static final String SYNC_SITE_MEMBER_MOBILE = "4";

    private final StubServer server;
    /** siteId → {cert, tagInfo}. */
    private final JsonObject sites;
    /** itemId → item name, in catalogue order. */
    private final JsonObject items;
    /** Every request to action.img and cksync, as its query plus "kind" (pixel, action, cksync). */
    public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    /** user → ids of the items the user bought. */
    public final Map<String, List<String>> bought = new ConcurrentHashMap<>();
    /** retUid + "|" + ckType → the synced id. */
    public final Map<String, String> syncs = new ConcurrentHashMap<>();
    private final AtomicLong nextRecommendId = new AtomicLong(1);

    private SdkApi(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed.has("sdk") ? server.seed.getAsJsonObject("sdk") : new JsonObject();
        sites = seed.has("sites") ? seed.getAsJsonObject("sites") : new JsonObject();
        items = seed.has("items") ? seed.getAsJsonObject("items") : new JsonObject();
    }

    public static void register(StubServer server) {
        SdkApi api = new SdkApi(server);
        MODULES.put(server, api);
        server.route("GET", "/agent/tagManager/getTagInfo/", api::tagInfo);
        server.route("GET", "/agent/tagRec/multiQuery", api::multiQuery);
        server.route("GET", "/agent/tagRec/recQuery", api::recQuery);
        server.route("GET", "/action/action.img", api::action);
        server.route("GET", "/cksync/common", api::ckSync);
    }

    /** The module registered on a server, for tests to read what it was sent. */
    public static SdkApi of(StubServer server) {
        return MODULES.get(server);
    }

    /** The tag info as a JSON string under "data"; pixel image sources point at this server. */
    private StubServer.Response tagInfo(StubServer.Request request) {
        JsonObject site = site(request.path.substring(request.path.lastIndexOf('/') + 1));
        if (site == null) {
            return StubServer.Response.json(404, "{\"code\":\"40400\",\"message\":\"unknown site\"}");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("data", site.get("tagInfo").toString().replace("{base}", server.baseUrl()));
        return StubServer.Response.json(200, answer);
    }

    /** For each known recommendation element asked for: the items the visitor has not bought yet. */
    private StubServer.Response multiQuery(StubServer.Request request) {
        Map<String, String> q = request.query;
        JsonObject site = site(q.get("siteId"));
        if (site == null || !site.getAsJsonObject("tagInfo").get("tagRecId").getAsString().equals(q.get("tagRecId"))) {
            return StubServer.Response.json(404, "{\"code\":\"40400\",\"message\":\"unknown recommendation tag\"}");
        }
        JsonArray domRecList = site.getAsJsonObject("tagInfo").getAsJsonArray("domRecList");
        String user = user(q.get("retUid"), q.get("siteMember"));
        JsonArray answer = new JsonArray();
        for (String domId : q.getOrDefault("domIdListStr", "").split(",")) {
            if (!domRecList.contains(new JsonPrimitive(domId))) {
                continue;
            }
            JsonObject recResult = new JsonObject();
            for (String itemId : recommend(user, 3)) {
                recResult.addProperty(itemId, items.get(itemId).getAsString());
            }
            JsonObject element = new JsonObject();
            element.addProperty("domId", domId);
            element.addProperty("recommendId", nextRecommendId.getAndIncrement());
            element.addProperty("recResult", recResult.toString());
            answer.add(element);
        }
        return StubServer.Response.json(200, answer);
    }

    /** The items a member (userType MEMBER_ID) or a device (RETUID) has not bought, "recommend" of them (3). */
    private StubServer.Response recQuery(StubServer.Request request) {
        Map<String, String> q = request.query;
        if (!certified(q.get("siteId"), q.get("retCrt"))) {
            return StubServer.Response.json(403, "{\"code\":\"40300\",\"message\":\"bad site or certificate\"}");
        }
        String user;
        if ("MEMBER_ID".equals(q.get("userType"))) {
            user = "member:" + q.get("userId");
        } else if ("RETUID".equals(q.get("userType"))) {
            user = user(q.get("userId"), null);
        } else {
            return StubServer.Response.json(400, "{\"code\":\"40000\",\"message\":\"unknown userType\"}");
        }
        JsonArray answer = new JsonArray();
        for (String itemId : recommend(user, Integer.parseInt(q.getOrDefault("recommend", "3")))) {
            JsonObject element = new JsonObject();
            element.addProperty("recommendId", nextRecommendId.getAndIncrement());
            element.addProperty("itemId", itemId);
            answer.add(element);
        }
        return StubServer.Response.json(200, answer);
    }

    /** Logs, shop actions, site clicks (retType, checked against the site) and pixels (pixel); a buy keeps its items. */
    private StubServer.Response action(StubServer.Request request) {
        Map<String, String> q = request.query;
        if (!q.containsKey("pixel") && !certified(q.get("siteId"), q.get("retCrt"))) {
            return StubServer.Response.json(403, "{\"code\":\"40300\",\"message\":\"bad site or certificate\"}");
        }
        if ("buy".equals(q.get("retType"))) {
            String[] detail = q.getOrDefault("shopDetail", "").split(",");
            List<String> list = bought.computeIfAbsent(user(q.get("retUid"), q.get("siteMember")),
                    k -> new CopyOnWriteArrayList<>());
            for (int i = 0; i + 2 < detail.length; i += 3) {
                list.add(detail[i]);
            }
        }
        record(q.containsKey("pixel") ? "pixel" : "action", q);
        return new StubServer.Response(200, "image/gif", PIXEL_GIF);
    }

    /** Links the device's retUid to another id of the given ckType. */
    private StubServer.Response ckSync(StubServer.Request request) {
        Map<String, String> q = request.query;
        if (!certified(q.get("a"), q.get("retCrt"))) {
            return StubServer.Response.json(403, "{\"code\":\"40300\",\"message\":\"bad site or certificate\"}");
        }
        syncs.put(q.get("retUid") + "|" + q.get("ckType"), q.get("otherId"));
        record("cksync", q);
        return new StubServer.Response(200, "image/gif", PIXEL_GIF);
    }

    private void record(String kind, Map<String, String> query) {
        Map<String, String> event = new LinkedHashMap<>(query);
        event.put("kind", kind);
        events.add(event);
    }

    private JsonObject site(String siteId) {
        JsonElement site = siteId == null ? null : sites.get(siteId);
        return site == null ? null : site.getAsJsonObject();
    }

    private boolean certified(String siteId, String cert) {
        JsonObject site = site(siteId);
        return site != null && site.get("cert").getAsString().equals(cert);
    }

    /** A member when the request names one or the device synced one, else the device. */
    private String user(String retUid, String siteMember) {
        if (siteMember == null || siteMember.isEmpty()) {
            siteMember = syncs.get(retUid + "|" + SYNC_SITE_MEMBER_MOBILE);
        }
        return siteMember != null && !siteMember.isEmpty() ? "member:" + siteMember : "uid:" + retUid;
    }

    private List<String> recommend(String user, int count) {
        List<String> had = bought.getOrDefault(user, Collections.emptyList());
        List<String> result = new ArrayList<>();
        for (String itemId : items.keySet()) {
            if (result.size() < count && !had.contains(itemId)) {
                result.add(itemId);
            }
        }
        return result;
    }
}
