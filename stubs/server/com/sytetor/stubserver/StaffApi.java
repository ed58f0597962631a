// Stand-in backend for the app's servers: delivery staff (dispatch tasks of a shop's orders, pickers, applications,
// income) and the activity page's voucher claim.
package com.sytetor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.sytetor.stubserver.StubServer.fail;
import static com.sytetor.stubserver.StubServer.str;

/**
 * A dispatch task's "state": "0" waits for a picker, "1" is assigned (new for the picker), "2" the picker has
 * the cake (doing), "3" delivered (finished). A picker's list type is the state; an admin's type "1" is state
 * "0", "2" is states "1" and "2", "3" is state "3". Row buttons: 1 choose picker, 2 choose again, 3 take the
 * cake, 4 contact the buyer, 5 verify the pickup code.
 */
final class StaffApi {
    private StaffApi() {
    }

    static void register(StubServer s) {
        s.route("/dispatch/patcher", r -> {
            JsonObject u = role(s, r, "2");
            JsonArray d = new JsonArray();
            for (JsonElement e : s.list("dispatch_tasks")) {
                JsonObject t = e.getAsJsonObject();
                String state = str(t, "state");
                if (str(u, "user_id").equals(str(t, "packer_id")) && state.equals(r.get("type")))
                    d.add(row(s, t, "1".equals(state) ? new int[]{3, 4} : "2".equals(state) ? new int[]{4, 5} : new int[0]));
            }
            return d;
        });
        s.route("/dispatch/admin", r -> {
            JsonObject u = role(s, r, "3");
            JsonArray d = new JsonArray();
            for (JsonElement e : s.list("dispatch_tasks")) {
                JsonObject t = e.getAsJsonObject();
                String state = str(t, "state"), type = r.get("type");
                if (!staffOf(s, u, str(t, "shop_id"))) continue;
                if ("1".equals(type) && "0".equals(state)) d.add(row(s, t, 1));
                else if ("2".equals(type) && "1".equals(state)) d.add(row(s, t, 2));
                else if ("2".equals(type) && "2".equals(state) || "3".equals(type) && "3".equals(state)) d.add(row(s, t));
            }
            return d;
        });
        s.route("/dispatch/packerList", r -> {
            JsonObject admin = role(s, r, "3"), t = task(s, r);
            if (!staffOf(s, admin, str(t, "shop_id"))) throw fail("1", "无权操作该订单");
            JsonArray d = new JsonArray();
            for (JsonElement e : s.list("users")) {
                JsonObject p = e.getAsJsonObject();
                if (!"2".equals(str(p, "type")) || !staffOf(s, p, str(t, "shop_id"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("user_id", str(p, "user_id"));
                o.addProperty("name", name(p));
                d.add(o);
            }
            return d;
        });
        s.route("/dispatch/pack", r -> assign(s, r, "0", "1"));
        s.route("/dispatch/rePack", r -> assign(s, r, "1"));
        s.route("/dispatch/getProduct", r -> {
            JsonObject t = ownTask(s, r, "1");
            t.addProperty("state", "2");
            return null;
        });
        s.route("/dispatch/packed", r -> {
            JsonObject t = ownTask(s, r, "2");
            if (!str(t, "code").equals(r.get("code"))) throw fail("1", "取件码错误");
            t.addProperty("state", "3");
            t.addProperty("done_time", StubServer.now());
            return null;
        });
        s.route("/dispatch/applyDelivery", r -> {
            JsonObject u = s.user(r);
            if (r.get("name").trim().isEmpty() || r.get("phone").trim().isEmpty()) throw fail("1", "请填写姓名和手机号");
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId("delivery_applications"));
            a.addProperty("user_id", str(u, "user_id"));
            for (String k : new String[]{"name", "phone", "school", "parttime_desc"}) a.addProperty(k, r.get(k));
            a.addProperty("ctime", StubServer.now());
            s.list("delivery_applications").add(a);
            return null;
        });
        s.route("/user/income", r -> {
            String uid = str(s.user(r), "user_id");
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            String[] days = new String[7];
            Calendar c = Calendar.getInstance();
            for (int i = 6; i >= 0; i--, c.add(Calendar.DAY_OF_MONTH, -1)) days[i] = day.format(c.getTime());
            double total = 0;
            double[] week = new double[7];
            for (JsonElement e : s.list("dispatch_tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (!uid.equals(str(t, "packer_id")) || !"3".equals(str(t, "state"))) continue;
                double fee = Double.parseDouble(str(t, "fee"));
                total += fee;
                for (int i = 0; i < 7; i++) if (str(t, "done_time").startsWith(days[i])) week[i] += fee;
            }
            JsonObject d = new JsonObject();
            d.addProperty("today", money(week[6]));
            d.addProperty("total", money(total));
            JsonArray list = new JsonArray();
            for (int i = 0; i < 7; i++) {
                JsonObject w = new JsonObject();
                w.addProperty("date", days[i]);
                w.addProperty("total", money(week[i]));
                list.add(w);
            }
            d.add("week_total", list);
            return d;
        });
        // Called by the activity page's script (www/activity/voucher.html) with the user the app hands it.
        s.route("/activity/receive", r -> {
            JsonObject u = s.user(r), a = s.find("activities", "id", r.get("id"));
            if (a == null) throw fail("1", "活动不存在");
            int stock = Integer.parseInt(str(a, "stock"));
            if (stock <= 0) throw fail("1", "代金券已被领完");
            a.addProperty("stock", String.valueOf(stock - 1));
            JsonObject v = a.getAsJsonObject("voucher").deepCopy();
            v.addProperty("id", s.nextId("user_vouchers"));
            v.addProperty("status", "2");
            v.addProperty("user_id", str(u, "user_id"));
            s.list("user_vouchers").add(v);
            return v;
        });
    }

    /** The logged-in user, who must have the given type ("2" picker, "3" shop admin). */
    private static JsonObject role(StubServer s, StubServer.Req r, String type) {
        JsonObject u = s.user(r);
        if (!type.equals(str(u, "type"))) throw fail("1", "无权限");
        return u;
    }

    private static boolean staffOf(StubServer s, JsonObject user, String shopId) {
        for (JsonElement e : s.list("dispatch_staff")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(str(user, "user_id")) && str(o, "shop_id").equals(shopId)) return true;
        }
        return false;
    }

    private static JsonObject task(StubServer s, StubServer.Req r) {
        JsonObject t = s.find("dispatch_tasks", "order_id", r.get("order_id"));
        if (t == null) throw fail("1", "订单不存在");
        return t;
    }

    /** A task of the requesting picker in the given state. */
    private static JsonObject ownTask(StubServer s, StubServer.Req r, String state) {
        JsonObject u = role(s, r, "2"), t = task(s, r);
        if (!str(u, "user_id").equals(str(t, "packer_id"))) throw fail("1", "无权操作该订单");
        if (!state.equals(str(t, "state"))) throw fail("1", "订单状态已变更");
        return t;
    }

    /** An admin of the order's shop gives it to a picker of that shop, while it is in one of the states. */
    private static Object assign(StubServer s, StubServer.Req r, String... states) {
        JsonObject admin = role(s, r, "3"), t = task(s, r), p = s.find("users", "user_id", r.get("u_id"));
        String shop = str(t, "shop_id");
        if (!staffOf(s, admin, shop)) throw fail("1", "无权操作该订单");
        if (!java.util.Arrays.asList(states).contains(str(t, "state"))) throw fail("1", "订单状态已变更");
        if (p == null || !"2".equals(str(p, "type")) || !staffOf(s, p, shop)) throw fail("1", "配送员不存在");
        t.addProperty("packer_id", str(p, "user_id"));
        t.addProperty("packer_name", name(p));
        t.addProperty("state", "1");
        return null;
    }

    private static String name(JsonObject user) {
        return str(user, "name").isEmpty() ? str(user, "nick") : str(user, "name");
    }

    /** A task as the app's Task entity reads it (no pickup code), with the buttons the viewer may use. */
    private static JsonObject row(StubServer s, JsonObject t, int... buttons) {
        JsonObject o = new JsonObject(), shop = s.find("shops", "id", str(t, "shop_id"));
        o.addProperty("order_id", str(t, "order_id"));
        o.addProperty("from_shop", str(shop, "name"));
        o.addProperty("from_addr", str(shop, "addr"));
        for (String k : new String[]{"to_addr", "to_phone", "ntime", "packer_name"}) o.addProperty(k, str(t, k));
        o.add("products", t.get("products"));
        JsonArray b = new JsonArray();
        for (int id : buttons) b.add(new JsonPrimitive(id));
        o.add("buttons", b);
        return o;
    }

    private static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
