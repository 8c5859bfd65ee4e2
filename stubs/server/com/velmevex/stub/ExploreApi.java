/*
 * Stand-in for the app API's explore and life-circle parts (/app/explore/..., /app/lifeCircle/... but the
 * games, which AppApi serves, and /app/misc/getDiscountNews): the car models with their media, the offers,
 * and the life circle, whose pages are web pages this server also serves, one set per member, linking to
 * the games the way the app opens them (nissancare://<game>). Seeded from seed-explore-games.json.
 */
package com.velmevex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class ExploreApi {

    private final JsonObject seed;
    private final StubServer server;

    private ExploreApi(StubServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
    }

    public static void register(StubServer server) throws java.io.IOException {
        JsonObject seed;
        try (InputStream in = ExploreApi.class.getResourceAsStream("/seed-explore-games.json")) {
            seed = in == null ? new JsonObject()
                    : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        ExploreApi api = new ExploreApi(server, seed);
        AppApi app = AppApi.of(server);
        server.route("GET", "/app/explore/getVehicleList", app.signed(false, (m, r) -> api.list("vehicles")));
        server.route("GET", "/app/explore/getVehicleDetail", app.signed(false, (m, r) -> api.vehicle(r.query.get("vehicleId"))));
        server.route("GET", "/app/explore/getOfficialNews", app.signed(false,
                (m, r) -> api.news("officialNews", r.query.get("startDate"), r.query.get("endDate"))));
        server.route("GET", "/app/misc/getDiscountNews", app.signed(false, (m, r) -> api.news("discountNews", null, null)));
        server.route("GET", "/app/lifeCircle/appSliders", app.signed(false, (m, r) -> api.list("sliders")));
        server.route("GET", "/app/lifeCircle/getLifeCircleProfile", app.signed(true, (m, r) -> api.profile(m)));
        server.route("GET", "/app/lifeCircle/mainPage", app.signed(false, (m, r) -> api.mainPage(m, r)));
        server.route("GET", "/lifeCircle/", api::page);
    }

    private JsonArray array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    private JsonObject list(String key) {
        JsonObject result = new JsonObject();
        result.add(key, array(key));
        return result;
    }

    private JsonObject vehicle(String id) throws AppApi.Failure {
        for (JsonElement v : array("vehicles")) {
            if (v.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject result = new JsonObject();
                result.add("vehicle", v);
                return result;
            }
        }
        throw new AppApi.Failure(200, "40400", "查無此車款");
    }

    /** The news shown between the dates (yyyy-MM-dd, both given or both left out). */
    private JsonObject news(String key, String startDate, String endDate) throws AppApi.Failure {
        if (startDate != null && (startDate.isEmpty() || endDate == null || endDate.isEmpty())) {
            throw new AppApi.Failure(200, "40001", "請提供起訖日期");
        }
        JsonArray news = new JsonArray();
        for (JsonElement n : array(key)) {
            String date = n.getAsJsonObject().get("dispDate").getAsString();
            if (startDate == null || (date.compareTo(startDate) >= 0 && date.compareTo(endDate) <= 0)) news.add(n);
        }
        JsonObject result = new JsonObject();
        result.add("news", news);
        return result;
    }

    /** The member's counts on the life circle, with the links of their pages. */
    private JsonObject profile(AppApi.Member member) {
        JsonObject counts = seed.has("profiles") && seed.getAsJsonObject("profiles").has(member.account())
                ? seed.getAsJsonObject("profiles").getAsJsonObject(member.account()).deepCopy() : new JsonObject();
        for (String type : new String[] {"post", "favorite", "badges"}) {
            counts.addProperty(type + "Link", pageUrl(member, "profile", type));
        }
        JsonObject result = new JsonObject();
        result.add("profile", counts);
        return result;
    }

    /**
     * The page for a post (type=posts, postId), a category (type=category, categoryId), one of the member's
     * profile pages (type=profile, profileType post|favorite|badges; needs a member) or the start page.
     */
    private JsonObject mainPage(AppApi.Member member, StubServer.Request request) throws AppApi.Failure {
        String type = request.query.getOrDefault("type", "");
        String url;
        switch (type) {
            case "posts":
                url = pageUrl(member, "posts", required(request, "postId"));
                break;
            case "category":
                url = pageUrl(member, "category", required(request, "categoryId"));
                break;
            case "profile":
                if (member == null) throw new AppApi.Failure(401, "40100", "登入已失效，請重新登入");
                url = pageUrl(member, "profile", required(request, "profileType"));
                break;
            case "":
                url = pageUrl(member, "home", "");
                break;
            default:
                throw new AppApi.Failure(200, "40001", "不支援的頁面類型");
        }
        JsonObject result = new JsonObject();
        result.addProperty("url", url);
        return result;
    }

    private static String required(StubServer.Request request, String key) throws AppApi.Failure {
        String value = request.query.get(key);
        if (value == null || value.isEmpty()) throw new AppApi.Failure(200, "40001", "缺少參數 " + key);
        return value;
    }

    private String pageUrl(AppApi.Member member, String kind, String id) {
        String who = member == null ? "guest" : member.account();
        return server.baseUrl() + "lifeCircle/" + who + "/" + kind + (id.isEmpty() ? "" : "/" + id);
    }

    /** A life-circle page: its title and the member's way into each game. */
    private StubServer.Response page(StubServer.Request request) {
        StringBuilder html = new StringBuilder("<html><body><h1>生活圈 ")
                .append(request.path.substring("/lifeCircle/".length())).append("</h1>");
        for (String game : new String[] {"nissanScratchCard", "nissanPaperScissorsStone", "nissanStamp"}) {
            html.append("<p><a href=\"nissancare://").append(game).append("\">").append(game).append("</a></p>");
        }
        html.append("</body></html>");
        return new StubServer.Response(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }
}
