// Small working replacement of the shop server (part of ShopServer): the shop's state and its answers.
package com.lordenor.qwapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Everything the shop knows, loaded from its data file (shop.json) and changed by the requests
 * (coupons redeemed, cart lines, likes, favourites, follows, comments, reads). Each answer is
 * computed from the request and this state. One lock guards it all: every public method is
 * synchronized.
 */
class ShopData {

    private final JsonObject root;
    private final JsonObject settings;

    ShopData(JsonObject root) {
        this.root = root;
        this.settings = root.getAsJsonObject("settings");
    }

    // ------------------------------------------------------------------ app start, user

    /** GET /device?channel= */
    synchronized JsonElement device(Map<String, String> p) {
        String channel = str(p, "channel");
        JsonObject d = new JsonObject();
        JsonObject me = currentUserOrNull();
        d.add("user_info", me == null ? JsonNull.INSTANCE : userInfo(me));
        d.add("template", root.getAsJsonObject("template").deepCopy());
        // The community tab is never offered on the xiaomi channels.
        d.addProperty("show_bbs", settings.get("show_bbs").getAsBoolean()
                && (channel == null || !channel.endsWith("-xiaomi")));
        d.addProperty("is_online", settings.get("is_online").getAsBoolean());
        d.addProperty("app_recommend", settings.get("app_recommend").getAsBoolean());
        return d;
    }

    /** GET /user/info */
    synchronized JsonElement currentUserInfo() throws ShopError {
        return userInfo(currentUser());
    }

    // ------------------------------------------------------------------ home pages

    /** GET /home: the shape of HomeEntity1 for template 1, of HomeEntity otherwise. */
    synchronized JsonElement home() {
        JsonObject home = root.getAsJsonObject("home");
        int template = root.getAsJsonObject("template").get("sites_template_id").getAsInt();
        JsonObject d = new JsonObject();
        d.addProperty("template_id", template);
        d.addProperty("remaining_time", flashSaleRemainingSeconds());
        d.add("top_ads", home.get("top_ads").deepCopy());
        d.add("pop_layer", home.get("pop_layer").deepCopy());
        d.add("hot_list", home.get("hot_list").deepCopy());
        JsonArray promotions = new JsonArray();
        JsonObject sale = root.getAsJsonObject("flash_sale");
        for (JsonElement id : sale.getAsJsonArray("goods")) {
            JsonObject g = goodsOrNull(id.getAsString());
            if (template == 1) {
                JsonObject promotion = new JsonObject();
                promotion.addProperty("special_id", sale.get("special_id").getAsString());
                promotion.addProperty("special_type", 3);
                promotion.addProperty("img_url", g.get("img_url").getAsString());
                promotion.addProperty("app_price", g.get("app_price").getAsDouble());
                promotion.addProperty("goods_id", g.get("goods_id").getAsInt());
                promotion.addProperty("goods_attr", g.get("goods_attr").getAsInt());
                promotion.addProperty("goods_name", g.get("goods_name").getAsString());
                promotions.add(promotion);
            } else {
                promotions.add(homeItem(g.get("goods_name").getAsString(), "¥" + g.get("app_price").getAsString(),
                        3, g.get("goods_id").getAsString(), g.get("img_url").getAsString()));
            }
        }
        d.add("promotion_list", promotions);
        d.add("ad_list", home.get("ad_list").deepCopy());
        d.add("product_recommendation", goodsSummaries(home.getAsJsonArray("product_recommendation")));
        d.add("other_recommend_list", home.get("other_recommend_list").deepCopy());
        return d;
    }

    /** GET /youxie */
    synchronized JsonElement youxieHome() {
        JsonObject home = root.getAsJsonObject("home");
        JsonObject d = new JsonObject();
        d.add("top_ads", home.get("top_ads").deepCopy());
        d.add("hot_list", home.get("hot_list").deepCopy());
        d.add("ad_list", home.get("ad_list").deepCopy());
        d.add("product_recommendation", goodsSummaries(home.getAsJsonArray("product_recommendation")));
        d.add("other_recommend_list", home.get("other_recommend_list").deepCopy());
        // The post strip: the newest posts.
        List<JsonObject> posts = objects(root.getAsJsonArray("topics"));
        Collections.sort(posts, NEWEST_FIRST);
        JsonArray strip = new JsonArray();
        for (JsonObject t : posts.subList(0, Math.min(6, posts.size()))) {
            strip.add(postItem(t, false));
        }
        d.add("community_list", strip);
        return d;
    }

    // ------------------------------------------------------------------ categories

    /** GET /youxie/category */
    synchronized JsonElement youxieCategories() {
        JsonArray list = new JsonArray();
        for (JsonObject c : objects(root.getAsJsonArray("categories"))) {
            JsonObject o = new JsonObject();
            o.add("cat_id", c.get("cat_id"));
            o.add("cat_name", c.get("cat_name"));
            o.add("cat_img", c.get("cat_img"));
            list.add(o);
        }
        return list;
    }

    /** GET /category/tradition */
    synchronized JsonElement categoryHome() {
        JsonObject d = new JsonObject();
        d.addProperty("template_id", root.getAsJsonObject("template").get("category_template_id").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject c : objects(root.getAsJsonArray("categories"))) {
            JsonObject o = new JsonObject();
            o.add("cat_name", c.get("cat_name"));
            o.add("category_ad", c.get("ad").deepCopy());
            o.add("sub_category", c.get("sub").deepCopy());
            list.add(o);
        }
        d.add("category_list", list);
        return d;
    }

    /** GET /category/version?link_url= */
    synchronized JsonElement categoryVersion(Map<String, String> p) throws ShopError {
        String link = str(p, "link_url");
        for (JsonObject c : objects(root.getAsJsonArray("categories"))) {
            for (JsonObject sub : objects(c.getAsJsonArray("sub"))) {
                if (sub.get("link_url").getAsString().equals(link)) {
                    JsonObject d = new JsonObject();
                    d.addProperty("link_url", link);
                    d.add("app_show_version", sub.get("app_show_version"));
                    return d;
                }
            }
        }
        throw ShopError.notFound("category " + link);
    }

    // ------------------------------------------------------------------ goods

    /**
     * GET /goods/list?link_url&sort&page&brand&chara&min&max&ad_id: the goods of the ad (ad_id not
     * 0) or of the category link (a category id takes in its sub-categories; empty = all goods),
     * filtered, sorted and paged; screening lists the options present before filtering.
     */
    synchronized JsonElement goodsList(Map<String, String> p) throws ShopError {
        String link = str(p, "link_url");
        int adId = integer(p, "ad_id", 0);
        List<JsonObject> base = new ArrayList<>();
        if (adId != 0) {
            JsonObject ad = findBy(root.getAsJsonArray("ads"), "ad_id", String.valueOf(adId));
            if (ad == null) {
                throw ShopError.notFound("ad " + adId);
            }
            for (JsonElement id : ad.getAsJsonArray("goods")) {
                base.add(goodsOrNull(id.getAsString()));
            }
        } else {
            for (JsonObject g : objects(root.getAsJsonArray("goods"))) {
                String cat = g.get("cat").getAsString();
                if (link == null || link.isEmpty() || cat.equals(link) || cat.startsWith(link + "_")) {
                    base.add(g);
                }
            }
        }

        String brand = str(p, "brand");
        String chara = str(p, "chara");
        double min = decimal(p, "min", Double.NEGATIVE_INFINITY);
        double max = decimal(p, "max", Double.POSITIVE_INFINITY);
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject g : base) {
            double price = g.get("app_price").getAsDouble();
            if (brand != null && !brand.isEmpty() && !g.get("brand_id").getAsString().equals(brand)) {
                continue;
            }
            if (chara != null && !chara.isEmpty() && !contains(g.getAsJsonArray("chara"), chara)) {
                continue;
            }
            if (price < min || price > max) {
                continue;
            }
            matched.add(g);
        }

        final String sort = str(p, "sort") == null ? "default" : str(p, "sort");
        Comparator<JsonObject> order;
        switch (sort) {
            case "sale":
                order = descending("sold_num");
                break;
            case "price_desc":
                order = descending("app_price");
                break;
            case "price_asc":
                order = ascending("app_price");
                break;
            default: // hot: the most viewed first
                order = descending("user_number");
                break;
        }
        Collections.sort(matched, thenById(order));

        JsonArray page = new JsonArray();
        for (JsonObject g : page(matched, page(p))) {
            page.add(goodsInfo(g));
        }
        JsonObject d = new JsonObject();
        d.add("goods_list", page);
        d.add("screening", screening(base));
        return d;
    }

    /** GET /goods/{id}/images */
    synchronized JsonElement goodsImages(String id) throws ShopError {
        JsonObject g = goods(id);
        JsonObject d = new JsonObject();
        d.add("url_list", g.get("images").deepCopy());
        d.addProperty("vedio_url", g.get("video").getAsString());
        return d;
    }

    /** GET /goods/{id}/attr */
    synchronized JsonElement goodsAttrs(String id) throws ShopError {
        JsonObject g = goods(id);
        JsonObject d = new JsonObject();
        d.add("parameter", g.get("attrs").deepCopy());
        return d;
    }

    // ------------------------------------------------------------------ cart

    /** GET /cart/count: the number of pieces in the cart. */
    synchronized JsonElement cartCount() {
        int count = 0;
        for (JsonObject line : objects(root.getAsJsonArray("cart"))) {
            count += line.get("number").getAsInt();
        }
        return new JsonPrimitive(count);
    }

    /** GET /cart: the lines in the order added, the count of pieces and the total price. */
    synchronized JsonElement cart() {
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject line : objects(root.getAsJsonArray("cart"))) {
            JsonObject g = goodsOrNull(line.get("goods_id").getAsString());
            JsonObject o = new JsonObject();
            o.add("goods_id", g.get("goods_id"));
            o.add("goods_name", g.get("goods_name"));
            o.add("img_url", g.get("img_url"));
            o.add("app_price", g.get("app_price"));
            o.add("number", line.get("number"));
            list.add(o);
            total = total.add(new BigDecimal(g.get("app_price").getAsString()).multiply(new BigDecimal(line.get("number").getAsInt())));
        }
        JsonObject d = new JsonObject();
        d.add("count", cartCount());
        d.addProperty("total_price", total.signum() == 0 ? "0" : total.stripTrailingZeros().toPlainString());
        d.add("list", list);
        return d;
    }

    /** POST /cart/add (goods_id, number = 1): adds to the goods' line or appends one; answers the cart. */
    synchronized JsonElement cartAdd(Map<String, String> p) throws ShopError {
        String id = str(p, "goods_id");
        JsonObject g = goodsOrNull(id);
        if (g == null) {
            throw ShopError.api("商品不存在");
        }
        int number = integer(p, "number", 1);
        if (number < 1) {
            throw ShopError.api("数量不正确");
        }
        JsonObject line = findBy(root.getAsJsonArray("cart"), "goods_id", id);
        int inCart = line == null ? 0 : line.get("number").getAsInt();
        if (inCart + number > g.get("goods_number").getAsInt()) {
            throw ShopError.api("库存不足");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("goods_id", id);
            line.addProperty("number", number);
            root.getAsJsonArray("cart").add(line);
        } else {
            line.addProperty("number", inCart + number);
        }
        return cart();
    }

    // ------------------------------------------------------------------ favourites, recommendations

    /** GET /goods/{id}/favorite: 1 when the current user has favourited the goods, else 0. */
    synchronized JsonElement goodsFavorite(String id) throws ShopError {
        JsonObject g = goods(id);
        JsonObject me = currentUserOrNull();
        // Nobody logged in has no favourites.
        return new JsonPrimitive(me != null && favorite(me.get("user_id").getAsInt(), g.get("goods_id").getAsString()) != null ? 1 : 0);
    }

    /** POST /goods/{id}/favorite: toggles the current user's favourite; answers the new state. */
    synchronized JsonElement toggleGoodsFavorite(String id) throws ShopError {
        if (goodsOrNull(id) == null) {
            throw ShopError.api("商品不存在");
        }
        int me = currentUser().get("user_id").getAsInt();
        JsonArray favorites = root.getAsJsonArray("favorites");
        JsonObject existing = favorite(me, id);
        if (existing != null) {
            favorites.remove(existing);
            return new JsonPrimitive(0);
        }
        JsonObject f = new JsonObject();
        f.addProperty("user_id", me);
        f.addProperty("goods_id", id);
        favorites.add(f);
        return new JsonPrimitive(1);
    }

    /** GET /goods/recommend: the goods marked as recommended, best sellers first. */
    synchronized JsonElement recommendedGoods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : objects(root.getAsJsonArray("goods"))) {
            if (g.get("recommend").getAsBoolean()) {
                list.add(g);
            }
        }
        Collections.sort(list, thenById(descending("sold_num")));
        JsonArray out = new JsonArray();
        for (JsonObject g : list) {
            out.add(goodsSummary(g));
        }
        return out;
    }

    private JsonObject favorite(int userId, String goodsId) {
        for (JsonObject f : objects(root.getAsJsonArray("favorites"))) {
            if (f.get("user_id").getAsInt() == userId && f.get("goods_id").getAsString().equals(goodsId)) {
                return f;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ coupons

    /** GET /user/coupons: the current user's usable coupons, the latest obtained first. */
    synchronized JsonElement myCoupons() throws ShopError {
        int me = currentUser().get("user_id").getAsInt();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(root.getAsJsonArray("coupons"))) {
            if (isOwnedBy(c, me) && couponStatus(c) == 1) {
                list.add(c);
            }
        }
        Collections.sort(list, thenById(descending("obtained_time")));
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            out.add(coupon(c));
        }
        return out;
    }

    /** GET /user/coupons/history?page: the current user's used and expired coupons, paged. */
    synchronized JsonElement couponHistory(Map<String, String> p) throws ShopError {
        int me = currentUser().get("user_id").getAsInt();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(root.getAsJsonArray("coupons"))) {
            if (isOwnedBy(c, me) && couponStatus(c) != 1) {
                list.add(c);
            }
        }
        Collections.sort(list, thenById(descending("obtained_time")));
        JsonArray out = new JsonArray();
        for (JsonObject c : page(list, page(p))) {
            out.add(coupon(c));
        }
        return out;
    }

    /** POST /user/coupons/exchange (code[, user_id]): the redeemed coupon, now owned. */
    synchronized JsonElement exchangeCoupon(Map<String, String> p) throws ShopError {
        String code = str(p, "code") == null ? "" : str(p, "code").trim();
        int owner = p.containsKey("user_id") ? integer(p, "user_id", 0)
                : currentUser().get("user_id").getAsInt();
        if (userOrNull(owner) == null) {
            throw ShopError.notFound("user " + owner);
        }
        if (code.isEmpty()) {
            throw ShopError.api("请输入优惠码");
        }
        JsonObject found = null;
        for (JsonObject c : objects(root.getAsJsonArray("coupons"))) {
            if (c.get("coupon_sn").getAsString().equalsIgnoreCase(code)) {
                found = c;
            }
        }
        if (found == null) {
            throw ShopError.api("优惠码不存在");
        }
        if (!found.get("owner").isJsonNull()) {
            throw ShopError.api("该优惠码已被兑换");
        }
        if (found.get("end_time").getAsLong() < now()) {
            throw ShopError.api("优惠码已过期");
        }
        found.addProperty("owner", owner);
        found.addProperty("obtained_time", now());
        return coupon(found);
    }

    // ------------------------------------------------------------------ community

    /** GET /youxie/community?page */
    synchronized JsonElement communityHome(Map<String, String> p) {
        JsonObject d = new JsonObject();
        d.add("top_ads", root.get("community_ads").deepCopy());
        d.add("circle_list", root.get("circles").deepCopy());
        List<JsonObject> topics = objects(root.getAsJsonArray("topics"));
        Collections.sort(topics, TOP_THEN_NEWEST);
        d.add("topic_list", postItems(page(topics, page(p))));
        return d;
    }

    /** GET /community/circle/{id}?page */
    synchronized JsonElement circle(String id, Map<String, String> p) throws ShopError {
        JsonObject circle = findBy(root.getAsJsonArray("circles"), "id", id);
        if (circle == null) {
            throw ShopError.notFound("circle " + id);
        }
        List<JsonObject> topics = new ArrayList<>();
        for (JsonObject t : objects(root.getAsJsonArray("topics"))) {
            if (t.get("circle_id").getAsString().equals(id)) {
                topics.add(t);
            }
        }
        Collections.sort(topics, TOP_THEN_NEWEST);
        JsonObject d = new JsonObject();
        d.add("circle_info", circle.deepCopy());
        d.add("circle_topic_list", postItems(page(topics, page(p))));
        return d;
    }

    /** GET /community/daily?page */
    synchronized JsonElement daily(Map<String, String> p) {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonObject t : objects(root.getAsJsonArray("topics"))) {
            if (t.get("daily").getAsBoolean()) {
                topics.add(t);
            }
        }
        Collections.sort(topics, NEWEST_FIRST);
        return postItems(page(topics, page(p)));
    }

    /** GET /community/topic/{id}: the post in full; each fetch is one more read. */
    synchronized JsonElement topic(String id) throws ShopError {
        JsonObject t = topicById(id);
        t.addProperty("click_count", t.get("click_count").getAsInt() + 1);
        return postItem(t, true);
    }

    /** GET /community/topic/{id}/comments?order&landlord */
    synchronized JsonElement comments(String id, Map<String, String> p) throws ShopError {
        JsonObject t = topicById(id);
        boolean newestFirst = integer(p, "order", 0) == 1;
        boolean onlyAuthor = integer(p, "landlord", 0) == 1;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(root.getAsJsonArray("comments"))) {
            if (c.get("topic_id").getAsString().equals(id)
                    && (!onlyAuthor || c.get("user_id").getAsInt() == t.get("user_id").getAsInt())) {
                list.add(c);
            }
        }
        Collections.sort(list, thenById(newestFirst ? descending("send_time") : ascending("send_time")));
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            out.add(comment(c));
        }
        return out;
    }

    /** POST /community/topic/{id}/comment (content): the stored comment. */
    synchronized JsonElement addComment(String id, Map<String, String> p) throws ShopError {
        topicById(id);
        JsonObject me = currentUser();
        String content = str(p, "content") == null ? "" : str(p, "content").trim();
        if (content.isEmpty()) {
            throw ShopError.api("评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId(root.getAsJsonArray("comments"), "id"));
        c.addProperty("topic_id", Integer.parseInt(id));
        c.add("user_id", me.get("user_id"));
        c.addProperty("content", content);
        c.addProperty("send_time", now());
        root.getAsJsonArray("comments").add(c);
        return comment(c);
    }

    /** POST /community/topic/{id}/praise: toggles the current user's like. */
    synchronized JsonElement togglePraise(String id) throws ShopError {
        JsonObject t = topicById(id);
        toggle(root.getAsJsonArray("praises"), currentUser().get("user_id").getAsInt(), t.get("id").getAsInt());
        return postItem(t, true);
    }

    /** POST /community/topic/{id}/collect: toggles the current user's favourite. */
    synchronized JsonElement toggleCollect(String id) throws ShopError {
        JsonObject t = topicById(id);
        toggle(root.getAsJsonArray("collects"), currentUser().get("user_id").getAsInt(), t.get("id").getAsInt());
        return postItem(t, true);
    }

    /** POST /community/topic/{id}/report: recorded; answers null data. */
    synchronized JsonElement report(String id) throws ShopError {
        JsonObject t = topicById(id);
        if (!root.has("reports")) {
            root.add("reports", new JsonArray());
        }
        JsonObject r = new JsonObject();
        r.add("user_id", currentUser().get("user_id"));
        r.add("topic_id", t.get("id"));
        r.addProperty("time", now());
        root.getAsJsonArray("reports").add(r);
        return JsonNull.INSTANCE;
    }

    /** POST /community/user/{id}/follow: toggles the current user following that user. */
    synchronized JsonElement toggleFollow(String id) throws ShopError {
        JsonObject other = user(id);
        int me = currentUser().get("user_id").getAsInt();
        int target = other.get("user_id").getAsInt();
        if (me == target) {
            throw ShopError.api("不能关注自己");
        }
        JsonArray follows = root.getAsJsonArray("follows");
        JsonObject existing = null;
        for (JsonObject f : objects(follows)) {
            if (f.get("follower").getAsInt() == me && f.get("followed").getAsInt() == target) {
                existing = f;
            }
        }
        if (existing != null) {
            follows.remove(existing);
        } else {
            JsonObject f = new JsonObject();
            f.addProperty("follower", me);
            f.addProperty("followed", target);
            follows.add(f);
        }
        return userInfo(other);
    }

    /** GET /community/user/{id} */
    synchronized JsonElement communityUser(String id) throws ShopError {
        return userInfo(user(id));
    }

    /** GET /community/user/{id}/topics?page */
    synchronized JsonElement userTopics(String id, Map<String, String> p) throws ShopError {
        int uid = user(id).get("user_id").getAsInt();
        List<JsonObject> topics = new ArrayList<>();
        for (JsonObject t : objects(root.getAsJsonArray("topics"))) {
            if (t.get("user_id").getAsInt() == uid) {
                topics.add(t);
            }
        }
        Collections.sort(topics, NEWEST_FIRST);
        return postItems(page(topics, page(p)));
    }

    /** GET /community/relation?type=fans|follow[&user_id]&page: the newest relation first. */
    synchronized JsonElement relation(Map<String, String> p) throws ShopError {
        String type = str(p, "type");
        boolean fans = "fans".equals(type);
        if (!fans && !"follow".equals(type)) {
            throw ShopError.api("type 只能是 fans 或 follow");
        }
        int uid = p.containsKey("user_id") ? user(p.get("user_id")).get("user_id").getAsInt()
                : currentUser().get("user_id").getAsInt();
        List<JsonObject> follows = objects(root.getAsJsonArray("follows"));
        Collections.reverse(follows);
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject f : follows) {
            if (f.get(fans ? "followed" : "follower").getAsInt() == uid) {
                people.add(userOrNull(f.get(fans ? "follower" : "followed").getAsInt()));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : page(people, page(p))) {
            JsonObject info = userInfo(u);
            JsonObject item = new JsonObject();
            item.add("user_id", info.get("user_id"));
            item.add("other_name", info.get("user_name"));
            item.add("avatar", info.get("avatar"));
            item.add("topic_count", info.get("topic_count"));
            item.add("fans_count", info.get("fans_count"));
            item.add("rank_name", info.get("rank_name"));
            item.add("user_label", info.get("user_label"));
            item.add("community_sex", info.get("community_sex"));
            list.add(item);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    // ------------------------------------------------------------------ web pages

    /** The title and body of a web page of the shop (help, points, activity pages), or null. */
    synchronized String[] page(String path) {
        JsonObject pages = root.getAsJsonObject("pages");
        if (!pages.has(path)) {
            return null;
        }
        JsonObject page = pages.getAsJsonObject(path);
        return new String[]{page.get("title").getAsString(), page.get("body").getAsString()};
    }

    // ================================================================== building blocks

    private JsonObject userInfo(JsonObject u) {
        int uid = u.get("user_id").getAsInt();
        JsonObject me = currentUserOrNull();
        int fans = 0;
        int follows = 0;
        boolean followed = false;
        for (JsonObject f : objects(root.getAsJsonArray("follows"))) {
            if (f.get("followed").getAsInt() == uid) {
                fans++;
                if (me != null && f.get("follower").getAsInt() == me.get("user_id").getAsInt()) {
                    followed = true;
                }
            }
            if (f.get("follower").getAsInt() == uid) {
                follows++;
            }
        }
        int topics = 0;
        for (JsonObject t : objects(root.getAsJsonArray("topics"))) {
            if (t.get("user_id").getAsInt() == uid) {
                topics++;
            }
        }
        int coupons = 0;
        for (JsonObject c : objects(root.getAsJsonArray("coupons"))) {
            if (isOwnedBy(c, uid) && couponStatus(c) == 1) {
                coupons++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", uid);
        o.add("user_name", u.get("user_name"));
        o.add("avatar", u.get("avatar"));
        o.add("rank_name", u.get("rank_name"));
        o.add("user_label", u.get("user_label"));
        o.add("community_sex", u.get("community_sex"));
        o.addProperty("fans_count", fans);
        o.addProperty("follow_count", follows);
        o.addProperty("topic_count", topics);
        o.addProperty("is_follow", followed ? 1 : 0);
        o.addProperty("coupon_count", coupons);
        o.add("pay_points", u.get("pay_points"));
        return o;
    }

    private JsonObject postItem(JsonObject t, boolean detail) {
        int id = t.get("id").getAsInt();
        JsonObject author = userOrNull(t.get("user_id").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("title", t.get("title"));
        o.add("cover_img", t.get("cover_img"));
        o.add("user_id", t.get("user_id"));
        o.add("user_name", author.get("user_name"));
        o.add("avatar", author.get("avatar"));
        o.add("user_label", author.get("user_label"));
        o.add("community_sex", author.get("community_sex"));
        o.add("is_top", t.get("is_top"));
        o.add("send_time", t.get("send_time"));
        o.add("click_count", t.get("click_count"));
        int comments = 0;
        for (JsonObject c : objects(root.getAsJsonArray("comments"))) {
            if (c.get("topic_id").getAsInt() == id) {
                comments++;
            }
        }
        o.addProperty("comment_count", comments);
        o.addProperty("praise_count", countPairs(root.getAsJsonArray("praises"), id));
        o.add("circle_info", findBy(root.getAsJsonArray("circles"), "id", t.get("circle_id").getAsString()).deepCopy());
        if (detail) {
            JsonObject me = currentUserOrNull();
            int meId = me == null ? 0 : me.get("user_id").getAsInt();
            o.add("content", t.get("content"));
            o.add("reward_count", t.get("reward_count"));
            o.addProperty("is_praise", hasPair(root.getAsJsonArray("praises"), meId, id) ? 1 : 0);
            o.addProperty("is_collect", hasPair(root.getAsJsonArray("collects"), meId, id) ? 1 : 0);
            o.add("is_follow", userInfo(author).get("is_follow"));
            o.add("goods_info", t.get("goods_id").isJsonNull() ? JsonNull.INSTANCE
                    : goodsSummary(goodsOrNull(t.get("goods_id").getAsString())));
        }
        return o;
    }

    private JsonArray postItems(List<JsonObject> topics) {
        JsonArray out = new JsonArray();
        for (JsonObject t : topics) {
            out.add(postItem(t, false));
        }
        return out;
    }

    private JsonObject comment(JsonObject c) {
        JsonObject author = userOrNull(c.get("user_id").getAsInt());
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("user_id", c.get("user_id"));
        o.add("user_name", author.get("user_name"));
        o.add("avatar", author.get("avatar"));
        o.add("content", c.get("content"));
        o.add("send_time", c.get("send_time"));
        return o;
    }

    /** The goods as home lists, cart lines and posts show them (HomeEntity.Goods / HomeEntity1.Goods). */
    private JsonObject goodsSummary(JsonObject g) {
        double app = g.get("app_price").getAsDouble();
        double market = g.get("market_price").getAsDouble();
        JsonObject o = new JsonObject();
        o.add("goods_id", g.get("goods_id"));
        o.addProperty("special_id", "");
        o.addProperty("special_type", "");
        o.add("goods_sn", g.get("goods_sn"));
        o.add("goods_name", g.get("goods_name"));
        o.add("market_price", g.get("market_price"));
        o.add("app_price", g.get("app_price"));
        o.add("img_url", g.get("img_url"));
        o.addProperty("sold_num", g.get("sold_num").getAsString());
        o.addProperty("user_number", g.get("user_number").getAsString());
        o.addProperty("difference", String.format(java.util.Locale.US, "%.2f", market - app));
        o.addProperty("special_price", g.get("app_price").getAsString());
        o.addProperty("discount", String.valueOf(Math.round(app * 100 / market)));
        o.add("seller_note", g.get("seller_note"));
        o.add("goods_attr", g.get("goods_attr"));
        o.addProperty("goods_number", g.get("goods_number").getAsString());
        return o;
    }

    private JsonArray goodsSummaries(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            out.add(goodsSummary(goodsOrNull(id.getAsString())));
        }
        return out;
    }

    /** The goods as goods lists show them (GoodsCategoryDetailEntity.GoodsInfo). */
    private JsonObject goodsInfo(JsonObject g) {
        JsonObject o = new JsonObject();
        o.add("goods_id", g.get("goods_id"));
        o.add("goods_name", g.get("goods_name"));
        o.add("img_url", g.get("img_url"));
        o.add("app_price", g.get("app_price"));
        o.add("market_price", g.get("market_price"));
        o.addProperty("sold_num", g.get("sold_num").getAsString());
        o.addProperty("comment_num", g.get("comment_num").getAsString());
        o.addProperty("is_new", g.get("is_new").getAsString());
        o.addProperty("hot", g.get("sold_num").getAsInt() >= settings.get("hot_sold_num").getAsInt() ? "1" : "0");
        o.add("is_free_shipping", g.get("is_free_shipping"));
        return o;
    }

    /** The brands, price grades and characteristics that occur among the goods. */
    private JsonObject screening(List<JsonObject> goods) {
        JsonArray brands = new JsonArray();
        for (JsonObject b : objects(root.getAsJsonArray("brands"))) {
            for (JsonObject g : goods) {
                if (g.get("brand_id").getAsInt() == b.get("brand_id").getAsInt()) {
                    brands.add(b.deepCopy());
                    break;
                }
            }
        }
        JsonArray grades = new JsonArray();
        for (JsonObject grade : objects(root.getAsJsonArray("price_grades"))) {
            for (JsonObject g : goods) {
                double price = g.get("app_price").getAsDouble();
                if (price >= grade.get("min").getAsDouble() && price <= grade.get("max").getAsDouble()) {
                    grades.add(grade.deepCopy());
                    break;
                }
            }
        }
        JsonArray charas = new JsonArray();
        for (JsonObject c : objects(root.getAsJsonArray("characteristics"))) {
            for (JsonObject g : goods) {
                if (contains(g.getAsJsonArray("chara"), c.get("chara").getAsString())) {
                    charas.add(c.deepCopy());
                    break;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("brands", brands);
        o.add("price_grade", grades);
        o.add("characteristic", charas);
        return o;
    }

    private JsonObject coupon(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"coupon_id", "coupon_sn", "coupon_name", "coupon_money", "min_amount",
                "start_time", "end_time", "description"}) {
            o.add(key, c.get(key));
        }
        o.addProperty("status", couponStatus(c));
        return o;
    }

    /** 1 usable, 2 used, 3 expired. */
    private int couponStatus(JsonObject c) {
        if (c.get("used").getAsBoolean()) {
            return 2;
        }
        return c.get("end_time").getAsLong() < now() ? 3 : 1;
    }

    private static boolean isOwnedBy(JsonObject c, int userId) {
        return !c.get("owner").isJsonNull() && c.get("owner").getAsInt() == userId;
    }

    private static JsonObject homeItem(String title, String subtitle, int type, String link, String img) {
        JsonObject o = new JsonObject();
        o.addProperty("main_title", title);
        o.addProperty("subtitle", subtitle);
        o.addProperty("type_name", type == 1 ? "商品列表" : type == 2 ? "网页" : "商品详情");
        o.addProperty("type", type);
        o.addProperty("link_url", link);
        o.addProperty("img_url", img);
        return o;
    }

    /** Seconds until the current flash-sale session ends (the next of the session hours, local time). */
    private long flashSaleRemainingSeconds() {
        Calendar cal = Calendar.getInstance();
        long nowMillis = cal.getTimeInMillis();
        JsonArray hours = root.getAsJsonObject("flash_sale").getAsJsonArray("session_hours");
        for (int dayOffset = 0; dayOffset < 2; dayOffset++) {
            for (JsonElement h : hours) {
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(nowMillis);
                end.add(Calendar.DAY_OF_MONTH, dayOffset);
                end.set(Calendar.HOUR_OF_DAY, 0);
                end.set(Calendar.MINUTE, 0);
                end.set(Calendar.SECOND, 0);
                end.set(Calendar.MILLISECOND, 0);
                end.add(Calendar.HOUR_OF_DAY, h.getAsInt());
                if (end.getTimeInMillis() > nowMillis) {
                    return (end.getTimeInMillis() - nowMillis) / 1000;
                }
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ lookups

    private JsonObject currentUserOrNull() {
        return userOrNull(settings.get("current_user_id").getAsInt());
    }

    private JsonObject currentUser() throws ShopError {
        JsonObject me = currentUserOrNull();
        if (me == null) {
            throw ShopError.notLoggedIn();
        }
        return me;
    }

    private JsonObject userOrNull(int id) {
        return findBy(root.getAsJsonArray("users"), "user_id", String.valueOf(id));
    }

    private JsonObject user(String id) throws ShopError {
        JsonObject u = findBy(root.getAsJsonArray("users"), "user_id", id);
        if (u == null) {
            throw ShopError.notFound("user " + id);
        }
        return u;
    }

    private JsonObject goodsOrNull(String id) {
        return findBy(root.getAsJsonArray("goods"), "goods_id", id);
    }

    private JsonObject goods(String id) throws ShopError {
        JsonObject g = goodsOrNull(id);
        if (g == null) {
            throw ShopError.notFound("goods " + id);
        }
        return g;
    }

    private JsonObject topicById(String id) throws ShopError {
        JsonObject t = findBy(root.getAsJsonArray("topics"), "id", id);
        if (t == null) {
            throw ShopError.notFound("topic " + id);
        }
        return t;
    }

    private static JsonObject findBy(JsonArray array, String key, String value) {
        for (JsonObject o : objects(array)) {
            if (o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ pairs (likes, favourites)

    private static boolean hasPair(JsonArray pairs, int userId, int topicId) {
        return pair(pairs, userId, topicId) != null;
    }

    private static JsonObject pair(JsonArray pairs, int userId, int topicId) {
        for (JsonObject o : objects(pairs)) {
            if (o.get("user_id").getAsInt() == userId && o.get("topic_id").getAsInt() == topicId) {
                return o;
            }
        }
        return null;
    }

    private static int countPairs(JsonArray pairs, int topicId) {
        int n = 0;
        for (JsonObject o : objects(pairs)) {
            if (o.get("topic_id").getAsInt() == topicId) {
                n++;
            }
        }
        return n;
    }

    private static void toggle(JsonArray pairs, int userId, int topicId) {
        JsonObject existing = pair(pairs, userId, topicId);
        if (existing != null) {
            pairs.remove(existing);
        } else {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", userId);
            o.addProperty("topic_id", topicId);
            pairs.add(o);
        }
    }

    // ------------------------------------------------------------------ small helpers

    private static final Comparator<JsonObject> NEWEST_FIRST = thenById(descending("send_time"));

    private static final Comparator<JsonObject> TOP_THEN_NEWEST = new Comparator<JsonObject>() {
        @Override
        public int compare(JsonObject a, JsonObject b) {
            int top = Integer.compare(b.get("is_top").getAsInt(), a.get("is_top").getAsInt());
            return top != 0 ? top : NEWEST_FIRST.compare(a, b);
        }
    };

    private static Comparator<JsonObject> descending(final String numericKey) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(b.get(numericKey).getAsDouble(), a.get(numericKey).getAsDouble());
            }
        };
    }

    private static Comparator<JsonObject> ascending(String numericKey) {
        return Collections.reverseOrder(descending(numericKey));
    }

    /** Ties broken by the id, so pages never overlap. */
    private static Comparator<JsonObject> thenById(final Comparator<JsonObject> first) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = first.compare(a, b);
                return c != 0 ? c : Long.compare(idOf(a), idOf(b));
            }
        };
    }

    private static long idOf(JsonObject o) {
        for (String key : new String[]{"id", "goods_id", "coupon_id", "user_id"}) {
            if (o.has(key)) {
                return o.get(key).getAsLong();
            }
        }
        return 0;
    }

    private <T> List<T> page(List<T> all, int page) {
        int size = settings.get("page_size").getAsInt();
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static int page(Map<String, String> p) {
        return Math.max(1, integer(p, "page", 1));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static int nextId(JsonArray array, String key) {
        int max = 0;
        for (JsonObject o : objects(array)) {
            max = Math.max(max, o.get(key).getAsInt());
        }
        return max + 1;
    }

    private static String str(Map<String, String> p, String key) {
        return p.get(key);
    }

    private static int integer(Map<String, String> p, String key, int fallback) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double decimal(Map<String, String> p, String key, double fallback) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
