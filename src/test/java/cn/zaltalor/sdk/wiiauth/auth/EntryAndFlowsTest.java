/*
 * Tests EntryActivity's request checks and routing, and the mode 66 and 22 flows, starting from a
 * request made by the app's AuthActivity. SdkFlows.requestFromAuthActivity yields the app screen,
 * the entry intent and the request. copy() varies the mode, start date or ID number, and
 * applyBehindTheCheck runs the entry with the result. Outcomes are read from the listener's result
 * list, the next started intent, the toasts and the app's stored state.
 */
package cn.zaltalor.sdk.wiiauth.auth;

import static cc.belnonix.huhehaotegongan_android.Net.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.Net;
import cc.belnonix.huhehaotegongan_android.activity.AuthActivity;
import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.entities.AuthRequestContent;
import cn.zaltalor.sdk.wiiauth.entities.AuthResultContent;
import cn.zaltalor.sdk.wiiauth.net.bean.resp.IDAuthApplResp2;
import cn.zaltalor.sdk.wiiauth.senseid.SharedBytes;
import cn.zaltalor.sdk.wiiauth.util.AuthUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The SDK's entry behind its integrity check, its routing, and the mode 66 and 22 flows to the result the app receives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntryAndFlowsTest {
    @Before
    public void setUp() {
        StandInServer.start();
        MyApplication.clearLoginInfo();
    }

    private static AuthRequestContent copy(AuthRequestContent r, int mode, String start, String idNum) {
        // Builds a fresh request that keeps the token, its signature and the name and takes the
        // given mode, start date and ID number, leaving other fields at their defaults.
        AuthRequestContent c = new AuthRequestContent();
        c.setCertToken(r.getCertToken());
        c.setCertTokenSignature(r.getCertTokenSignature());
        c.setFullName(r.getFullName());
        c.setIdNum(idNum);
        c.setMode(mode);
        c.setIdStartDate(start);
        return c;
    }

    private static Bundle bundle(AuthRequestContent r) {
        // Uses the same authRequestContent key the app puts on the entry intent.
        Bundle b = new Bundle();
        b.putParcelable("authRequestContent", r);
        return b;
    }

    @Test
    public void entryValidatesTheRequest() {
        Object[] asked = SdkFlows.requestFromAuthActivity("13800000002", "abcdef", "150103199208152344");
        AuthRequestContent request = (AuthRequestContent) asked[2];
        // The entry is only constructed, not set up, so loadRequest can be called on each bundle
        // directly.
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, (Intent) asked[1]).get();
        assertTrue(entry.loadRequest(bundle(request)));
        // Refused are an ID number whose last digit differs from the signed request, mode 5, and
        // mode 22 without a start date; mode 22 with a start date passes.
        assertFalse(entry.loadRequest(bundle(copy(request, 66, null, "150103199208152345"))));
        assertFalse(entry.loadRequest(bundle(copy(request, 5, null, request.getIdNum()))));
        assertFalse(entry.loadRequest(bundle(copy(request, 22, null, request.getIdNum()))));
        assertTrue(entry.loadRequest(bundle(copy(request, 22, "20200101", request.getIdNum()))));
    }

    @Test
    public void entryRoutesByTheModeAndReportsRefusals() {
        List<AuthResultContent> results = SdkFlows.listen();
        Object[] asked = SdkFlows.requestFromAuthActivity("13800000002", "abcdef", "150103199208152344");
        AuthRequestContent request = (AuthRequestContent) asked[2];
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Mode 79 with no start date is answered with retCode 10005 through the listener.
        SdkFlows.applyBehindTheCheck((Intent) asked[1], copy(request, 79, null, request.getIdNum()));
        assertEquals(10005, results.get(results.size() - 1).getRetCode());

        // Each row gives the mode, the start date, the expected flow screen and the one system
        // feature to turn on. BLE is on only for the mode 31 row and off for the others.
        Object[][] routes = {{66, null, Auth66Activity.class, null}, {22, "20200101", Auth22Activity.class, null},
                {31, "20200101", Auth79BleActivity.class, PackageManager.FEATURE_BLUETOOTH_LE}};
        for (Object[] route : routes) {
            pm.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, PackageManager.FEATURE_BLUETOOTH_LE.equals(route[3]));
            EntryActivity entry = SdkFlows.applyBehindTheCheck((Intent) asked[1],
                    copy(request, (Integer) route[0], (String) route[1], request.getIdNum()));
            Intent next = shadowOf(entry).getNextStartedActivity();
            assertEquals(((Class<?>) route[2]).getName(), next.getComponent().getClassName());
            // The flow screen's extras carry the server's reply, which must echo the mode, the
            // account's name and the request's signature.
            IDAuthApplResp2 resp = AuthUtils.getIdAuthApplResp(next.getExtras());
            assertEquals((int) (Integer) route[0], resp.getAuthData().getMode());
            assertEquals("李四", resp.getIdInfo().getFullName());
            assertEquals(request.getCertTokenSignature(), resp.getAuthorizInfo().getCertTokenSignature());
            assertTrue(entry.isFinishing());
        }


        // A replaced signature is refused with 4022 and an unreachable server with 10004, each
        // reported through the listener.
        AuthRequestContent forged = copy(request, 66, null, request.getIdNum());
        forged.setCertTokenSignature("0000");
        SdkFlows.applyBehindTheCheck((Intent) asked[1], forged);
        assertEquals(4022, results.get(results.size() - 1).getRetCode());

        Net.unreachable(() -> SdkFlows.applyBehindTheCheck((Intent) asked[1], request));
        assertEquals(10004, results.get(results.size() - 1).getRetCode());
    }

    @Test
    public void mode66FromTheAppToVerified() {
        List<AuthResultContent> results = SdkFlows.listen();
        Object[] asked = SdkFlows.requestFromAuthActivity("13800000005", "pass1005", "150105197809207893");
        AuthActivity auth = (AuthActivity) asked[0];
        EntryActivity entry = SdkFlows.applyBehindTheCheck((Intent) asked[1], (AuthRequestContent) asked[2]);
        Auth66Activity flow = Robolectric.buildActivity(Auth66Activity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        settle();

        // A failed capture sets the failure tip and sends no result.
        SdkFlows.capturePortrait(flow, false);
        assertEquals("采集失败", ((TextView) flow.findViewById(R.id.tv_scan_tips)).getText().toString());
        assertTrue(results.isEmpty());

        SdkFlows.capturePortrait(flow, true);
        // After a good capture, the portrait in SharedBytes decodes to 150 by 200, and the result
        // carries it as Base64 without line breaks.
        Bitmap portrait = BitmapFactory.decodeByteArray(SharedBytes.getData(), 0, SharedBytes.getData().length);
        assertEquals(150, portrait.getWidth());
        assertEquals(200, portrait.getHeight());
        AuthResultContent result = results.get(results.size() - 1);
        assertEquals(10000, result.getRetCode());
        assertEquals(Base64.encodeToString(SharedBytes.getData(), Base64.NO_WRAP), result.getPortrait());
        assertTrue(flow.isFinishing());

        // On success the app shows the success toast, finishes AuthActivity, and stores certRes
        // "0" together with the full name from the server.
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());
        assertEquals("0", MyApplication.getCertRes());
        assertEquals("王五", MyApplication.getFullName());
    }

    @Test
    public void mode22RefusesAWrongCodeAndAcceptsTheRightOne() {
        List<AuthResultContent> results = SdkFlows.listen();
        Object[] asked = SdkFlows.requestFromAuthActivity("13800000006", "pass1006", "150121198801013458");
        AuthRequestContent request = copy((AuthRequestContent) asked[2], 22, "20200101", "150121198801013458");
        EntryActivity entry = SdkFlows.applyBehindTheCheck((Intent) asked[1], request);
        Intent flowIntent = shadowOf(entry).getNextStartedActivity();

        // Each code gets a fresh flow screen built from the same intent, and entering six digits
        // moves to page 1 for either code.
        String[] codes = {"000000", "778899"};
        for (String code : codes) {
            Auth22Activity flow = Robolectric.buildActivity(Auth22Activity.class, flowIntent).setup().get();
            settle();
            Net.typeCode(flow.findViewById(R.id.rzm_input_view), code);
            assertEquals(1, ((android.support.v4.view.ViewPager) flow.findViewById(R.id.view_pager)).getCurrentItem());
            SdkFlows.capturePortrait(flow, true);
            // The wrong code is caught at capture with the mismatch toast, the failure tip, the
            // flow still open and no result. That is why the right code's result sits at index 0.
            if (code.equals("000000")) {
                assertEquals("身份认证结果不匹配", ShadowToast.getTextOfLatestToast());
                assertEquals("采集失败", ((TextView) flow.findViewById(R.id.tv_scan_tips)).getText().toString());
                assertFalse(flow.isFinishing());
                assertTrue(results.isEmpty());
            } else {
                assertNotNull(results.get(0).getPortrait());
                assertEquals(10000, results.get(0).getRetCode());
                assertTrue(flow.isFinishing());
            }
        }
    }
}
