/*
 * Stand-in for the app's own back end (part of the stand-in server): business items, business
 * results, letters and questions, per user and page.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Records {

    static String action(StandInServer s, String action, Map<String, String> p) {
        String uid = p.getOrDefault("uid", "");
        switch (action) {
            case "list_bs": {
                JsonArray items = s.seed.getAsJsonObject("do_list").getAsJsonArray(p.getOrDefault("cid", ""));
                return StandInServer.ok(items == null ? new JsonArray() : items);
            }
            case "list_bsdetail": {
                JsonElement detail = s.seed.getAsJsonObject("do_detail").get(p.getOrDefault("tid", ""));
                return detail == null ? StandInServer.refuse("事项不存在") : StandInServer.ok(detail);
            }
            case "get_bsxj": {
                String cxh = p.getOrDefault("cxh", "");
                JsonObject found = "xj".equals(p.get("type")) ? find(s.seed.getAsJsonArray("letters"), "cxh", cxh)
                        : find(s.seed.getAsJsonArray("business"), "cxh", cxh);
                if (found == null) {
                    return StandInServer.refuse("未查询到相关信息");
                }
                return StandInServer.ok("xj".equals(p.get("type")) ? letterDetail(found) : found);
            }
            case "my_bs":
                return StandInServer.ok(Backend.page(mine(s.seed.getAsJsonArray("business"), uid, null), p.get("page")));
            case "my_xj":
                return StandInServer.ok(Backend.page(mine(s.seed.getAsJsonArray("letters"), uid,
                        new String[]{"id", "title", "addtime", "status"}), p.get("page")));
            case "get_xj_deteal": {
                JsonObject letter = find(mine(s.seed.getAsJsonArray("letters"), uid, null), "id", p.getOrDefault("id", ""));
                return letter == null ? StandInServer.refuse("信件不存在") : StandInServer.ok(letterDetail(letter));
            }
            case "list_my_online_comment":
                return StandInServer.ok(Backend.page(mine(s.seed.getAsJsonArray("questions"), uid,
                        new String[]{"id", "content", "add_time", "relye_time"}), p.get("page")));
            case "list_my_online_comment_detail": {
                JsonObject q = find(mine(s.seed.getAsJsonArray("questions"), uid, null), "id", p.getOrDefault("id", ""));
                return q == null ? StandInServer.refuse("咨询不存在") : StandInServer.ok(q);
            }
            case "sub_xj":
                return submitLetter(s, p);
            default:
                return null;
        }
    }

    static JsonObject find(JsonArray all, String key, String value) {
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows of one user, newest first, with only the given fields (all when null). */
    private static JsonArray mine(JsonArray all, String uid, String[] fields) {
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject row = all.get(i).getAsJsonObject();
            if (row.get("uid").getAsString().equals(uid)) {
                if (fields == null) {
                    out.add(row);
                } else {
                    JsonObject part = new JsonObject();
                    for (String f : fields) {
                        part.add(f, row.get(f));
                    }
                    out.add(part);
                }
            }
        }
        return out;
    }

    private static JsonObject letterDetail(JsonObject l) {
        JsonObject sub = new JsonObject();
        sub.add("邮政编码", l.get("postcode"));
        sub.add("标题", l.get("title"));
        sub.add("姓名", l.get("name"));
        sub.add("通讯地址", l.get("address"));
        sub.add("电子邮箱", l.get("email"));
        sub.add("手机号码", l.get("phone"));
        sub.add("信件内容", l.get("content"));
        sub.add("附件上传", l.get("attach"));
        JsonObject all = new JsonObject();
        all.add("id", l.get("id"));
        all.add("cxh", l.get("cxh"));
        all.add("releasetime", l.get("addtime"));
        all.add("status", l.get("status"));
        all.add("statusNum", l.get("statusNum"));
        all.add("endtime", l.get("endtime"));
        all.add("deteal", l.get("reply"));
        JsonObject detail = new JsonObject();
        detail.add("subcontent", sub);
        detail.add("allcontent", all);
        return detail;
    }

    private static String submitLetter(StandInServer s, Map<String, String> p) {
        if (!s.users.containsKey(p.getOrDefault("uid", ""))) {
            return StandInServer.refuse("请先登录");
        }
        for (String required : new String[]{"title", "name", "phone", "content"}) {
            if (p.getOrDefault(required, "").trim().isEmpty()) {
                return StandInServer.refuse("信件内容不完整");
            }
        }
        JsonObject l = new JsonObject();
        String id = s.newId();
        l.addProperty("id", id);
        l.addProperty("cxh", "XJ" + id);
        l.addProperty("uid", p.get("uid"));
        l.addProperty("type", p.getOrDefault("type", "1"));
        for (String f : new String[]{"title", "name", "address", "postcode", "email", "phone", "content"}) {
            l.addProperty(f, p.getOrDefault(f, ""));
        }
        l.addProperty("attach", "");
        l.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
        l.addProperty("status", "待处理");
        l.addProperty("statusNum", "0");
        l.addProperty("endtime", "");
        l.addProperty("reply", "");
        s.seed.getAsJsonArray("letters").add(l);
        JsonObject result = new JsonObject();
        result.addProperty("cxh", l.get("cxh").getAsString());
        return StandInServer.ok(result);
    }
}
