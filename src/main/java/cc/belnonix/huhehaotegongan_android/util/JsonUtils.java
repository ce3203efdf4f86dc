package cc.belnonix.huhehaotegongan_android.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads the replies of ohoAppApiDefault.php and app.php:
 * {"successNum":1,"msg":"...","result":...}. successNum 1 means success and result is the data;
 * any other value is a refusal whose msg is shown. Every reader returns null for a refusal or
 * a reply it cannot parse (and says so), and parseList also for an empty list.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * Null means a refusal (its msg already shown). A reply that is not an object, or has no
     * successNum, is returned whole, so plain JSON parses too. A successNum that is not a number
     * throws, and the callers report that as a parse error.
     */
    private static JsonElement result(String json) {
        JsonElement root = JsonParser.parseString(json);
        if (root.isJsonObject() && root.getAsJsonObject().has("successNum")) {
            JsonObject object = root.getAsJsonObject();
            if (object.get("successNum").getAsInt() != 1) {
                showMessage(object);
                return null;
            }
            return object.get("result");
        }
        return root;
    }

    private static void showMessage(JsonObject object) {
        // An absent or empty msg shows nothing, so a refusal without one fails silently.
        if (object.has("msg") && !TextUtils.isEmpty(object.get("msg").getAsString())) {
            ToastUtils.show(object.get("msg").getAsString());
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            JsonElement result = result(json);
            // A result that is JSON null, a primitive or an array gives null, not an exception.
            return result == null || !result.isJsonObject() ? null : GSON.fromJson(result, clazz);
        } catch (RuntimeException e) {
            ToastUtils.show("数据解析异常");
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            JsonElement result = result(json);
            // An empty array gives null, the same as a refusal, so callers need only one null
            // check.
            return result == null || !result.isJsonArray() || result.getAsJsonArray().size() == 0 ? null
                    : GSON.<List<T>>fromJson(result, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (RuntimeException e) {
            ToastUtils.show("数据解析异常");
            return null;
        }
    }

    /** True when the reply reports success; its msg, if any, is shown either way. */
    public static boolean isSuccess(String json) {
        try {
            // Text that does not parse, or is not an object, lands in the catch and gives false
            // with no toast.
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            showMessage(object);
            return object.has("successNum") && object.get("successNum").getAsInt() == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
