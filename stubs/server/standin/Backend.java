/*
 * Stand-in for the app's own back end (part of the stand-in server): ohoAppApiDefault.php by
 * action and bmserach.php by op, over the server's in-memory state.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class Backend {
    private static final int PAGE_SIZE = 10;
    private static final String[] PUBLIC_FIELDS = {"uid", "username", "nickname", "mobile", "gender", "location", "cert_res", "full_name", "id_num"};

    static String action(StandInServer s, String action, Map<String, String> p) {
        switch (action) {
            case "update_version_new":
                return version(s, p.get("version"));
            case "user_register":
                return register(s, p.get("mobile"), p.get("password"), p.get("smscode"));
            case "user_login": {
                JsonObject u = s.findUser(p.getOrDefault("username", ""));
                return u != null && u.get("password").getAsString().equals(p.get("password"))
                        ? StandInServer.ok(publicUser(u)) : StandInServer.refuse("用户名或密码错误");
            }
            case "get_personal_info": {
                JsonObject u = s.users.get(p.getOrDefault("uid", ""));
                return u == null ? StandInServer.refuse("用户不存在") : StandInServer.ok(publicUser(u));
            }
            case "sub_personal_info":
                return saveProfile(s, p);
            case "reset_password": {
                JsonObject u = s.findUser(p.getOrDefault("mobile", ""));
                if (u == null) {
                    return StandInServer.refuse("该手机号未注册");
                }
                if (!s.takeSmsCode("resetpwd", p.get("mobile"), p.get("smscode"))) {
                    return StandInServer.refuse("验证码错误");
                }
                return setPassword(u, p.get("password"));
            }
            case "change_password": {
                JsonObject u = s.users.get(p.getOrDefault("uid", ""));
                if (u == null || !u.get("password").getAsString().equals(p.get("old_password"))) {
                    return StandInServer.refuse("原密码错误");
                }
                return setPassword(u, p.get("password"));
            }
            default:
                return Records.action(s, action, p);
        }
    }

    private static String version(StandInServer s, String version) {
        JsonObject v = s.seed.getAsJsonObject("version");
        if (compare(version == null ? "" : version, v.get("current").getAsString()) >= 0) {
            return StandInServer.ok(null);
        }
        JsonObject result = new JsonObject();
        result.addProperty("apkUrl", v.get("apkUrl").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("successNum", 0);
        reply.addProperty("msg", "发现新版本");
        reply.add("result", result);
        return reply.toString();
    }

    /** Compares dotted versions number by number. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String s) {
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }

    private static String register(StandInServer s, String mobile, String password, String code) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return StandInServer.refuse("手机号码格式不正确");
        }
        if (s.findUser(mobile) != null) {
            return StandInServer.refuse("该手机号已注册");
        }
        if (!s.takeSmsCode("register", mobile, code)) {
            return StandInServer.refuse("验证码错误或已过期");
        }
        if (password == null || password.length() < 6) {
            return StandInServer.refuse("密码最短需要6个字符");
        }
        String uid = s.newId();
        while (s.users.containsKey(uid)) {
            uid = s.newId();
        }
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("username", mobile);
        u.addProperty("password", password);
        u.addProperty("nickname", "");
        u.addProperty("mobile", mobile);
        u.addProperty("gender", 0);
        u.addProperty("location", "");
        u.addProperty("cert_res", "1");
        s.users.put(u.get("uid").getAsString(), u);
        return StandInServer.ok(null);
    }

    private static String saveProfile(StandInServer s, Map<String, String> p) {
        JsonObject u = s.users.get(p.getOrDefault("uid", ""));
        if (u == null) {
            return StandInServer.refuse("用户不存在");
        }
        if (!"0".equals(u.get("cert_res").getAsString())) {
            u.addProperty("nickname", p.getOrDefault("oho_nickname", ""));
        }
        int sex = num(p.getOrDefault("oho_sex", "0"));
        u.addProperty("gender", sex <= 2 ? sex : 0);
        u.addProperty("location", p.getOrDefault("oho_location", ""));
        return StandInServer.ok(null);
    }

    private static String setPassword(JsonObject u, String password) {
        if (password == null || password.length() < 6) {
            return StandInServer.refuse("密码最短需要6个字符");
        }
        u.addProperty("password", password);
        return StandInServer.ok(null);
    }

    static JsonObject publicUser(JsonObject u) {
        JsonObject out = new JsonObject();
        for (String f : PUBLIC_FIELDS) {
            if (u.has(f)) {
                out.add(f, u.get(f));
            }
        }
        return out;
    }

    /** Page n (from 1) of a list; a page past the end is empty. */
    static JsonArray page(JsonArray all, String page) {
        int n = Math.max(1, num(page == null ? "1" : page));
        JsonArray out = new JsonArray();
        for (int i = (n - 1) * PAGE_SIZE; i < Math.min(all.size(), n * PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** bmserach.php: a first step hands out a sid, a poll with the sid answers. */
    static String query(StandInServer s, String op, Map<String, String> p) {
        JsonObject reply = new JsonObject();
        String sid = p.get("sid");
        if (sid != null) {
            Object[] q = s.queries.get(sid);
            if (q == null) {
                reply.addProperty("status", -1);
                reply.addProperty("msg", "查询已失效");
            } else if ((Integer) q[1] > 0) {
                q[1] = (Integer) q[1] - 1;
                reply.addProperty("status", 0);
            } else {
                s.queries.remove(sid);
                reply.addProperty("status", 2);
                reply.add("data", (JsonElement) q[0]);
            }
            return reply.toString();
        }
        JsonElement answer;
        switch (op) {
            case "checkIdcard": {
                JsonObject person = s.person(p.get("idcard"));
                answer = new JsonPrimitive(person != null && person.get("name").getAsString().equals(p.get("username")) ? 1 : 0);
                break;
            }
            case "getSameName": {
                int count = 0;
                for (JsonElement e : s.seed.getAsJsonArray("persons")) {
                    if (e.getAsJsonObject().get("name").getAsString().equals(p.get("username"))) {
                        count++;
                    }
                }
                answer = new JsonPrimitive(count);
                break;
            }
            case "getJbxx":
            case "getXzfy": {
                if (!s.takeSmsCode("search", p.get("phone"), p.get("msg_code"))) {
                    reply.addProperty("status", -1);
                    reply.addProperty("msg", "验证码错误");
                    return reply.toString();
                }
                String found = "getJbxx".equals(op) ? caseProgress(s, p) : reconsideration(s, p.get("cxmm"));
                if ("getXzfy".equals(op)) {
                    reply.addProperty("status", 2);
                    reply.addProperty("data", found);
                    reply.addProperty("msg", "0".equals(found) ? "未查询到相关信息" : found);
                    return reply.toString();
                }
                answer = new JsonPrimitive(found);
                break;
            }
            default:
                return null;
        }
        reply.addProperty("status", 1);
        reply.addProperty("sid", s.newQuery(answer));
        return reply.toString();
    }

    private static String caseProgress(StandInServer s, Map<String, String> p) {
        for (JsonElement e : s.seed.getAsJsonArray("cases")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("ajbh").getAsString().equals(p.get("ajbh"))
                    && (!"受害人".equals(p.get("cxr")) || c.get("victim").getAsString().equals(p.get("shr_name")))) {
                return c.get("progress").getAsString();
            }
        }
        return "0";
    }

    private static String reconsideration(StandInServer s, String cxmm) {
        for (JsonElement e : s.seed.getAsJsonArray("reconsiderations")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("cxmm").getAsString().equals(cxmm)) {
                return r.get("result").getAsString();
            }
        }
        return "0";
    }
}
