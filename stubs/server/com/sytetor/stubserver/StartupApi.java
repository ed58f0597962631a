// Stand-in backend for the app's servers: start-up and shell endpoints (home, brands, schools, version, device, feedback).
package com.sytetor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.sytetor.stubserver.StubServer.str;

final class StartupApi {
    private StartupApi() {
    }

    static void register(StubServer s) {
        s.route("/index/home", r -> {
            String school = r.get("school_id");
            if (s.find("schools", "id", school) == null) throw StubServer.fail("1", "学校不存在");
            JsonArray brands = new JsonArray(), cakes = new JsonArray();
            for (JsonElement e : s.list("shops")) {
                JsonObject shop = e.getAsJsonObject(), b = new JsonObject();
                if (!s.serves(shop, school)) continue;
                b.addProperty("id", str(shop, "id"));
                b.addProperty("name", str(shop, "name"));
                b.addProperty("pic", str(shop, "logo"));
                brands.add(b);
            }
            for (JsonElement e : s.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if ("1".equals(str(p, "boutique")) && s.serves(s.find("shops", "id", str(p, "shop_id")), school)) cakes.add(s.cake(p));
            }
            JsonObject d = new JsonObject();
            d.add("banner_v102", s.list("banners"));
            d.add("recommend_v102", s.list("recommends"));
            d.add("brand_v102", brands);
            d.add("boutique_v102", cakes);
            return d;
        });
        s.route("/index/moreBrand", r -> {
            java.util.TreeMap<String, JsonArray> groups = new java.util.TreeMap<>();
            for (JsonElement e : s.list("shops")) {
                JsonObject shop = e.getAsJsonObject();
                if (!s.serves(shop, r.get("school_id"))) continue;
                groups.computeIfAbsent(str(shop, "allEnChars").substring(0, 1).toUpperCase(), k -> new JsonArray()).add(shop);
            }
            JsonArray d = new JsonArray();
            groups.forEach((index, shops) -> {
                JsonObject g = new JsonObject();
                g.addProperty("index", index);
                g.add("shops", shops);
                d.add(g);
            });
            return d;
        });
        s.route("/school/version", r -> {
            // The app's stored version is current: no change, the app keeps its stored list.
            if (r.get("version").equals(str(s.db(), "school_version"))) return null;
            JsonObject d = new JsonObject();
            d.addProperty("version", str(s.db(), "school_version"));
            d.add("schools", s.list("schools"));
            return d;
        });
        s.route("/version/update", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("force_update", str(s.db(), "force_update"));
            return d;
        });
        s.route("/device/create", r -> {
            JsonObject dev = s.find("devices", "uid", r.get("uid"));
            if (dev == null) {
                dev = new JsonObject();
                dev.addProperty("id", s.nextId("devices"));
                dev.addProperty("uid", r.get("uid"));
                s.list("devices").add(dev);
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", str(dev, "id"));
            return d;
        });
        s.route("/feedback/create", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("id", s.nextId("feedbacks"));
            f.addProperty("content", r.get("content"));
            f.addProperty("ctime", StubServer.now());
            s.list("feedbacks").add(f);
            return null;
        });
    }
}
