/*
 * Drives the app's verification screens against StandInServer, from the ID-number form through the
 * SDK's EntryActivity and its result broadcast, then the masked info page and the QR code round
 * trip. Each test starts logged out. It reaches the next screen by reading the Intent the current
 * one started and building the target activity from it, or it sends a result with
 * AuthUtils.sendAuthResultBroadcast. It calls settle() before asserting on toasts, dialogs or log
 * entries read through Robolectric shadows.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import static cc.belnonix.huhehaotegongan_android.Net.click;
import static cc.belnonix.huhehaotegongan_android.Net.settle;
import static cc.belnonix.huhehaotegongan_android.Net.text;
import static cc.belnonix.huhehaotegongan_android.Net.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.Net;
import cc.belnonix.huhehaotegongan_android.R;
import cn.zaltalor.sdk.wiiauth.auth.EntryActivity;
import cn.zaltalor.sdk.wiiauth.entities.AuthRequestContent;
import cn.zaltalor.sdk.wiiauth.util.AuthUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Real-name verification on the app's side: the SDK's entry and its result, my verification info, my QR code, scan to verify. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerificationTest {
    /**
     * Runs before every test: starting the server and clearing the stored login leaves each test
     * logged out, so a test logs in with Net.logInAs only where it needs an account.
     */
    @Before
    public void setUp() {
        StandInServer.start();
        MyApplication.clearLoginInfo();
    }

    /**
     * Builds the activity through setup(), so it is created, started and resumed, and calls
     * settle() before handing it back, so callers read its views only after that.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Copies every pixel as an ARGB int, with the row stride equal to the width, and passes them
     * through ZXing's luminance source and hybrid binarizer. It decodes with the PURE_BARCODE
     * hint, which tells the reader the image holds only the unrotated code. ZXing throws if no
     * code is found, which fails the test.
     */
    private static String decodeQr(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** Neither the person's ID number nor the verification's token goes to the system log. */
    private static void assertNotLogged(String tag, String... secrets) {
        // Every message logged under the tag is checked for each secret as a substring, and the
        // message itself is the failure text, so a leak shows exactly what was written.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            for (String secret : secrets) {
                assertFalse(item.msg, item.msg.contains(secret));
            }
        }
    }

    @Test
    public void verificationEndsInCode110ThroughTheRealEntryActivity() {
        // Submitting while logged out must stop at the login toast, with no dialog left showing.
        AuthActivity loggedOut = open(AuthActivity.class, new Intent());
        type(loggedOut, R.id.et_nick_name, "李四");
        type(loggedOut, R.id.et_code, "150103199208152344");
        click(loggedOut, R.id.bt_submit_auth);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // After login the name field is filled from the account, so only the ID number needs
        // typing; an empty ID number is refused with a toast.
        Net.logInAs("13800000002", "abcdef");
        AuthActivity auth = open(AuthActivity.class, new Intent());
        assertEquals("李四", text(auth, R.id.et_nick_name));
        assertEquals("未认证", text(auth, R.id.tv_auth_status));
        click(auth, R.id.bt_submit_auth);
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());

        type(auth, R.id.et_code, "150103199208152344");
        click(auth, R.id.bt_submit_auth);
        // The submit starts the SDK's EntryActivity. The request travels as a Parcelable extra
        // under authRequestContent and asks for mode 66 with the account's name.
        Intent entry = shadowOf(auth).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), entry.getComponent().getClassName());
        AuthRequestContent request = entry.getParcelableExtra("authRequestContent");
        assertEquals(66, request.getMode());
        assertEquals("李四", request.getFullName());

        // Running the real EntryActivity with that intent leaves it finishing after setup, and the
        // failure comes back to the app as a toast carrying code 110.
        EntryActivity sdk = Robolectric.buildActivity(EntryActivity.class, entry).setup().get();
        settle();
        assertTrue(sdk.isFinishing());
        assertEquals("认证失败,错误码:110 身份认证失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIdentityNotOnRecordOffersTheTerminal() {
        Net.logInAs("13800000002", "abcdef");
        // A result with no token, broadcast after the first screen is destroyed, leaves no dialog
        // showing.
        org.robolectric.android.controller.ActivityController<AuthActivity> closed =
                Robolectric.buildActivity(AuthActivity.class, new Intent()).setup();
        type(closed.get(), R.id.et_code, "150103199208152344");
        click(closed.get(), R.id.bt_submit_auth);
        closed.pause().stop().destroy();
        AuthUtils.sendAuthResultBroadcast(null, null, 4109);
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A live screen given code 4109 with its own request's token shows the alert offering the
        // terminal page, and the token must not appear in its log.
        AuthActivity auth = open(AuthActivity.class, new Intent());
        type(auth, R.id.et_code, "150103199208152344");
        click(auth, R.id.bt_submit_auth);
        AuthRequestContent request = shadowOf(auth).getNextStartedActivity().getParcelableExtra("authRequestContent");
        AuthUtils.sendAuthResultBroadcast(request.getCertToken(), null, 4109);
        settle();
        assertNotLogged("AuthActivity", request.getCertToken());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("非库内人员:该人员身份信息未收录,无法完成身份认证,是否前往网证机页面录入信息?",
                shadowOf(dialog).getMessage().toString());
        // Pressing the positive button leads on to WangZhengJiActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(WangZhengJiActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myVerificationInfoIsMasked() {
        Net.logInAs("13800000001", "123456");
        MyAuthInfoActivity info = open(MyAuthInfoActivity.class, new Intent());
        // Masking keeps the last character of the name, the first three and last two digits of the
        // 18-digit ID with 13 stars between, and the first three and last four digits of the phone
        // number.
        assertEquals("*三", text(info, R.id.tv_name));
        assertEquals("150*************37", text(info, R.id.tv_id_card));
        assertEquals("138****0001", text(info, R.id.tv_phones));
        click(info, R.id.bt_start_scan);
        assertEquals(AuthEachOneActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myQrCodeThenScanningItStartsVerification() throws Exception {
        Net.logInAs("13800000001", "123456");
        // The controller is kept so the screen can be destroyed at the end, to check that it no
        // longer reacts to results.
        org.robolectric.android.controller.ActivityController<AuthEachOneActivity> screen =
                Robolectric.buildActivity(AuthEachOneActivity.class, new Intent()).setup();
        AuthEachOneActivity each = screen.get();
        settle();
        // tv_auth_other opens the QR screen. Its intent carries the code text under the qrCode
        // extra, and the drawn image must decode to that same text.
        click(each, R.id.tv_auth_other);
        Intent qrIntent = shadowOf(each).getNextStartedActivity();
        AuthQrCodeActivity qr = open(AuthQrCodeActivity.class, qrIntent);
        Bitmap image = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        String content = decodeQr(image);
        assertEquals(qrIntent.getStringExtra("qrCode"), content);
        assertEquals("*三", text(qr, R.id.tv_name));
        assertEquals("150*************37", text(qr, R.id.tv_id_card));

        // The bitmap is written as a lossless PNG to a temp file, and the standin.qr.image
        // property names that file. With it set, the CaptureActivity built from the scan intent
        // has RESULT_OK at setup, and its result intent is handed back to the scanning screen.
        File file = File.createTempFile("scan", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("standin.qr.image", file.getPath());
        click(each, R.id.tv_auth_self);
        Intent scan = shadowOf(each).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(each).receiveResult(scan, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        settle();
        // Scanning the code starts the SDK in mode 66 for the code's owner, whose ID number is the
        // one shown masked above.
        Intent entry = shadowOf(each).getNextStartedActivity();
        AuthRequestContent request = entry.getParcelableExtra("authRequestContent");
        assertEquals(66, request.getMode());
        assertEquals("150102199003071237", request.getIdNum());

        // A success result with the request's token shows the success toast, and neither the ID
        // number nor the token may appear in the log under AuthEachOneActivity.
        AuthUtils.sendAuthResultBroadcast(request.getCertToken(), null, 10000);
        settle();
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertNotLogged("AuthEachOneActivity", request.getIdNum(), request.getCertToken());

        // Handing in the same scan result a second time is refused with the invalid-or-expired
        // toast, so a code already used is not accepted again.
        shadowOf(each).receiveResult(scan, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        settle();
        assertEquals("二维码无效或已过期", ShadowToast.getTextOfLatestToast());

        // Once the screen is destroyed and toasts are cleared, a repeated success broadcast
        // produces no toast.
        screen.pause().stop().destroy();
        ShadowToast.reset();
        AuthUtils.sendAuthResultBroadcast(request.getCertToken(), null, 10000);
        settle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
