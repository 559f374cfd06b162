// Small working replacement of the shop server (Canstants.HOST_URL): serves the app's API on 127.0.0.1,
// computing each answer from the request and the data (read afresh by each start from the file named by the
// property "shop.data", else stubs/server/shop.json).
// Envelope {"status":1|0,"message","data"}: status 0 = API error; unknown id → HTTP 404, nobody logged in → 401.
// Also serves /img/NAME.png[?w=&h=], /video/NAME.mp4 and the data's pages; "{BASE}" in the data = the base URL.
// Usage: String base = ShopServer.start(0); Canstants.HOST_URL = base; ... ShopServer.stop(base);
package com.lordenor.qwapp.stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ShopServer {

    private static final Map<String, ShopServer> running = new HashMap<>();

    private final HttpServer http;
    private final ShopData data;
    private final String baseUrl;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    /** Starts a server on 127.0.0.1:port (0 = any free port); returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        String file = System.getProperty("shop.data", "stubs/server/shop.json");
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            ShopServer server = new ShopServer(port, new JsonParser().parse(in).getAsJsonObject());
            running.put(server.baseUrl, server);
            return server.baseUrl;
        }
    }

    public static synchronized void stop(String baseUrl) {
        running.remove(baseUrl).http.stop(0);
    }

    /** The requests the server got, oldest first: "METHOD /path?query" plus " body" when there is one. */
    public static synchronized List<String> requests(String baseUrl) {
        ShopServer server = running.get(baseUrl);
        synchronized (server.requests) {
            return new ArrayList<>(server.requests);
        }
    }

    /** ShopServer [port] (default 8089) runs until the process ends. */
    public static void main(String[] args) throws IOException {
        System.out.println("Shop server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089));
    }

    private ShopServer(int port, JsonObject root) throws IOException {
        data = new ShopData(root);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        route("GET /device", (m, p) -> data.device(p));
        route("GET /user/info", (m, p) -> data.userInfo(data.me()));
        route("GET /home", (m, p) -> data.home());
        route("GET /youxie", (m, p) -> data.youxieHome());
        route("GET /youxie/category", (m, p) -> data.youxieCategories());
        route("GET /youxie/community", (m, p) -> data.communityHome(p));
        route("GET /category/tradition", (m, p) -> data.categoryHome());
        route("GET /category/version", (m, p) -> data.categoryVersion(p.get("link_url")));
        route("GET /goods/list", (m, p) -> data.goodsList(p));
        route("GET /goods/(\\d+)/images", (m, p) -> data.goodsImages(m.group(1)));
        route("GET /goods/(\\d+)/attr", (m, p) -> data.goodsAttrs(m.group(1)));
        route("GET /goods/(\\d+)/favorite", (m, p) -> data.goodsFavorite(m.group(1)));
        route("POST /goods/(\\d+)/favorite", (m, p) -> data.toggleGoodsFavorite(m.group(1)));
        route("GET /goods/recommend", (m, p) -> data.recommendedGoods());
        route("GET /cart", (m, p) -> data.cart());
        route("GET /cart/count", (m, p) -> data.cartCount());
        route("POST /cart/add", (m, p) -> data.cartAdd(p.get("goods_id"), p.get("number")));
        route("GET /user/coupons", (m, p) -> data.coupons(false, p));
        route("GET /user/coupons/history", (m, p) -> data.coupons(true, p));
        route("POST /user/coupons/exchange", "兑换成功", (m, p) -> data.exchangeCoupon(p));
        route("GET /community/relation", (m, p) -> data.relation(p));
        route("GET /community/circle/(\\d+)", (m, p) -> data.circle(m.group(1), p));
        route("GET /community/daily", (m, p) -> data.daily(p));
        route("GET /community/topic/(\\d+)", (m, p) -> data.topic(m.group(1)));
        route("GET /community/topic/(\\d+)/comments", (m, p) -> data.comments(m.group(1), p));
        route("POST /community/topic/(\\d+)/comment", "评论成功",
                (m, p) -> data.addComment(m.group(1), p.get("content")));
        route("POST /community/topic/(\\d+)/praise", (m, p) -> data.toggleTopic("praises", m.group(1)));
        route("POST /community/topic/(\\d+)/collect", (m, p) -> data.toggleTopic("collects", m.group(1)));
        route("POST /community/topic/(\\d+)/report", "举报成功", (m, p) -> data.report(m.group(1)));
        route("POST /community/user/(\\d+)/follow", (m, p) -> data.toggleFollow(m.group(1)));
        route("GET /community/user/(\\d+)", (m, p) -> data.userInfo(data.user(m.group(1))));
        route("GET /community/user/(\\d+)/topics", (m, p) -> data.userTopics(m.group(1), p));
        http.createContext("/", exchange -> {
            try {
                serve(exchange);
            } finally {
                exchange.close();
            }
        });
        http.start();
    }

    private interface Action {
        JsonElement run(Matcher path, Map<String, String> params) throws ShopData.ShopError;
    }

    private static final class Route {
        final Pattern pattern;
        final String message;
        final Action action;

        Route(String pattern, String message, Action action) {
            this.pattern = Pattern.compile(pattern);
            this.message = message;
            this.action = action;
        }
    }

    private void route(String methodAndPath, Action action) {
        route(methodAndPath, "", action);
    }

    private void route(String methodAndPath, String message, Action action) {
        routes.add(new Route(methodAndPath, message, action));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String body = scanner.hasNext() ? scanner.next() : "";
        synchronized (requests) {
            requests.add(method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
        }
        Map<String, String> params = parseForm(query);
        params.putAll(parseForm(body));

        if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", png(path, params));
        } else if (path.startsWith("/video/")) {
            // An MP4 with only its file-type box: nothing to play here.
            byte[] fileTypeBox = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
            send(exchange, 200, "video/mp4", fileTypeBox);
        } else if (data.page(path) != null) {
            send(exchange, 200, "text/html; charset=utf-8",
                    ("<html><body><p>" + data.page(path) + "</p></body></html>").getBytes("UTF-8"));
        } else {
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(method + " " + path);
                if (m.matches()) {
                    try {
                        sendEnvelope(exchange, 200, 1, route.message, route.action.run(m, params));
                    } catch (ShopData.ShopError e) {
                        sendEnvelope(exchange, e.httpStatus, 0, e.getMessage(), JsonNull.INSTANCE);
                    }
                    return;
                }
            }
            sendEnvelope(exchange, 404, 0, "no such path " + method + " " + path, JsonNull.INSTANCE);
        }
    }

    private void sendEnvelope(HttpExchange exchange, int httpStatus, int status, String message, JsonElement payload)
            throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("message", message);
        envelope.add("data", payload);
        String json = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(envelope)
                .replace("{BASE}", baseUrl);
        send(exchange, httpStatus, "application/json; charset=utf-8", json.getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A solid PNG of w × h (default 200), in a light colour that follows from the image's name. */
    private static byte[] png(String name, Map<String, String> params) throws IOException {
        BufferedImage image = new BufferedImage(Integer.parseInt(params.getOrDefault("w", "200")),
                Integer.parseInt(params.getOrDefault("h", "200")), BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), name.hashCode() | 0x808080);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String encoded) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }
}
