package cn.zaltalor.sdk.wiiauth.auth;

import static cc.belnonix.huhehaotegongan_android.Net.click;
import static cc.belnonix.huhehaotegongan_android.Net.settle;
import static cc.belnonix.huhehaotegongan_android.Net.type;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.content.LocalBroadcastManager;

import cc.belnonix.huhehaotegongan_android.Net;
import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.activity.AuthActivity;
import cn.zaltalor.sdk.wiiauth.entities.AuthRequestContent;
import cn.zaltalor.sdk.wiiauth.entities.AuthResultContent;
import cn.zaltalor.sdk.wiiauth.senseid.SilentLivenessActivity;

import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Steps of the SDK's flows as a person and the app take them, for the SDK's tests. */
public final class SdkFlows {
    /**
     * Holds only static steps; never instantiated.
     */
    private SdkFlows() {
    }

    /** Logs in and asks for verification on AuthActivity; returns the screen and the request it made. */
    static Object[] requestFromAuthActivity(String phone, String password, String idNum) {
        // Login comes first, since the verification screen is opened as a logged-in user.
        Net.logInAs(phone, password);
        AuthActivity auth = Robolectric.setupActivity(AuthActivity.class);
        settle();
        type(auth, R.id.et_code, idNum);
        click(auth, R.id.bt_submit_auth);
        // Null if submitting started no activity, and the next line would then throw.
        Intent entry = shadowOf(auth).getNextStartedActivity();
        // Callers cast by position: 0 is the AuthActivity, 1 the intent it started, 2 the request
        // carried in that intent.
        return new Object[]{auth, entry, entry.getParcelableExtra("authRequestContent")};
    }

    /** Behind EntryActivity's integrity check: the steps after it, as EntryActivity takes them. */
    static EntryActivity applyBehindTheCheck(Intent entryIntent, AuthRequestContent request) {
        // The signature has to be in place before EntryActivity is built.
        signApp();
        // get() without create(), so EntryActivity's own onCreate never runs; its later steps are
        // called directly below.
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, entryIntent).get();
        android.os.Bundle extras = new android.os.Bundle();
        extras.putParcelable("authRequestContent", request);
        // A request that fails to load is never sent, and the activity is returned as it stands.
        if (entry.loadRequest(extras)) {
            entry.requestAuth(request);
            settle();
        }
        return entry;
    }

    /** An installed app is signed; Robolectric's package has no signature of its own. */
    static void signApp() {
        // Every call replaces the signatures with this single one.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature("3082010a0282010100")};
    }

    /** The SDK's result broadcasts the app would receive. */
    static List<AuthResultContent> listen() {
        // Results arrive after this returns, so callers keep the list and read it later.
        final List<AuthResultContent> results = Collections.synchronizedList(new ArrayList<AuthResultContent>());
        Application app = RuntimeEnvironment.getApplication();
        // Each call registers a further receiver that is never removed, so every later result
        // lands in every list handed out.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add((AuthResultContent) intent.getParcelableExtra("authResultContent"));
            }
        }, new IntentFilter("cn.zaltalor.sdk.android.WIIAUTH"));
        return results;
    }

    /** A camera photo with a face-sized area in it. */
    static byte[] photo() {
        // 640 by 480 in one flat colour, compressed to JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(200, 170, 150));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Presses the portrait step's button: the liveness screen opens and ends with the licence
     * refusal; behind the licence the detector's listener is handed a face, and the flow gets
     * the liveness result.
     */
    static void capturePortrait(Activity flow, boolean behindTheLicence) {
        // The cast works only for an AuthFlowActivity; other flows pass their button to the
        // overload below.
        capturePortrait(flow, ((AuthFlowActivity) flow).portraitFragment.getView()
                .findViewById(cn.zaltalor.sdk.wiiauth.R.id.btn_next_step), behindTheLicence);
    }

    /** As above, for a flow whose portrait button is this one. */
    public static void capturePortrait(Activity flow, android.view.View button, boolean behindTheLicence) {
        // With both permissions granted, the liveness screen opens without a permission prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each media source reports 10 ms, so sounds played during capture finish at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10, 0));
        Net.pause();
        button.performClick();
        settle();
        Intent liveness = shadowOf(flow).getNextStartedActivity();
        // Throws a NullPointerException instead if the press started no activity at all.
        if (!SilentLivenessActivity.class.getName().equals(liveness.getComponent().getClassName())) {
            throw new AssertionError("liveness not started: " + liveness);
        }
        // Only create() runs, and the result code is read straight after it, which is the licence
        // refusal.
        SilentLivenessActivity screen = Robolectric.buildActivity(SilentLivenessActivity.class, liveness).create().get();
        int resultCode = shadowOf(screen).getResultCode();
        if (behindTheLicence) {
            // The face box is 200 by 200: (220, 180) to (420, 380), horizontally centred at x 320
            // in the 640-wide photo.
            SilentLivenessApi.getListener().onDetectOver(ResultCode.OK, null,
                    Collections.singletonList(photo()), new Rect(220, 180, 420, 380));
            // Read again, since handing over the face changes the screen's result.
            resultCode = shadowOf(screen).getResultCode();
        }
        // The liveness result goes back to the flow with no data intent.
        shadowOf(flow).receiveResult(liveness, resultCode, null);
        settle();
    }
}
