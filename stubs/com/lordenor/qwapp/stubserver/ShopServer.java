// Small working replacement of the shop server (Canstants.HOST_URL): serves the app's API on 127.0.0.1 from stubs/server/shop.json.
package com.lordenor.qwapp.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server on 127.0.0.1 standing in for the shop's server. It answers every path the
 * app calls in the app's envelope {"status":1|0,"message":"...","data":...}; refused requests get
 * status 0 with a message (API error) or an HTTP error (404 unknown id, 401 nobody logged in).
 * It also serves the images (/img/NAME.png[?w=&h=], generated solid PNGs), the web pages of the
 * data's "pages" and the videos (/video/NAME.mp4) its data points at; "{BASE}" in the data becomes
 * the server's own base URL.
 *
 * <pre>
 *   String base = ShopServer.start(0);          // a free port; the data file stubs/server/shop.json
 *   Canstants.HOST_URL = base;                  // e.g. http://127.0.0.1:40123
 *   ...
 *   ShopServer.stop(base);
 * </pre>
 * Every server has its own copy of the data, so a fresh start forgets earlier changes. The data
 * file is looked up as the system property "shop.data", else stubs/server/shop.json under the
 * working directory (the project root under Maven).
 */
public class ShopServer {

    private static final Map<String, ShopServer> running = new HashMap<>();

    private final HttpServer http;
    private final ExecutorService executor;
    private final ShopData data;
    private final String baseUrl;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    // ------------------------------------------------------------------ start / stop

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the default data file; returns its base URL. */
    public static String start(int port) throws IOException {
        String path = System.getProperty("shop.data", "stubs/server/shop.json");
        return start(port, new File(path));
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the given data file; returns its base URL. */
    public static String start(int port, File dataFile) throws IOException {
        JsonObject root;
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), "UTF-8")) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        }
        ShopServer server = new ShopServer(port, root);
        synchronized (running) {
            running.put(server.baseUrl, server);
        }
        return server.baseUrl;
    }

    /** Stops the server started with this base URL. */
    public static void stop(String baseUrl) {
        ShopServer server;
        synchronized (running) {
            server = running.remove(baseUrl);
        }
        if (server != null) {
            server.http.stop(0);
            server.executor.shutdownNow();
        }
    }

    /** The requests the server got, oldest first, as "METHOD /path?query" plus " body" for form posts. */
    public static List<String> requests(String baseUrl) {
        ShopServer server;
        synchronized (running) {
            server = running.get(baseUrl);
        }
        synchronized (server.requests) {
            return new ArrayList<>(server.requests);
        }
    }

    /** Runs a server until the process ends: {@code ShopServer [port [data file]]} (default port 8089). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String base = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("Shop server at " + base);
    }

    private ShopServer(int port, JsonObject root) throws IOException {
        data = new ShopData(root);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "shop-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        addRoutes();
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
    }

    // ------------------------------------------------------------------ the API

    private void addRoutes() {
        get("/device", (m, p) -> data.device(p));
        get("/user/info", (m, p) -> data.currentUserInfo());
        get("/home", (m, p) -> data.home());
        get("/youxie", (m, p) -> data.youxieHome());
        get("/youxie/category", (m, p) -> data.youxieCategories());
        get("/youxie/community", (m, p) -> data.communityHome(p));
        get("/category/tradition", (m, p) -> data.categoryHome());
        get("/category/version", (m, p) -> data.categoryVersion(p));
        get("/goods/list", (m, p) -> data.goodsList(p));
        get("/goods/(\\d+)/images", (m, p) -> data.goodsImages(m.group(1)));
        get("/goods/(\\d+)/attr", (m, p) -> data.goodsAttrs(m.group(1)));
        get("/goods/(\\d+)/favorite", (m, p) -> data.goodsFavorite(m.group(1)));
        post("/goods/(\\d+)/favorite", (m, p) -> data.toggleGoodsFavorite(m.group(1)));
        get("/goods/recommend", (m, p) -> data.recommendedGoods());
        get("/cart", (m, p) -> data.cart());
        get("/cart/count", (m, p) -> data.cartCount());
        post("/cart/add", (m, p) -> data.cartAdd(p));
        get("/user/coupons", (m, p) -> data.myCoupons());
        get("/user/coupons/history", (m, p) -> data.couponHistory(p));
        post("/user/coupons/exchange", (m, p) -> data.exchangeCoupon(p), "兑换成功");
        get("/community/relation", (m, p) -> data.relation(p));
        get("/community/circle/(\\d+)", (m, p) -> data.circle(m.group(1), p));
        get("/community/daily", (m, p) -> data.daily(p));
        get("/community/topic/(\\d+)", (m, p) -> data.topic(m.group(1)));
        get("/community/topic/(\\d+)/comments", (m, p) -> data.comments(m.group(1), p));
        post("/community/topic/(\\d+)/comment", (m, p) -> data.addComment(m.group(1), p), "评论成功");
        post("/community/topic/(\\d+)/praise", (m, p) -> data.togglePraise(m.group(1)));
        post("/community/topic/(\\d+)/collect", (m, p) -> data.toggleCollect(m.group(1)));
        post("/community/topic/(\\d+)/report", (m, p) -> data.report(m.group(1)), "举报成功");
        post("/community/user/(\\d+)/follow", (m, p) -> data.toggleFollow(m.group(1)));
        get("/community/user/(\\d+)", (m, p) -> data.communityUser(m.group(1)));
        get("/community/user/(\\d+)/topics", (m, p) -> data.userTopics(m.group(1), p));
    }

    private interface Action {
        JsonElement run(Matcher pathMatch, Map<String, String> params) throws ShopError;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Action action;
        final String message;

        Route(String method, String path, Action action, String message) {
            this.method = method;
            this.pattern = Pattern.compile(path);
            this.action = action;
            this.message = message;
        }
    }

    private void get(String path, Action action) {
        routes.add(new Route("GET", path, action, ""));
    }

    private void post(String path, Action action) {
        routes.add(new Route("POST", path, action, ""));
    }

    private void post(String path, Action action, String message) {
        routes.add(new Route("POST", path, action, message));
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = parseForm(query);
        String body = "";
        if ("POST".equals(method)) {
            body = new String(readAll(exchange.getRequestBody()), "UTF-8");
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseForm(body));
            }
        }
        requests.add(method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));

        if (path.startsWith("/img/") && path.endsWith(".png")) {
            int w = clamp(params.get("w"), 200);
            int h = clamp(params.get("h"), 200);
            send(exchange, 200, "image/png", Png.solid(path, w, h));
            return;
        }
        if (path.startsWith("/video/") && path.endsWith(".mp4")) {
            send(exchange, 200, "video/mp4", emptyMp4());
            return;
        }
        String[] page = data.page(path);
        if (page != null) {
            send(exchange, 200, "text/html; charset=utf-8", html(page[0], page[1]).getBytes("UTF-8"));
            return;
        }

        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            try {
                sendEnvelope(exchange, 200, 1, route.message, route.action.run(m, params));
            } catch (ShopError e) {
                sendEnvelope(exchange, e.httpStatus, 0, e.getMessage(), JsonNull.INSTANCE);
            }
            return;
        }
        if (pathKnown) {
            sendEnvelope(exchange, 405, 0, method + " not allowed on " + path, JsonNull.INSTANCE);
        } else {
            sendEnvelope(exchange, 404, 0, "no such path " + path, JsonNull.INSTANCE);
        }
    }

    private void sendEnvelope(HttpExchange exchange, int httpStatus, int status, String message, JsonElement payload)
            throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status", status);
        envelope.put("message", message);
        envelope.put("data", payload);
        String json = gson.toJson(envelope).replace("{BASE}", baseUrl);
        send(exchange, httpStatus, "application/json; charset=utf-8", json.getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1><p>" + escape(body) + "</p></body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** An MP4 with only its file-type box: a real container header, no tracks (nothing to play here). */
    private static byte[] emptyMp4() {
        return new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    }

    private static int clamp(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Math.max(1, Math.min(2000, Integer.parseInt(value)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseForm(String encoded) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
