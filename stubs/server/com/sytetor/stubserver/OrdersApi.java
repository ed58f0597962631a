// Stand-in backend for the app's servers: order confirm (last address, delivery times, pickup stores), orders and
// their actions, rating, and vouchers (list, pick, introduction, exchange codes).
package com.sytetor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.sytetor.stubserver.StubServer.fail;
import static com.sytetor.stubserver.StubServer.str;

final class OrdersApi {
    static final int PAGE = 10;
    /** Order states: status, status_name, the option buttons (1-based: 1 cancel, 2 call shop, 3 complain,
     *  4 refund, 5 buy again, 6 pay again, 7 rate, 8 view rating, 10 call service). */
    private static final String[][] STATES = {{"0", "待付款", "1,6"}, {"3", "已付款", "1,2,4"}, {"1", "已完成", "7,5,3,4"},
            {"5", "已评价", "8,5"}, {"2", "已取消", "5"}, {"4", "退款中", "10"}};
    /** An unpaid order can be paid for this long after it was placed. */
    private static final long PAY_WINDOW_MS = 24 * 3600 * 1000L;

    private OrdersApi() {
    }

    static void register(StubServer s) {
        s.route("/user/lastAddr", r -> {
            String uid = str(s.user(r), "user_id");
            JsonObject last = null;
            for (JsonElement e : s.list("addresses")) if (uid.equals(str(e.getAsJsonObject(), "user_id"))) last = e.getAsJsonObject();
            if (last == null) throw fail("1001", "没有地址");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"id", "name", "addr", "phone"}) d.addProperty(k, str(last, k));
            return d;
        });
        s.route("/system/getArrayServerTime", r -> {
            List<String> times = new ArrayList<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            for (int d = 1; d <= 2; d++) {
                String date = day.format(new Date(System.currentTimeMillis() + d * 24 * 3600 * 1000L));
                for (int h = 10; h <= 20; h += 2) times.add(date + " " + h + ":00");
            }
            return times;
        });
        s.route("/store/list", r -> {
            JsonArray d = new JsonArray();
            for (JsonElement e : s.list("stores")) {
                JsonObject st = e.getAsJsonObject();
                if (matches(r, "shop_id", st) && matches(r, "city_id", st)) d.add(st);
            }
            return d;
        });
        s.route("/order/create", r -> create(s, r));
        s.route("/order/newlist", r -> {
            List<JsonObject> mine = orders(s, s.user(r));
            int start = 0;
            if (!r.get("ctime").isEmpty()) {
                start = -1;
                for (int i = 0; i < mine.size(); i++) {
                    JsonObject o = mine.get(i);
                    if (r.get("ctime").equals(str(o, "ctime")) && r.get("utime").equals(str(o, "utime"))) start = i + 1;
                }
                if (start < 0) {
                    start = 0;
                    while (start < mine.size() && str(mine.get(start), "ctime").compareTo(r.get("ctime")) >= 0) start++;
                }
            }
            JsonArray d = new JsonArray();
            for (int i = start; i < Math.min(mine.size(), start + PAGE); i++) d.add(view(s, mine.get(i)));
            return d;
        });
        s.route("/order/newInfo", r -> view(s, order(s, s.user(r), r.get("id"))));
        s.route("/order/operateCreate", r -> {
            JsonObject o = order(s, s.user(r), r.get("id"));
            String op = r.get("operate_status"), status = str(o, "status"), remark = r.get("remark");
            if (!op.matches("1[2-5]") || !buttons(status).contains(String.valueOf(Integer.parseInt(op) - 11)))
                throw fail("1", "订单状态已变更，无法操作");
            if ("12".equals(op)) setState(o, "0".equals(status) ? "2" : "4", "取消订单", remark);
            else if ("15".equals(op)) setState(o, "4", "申请退款", remark);
            else setState(o, status, "13".equals(op) ? "催单" : "投诉", remark);
            return null;
        });
        s.route("/order/isOverdue", r -> {
            JsonObject o = order(s, s.user(r), r.get("order_id"));
            if (!"0".equals(str(o, "status"))) throw fail("1", "订单状态已变更");
            try {
                if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(o, "ctime")).getTime() + PAY_WINDOW_MS < System.currentTimeMillis())
                    throw fail("1", "订单已超过付款时间，请重新下单");
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            return null;
        });
        s.route("/order/buyAgain", r -> {
            JsonObject o = order(s, s.user(r), r.get("order_id"));
            JsonArray option = new JsonArray();
            String del = "0";
            for (JsonElement e : o.getAsJsonArray("products")) {
                JsonObject line = e.getAsJsonObject(), now = line(s, str(line, "product_id"), str(line, "id"), line.get("amount").getAsInt());
                if (now == null) del = "1";
                else option.add(now);
            }
            JsonObject d = new JsonObject();
            d.addProperty("del", del);
            d.add("option", option);
            return d;
        });
        s.route("/productComment/create", r -> {
            JsonObject u = s.user(r), o = order(s, u, r.get("order_id")), line = null;
            if (!buttons(str(o, "status")).contains("7")) throw fail("1", "该订单不能评价");
            for (JsonElement e : o.getAsJsonArray("products"))
                if (r.get("product_id").equals(str(e.getAsJsonObject(), "product_id"))) line = e.getAsJsonObject();
            if (line == null) throw fail("1", "订单中没有该商品");
            JsonArray pics = new JsonArray();
            for (int i = 0; r.files.containsKey("pics[" + i + "]"); i++) pics.add(s.store(r.files.get("pics[" + i + "]")));
            JsonObject c = new JsonObject();
            c.addProperty("product_id", r.get("product_id"));
            c.addProperty("order_id", str(o, "id"));
            c.addProperty("user_id", str(u, "user_id"));
            c.addProperty("name", str(u, "nick"));
            c.addProperty("unit", str(line, "unit"));
            c.addProperty("comment", r.get("comment"));
            c.addProperty("content", r.get("comment"));
            c.addProperty("stars", r.get("stars"));
            c.addProperty("speed", r.get("speed"));
            c.add("pics", pics);
            c.addProperty("ctime", StubServer.now());
            c.addProperty("utime", StubServer.now());
            s.list("product_comments").add(c);
            setState(o, "5", "已评价", r.get("comment"));
            return null;
        });
        s.route("/userVoucher/list", r -> {
            String type = r.get("type"), want = "3".equals(type) ? "2" : "2".equals(type) ? "1" : "";
            return page(r, vouchers(s, s.user(r), want));
        });
        s.route("/userVoucher/listOfProduct", r -> page(r, vouchers(s, s.user(r), "2")));
        s.route("/voucher/introduction", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("introduce", str(s.db(), "voucher_introduction"));
            return d;
        });
        s.route("/voucher/exchange", r -> {
            JsonObject u = s.user(r), code = s.find("voucher_codes", "code", r.get("exchange_code"));
            if (code == null) throw fail("9002", "兑换码不存在");
            if (!str(code, "user_id").isEmpty()) throw fail("9003", "兑换码已被使用");
            JsonObject v = s.find("vouchers", "id", str(code, "voucher_id")).deepCopy();
            v.addProperty("id", s.nextId("user_vouchers"));
            v.addProperty("user_id", str(u, "user_id"));
            v.addProperty("status", "2");
            s.list("user_vouchers").add(v);
            code.addProperty("user_id", str(u, "user_id"));
            return null;
        });
    }

    private static boolean matches(StubServer.Req r, String key, JsonObject o) {
        return r.get(key).isEmpty() || r.get(key).equals(str(o, key));
    }

    private static Object create(StubServer s, StubServer.Req r) {
        JsonObject u = s.user(r);
        JsonArray lines;
        try {
            lines = JsonParser.parseString(r.get("product")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("1", "商品信息有误");
        }
        if (lines.isEmpty()) throw fail("1", "请选择商品");
        boolean pickup = "2".equals(r.get("pack"));
        if (pickup ? r.get("store_name").isEmpty() : r.get("name").isEmpty() || r.get("phone").isEmpty() || r.get("addr").isEmpty())
            throw fail("1", pickup ? "请选择自提门店" : "请填写收货信息");
        if (r.get("reach_time").isEmpty()) throw fail("1", "请选择时间");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray products = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (JsonElement e : lines) {
            JsonObject in = e.getAsJsonObject();
            int amount = in.has("amount") ? in.get("amount").getAsInt() : 0;
            JsonObject line = amount > 0 ? line(s, str(in, "product_id"), str(in, "id"), amount) : null;
            if (line == null) throw fail("1", "有商品已下架或数量有误");
            total = total.add(new BigDecimal(str(line, "activity_price")).multiply(BigDecimal.valueOf(amount)));
            products.add(line);
            names.append(names.length() == 0 ? "" : "、").append(str(line, "name"));
        }
        BigDecimal cut = BigDecimal.ZERO;
        if (!r.get("voucher_id").isEmpty()) {
            JsonObject v = null;
            for (JsonElement e : s.list("user_vouchers")) {
                JsonObject x = e.getAsJsonObject();
                if (r.get("voucher_id").equals(str(x, "id")) && str(u, "user_id").equals(str(x, "user_id"))) v = x;
            }
            if (v == null || !"2".equals(str(v, "status"))) throw fail("1", "代金券不可用");
            if (total.compareTo(new BigDecimal(str(v, "min_price"))) < 0) throw fail("1", "您购买的商品总价，低于代金券最低使用价格");
            cut = new BigDecimal(str(v, "face_value")).min(total);
            v.addProperty("status", "1");
        }
        JsonObject first = products.get(0).getAsJsonObject(), o = new JsonObject();
        String id = s.nextId("orders"), now = StubServer.now();
        o.addProperty("id", id);
        o.addProperty("user_id", str(u, "user_id"));
        o.addProperty("order_num", now.replaceAll("\\D", "") + String.format("%04d", Integer.parseInt(id)));
        o.addProperty("refund_status", "1");
        o.addProperty("shop_id", str(first, "shop_id"));
        o.addProperty("shop_name", str(first, "shop_name"));
        o.addProperty("total_price", money(total));
        o.addProperty("preferential", money(cut));
        o.addProperty("actual_pay", money(total.subtract(cut)));
        o.addProperty("pack", pickup ? "2" : "1");
        for (String k : new String[]{"name", "phone", "addr", "store_name", "store_addr", "reach_time", "remark", "region_id", "region", "voucher_id"})
            o.addProperty(k, r.get(k));
        o.addProperty("ctime", now);
        o.add("products", products);
        o.add("order_operate_log", new JsonArray());
        setState(o, total.subtract(cut).signum() == 0 ? "3" : "0", "提交订单", "");
        s.list("orders").add(o);
        JsonObject d = new JsonObject();
        d.addProperty("order_id", id);
        d.addProperty("title", str(first, "shop_name") + "订单" + str(o, "order_num"));
        d.addProperty("description", names.toString());
        d.addProperty("total_price", str(o, "actual_pay"));
        return d;
    }

    /** An order line from the stored product and its size, with today's prices; null when either is gone. */
    private static JsonObject line(StubServer s, String productId, String sizeId, int amount) {
        JsonObject p = s.find("products", "id", productId);
        if (p == null) return null;
        for (JsonElement e : p.getAsJsonArray("option")) {
            JsonObject size = e.getAsJsonObject();
            if (!sizeId.equals(str(size, "id"))) continue;
            JsonObject line = new JsonObject();
            line.addProperty("id", sizeId);
            line.addProperty("product_id", productId);
            line.addProperty("shop_id", str(p, "shop_id"));
            line.addProperty("shop_name", str(s.find("shops", "id", str(p, "shop_id")), "name"));
            line.addProperty("name", str(p, "name"));
            line.addProperty("pic", str(p, "pic"));
            for (String k : new String[]{"price", "origin_price", "activity_price", "unit"}) line.addProperty(k, str(size, k));
            line.addProperty("amount", amount);
            return line;
        }
        return null;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static List<String> buttons(String status) {
        for (String[] st : STATES) if (st[0].equals(status)) return List.of(st[2].split(","));
        return List.of();
    }

    /** Moves the order to a state and puts the step at the top of its log. */
    private static void setState(JsonObject o, String status, String step, String remark) {
        String now = StubServer.now();
        o.addProperty("status", status);
        o.addProperty("utime", now);
        JsonObject entry = new JsonObject();
        entry.addProperty("operate_status_name", step);
        entry.addProperty("remark", remark);
        entry.addProperty("utime", now);
        JsonArray log = new JsonArray();
        log.add(entry);
        log.addAll(o.getAsJsonArray("order_operate_log"));
        o.add("order_operate_log", log);
    }

    /** The order as the app reads it: with its state's name and buttons and the phone numbers to call. */
    private static JsonObject view(StubServer s, JsonObject o) {
        JsonObject v = o.deepCopy();
        for (String[] st : STATES) if (st[0].equals(str(o, "status"))) v.addProperty("status_name", st[1]);
        JsonArray b = new JsonArray();
        buttons(str(o, "status")).forEach(b::add);
        v.add("button_status", b);
        v.addProperty("shop_tel", str(s.find("shops", "id", str(o, "shop_id")), "tel"));
        v.addProperty("customer_service_tel", str(s.db(), "service_tel"));
        return v;
    }

    /** The user's orders, newest first. */
    private static List<JsonObject> orders(StubServer s, JsonObject u) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.list("orders"))
            if (str(u, "user_id").equals(str(e.getAsJsonObject(), "user_id"))) mine.add(e.getAsJsonObject());
        mine.sort((a, b) -> {
            int c = str(b, "ctime").compareTo(str(a, "ctime"));
            return c != 0 ? c : Integer.compare(Integer.parseInt(str(b, "id")), Integer.parseInt(str(a, "id")));
        });
        return mine;
    }

    private static JsonObject order(StubServer s, JsonObject u, String id) {
        JsonObject o = s.find("orders", "id", id);
        if (o == null || !str(u, "user_id").equals(str(o, "user_id"))) throw fail("1", "订单不存在");
        return o;
    }

    /** The user's vouchers, newest first, of one status ("" for all). */
    private static List<JsonObject> vouchers(StubServer s, JsonObject u, String status) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.list("user_vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (str(u, "user_id").equals(str(v, "user_id")) && (status.isEmpty() || status.equals(str(v, "status")))) mine.add(0, v);
        }
        return mine;
    }

    private static JsonArray page(StubServer.Req r, List<JsonObject> all) {
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        JsonArray d = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(all.size(), page * PAGE); i++) d.add(all.get(i));
        return d;
    }
}
