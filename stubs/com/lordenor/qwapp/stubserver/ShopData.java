// Small working replacement of the shop server (part of ShopServer): the shop's state from shop.json, changed
// by the requests (coupons, cart, likes, favourites, follows, comments, reads), and the answers computed from it.
package com.lordenor.qwapp.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Relations (follows "fan:followed", praises/collects "user:topic", favorites "user:goods") are "a:b" strings. */
class ShopData {

    /** A refused request: HTTP 200 = API error (envelope status 0 with the message), else that HTTP status. */
    static class ShopError extends Exception {
        final int httpStatus;

        ShopError(int httpStatus, String message) {
            super(message);
            this.httpStatus = httpStatus;
        }
    }

    /**
     * The parsed shop data. Every answer reads it, and the changing requests (cart, coupons,
     * relations, comments, clicks, reports) edit it in place, so their changes last as long as
     * this object.
     */
    private final JsonObject root;

    /**
     * Keeps the caller's JsonObject itself, so the caller sees every change made through this
     * object.
     */
    ShopData(JsonObject root) {
        this.root = root;
    }

    // ---- app start, users

    JsonElement device(Map<String, String> p) {
        // Looks the user up by settings.user; when no user has that id, user_info is null, which
        // is how a logged-out start is answered. show_bbs turns false for a channel with the
        // suffix checked below, whatever the setting says.
        JsonObject me = find(arr("users"), "user_id", myId());
        return obj("user_info", me == null ? null : userInfo(me), "template", root.get("template"),
                "show_bbs", setting("show_bbs").getAsBoolean() && !p.getOrDefault("channel", "").endsWith("-xiaomi"),
                "is_online", setting("is_online"), "app_recommend", setting("app_recommend"));
    }

    /** The logged-in user (settings.user, 0 = nobody). */
    JsonObject me() throws ShopError {
        JsonObject me = find(arr("users"), "user_id", myId());
        if (me == null) {
            throw new ShopError(401, "not logged in");
        }
        return me;
    }

    JsonObject user(String id) throws ShopError {
        return need("users", "user_id", id);
    }

    /**
     * Works on a deep copy so the counts and is_follow added here never enter the stored user. For
     * user 7 with follows ["3:7", "7:9"], fans_count is 1 and follow_count is 1; is_follow is 1
     * only when the logged-in user follows 7.
     */
    JsonObject userInfo(JsonObject u) {
        String id = str(u, "user_id");
        JsonObject o = u.deepCopy();
        o.addProperty("fans_count", pairs("follows", null, id).size());
        o.addProperty("follow_count", pairs("follows", id, null).size());
        o.addProperty("topic_count", filter("topics", t -> id.equals(str(t, "user_id"))).size());
        o.addProperty("is_follow", has("follows", myId(), id));
        return o;
    }

    /**
     * type=fans lists who follows the user, any other type whom the user follows; without user_id
     * the logged-in user is used, which needs a login (401 otherwise).
     */
    JsonElement relation(Map<String, String> p) throws ShopError {
        boolean fans = "fans".equals(p.get("type"));
        String id = str(p.containsKey("user_id") ? user(p.get("user_id")) : me(), "user_id");
        List<String[]> relations = pairs("follows", fans ? null : id, fans ? id : null);
        // Relations are appended as they are made, so reversing puts the latest follow first
        // before paging.
        Collections.reverse(relations);
        return obj("list", page(relations, p, r -> {
            // r[0] is the fan and r[1] the followed user, so a fans list shows the first half and
            // a follows list the second.
            JsonObject info = userInfo(find(arr("users"), "user_id", r[fans ? 0 : 1]));
            return copy(info, obj("other_name", info.get("user_name")), "user_id", "avatar", "topic_count",
                    "fans_count", "rank_name", "user_label", "community_sex");
        }));
    }

    /**
     * The other user must exist (404) and the caller must be logged in (401); the answer is the
     * other user's info with is_follow already showing the new state.
     */
    JsonElement toggleFollow(String id) throws ShopError {
        JsonObject other = user(id);
        toggle("follows", str(me(), "user_id"), id);
        return userInfo(other);
    }

    // ---- home pages, categories

    JsonElement home() {
        int template = root.getAsJsonObject("template").get("sites_template_id").getAsInt();
        JsonObject sale = root.getAsJsonObject("flash_sale");
        JsonObject d = youxieBase();
        d.addProperty("template_id", template);
        d.add("pop_layer", new JsonArray());
        d.add("promotion_list", map(goodsOf(sale.getAsJsonArray("goods")), g -> {
            // In template 1 each flash-sale goods keeps its own fields plus the sale's special_id
            // and special_type 3; any other template turns it into a HomeItem opening the goods.
            if (template != 1) {
                return goodsItem(g);
            }
            return copy(g, obj("special_id", sale.get("special_id"), "special_type", 3),
                    "goods_id", "goods_name", "img_url", "app_price", "goods_attr");
        }));
        // Seconds until the current flash-sale session ends (the next of its hours today).
        int now = LocalTime.now().toSecondOfDay();
        // Takes the first listed hour later than now: with hours [10, 14, 20] at 12:00 (43200 s),
        // 14 is first, giving 50400 - 43200 = 7200. When no hour is later, remaining_time is left
        // out.
        for (JsonElement hour : sale.getAsJsonArray("hours")) {
            if (hour.getAsInt() * 3600 > now) {
                d.addProperty("remaining_time", hour.getAsInt() * 3600 - now);
                break;
            }
        }
        return d;
    }

    /**
     * Same base as home plus the topics as community_list, newest first; the empty params make
     * page answer only page 1.
     */
    JsonElement youxieHome() {
        JsonObject d = youxieBase();
        d.add("community_list", posts(objects(arr("topics")), false, Collections.emptyMap()));
        return d;
    }

    /**
     * Shared by home and youxieHome: top_ads and ad_list come straight from the data's home
     * object, hot_list has one HomeItem per category, and each floor keeps its titles, type and
     * link with its goods turned into HomeItems.
     */
    private JsonObject youxieBase() {
        JsonObject home = root.getAsJsonObject("home");
        return obj("top_ads", home.get("top_ads"), "hot_list", map(objects(arr("categories")), this::categoryItem),
                "ad_list", home.get("ad_list"),
                "product_recommendation", map(goodsOf(home.getAsJsonArray("recommend")), this::goodsSummary),
                "other_recommend_list", map(objects(home.getAsJsonArray("floors")),
                        f -> copy(f, obj("ad_list", map(goodsOf(f.getAsJsonArray("goods")), this::goodsItem)),
                                "main_title", "subtitle", "type", "link_url")));
    }

    JsonElement youxieCategories() {
        return map(objects(arr("categories")), c -> pick(c, "cat_id", "cat_name", "cat_img"));
    }

    /**
     * template_id comes from category_template_id; each category keeps its name and sub-categories
     * and gets its own HomeItem as category_ad.
     */
    JsonElement categoryHome() {
        return obj("template_id", root.getAsJsonObject("template").get("category_template_id"),
                "category_list", map(objects(arr("categories")),
                        c -> copy(c, obj("category_ad", categoryItem(c)), "cat_name", "sub_category")));
    }

    /**
     * Categories are searched in data order and the first sub-category whose link_url equals link
     * wins.
     */
    JsonElement categoryVersion(String link) throws ShopError {
        for (JsonObject c : objects(arr("categories"))) {
            JsonObject sub = find(c.getAsJsonArray("sub_category"), "link_url", link);
            if (sub != null) {
                return pick(sub, "link_url", "app_show_version");
            }
        }
        throw new ShopError(404, "category " + link + " not found");
    }

    // ---- goods, cart, favourites

    /** The goods of ad ad_id (not 0) or of category link_url (with its sub-categories), filtered, sorted, paged. */
    JsonElement goodsList(Map<String, String> p) throws ShopError {
        // A non-zero ad_id takes the ad's goods and ignores link_url. Otherwise link_url matches a
        // category and everything below it: with link 12, cat "12" and "12_5" match but "123" does
        // not, and an empty link takes all goods.
        String link = p.getOrDefault("link_url", "");
        String adId = p.getOrDefault("ad_id", "0");
        List<JsonObject> all = adId.equals("0")
                ? filter("goods", g -> link.isEmpty() || (str(g, "cat") + "_").startsWith(link + "_"))
                : goodsOf(need("ads", "ad_id", adId).getAsJsonArray("goods"));
        String brand = p.getOrDefault("brand", "");
        String chara = p.getOrDefault("chara", "");
        // min and max bound app_price inclusively; a missing or empty bound puts no limit on that
        // side.
        double min = number(p.get("min"), 0);
        double max = number(p.get("max"), Double.MAX_VALUE);
        List<JsonObject> matched = all.stream().filter(g -> (brand.isEmpty() || brand.equals(str(g, "brand_id")))
                && (chara.isEmpty() || g.getAsJsonArray("chara").contains(new JsonPrimitive(chara)))
                && price(g) >= min && price(g) <= max).collect(Collectors.toList());
        // default = hot (most viewed first); the sort is stable, so equal goods keep the data's order.
        String sort = p.getOrDefault("sort", "default");
        // sale sorts by sold_num, any sort starting with price by app_price, anything else by
        // user_number; only price_asc is ascending.
        String key = sort.equals("sale") ? "sold_num" : sort.startsWith("price") ? "app_price" : "user_number";
        matched.sort(sort.equals("price_asc") ? by(key) : by(key).reversed());

        // screening: the options that occur among the goods before filtering
        JsonObject screening = obj(
                "brands", map(filter("brands",
                        b -> all.stream().anyMatch(g -> g.get("brand_id").equals(b.get("brand_id")))), b -> b),
                "price_grade", map(filter("price_grades", r -> all.stream().anyMatch(g -> price(g) >= r.get("min")
                        .getAsDouble() && price(g) <= r.get("max").getAsDouble())), r -> r),
                "characteristic", map(filter("characteristics",
                        c -> all.stream().anyMatch(g -> g.getAsJsonArray("chara").contains(c.get("chara")))), c -> c));
        // Screening is built from all rather than matched, so the offered brands, price grades and
        // characteristics don't shrink as filters are applied; a grade is offered when any goods
        // lies in its inclusive range.
        return obj("screening", screening, "goods_list", page(matched, p, g -> pick(g, "goods_id", "goods_name",
                "img_url", "app_price", "market_price", "sold_num", "comment_num", "is_new", "hot",
                "is_free_shipping")));
    }

    /** images = how many detail images the goods has (750 wide, each 250 taller than the one before). */
    JsonElement goodsImages(String id) throws ShopError {
        // With 3 images the heights are 750, 1000 and 1250; vedio_url is an empty string when the
        // goods has no video. Unknown goods give 404.
        JsonObject g = need("goods", "goods_id", id);
        JsonArray urls = new JsonArray();
        for (int i = 0; i < g.get("images").getAsInt(); i++) {
            int height = 750 + 250 * i;
            urls.add(obj("img_url", "{BASE}/img/g" + id + "_" + i + ".png?w=750&h=" + height, "img_with", 750,
                    "img_height", height));
        }
        return obj("url_list", urls, "vedio_url", g.has("video") ? str(g, "video") : "");
    }

    /**
     * One name/value entry per key of the goods' attrs object, in the data's key order; unknown
     * goods give 404.
     */
    JsonElement goodsAttrs(String id) throws ShopError {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> attr : need("goods", "goods_id", id).getAsJsonObject("attrs").entrySet()) {
            list.add(obj("attr_name", attr.getKey(), "attr_value", attr.getValue()));
        }
        return obj("parameter", list);
    }

    /**
     * Only goods carrying a recommend key, most sold first.
     */
    JsonElement recommendedGoods() {
        List<JsonObject> list = filter("goods", g -> g.has("recommend"));
        list.sort(by("sold_num").reversed());
        return map(list, this::goodsSummary);
    }

    /**
     * Unknown goods give 404 here but an envelope error from checkGoods when toggling; reading
     * needs no login, while toggling needs one (401).
     */
    JsonElement goodsFavorite(String id) throws ShopError {
        need("goods", "goods_id", id);
        return new JsonPrimitive(has("favorites", myId(), id));
    }

    JsonElement toggleGoodsFavorite(String id) throws ShopError {
        checkGoods(id);
        return new JsonPrimitive(toggle("favorites", str(me(), "user_id"), id));
    }

    /**
     * Refuses unknown goods inside the envelope (HTTP 200) with a message meant for the user.
     */
    private void checkGoods(String id) throws ShopError {
        if (find(arr("goods"), "goods_id", id) == null) {
            throw new ShopError(200, "商品不存在");
        }
    }

    /** cart: goods id → number, in the order added. */
    JsonElement cartCount() {
        // Sums quantities, not lines: a cart of {"5": 2, "7": 1} counts 3.
        int count = 0;
        for (Map.Entry<String, JsonElement> line : root.getAsJsonObject("cart").entrySet()) {
            count += line.getValue().getAsInt();
        }
        return new JsonPrimitive(count);
    }

    /**
     * There is one cart in the data, shared by whoever is logged in. BigDecimal keeps the sum
     * exact: 19.90 twice gives 39.80, printed as "39.8", and 10.00 three times prints "30".
     */
    JsonElement cart() {
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, JsonElement> line : root.getAsJsonObject("cart").entrySet()) {
            JsonObject g = find(arr("goods"), "goods_id", line.getKey());
            list.add(copy(g, obj("number", line.getValue()), "goods_id", "goods_name", "img_url", "app_price"));
            total = total.add(new BigDecimal(str(g, "app_price")).multiply(line.getValue().getAsBigDecimal()));
        }
        return obj("count", cartCount(), "total_price", total.stripTrailingZeros().toPlainString(), "list", list);
    }

    /**
     * A missing number adds 1; goods not yet in the cart are appended after the existing lines,
     * and the whole cart is answered. A number that isn't an integer makes parseInt throw.
     */
    JsonElement cartAdd(String id, String number) throws ShopError {
        checkGoods(id);
        JsonObject cart = root.getAsJsonObject("cart");
        int inCart = cart.has(id) ? cart.get(id).getAsInt() : 0;
        cart.addProperty(id, inCart + (number == null ? 1 : Integer.parseInt(number)));
        return cart();
    }

    // ---- coupons

    /** The current user's usable coupons, or (history) the used and expired ones paged; latest obtained first. */
    JsonElement coupons(boolean history, Map<String, String> p) throws ShopError {
        // Without history only status 1 coupons are listed, unpaged; with history statuses 2 and
        // 3, paged. got is the exchange time in seconds, so the latest exchanged come first.
        String me = str(me(), "user_id");
        List<JsonObject> list = filter("coupons", c -> me.equals(str(c, "owner")) && (status(c) == 1) != history);
        list.sort(by("got").reversed());
        return history ? page(list, p, this::coupon) : map(list, this::coupon);
    }

    JsonElement exchangeCoupon(Map<String, String> p) throws ShopError {
        // A user_id in the request names the owner without needing a login; otherwise the
        // logged-in user owns it (401 when nobody is). The code is trimmed and upper-cased, so "
        // ab12 " finds AB12.
        String owner = p.containsKey("user_id") ? p.get("user_id") : str(me(), "user_id");
        JsonObject c = find(arr("coupons"), "coupon_sn", p.getOrDefault("code", "").trim().toUpperCase());
        // Checked in order unknown, already owned, then expired, each refused inside the envelope.
        if (c == null) {
            throw new ShopError(200, "优惠码不存在");
        } else if (c.has("owner")) {
            throw new ShopError(200, "该优惠码已被兑换");
        } else if (status(c) == 3) {
            throw new ShopError(200, "优惠码已过期");
        }
        c.addProperty("owner", owner);
        c.addProperty("got", System.currentTimeMillis() / 1000);
        return coupon(c);
    }

    /**
     * The coupon's listed fields plus its computed status.
     */
    private JsonObject coupon(JsonObject c) {
        return copy(c, obj("status", status(c)), "coupon_id", "coupon_sn", "coupon_name", "coupon_money", "min_amount",
                "start_time", "end_time");
    }

    /** 1 usable, 2 used, 3 expired. */
    private static int status(JsonObject c) {
        // Times are Unix seconds; a used coupon stays used even after its end_time, and an
        // end_time equal to now is still usable.
        return c.has("used") ? 2 : c.get("end_time").getAsLong() < System.currentTimeMillis() / 1000 ? 3 : 1;
    }

    // ---- community

    JsonElement communityHome(Map<String, String> p) {
        // Topics here come top posts first, then newest.
        return obj("top_ads", root.getAsJsonObject("home").get("top_ads"), "circle_list", root.get("circles"),
                "topic_list", posts(objects(arr("topics")), true, p));
    }

    /**
     * An unknown circle gives 404; only its own topics are listed, top first.
     */
    JsonElement circle(String id, Map<String, String> p) throws ShopError {
        return obj("circle_info", need("circles", "id", id),
                "circle_topic_list", posts(filter("topics", t -> id.equals(str(t, "circle_id"))), true, p));
    }

    /**
     * Topics carrying a daily key, newest first with no top ordering.
     */
    JsonElement daily(Map<String, String> p) {
        return posts(filter("topics", t -> t.has("daily")), false, p);
    }

    JsonElement userTopics(String id, Map<String, String> p) throws ShopError {
        // Called only so an unknown user gives 404.
        user(id);
        return posts(filter("topics", t -> id.equals(str(t, "user_id"))), false, p);
    }

    /** A read: one more click. */
    JsonElement topic(String id) throws ShopError {
        // The click is stored before answering, so the returned click_count already counts this
        // read.
        JsonObject t = need("topics", "id", id);
        t.addProperty("click_count", t.get("click_count").getAsInt() + 1);
        return postItem(t, true);
    }

    /** order 1 = newest first; landlord 1 = only the post author's. */
    JsonElement comments(String id, Map<String, String> p) throws ShopError {
        // The topic must exist (404). Without order=1 comments come oldest first; the author is
        // the topic's user_id.
        String author = str(need("topics", "id", id), "user_id");
        boolean onlyAuthor = "1".equals(p.get("landlord"));
        List<JsonObject> list = filter("comments",
                c -> id.equals(str(c, "topic_id")) && (!onlyAuthor || author.equals(str(c, "user_id"))));
        list.sort("1".equals(p.get("order")) ? by("send_time").reversed() : by("send_time"));
        return map(list, this::comment);
    }

    JsonElement addComment(String id, String content) throws ShopError {
        // The topic is checked before the login, so an unknown topic answers 404 even when nobody
        // is logged in. The new id is the comment count plus one; send_time is in seconds.
        need("topics", "id", id);
        JsonObject c = obj("id", arr("comments").size() + 1, "topic_id", id, "user_id", me().get("user_id"),
                "content", content, "send_time", System.currentTimeMillis() / 1000);
        arr("comments").add(c);
        return comment(c);
    }

    /** Toggles the current user's praise or collect of the post. */
    JsonElement toggleTopic(String relation, String id) throws ShopError {
        // relation is the array name, praises or collects; the answer is the full detail with
        // is_praise or is_collect already showing the new state.
        JsonObject t = need("topics", "id", id);
        toggle(relation, str(me(), "user_id"), id);
        return postItem(t, true);
    }

    JsonElement report(String id) throws ShopError {
        need("topics", "id", id);
        // Each report appends a user:topic entry, repeats included; the answer is JSON null.
        arr("reports").add(str(me(), "user_id") + ":" + id);
        return JsonNull.INSTANCE;
    }

    /** Sorted newest first (top posts before the others when topFirst), paged. */
    private JsonArray posts(List<JsonObject> topics, boolean topFirst, Map<String, String> p) {
        // Sorts the given list in place; is_top must be numeric, as by reads it as a double, and a
        // higher is_top comes first.
        Comparator<JsonObject> newestFirst = by("send_time").reversed();
        topics.sort(topFirst ? by("is_top").reversed().thenComparing(newestFirst) : newestFirst);
        return page(topics, p, t -> postItem(t, false));
    }

    /**
     * Starts from the topic's listed fields and copies the author's name, avatar, label and sex
     * from users. Counts are computed afresh from comments and praises; circle_info is JSON null
     * when no circle matches. Detail adds content, the caller's praise, collect and follow flags
     * as 1/0, and goods_info (JSON null without a matching goods_id).
     */
    private JsonObject postItem(JsonObject t, boolean detail) {
        String id = str(t, "id");
        String author = str(t, "user_id");
        JsonObject o = copy(find(arr("users"), "user_id", author),
                pick(t, "id", "title", "cover_img", "user_id", "is_top", "send_time", "click_count"),
                "user_name", "avatar", "user_label", "community_sex");
        o.addProperty("comment_count", filter("comments", c -> id.equals(str(c, "topic_id"))).size());
        o.addProperty("praise_count", pairs("praises", null, id).size());
        o.add("circle_info", find(arr("circles"), "id", str(t, "circle_id")));
        if (detail) {
            copy(t, o, "content", "reward_count");
            o.addProperty("is_praise", has("praises", myId(), id));
            o.addProperty("is_collect", has("collects", myId(), id));
            o.addProperty("is_follow", has("follows", myId(), author));
            JsonObject goods = find(arr("goods"), "goods_id", str(t, "goods_id"));
            o.add("goods_info", goods == null ? JsonNull.INSTANCE : goodsSummary(goods));
        }
        return o;
    }

    /**
     * The comment's own fields plus its author's name and avatar.
     */
    private JsonObject comment(JsonObject c) {
        return copy(find(arr("users"), "user_id", str(c, "user_id")),
                pick(c, "id", "user_id", "content", "send_time"), "user_name", "avatar");
    }

    /** The text of the data's web page at path, or null. */
    String page(String path) {
        // null when the pages object has no such key.
        JsonElement text = root.getAsJsonObject("pages").get(path);
        return text == null ? null : text.getAsString();
    }

    // ---- building blocks

    /** HomeEntity.Goods */
    private JsonObject goodsSummary(JsonObject g) {
        return pick(g, "goods_id", "goods_name", "market_price", "app_price", "img_url", "sold_num", "goods_attr");
    }

    /** A HomeItem opening the goods' detail (type 3). */
    private JsonObject goodsItem(JsonObject g) {
        // The subtitle is the price with a ¥ sign: app_price 19.9 gives "¥19.9".
        return homeItem(g.get("goods_name"), "¥" + str(g, "app_price"), 3, g.get("goods_id"), g.get("img_url"));
    }

    /** A HomeItem opening the category's goods list (type 1). */
    private JsonObject categoryItem(JsonObject c) {
        return homeItem(c.get("cat_name"), "", 1, c.get("cat_id"), c.get("cat_img"));
    }

    private static JsonObject homeItem(JsonElement title, String subtitle, int type, JsonElement link,
                                       JsonElement img) {
        return obj("main_title", title, "subtitle", subtitle, "type", type, "link_url", link, "img_url", img);
    }

    /**
     * Keeps the order of ids; an id with no goods gives a null entry.
     */
    private List<JsonObject> goodsOf(JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            list.add(find(arr("goods"), "goods_id", id.getAsString()));
        }
        return list;
    }

    /**
     * Pages count from 1 and hold settings.page_size items: with size 10 and 25 items, page 3 is
     * items 20 to 24 and page 4 is empty. A missing page means 1.
     */
    private <T> JsonArray page(List<T> all, Map<String, String> p, Function<T, JsonElement> f) {
        int size = setting("page_size").getAsInt();
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        return map(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)), f);
    }

    private static <T> JsonArray map(List<T> list, Function<T, JsonElement> f) {
        JsonArray out = new JsonArray();
        for (T t : list) {
            out.add(f.apply(t));
        }
        return out;
    }

    /** The "a:b" relations matching a and b (null = any), as [a, b]. */
    private List<String[]> pairs(String relation, String a, String b) {
        // Each entry is split at the colon, so "3:7" gives ["3", "7"]; with a null and b "7" the
        // result is every fan of 7.
        List<String[]> list = new ArrayList<>();
        for (JsonElement e : arr(relation)) {
            String[] ab = e.getAsString().split(":");
            if ((a == null || a.equals(ab[0])) && (b == null || b.equals(ab[1]))) {
                list.add(ab);
            }
        }
        return list;
    }

    /**
     * Answers 1 or 0 rather than a boolean, so these flags reach the JSON as numbers.
     */
    private int has(String relation, String a, String b) {
        return arr(relation).contains(new JsonPrimitive(a + ":" + b)) ? 1 : 0;
    }

    /** Adds or removes the relation; returns the new state 1/0. */
    private int toggle(String relation, String a, String b) {
        JsonPrimitive pair = new JsonPrimitive(a + ":" + b);
        // JsonArray.remove drops the first equal entry and tells whether it found one; only when
        // there was none is the pair added.
        if (!arr(relation).remove(pair)) {
            arr(relation).add(pair);
        }
        return has(relation, a, b);
    }

    /**
     * 404 with a message such as "goods 9 not found".
     */
    private JsonObject need(String array, String key, String id) throws ShopError {
        JsonObject o = find(arr(array), key, id);
        if (o == null) {
            throw new ShopError(404, array + " " + id + " not found");
        }
        return o;
    }

    /**
     * Compares as strings, so a stored 5 and "5" both match "5"; objects without the key are
     * skipped and the first match wins.
     */
    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonObject o : objects(array)) {
            if (str(o, key) != null && str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private List<JsonObject> filter(String array, Predicate<JsonObject> test) {
        return objects(arr(array)).stream().filter(test).collect(Collectors.toList());
    }

    /**
     * Every element must be a JSON object, or getAsJsonObject throws.
     */
    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** A JSON object of the keys and values (a JsonElement, or a string, number, boolean or null). */
    private static JsonObject obj(Object... keysAndValues) {
        // Arguments alternate key and value, so their number must be even. Non-JSON values go
        // through Gson, and null becomes JSON null.
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            o.add((String) keysAndValues[i],
                    value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value));
        }
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        return copy(from, new JsonObject(), keys);
    }

    /**
     * Writes into to and answers it; a key missing from from is written as JSON null.
     */
    private static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    private JsonArray arr(String key) {
        return root.getAsJsonArray(key);
    }

    /**
     * Reads the data's settings object (user, page_size, show_bbs, is_online, app_recommend).
     */
    private JsonElement setting(String key) {
        return root.getAsJsonObject("settings").get(key);
    }

    /**
     * settings.user as a string, so a numeric id compares equal to the string ids of requests.
     */
    private String myId() {
        return setting("user").getAsString();
    }

    /**
     * Numbers come back as their text, so 5 gives "5"; a missing key gives null.
     */
    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    /**
     * Ascending by the key's value read as a double; callers reverse it for newest or biggest
     * first.
     */
    private static Comparator<JsonObject> by(String numberKey) {
        return Comparator.comparingDouble(o -> o.get(numberKey).getAsDouble());
    }

    /**
     * A double for the filters; the cart total uses BigDecimal instead.
     */
    private static double price(JsonObject g) {
        return g.get("app_price").getAsDouble();
    }

    /**
     * A missing or empty value gives the default, so no max gives Double.MAX_VALUE, no upper
     * bound.
     */
    private static double number(String value, double empty) {
        return value == null || value.isEmpty() ? empty : Double.parseDouble(value);
    }
}
