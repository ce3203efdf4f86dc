/*
 * Stand-in for the verification terminal's servers (part of the stand-in server): portrait
 * upload (putldimg), SMS code (smspin), flow 2's submission and verdict (appputctidinfo,
 * getctidres), and what a terminal reports once it has read an ID card. A portrait is accepted
 * with a key only its terminal can open, and flow 2's data only with this server's own key.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

class Terminal {
    private final StandInServer s;
    /** Uploaded portraits by image id. */
    private final Map<String, byte[]> images = new HashMap<>();
    /** Flow 2's submissions by token: password, tel, status, msg. */
    private final Map<String, JsonObject> ctids = new HashMap<>();

    Terminal(StandInServer s) {
        this.s = s;
    }

    private static boolean isJpeg(byte[] b) {
        return b.length > 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8;
    }

    private static byte[] decode(JsonObject req, String field) {
        try {
            return Base64.getDecoder().decode(req.get(field).getAsString());
        } catch (RuntimeException e) {
            return new byte[0];
        }
    }

    String route(String path, Map<String, String> p) {
        switch (path) {
            case "/authterm/putldimg":
                return putImage(JsonParser.parseString(p.get("body")).getAsJsonObject());
            case "/authterm/smspin":
                return smsPin(JsonParser.parseString(p.get("body")).getAsJsonObject());
            case "/authterm/appputctidinfo":
                return putCtid(JsonParser.parseString(p.get("body")).getAsJsonObject());
            case "/authterm/getctidres":
                return ctidResult(p.getOrDefault("ctidToken", ""));
            default:
                return null;
        }
    }

    private String putImage(JsonObject req) {
        JsonObject r = new JsonObject();
        byte[] image = decode(req, "image");
        if (!isJpeg(image) || !req.has("encpk")) {
            r.addProperty("retCode", 0);
            r.addProperty("retcode", 4001);
            return r.toString();
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode(req, "encpk")));
            String id = "IMG" + s.newId();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            images.put(id, image);
            r.addProperty("retCode", 0);
            r.addProperty("retcode", 0);
            r.addProperty("encid", id);
            r.addProperty("sig", Base64.getEncoder().encodeToString(cipher.doFinal(id.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            r.addProperty("retCode", 0);
            r.addProperty("retcode", 4002);
        }
        return r.toString();
    }

    private String smsPin(JsonObject req) {
        JsonObject r = new JsonObject();
        String phone = req.has("mobileNum") ? req.get("mobileNum").getAsString() : "";
        if (!phone.matches("1\\d{10}")) {
            r.addProperty("retCode", 4003);
            r.addProperty("retMessage", "手机号码格式不正确");
            return r.toString();
        }
        String code = s.newSmsCode("authterm", phone);
        r.addProperty("retCode", 0);
        r.addProperty("retMessage", "已发送");
        r.addProperty("identifyCode", code);
        return r.toString();
    }

    private String putCtid(JsonObject req) {
        JsonObject r = new JsonObject();
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(s.seed.get("identityKey").getAsString())));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            String head = new String(cipher.doFinal(decode(req, "ctidData")), StandardCharsets.UTF_8);
            byte[] portrait = Base64.getDecoder().decode(head + req.get("photo").getAsString());
            if (!isJpeg(portrait) || !req.has("password") || !req.has("tel")) {
                throw new IllegalArgumentException("portrait");
            }
        } catch (Exception e) {
            r.addProperty("retCode", 4001);
            r.addProperty("retMessage", "认证数据校验失败");
            return r.toString();
        }
        String token = "CTID" + s.newId();
        JsonObject ctid = new JsonObject();
        ctid.addProperty("password", req.get("password").getAsString());
        ctid.addProperty("tel", req.get("tel").getAsString());
        ctids.put(token, ctid);
        JsonObject data = new JsonObject();
        data.addProperty("cmd", 1);
        data.addProperty("ctidToken", token);
        r.addProperty("retCode", 0);
        r.addProperty("retMessage", "成功");
        r.add("ctidData", data);
        return r.toString();
    }

    private String ctidResult(String token) {
        JsonObject r = new JsonObject();
        JsonObject ctid = ctids.get(token);
        if (ctid == null) {
            r.addProperty("retCode", 4022);
            r.addProperty("retMessage", "认证信息已失效");
            return r.toString();
        }
        JsonObject res = new JsonObject();
        res.addProperty("step", ctid.has("status") ? "2" : "1");
        res.addProperty("status", ctid.has("status") ? ctid.get("status").getAsString() : "20002");
        res.addProperty("msg", ctid.has("msg") ? ctid.get("msg").getAsString() : "读卡中");
        r.addProperty("retCode", 0);
        r.addProperty("retMessage", "成功");
        r.add("ctidRes", res);
        return r.toString();
    }

    /** Flow 1: a terminal asks to open the credential of the card it read, for the portrait it was given. */
    synchronized JsonObject activate(String imageId, String authCode, String idNum) {
        JsonObject r = new JsonObject();
        JsonObject person = s.person(idNum);
        boolean ok = images.containsKey(imageId) && person != null && person.has("rzm")
                && person.get("rzm").getAsString().equals(authCode);
        r.addProperty("success", ok);
        r.addProperty("result", ok ? "网上凭证已开通" : person == null ? "身份信息未收录" : "认证码不正确");
        return r;
    }

    /** Flow 2: a terminal reports the card it read (null: no card) for a submission. */
    synchronized void report(String token, String idNum) {
        JsonObject ctid = ctids.get(token);
        if (ctid == null) {
            return;
        }
        JsonObject person = s.person(idNum);
        if (idNum == null) {
            ctid.addProperty("status", "5111");
            ctid.addProperty("msg", "请将身份证放在读卡区");
        } else if (person == null || !person.has("rzm") || !person.get("rzm").getAsString().equals(ctid.get("password").getAsString())) {
            ctid.addProperty("status", "2");
            ctid.addProperty("msg", "认证码不正确");
        } else {
            ctid.addProperty("status", "0");
            ctid.addProperty("msg", "网上凭证已开通");
        }
    }
}
