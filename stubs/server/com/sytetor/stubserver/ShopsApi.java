// Stand-in backend for the app's servers: shops, favourites and discover endpoints (shop info, shop comments, a
// shop's goods with its type and sort options, favourites, discover list and detail).
package com.sytetor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static com.sytetor.stubserver.StubServer.str;

final class ShopsApi {
    /** Product types by id (the id is what the app sends back as "type"; "0" is all). */
    static final String[] TYPES = {"全部", "鲜奶", "花果", "慕斯", "芝士", "巧克力", "其他"};
    /** Sort options by id, as /product/products reads them: 0 new, 1 sales, 2 price up, 3 price down. */
    static final String[] ORDERS = {"最新", "销量", "价格从低到高", "价格从高到低"};
    static final int COMMENT_PAGE = 10, FAVORITE_PAGE = 4, FOUND_PAGE = 5;

    private ShopsApi() {
    }

    static void register(StubServer s) {
        s.route("/shop/shopBasicInfo", r -> {
            JsonObject shop = shop(s, r.get("id"));
            // Works logged out; a user id with a wrong token is a lapsed login.
            boolean fav = !r.get("user_id").isEmpty() && favorite(s, str(s.user(r), "user_id"), str(shop, "id")) != null;
            JsonObject d = new JsonObject();
            for (String k : new String[] {"name", "addr", "tel", "desc", "logo", "announcement"}) d.addProperty(k, str(shop, k));
            d.add("hours", shop.get("hours"));
            d.add("region_arr", shop.get("region_arr"));
            d.addProperty("is_favorite", fav ? "1" : "0");
            return d;
        });
        s.route("/shop/shopCommentList", r -> {
            String shopId = str(shop(s, r.get("id")), "id");
            return after(s.list("shop_comments"), c -> shopId.equals(str(c, "shop_id")), r, COMMENT_PAGE);
        });
        s.route("/shop/types", r -> {
            JsonObject shop = shop(s, r.get("shop_id"));
            JsonArray d = new JsonArray();
            for (int i = 0; i < TYPES.length; i++) {
                boolean sold = i == 0;
                for (JsonElement e : s.list("products")) {
                    JsonObject p = e.getAsJsonObject();
                    sold |= str(p, "shop_id").equals(str(shop, "id")) && TYPES[i].equals(str(p, "type"));
                }
                if (sold) d.add(select(i, TYPES[i]));
            }
            return d;
        });
        s.route("/shop/orders", r -> {
            JsonArray d = new JsonArray();
            for (int i = 0; i < ORDERS.length; i++) d.add(select(i, ORDERS[i]));
            return d;
        });
        s.route("/shop/products", r -> {
            String shopId = str(shop(s, r.get("shop_id")), "id");
            int type = index(r.get("type"), TYPES.length), order = index(r.get("order"), ORDERS.length);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (shopId.equals(str(p, "shop_id")) && (type == 0 || TYPES[type].equals(str(p, "type")))) found.add(p);
            }
            Comparator<JsonObject> price = Comparator.comparingDouble(p -> Double.parseDouble(str(p, "price")));
            found.sort(order == 1 ? Comparator.comparingLong((JsonObject p) -> Long.parseLong(str(p, "sell_amount"))).reversed()
                    : order == 2 ? price : order == 3 ? price.reversed()
                    : Comparator.comparing((JsonObject p) -> str(p, "ctime")).reversed());
            int size = index(r.get("page_size"), Integer.MAX_VALUE);
            JsonArray d = new JsonArray();
            for (JsonObject p : page(found, r.get("page"), size == 0 ? found.size() : size)) d.add(s.cake(p));
            return d;
        });
        s.route("/favorite/add", r -> {
            JsonObject u = s.user(r), shop = shop(s, r.get("shop_id"));
            if (favorite(s, str(u, "user_id"), str(shop, "id")) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("user_id", str(u, "user_id"));
                f.addProperty("shop_id", str(shop, "id"));
                f.addProperty("ctime", StubServer.now());
                f.addProperty("utime", StubServer.now());
                s.list("favorites").add(f);
            }
            return null;
        });
        s.route("/favorite/delete", r -> {
            JsonObject f = favorite(s, str(s.user(r), "user_id"), r.get("shop_id"));
            if (f == null) throw StubServer.fail("1", "未收藏该店铺");
            s.list("favorites").remove(f);
            return null;
        });
        s.route("/favorite/list", r -> {
            String userId = str(s.user(r), "user_id");
            JsonArray d = new JsonArray();
            for (JsonElement e : after(s.list("favorites"), f -> userId.equals(str(f, "user_id")), r, FAVORITE_PAGE)) {
                JsonObject f = e.getAsJsonObject(), shop = s.find("shops", "id", str(f, "shop_id")), o = new JsonObject();
                JsonArray recommend = new JsonArray();
                for (JsonElement p : s.list("products")) {
                    if (str(p.getAsJsonObject(), "shop_id").equals(str(shop, "id")) && "1".equals(str(p.getAsJsonObject(), "boutique")))
                        recommend.add(str(p.getAsJsonObject(), "name"));
                }
                o.addProperty("id", str(shop, "id"));
                o.addProperty("name", str(shop, "name"));
                o.addProperty("addr", str(shop, "addr"));
                o.addProperty("logo", str(shop, "logo"));
                o.add("recommend", recommend);
                o.addProperty("ctime", str(f, "ctime"));
                o.addProperty("utime", str(f, "utime"));
                d.add(o);
            }
            return d;
        });
        s.route("/activityFind/findList", r -> {
            JsonArray d = new JsonArray();
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.list("founds")) all.add(e.getAsJsonObject());
            for (JsonObject f : page(all, r.get("page"), FOUND_PAGE)) {
                JsonObject o = new JsonObject();
                for (String k : new String[] {"id", "type", "title", "pic", "status", "url"}) o.addProperty(k, str(f, k));
                d.add(o);
            }
            return d;
        });
        s.route("/activity/findInfo", r -> {
            JsonObject f = null;
            for (JsonElement e : s.list("founds")) {
                JsonObject o = e.getAsJsonObject();
                if (r.get("id").equals(str(o, "id")) && "3".equals(str(o, "type"))) f = o;
            }
            if (f == null) throw StubServer.fail("1", "活动不存在");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement id : f.getAsJsonArray("products")) goods.add(s.find("products", "id", id.getAsString()));
            JsonObject d = new JsonObject();
            d.addProperty("title", str(f, "title"));
            d.addProperty("desc", str(f, "desc"));
            d.addProperty("banner", str(f, "banner"));
            JsonArray products = new JsonArray();
            for (JsonObject p : page(goods, r.get("page"), FOUND_PAGE)) products.add(s.cake(p));
            d.add("products", products);
            return d;
        });
    }

    private static JsonObject shop(StubServer s, String id) {
        JsonObject shop = s.find("shops", "id", id);
        if (shop == null) throw StubServer.fail("1", "店铺不存在");
        return shop;
    }

    private static JsonObject favorite(StubServer s, String userId, String shopId) {
        for (JsonElement e : s.list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (userId.equals(str(f, "user_id")) && shopId.equals(str(f, "shop_id"))) return f;
        }
        return null;
    }

    private static JsonObject select(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        o.addProperty("name", name);
        return o;
    }

    /** A number the app sent, or 0 when it sent none or one out of range. */
    private static int index(String v, int limit) {
        int i = v.matches("\\d{1,9}") ? Integer.parseInt(v) : 0;
        return i < limit ? i : 0;
    }

    /** Page n (1-based; none = 1) of the items, size items a page. */
    private static <T> List<T> page(List<T> items, String n, int size) {
        int from = (int) Math.min(items.size(), (long) (Math.max(1, index(n, Integer.MAX_VALUE)) - 1) * size);
        return items.subList(from, (int) Math.min(items.size(), (long) from + size));
    }

    /** The matching entries newest first (by ctime, then utime), after the cursor the request carries, one page. */
    private static JsonArray after(JsonArray list, Predicate<JsonObject> match, StubServer.Req r, int size) {
        String cursor = r.get("ctime") + "|" + r.get("utime");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (match.test(o) && (r.get("ctime").isEmpty() || key(o).compareTo(cursor) < 0)) found.add(o);
        }
        found.sort(Comparator.comparing(ShopsApi::key).reversed());
        JsonArray d = new JsonArray();
        for (JsonObject o : page(found, "1", size)) d.add(o);
        return d;
    }

    private static String key(JsonObject o) {
        return str(o, "ctime") + "|" + str(o, "utime");
    }
}
