/*
 * Stand-in for the servers the app talks to (its own back end, the weather service and the
 * identity-verification servers), which cannot be had here. One HTTP server on 127.0.0.1 at a free
 * port answers every host by path and by action / act / op / type. Its state lives in memory,
 * seeded from seed.json beside it, and every answer is computed from the request and that state.
 * start() also sets the system property "standin.server", which points the okhttputils stand-in
 * at it. SMS codes are not sent: they are logged and kept (smsCode) for a run or a test to read.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {
    private static StandInServer running;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final HttpServer server;
    final JsonObject seed;
    /** Users by uid. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** SMS codes by "type:phone". */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Two-step queries by sid: the answer and the polls still to wait. */
    final Map<String, Object[]> queries = new HashMap<>();
    private final Identity identity = new Identity(this);
    private final Terminal terminal = new Terminal(this);

    private StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("uid").getAsString(), u.getAsJsonObject().deepCopy());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the one server of this process (once) and points the app's HTTP client at it. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("standin.server", "127.0.0.1:" + running.server.getAddress().getPort());
        return running;
    }

    /** The last SMS code sent to this phone for this type, as the user would read it. */
    public String smsCode(String type, String phone) {
        synchronized (this) {
            return smsCodes.get(type + ":" + phone);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        try {
            Map<String, String> p = params(ex);
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                reply = route(path, p);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = null;
        }
        byte[] body = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query and form parameters together; a JSON body comes as "body". */
    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(buf);
        String body = buf.toString(StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json")) {
            p.put("body", body);
        } else {
            decode(body, p);
        }
        return p;
    }

    private static void decode(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    String route(String path, Map<String, String> p) {
        switch (path) {
            case "/telematics/v3/weather":
                return weather(p.get("location"));
            case "/ohoAppApiDefault.php":
                return Backend.action(this, p.getOrDefault("action", ""), p);
            case "/send_msg.php":
                return sendSms(p.get("type"), p.get("phone"));
            case "/bmserach.php":
                return Backend.query(this, p.getOrDefault("op", ""), p);
            case "/mobileApp/app.php":
                return identity.act(p.getOrDefault("act", ""), p);
            case "/idauthappl":
                return identity.apply(p.get("body"));
            case "/idauthdata":
                return identity.data(p.get("body"));
            default:
                return terminal.route(path, p);
        }
    }

    private String weather(String location) {
        JsonObject reply = new JsonObject();
        JsonObject city = seed.getAsJsonObject("weather").getAsJsonObject(location == null ? "" : location);
        if (city == null) {
            reply.addProperty("error", -3);
            reply.addProperty("status", "No result available");
            return reply.toString();
        }
        reply.addProperty("error", 0);
        reply.addProperty("status", "success");
        JsonObject result = new JsonObject();
        result.addProperty("currentCity", location);
        result.add("weather_data", city.getAsJsonArray("weather_data"));
        JsonArray results = new JsonArray();
        results.add(result);
        reply.add("results", results);
        return reply.toString();
    }

    private String sendSms(String type, String phone) {
        JsonObject reply = new JsonObject();
        if (type == null || phone == null || !phone.matches("1\\d{10}")) {
            reply.addProperty("status", 0);
            reply.addProperty("msg", "手机号码格式不正确");
            return reply.toString();
        }
        boolean known = findUser(phone) != null;
        if ("register".equals(type) && known) {
            reply.addProperty("status", 0);
            reply.addProperty("msg", "该手机号已注册");
            return reply.toString();
        }
        if ("resetpwd".equals(type) && !known) {
            reply.addProperty("status", 0);
            reply.addProperty("msg", "该手机号未注册");
            return reply.toString();
        }
        newSmsCode(type, phone);
        reply.addProperty("status", 1);
        reply.addProperty("msg", "验证码已发送");
        return reply.toString();
    }

    /** A new code "sent" to this phone for this type: kept and logged. */
    String newSmsCode(String type, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + ":" + phone, code);
        System.out.println("[stand-in] SMS to " + phone + " (" + type + "): " + code);
        return code;
    }

    /** True once, for the code last sent to this phone for this type. */
    boolean takeSmsCode(String type, String phone, String code) {
        String key = type + ":" + phone;
        if (code != null && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    JsonObject findUser(String mobile) {
        for (JsonObject u : users.values()) {
            if (u.get("mobile").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The person on record with this ID number, or null. */
    JsonObject person(String idNum) {
        for (JsonElement e : seed.getAsJsonArray("persons")) {
            if (idNum != null && e.getAsJsonObject().get("idcard").getAsString().equalsIgnoreCase(idNum)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Hands out a sid whose poll answers "pending" first, then the answer. */
    String newQuery(JsonElement answer) {
        String sid = "sid" + newId();
        queries.put(sid, new Object[]{answer, 1});
        return sid;
    }

    /** A terminal (flow 1) asks the server to open the credential; the answer it shows. */
    public String activateAtTerminal(String imageId, String authCode, String idNum) {
        return terminal.activate(imageId, authCode, idNum).toString();
    }

    /** A terminal (flow 2) reports the ID number of the card it read, or null for none. */
    public void reportTerminalRead(String ctidToken, String idNum) {
        terminal.report(ctidToken, idNum);
    }

    static String ok(JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("successNum", 1);
        reply.addProperty("msg", "成功");
        if (result != null) {
            reply.add("result", result);
        }
        return reply.toString();
    }

    static String refuse(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("successNum", 0);
        reply.addProperty("msg", msg);
        return reply.toString();
    }

    Gson gson() {
        return gson;
    }
}
