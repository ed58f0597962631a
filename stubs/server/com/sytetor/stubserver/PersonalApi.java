// Stand-in backend for the app's servers: personal data endpoints (addresses, birthday reminders, push log, spread codes).
package com.sytetor.stubserver;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.sytetor.stubserver.StubServer.str;

final class PersonalApi {
    private static final String[] RELATIONS = {"家人", "朋友", "同学", "其他"};
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
            "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private PersonalApi() {
    }

    static void register(StubServer s) {
        s.route("/addr/list", r -> mine(s, "addresses", s.user(r)));
        s.route("/addr/add", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId("addresses"));
            a.addProperty("user_id", str(s.user(r), "user_id"));
            copy(r, a, "name", "phone", "addr");
            s.list("addresses").add(a);
            return null;
        });
        s.route("/addr/change", r -> {
            copy(r, own(s, "addresses", r.get("addr_id"), s.user(r), "地址不存在"), "name", "phone", "addr");
            return null;
        });
        s.route("/addr/delete", r -> {
            s.list("addresses").remove(own(s, "addresses", r.get("addr_id"), s.user(r), "地址不存在"));
            return null;
        });

        s.route("/birthday/index", r -> {
            List<JsonObject> all = birthdays(s, s.user(r));
            JsonObject d = new JsonObject();
            d.addProperty("count", String.valueOf(all.size()));
            JsonArray near = new JsonArray();
            for (JsonObject b : all.subList(0, Math.min(3, all.size()))) near.add(b);
            d.add("birth_list", near);
            d.add("new_list", s.list("birthday_ads"));
            return d;
        });
        s.route("/birthday/list", r -> {
            JsonArray d = new JsonArray();
            for (JsonObject b : birthdays(s, s.user(r))) d.add(b);
            return d;
        });
        s.route("/birthday/create", r -> {
            JsonObject b = new JsonObject();
            b.addProperty("id", s.nextId("birthdays"));
            b.addProperty("user_id", str(s.user(r), "user_id"));
            b.addProperty("pic", "");
            save(s, r, b);
            s.list("birthdays").add(b);
            return null;
        });
        s.route("/birthday/change", r -> {
            save(s, r, own(s, "birthdays", r.get("id"), s.user(r), "生日信息不存在"));
            return null;
        });
        s.route("/birthday/delete", r -> {
            s.list("birthdays").remove(own(s, "birthdays", r.get("id"), s.user(r), "生日信息不存在"));
            return null;
        });

        s.route("/pushLog/getListByUser", r -> {
            List<JsonObject> logs = new ArrayList<>();
            for (JsonElement e : mine(s, "push_logs", s.user(r))) {
                JsonObject log = e.getAsJsonObject();
                if (r.get("ctime").isEmpty() || str(log, "ctime").compareTo(r.get("ctime")) < 0) logs.add(log);
            }
            logs.sort(Comparator.comparing((JsonObject log) -> str(log, "ctime")).reversed());
            int size = r.get("page_size").isEmpty() ? 10 : Integer.parseInt(r.get("page_size"));
            JsonArray d = new JsonArray();
            for (JsonObject log : logs.subList(0, Math.min(size, logs.size()))) d.add(log);
            return d;
        });

        s.route("/spread/create", r -> {
            JsonObject u = s.user(r), code = s.find("spread_codes", "code", r.get("invitate_code"));
            if (code == null) throw StubServer.fail("9002", "邀请码不存在");
            if (s.find("spreads", "user_id", str(u, "user_id")) != null) throw StubServer.fail("9003", "您已填写过邀请码");
            JsonObject sp = new JsonObject();
            sp.addProperty("id", s.nextId("spreads"));
            sp.addProperty("user_id", str(u, "user_id"));
            for (String k : new String[] {"device_id", "app_id", "app_version"}) sp.addProperty(k, r.get(k));
            sp.addProperty("code", str(code, "code"));
            sp.addProperty("ctime", StubServer.now());
            s.list("spreads").add(sp);
            return null;
        });
    }

    private static JsonArray mine(StubServer s, String key, JsonObject user) {
        JsonArray d = new JsonArray();
        for (JsonElement e : s.list(key)) {
            if (str(user, "user_id").equals(str(e.getAsJsonObject(), "user_id"))) d.add(e);
        }
        return d;
    }

    /** The user's entry with that id; else status 1 with msg. */
    private static JsonObject own(StubServer s, String key, String id, JsonObject user, String msg) {
        JsonObject o = s.find(key, "id", id);
        if (o == null || !str(o, "user_id").equals(str(user, "user_id"))) throw StubServer.fail("1", msg);
        return o;
    }

    private static void copy(StubServer.Req r, JsonObject o, String... keys) {
        for (String k : keys) o.addProperty(k, r.get(k));
    }

    /** Stores a birthday as the app sends it: solar date, calendar type, relation id, reminders, picture. */
    private static void save(StubServer s, StubServer.Req r, JsonObject b) {
        int type = r.get("type").matches("[1-4]") ? Integer.parseInt(r.get("type")) : 0;
        if (type == 0) throw StubServer.fail("1", "请选择与您的关系");
        if (!r.get("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) throw StubServer.fail("1", "请选择生日");
        copy(r, b, "name", "gendar", "remind");
        b.addProperty("birth_solar", r.get("birthday"));
        b.addProperty("addition_type", "1".equals(r.get("birthday_type")) ? "1" : "2");
        b.addProperty("type_id", String.valueOf(type));
        if (r.files.containsKey("pic")) b.addProperty("pic", s.store(r.files.get("pic")));
    }

    /** The user's birthdays with the fields worked out for today, the nearest first. */
    private static List<JsonObject> birthdays(StubServer s, JsonObject user) {
        LocalDate today = LocalDate.now();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : mine(s, "birthdays", user)) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            LocalDate birth = LocalDate.parse(str(b, "birth_solar")), next;
            int[] lunar = lunar(birth);
            int age;
            if ("1".equals(str(b, "addition_type"))) {
                next = birth.withYear(today.getYear());
                if (next.isBefore(today)) next = birth.withYear(today.getYear() + 1);
                age = next.getYear() - birth.getYear();
                b.addProperty("birthday", next.getMonthValue() + "月" + next.getDayOfMonth() + "日");
            } else {
                next = today;
                for (int[] l = lunar(next); l[1] != lunar[1] || l[2] != 0 || l[3] != Math.min(lunar[3], l[4]); l = lunar(next)) {
                    next = next.plusDays(1);
                }
                age = lunar(next)[0] - lunar[0];
                b.addProperty("birthday", monthName(lunar[1], 0) + dayName(lunar[3]));
            }
            int left = (int) ChronoUnit.DAYS.between(today, next), window = 0;
            for (String d : str(b, "remind").split(",")) if (d.matches("\\d+")) window = Math.max(window, Integer.parseInt(d));
            b.addProperty("type", RELATIONS[Integer.parseInt(str(b, "type_id")) - 1]);
            b.addProperty("birth_lunar", lunar[0] + "年" + monthName(lunar[1], lunar[2]) + dayName(lunar[3]));
            int m = birth.getMonthValue();
            b.addProperty("constellation", SIGNS[birth.getDayOfMonth() < SIGN_START[m - 1] ? m - 1 : m]);
            b.addProperty("addition_day_left", String.valueOf(left));
            b.addProperty("addition_day_age", String.valueOf(age));
            b.addProperty("show_btn", left <= window ? "1" : "0");
            list.add(b);
        }
        list.sort(Comparator.comparing((JsonObject b) -> Integer.parseInt(str(b, "addition_day_left"))));
        return list;
    }

    /** Lunar year, month, leap flag, day and the length of that month of a solar date. */
    private static int[] lunar(LocalDate date) {
        ChineseCalendar c = new ChineseCalendar(TimeZone.GMT_ZONE);
        c.setTimeInMillis(date.toEpochDay() * 86400000L);
        return new int[] {c.get(ChineseCalendar.EXTENDED_YEAR) - 2637, c.get(ChineseCalendar.MONTH) + 1,
                c.get(ChineseCalendar.IS_LEAP_MONTH), c.get(ChineseCalendar.DAY_OF_MONTH), c.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)};
    }

    private static String monthName(int month, int leap) {
        return (leap == 1 ? "闰" : "") + "正二三四五六七八九十冬腊".charAt(month - 1) + "月";
    }

    private static String dayName(int day) {
        return day % 10 == 0 ? "初二三".charAt(day / 10 - 1) + "十" : "初十廿".charAt(day / 10) + "一二三四五六七八九".substring(day % 10 - 1, day % 10);
    }
}
