// Stand-in backend for the app's servers: account endpoints (SMS code, register, log in, passwords, third-party log in
// and phone binding, profile, avatar). Passwords arrive in the form the app sends (its salted hash); users' "password"
// holds StubServer.hash of that form. The seed users' password is "cake1234".
package com.sytetor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

import static com.sytetor.stubserver.StubServer.fail;
import static com.sytetor.stubserver.StubServer.str;

final class AccountApi {
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(StubServer s) {
        // The SMS gateway: the code sent to a phone for a purpose is kept in "sms_codes" (phone, type, code).
        s.route("/user/getCode", r -> {
            String phone = r.get("account"), type = r.get("verifyType");
            if (!phone.matches("1\\d{10}")) throw fail("1", "手机号格式不正确");
            boolean taken = s.find("users", "account", phone) != null;
            if (taken && !"resetpass".equals(type)) throw fail("1", "该手机号已注册");
            if (!taken && "resetpass".equals(type)) throw fail("1", "该手机号未注册");
            JsonObject sms = new JsonObject();
            sms.addProperty("account", phone);
            sms.addProperty("type", type);
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.addProperty("ctime", StubServer.now());
            s.list("sms_codes").add(sms);
            // No text message is sent in this stub; the code is only kept in sms_codes for useCode
            // to check, whereas the real endpoint delivers it to the phone by SMS.
            return new JsonObject();
        });
        s.route("/user/create", r -> {
            String phone = r.get("account");
            if (s.find("users", "account", phone) != null) throw fail("1", "该手机号已注册");
            useCode(s, phone, "register", r.get("code"));
            JsonObject u = newUser(s, phone, StubServer.hash(r.get("password")), "1");
            u.addProperty("name", r.get("name"));
            s.issueToken(u);
            return view(u);
        });
        s.route("/user/login", r -> {
            JsonObject u = s.find("users", "account", r.get("account"));
            if (u == null || !StubServer.hash(r.get("password")).equals(str(u, "password"))) throw fail("1", "账号或密码错误");
            s.issueToken(u);
            return view(u);
        });
        s.route("/user/resetPassword", r -> {
            JsonObject u = s.find("users", "account", r.get("account"));
            if (u == null) throw fail("1", "该手机号未注册");
            useCode(s, r.get("account"), "resetpass", r.get("code"));
            u.addProperty("password", StubServer.hash(r.get("newpass")));
            u.remove("token");
            return null;
        });
        s.route("/user/changePassword", r -> {
            JsonObject u = s.user(r);
            if (!StubServer.hash(r.get("pass")).equals(str(u, "password"))) throw fail("1", "原密码错误");
            u.addProperty("password", StubServer.hash(r.get("newpass")));
            u.remove("token");
            return new JsonObject();
        });
        s.route("/user/thirdBind", r -> {
            JsonObject u = s.user(r);
            String phone = r.get("phone");
            if (s.find("users", "account", phone) != null) throw fail("1", "该手机号已注册");
            useCode(s, phone, "bind", r.get("code"));
            u.addProperty("account", phone);
            u.addProperty("password", StubServer.hash(r.get("password")));
            u.addProperty("auth_type", "1");
            return null;
        });
        s.route("/user/info", r -> view(s.user(r)));
        s.route("/user/edit", r -> {
            JsonObject u = s.user(r);
            // "\0" is how the app sends an empty nick or school.
            for (String f : new String[] {"name", "nick", "birthday", "sex", "idcard", "school"}) {
                u.addProperty(f, r.get(f).replace("\0", ""));
            }
            return null;
        });
        s.route("/user/upload", r -> {
            JsonObject u = s.user(r);
            StubServer.Part pic = r.files.get("pic");
            if (pic == null || pic.data.length == 0) throw fail("1", "请选择图片");
            u.addProperty("pic", s.store(pic));
            return null;
        });
        // A third-party account is found by its platform and open id, or becomes a new user with auth_type "2".
        s.route("/third/login", r -> {
            String type = r.get("third_type"), openid = r.get("third_openid");
            if (!type.matches("qq|wx|wb") || openid.isEmpty() || r.get("third_access_token").isEmpty()) throw fail("1", "授权失败");
            JsonObject u = null;
            for (JsonElement e : s.list("users")) {
                JsonObject o = e.getAsJsonObject();
                if (type.equals(str(o, "third_type")) && openid.equals(str(o, "third_openid"))) u = o;
            }
            if (u == null) {
                u = newUser(s, "", "", "2");
                u.addProperty("third_type", type);
                u.addProperty("third_openid", openid);
                u.addProperty("nick", r.get("nick"));
                u.addProperty("pic", r.get("pic"));
            }
            s.issueToken(u);
            return view(u);
        });
    }

    /** Adds a user with an empty profile (role "1"). */
    private static JsonObject newUser(StubServer s, String account, String password, String authType) {
        long max = 0;
        for (JsonElement e : s.list("users")) max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "user_id")));
        JsonObject u = new JsonObject();
        u.addProperty("user_id", String.valueOf(max + 1));
        u.addProperty("account", account);
        u.addProperty("password", password);
        u.addProperty("auth_type", authType);
        for (String f : new String[] {"nick", "name", "sex", "birthday", "pic", "school", "idcard"}) u.addProperty(f, "");
        u.addProperty("type", "1");
        s.list("users").add(u);
        return u;
    }

    /** Checks and spends the latest code sent to the phone for the purpose. */
    private static void useCode(StubServer s, String phone, String type, String code) {
        JsonObject last = null;
        for (JsonElement e : s.list("sms_codes")) {
            JsonObject o = e.getAsJsonObject();
            if (phone.equals(str(o, "account")) && type.equals(str(o, "type"))) last = o;
        }
        if (last == null || code.isEmpty() || !code.equals(str(last, "code"))) throw fail("1", "验证码错误");
        s.list("sms_codes").remove(last);
    }

    /** The user as the app's User entity reads it. */
    private static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        return v;
    }
}
