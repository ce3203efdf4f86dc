/*
 * Stand-in for the verification servers (part of the stand-in server): the app back end's cert
 * tokens (mobileApp/app.php by act) and the identity server (idauthappl, idauthdata). A token is
 * issued for one person and one user, signed with this server's own secret; idauthappl accepts
 * it once it checks out and the person is on record, idauthdata judges the collected data and a
 * success marks the user verified.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

class Identity {
    private final StandInServer s;
    private final byte[] secret = new byte[32];
    /** Issued tokens: uid, full_name, id_num, mode, signature, state. */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** QR contents shown for "帮TA认证", by content. */
    private final Map<String, JsonObject> qrCodes = new HashMap<>();

    Identity(StandInServer s) {
        this.s = s;
        new SecureRandom().nextBytes(secret);
    }

    String sign(String token) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(secret);
            byte[] hash = digest.digest(token.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject issue(String uid, String fullName, String idNum, int mode) {
        String token = "CT" + s.newId();
        JsonObject t = new JsonObject();
        t.addProperty("uid", uid);
        t.addProperty("full_name", fullName);
        t.addProperty("id_num", idNum);
        t.addProperty("mode", mode);
        t.addProperty("signature", sign(token));
        t.addProperty("state", "issued");
        tokens.put(token, t);
        t.addProperty("token", token);
        return t;
    }

    /** mobileApp/app.php */
    String act(String act, Map<String, String> p) {
        switch (act) {
            case "get_cert_token": {
                if (!s.users.containsKey(p.getOrDefault("uid", ""))) {
                    return StandInServer.refuse("请先登录");
                }
                if (p.getOrDefault("full_name", "").isEmpty() || p.getOrDefault("id_num", "").isEmpty()) {
                    return StandInServer.refuse("姓名或身份证号码为空");
                }
                JsonObject t = issue(p.get("uid"), p.get("full_name"), p.get("id_num").toUpperCase(), 66);
                String qr = "WZQR" + s.newId();
                qrCodes.put(qr, t);
                JsonObject result = new JsonObject();
                result.addProperty("cert_token", t.get("token").getAsString());
                result.addProperty("token_signature", t.get("signature").getAsString());
                result.addProperty("qrcode_content", qr);
                return StandInServer.ok(result);
            }
            case "get_cert_token_req": {
                JsonObject shown = qrCodes.remove(p.getOrDefault("qrCode", ""));
                if (shown == null) {
                    return StandInServer.refuse("二维码无效或已过期");
                }
                JsonObject t = issue(shown.get("uid").getAsString(), shown.get("full_name").getAsString(),
                        shown.get("id_num").getAsString(), shown.get("mode").getAsInt());
                JsonObject result = new JsonObject();
                result.addProperty("mode", t.get("mode").getAsInt());
                result.addProperty("certToken", t.get("token").getAsString());
                result.addProperty("certTokenSignature", t.get("signature").getAsString());
                return StandInServer.ok(result);
            }
            default:
                return null;
        }
    }

    /** The token of a request, if it was issued here and is signed as issued; else its refusal code. */
    private Object token(JsonObject authorizInfo) {
        if (authorizInfo == null || !authorizInfo.has("certToken")) {
            return 4022;
        }
        JsonObject t = tokens.get(authorizInfo.get("certToken").getAsString());
        if (t == null || !authorizInfo.has("certTokenSignature")
                || !t.get("signature").getAsString().equals(authorizInfo.get("certTokenSignature").getAsString())) {
            return 4022;
        }
        if ("used".equals(t.get("state").getAsString())) {
            return 4023;
        }
        return t;
    }

    private JsonObject person(String name, String idNum) {
        JsonObject person = s.person(idNum);
        return person != null && person.get("name").getAsString().equals(name) ? person : null;
    }

    private static String reply(int retCode, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("retCode", retCode);
        r.addProperty("retMessage", message);
        return r.toString();
    }

    /** idauthappl: the verification that a token allows. */
    String apply(String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        Object found = token(req.getAsJsonObject("authorizInfo"));
        if (found instanceof Integer) {
            return reply((Integer) found, "认证信息无效");
        }
        JsonObject t = (JsonObject) found;
        if (person(t.get("full_name").getAsString(), t.get("id_num").getAsString()) == null) {
            return reply(4109, "身份信息未收录");
        }
        String nonce = "N" + s.newId();
        t.addProperty("state", "applied");
        t.addProperty("nonce", nonce);
        JsonObject r = new JsonObject();
        r.addProperty("retCode", 0);
        r.addProperty("apiVersion", "3.2.0");
        JsonObject authorizInfo = new JsonObject();
        authorizInfo.addProperty("certToken", req.getAsJsonObject("authorizInfo").get("certToken").getAsString());
        r.add("authorizInfo", authorizInfo);
        int mode = req.has("authData") && req.getAsJsonObject("authData").has("authMode")
                ? req.getAsJsonObject("authData").get("authMode").getAsInt() : t.get("mode").getAsInt();
        t.addProperty("mode", mode);
        JsonObject authData = new JsonObject();
        authData.addProperty("mode", mode);
        authData.addProperty("authMode", mode);
        authData.addProperty("authNonce", nonce);
        authData.addProperty("authBusinId", Integer.parseInt(s.newId()));
        r.add("authData", authData);
        JsonObject idInfo = new JsonObject();
        idInfo.addProperty("fullName", t.get("full_name").getAsString());
        idInfo.addProperty("idNum", t.get("id_num").getAsString());
        r.add("idInfo", idInfo);
        return r.toString();
    }

    /** idauthdata: judges the collected portrait, code and card against the person on record. */
    String data(String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        Object found = token(req.getAsJsonObject("authorizInfo"));
        if (found instanceof Integer) {
            return reply((Integer) found, "认证信息无效");
        }
        JsonObject t = (JsonObject) found;
        JsonObject authData = req.getAsJsonObject("authData");
        if (!"applied".equals(t.get("state").getAsString()) || authData == null || !authData.has("authNonce")
                || !t.get("nonce").getAsString().equals(authData.get("authNonce").getAsString())) {
            return reply(4022, "认证信息无效");
        }
        JsonObject person = person(t.get("full_name").getAsString(), t.get("id_num").getAsString());
        int mode = t.get("mode").getAsInt();
        byte[] portrait = authData.has("portrait") ? Base64.getDecoder().decode(authData.get("portrait").getAsString()) : new byte[0];
        boolean ok = portrait.length > 2 && (portrait[0] & 0xFF) == 0xFF && (portrait[1] & 0xFF) == 0xD8;
        if (mode != 66 && mode != 18) {
            ok &= authData.has("authCode") && person.has("rzm") && person.get("rzm").getAsString().equals(authData.get("authCode").getAsString());
        }
        if (mode == 79 || mode == 31) {
            ok &= authData.has("idCardData") && Cards.matches(person, authData.get("idCardData").getAsString());
        }
        if (!ok) {
            return reply(4101, "身份认证结果不匹配");
        }
        t.addProperty("state", "used");
        JsonObject user = s.users.get(t.get("uid").getAsString());
        if (user != null) {
            user.addProperty("cert_res", "0");
            user.addProperty("full_name", t.get("full_name").getAsString());
            user.addProperty("id_num", t.get("id_num").getAsString());
            user.addProperty("nickname", t.get("full_name").getAsString());
        }
        JsonObject r = new JsonObject();
        r.addProperty("retCode", 0);
        r.addProperty("retMessage", "成功");
        r.addProperty("apiVersion", "3.2.0");
        r.addProperty("resStr", "认证通过");
        return r.toString();
    }
}
