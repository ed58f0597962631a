// Stand-in backend for the app's servers: catalog endpoints (goods list and search, product detail, product comments).
package com.sytetor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.sytetor.stubserver.StubServer.str;

final class CatalogApi {
    private static final int COMMENT_PAGE = 30;

    private CatalogApi() {
    }

    static void register(StubServer s) {
        s.route("/product/products", r -> {
            String school = r.get("school_id"), shop = r.get("shop_id"), type = r.get("type"), keyword = r.get("condition").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!school.isEmpty() && !s.serves(s.find("shops", "id", str(p, "shop_id")), school)) continue;
                if (!shop.isEmpty() && !shop.equals(str(p, "shop_id"))) continue;
                if (!type.isEmpty() && !"全部".equals(type) && !type.equals(str(p, "type"))) continue;
                if (!keyword.isEmpty() && !str(p, "name").contains(keyword)) continue;
                found.add(p);
            }
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> Double.parseDouble(str(p, "price")));
            switch (r.get("order")) {
                case "1":
                    found.sort(Comparator.comparingLong((JsonObject p) -> Long.parseLong(str(p, "sell_amount"))).reversed());
                    break;
                case "2":
                    found.sort(byPrice);
                    break;
                case "3":
                    found.sort(byPrice.reversed());
                    break;
                default:
                    found.sort(Comparator.comparing((JsonObject p) -> str(p, "ctime")).reversed());
            }
            int size = number(r.get("page_size"), 10), from = (number(r.get("page"), 1) - 1) * size;
            JsonArray d = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(found.size(), from + size); i++) d.add(s.cake(found.get(i)));
            return d;
        });
        s.route("/product/info", r -> {
            JsonObject p = s.find("products", "id", r.get("id"));
            if (p == null) return null;
            JsonObject c = s.cake(p);
            c.addProperty("count", str(p, "sell_amount"));
            c.addProperty("share_url", StubServer.BASE + "/share/cake.html?id=" + str(p, "id"));
            return c;
        });
        s.route("/productComment/list", r -> {
            String before = r.get("ctime");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("product_comments")) {
                JsonObject c = e.getAsJsonObject();
                if (r.get("product_id").equals(str(c, "product_id")) && (before.isEmpty() || str(c, "ctime").compareTo(before) < 0)) found.add(c);
            }
            found.sort(Comparator.comparing((JsonObject c) -> str(c, "ctime")).reversed());
            JsonArray d = new JsonArray();
            found.stream().limit(COMMENT_PAGE).forEach(d::add);
            return d;
        });
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
