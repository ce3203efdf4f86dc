package cc.belnonix.huhehaotegongan_android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cc.belnonix.huhehaotegongan_android.net.response.UserInfo;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

/** Lets the app's requests reach the stand-in server and their answers reach the screens. */
public final class Net {
    private Net() {
    }

    /** Runs the main looper until no request is in flight and nothing is left to run. */
    public static void settle() {
        // Counting this client's running and queued calls tells whether any request made through
        // OkHttpUtils is still unanswered.
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // The 15-second cap stops a call that never ends from hanging the test.
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        // Three quiet rounds in a row are needed, about 15 ms apart. A callback run by idle() may
        // start another request, and one empty check could fall between the two.
        while (System.currentTimeMillis() < end && quiet < 3) {
            // Callbacks of finished calls are posted to the main looper, so they only reach the
            // screens here.
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and stops waiting at once.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Runs whatever was posted after the last check, also when the deadline ended the loop.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as one of the users the stand-in server is seeded with. */
    public static void logIn(String uid) {
        // Only "1001" selects the first user. Any other uid, null included, logs in the second.
        String json = "1001".equals(uid)
                ? "{uid:'1001',username:'13800000001',nickname:'张三',mobile:'13800000001',cert_res:'0',"
                        + "full_name:'张三',id_num:'150102199003071237'}"
                : "{uid:'1002',username:'13800000002',nickname:'李四',mobile:'13800000002',cert_res:'1'}";
        // No request is made, so no settle() is needed afterwards.
        MyApplication.setUserInfo(new Gson().fromJson(json, UserInfo.class));
    }

    /** Types into a field of a screen. */
    public static void type(android.app.Activity activity, int id, String text) {
        ((android.widget.TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view and lets the requests it makes be answered. */
    public static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Reads the field without settling, so it shows only what has already reached the screen.
     */
    public static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in through the login screen, as a person would. */
    public static void logInAs(String phone, String password) {
        // Unlike AccountTest's open(), the screen is not settled before typing.
        android.app.Activity login = org.robolectric.Robolectric.setupActivity(
                cc.belnonix.huhehaotegongan_android.activity.LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.bt_login);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean waitUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** A person's pause between two presses: the SDK ignores a press within a second of the last. */
    public static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Types a code into a row of one-digit cells. */
    public static void typeCode(android.view.ViewGroup cells, String code) {
        // A code longer than the row's child count fails, because getChildAt returns null past the
        // end.
        for (int i = 0; i < code.length(); i++) {
            ((android.widget.EditText) cells.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        // Settles once after the last digit, not after each cell.
        settle();
    }

    /** Runs the steps with every request sent to a closed port, as if the server could not be reached. */
    public static void unreachable(Runnable steps) {
        // Saved before the override so the finally block can put it back.
        String server = System.getProperty("standin.server");
        System.setProperty("standin.server", "127.0.0.1:9");
        try {
            steps.run();
        } finally {
            // Restored even when the steps throw, so later tests reach the usual server again.
            System.setProperty("standin.server", server);
        }
    }
}
