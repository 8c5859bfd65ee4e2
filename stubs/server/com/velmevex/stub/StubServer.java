/*
 * Stand-in for the app's backend servers (app API, old v3 API, telemetry gateway, the SDK's tag and pixel
 * endpoints). A small HTTP server on 127.0.0.1 that keeps its state in memory, seeded from stubs/server/seed.json.
 * Each API is a module that registers its routes here; the tests and the start command run it in-process.
 */
package com.velmevex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    /** One HTTP request as the modules see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            String text = bodyText();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    /** What a module answers. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, Object value) {
            String text = value instanceof String ? (String) value : GSON.toJson(value);
            return new Response(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    public static final Gson GSON = new Gson();

    private final HttpServer http;
    private final List<String[]> routes = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    /** The seed data, a JSON object whose members each module reads and keeps as its own state. */
    public final JsonObject seed;

    private StubServer(int port) throws IOException {
        seed = loadSeed();
        // Listens only on the loopback address, so unlike the real backends it can be reached only
        // from the same machine.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
    }

    /** Starts a server with every module on the given port (0 picks a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        // modules: each API adds its register line here
        AppApi.register(server);
        ExploreApi.register(server);
        SdkApi.register(server);
        OldApi.register(server);
        OldStartApi.register(server);
        OldBookingApi.register(server);
        TobeApi.register(server);
        StartApi.register(server);
        HomeMemberApi.register(server);
        ContentApi.register(server);
        CarsApi.register(server);
        AccountApi.register(server);
        BookingApi.register(server);
        OldPlacesApi.register(server);
        OldMemberApi.register(server);
        OldServiceApi.register(server);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Routes requests whose method matches (or "*") and whose path starts with the prefix; later routes win ties by length. */
    public void route(String method, String pathPrefix, Handler handler) {
        routes.add(new String[] {method, pathPrefix});
        handlers.add(handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = read(exchange);
            Handler best = null;
            int bestLength = -1;
            for (int i = 0; i < routes.size(); i++) {
                String[] r = routes.get(i);
                boolean methodOk = r[0].equals("*") || r[0].equalsIgnoreCase(request.method);
                if (methodOk && request.path.startsWith(r[1]) && r[1].length() >= bestLength) {
                    best = handlers.get(i);
                    bestLength = r[1].length();
                }
            }
            response = best == null
                    ? Response.json(404, "{\"code\":\"40400\",\"message\":\"no such endpoint\"}")
                    : best.handle(request);
        } catch (Exception e) {
            response = Response.json(500, "{\"code\":\"50000\",\"message\":\"" + e + "\"}");
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query, headers,
                body.toByteArray());
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-seed.json")) {
            if (in == null) {
                return new JsonObject();
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Runs the server on its own: java com.velmevex.stub.StubServer [port]. */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
