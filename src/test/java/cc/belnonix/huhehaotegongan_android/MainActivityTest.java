/*
 * Checks MainActivity under Robolectric. Every test starts the server, clears the saved login,
 * builds the activity and settles. It then clicks views and reads the next started Intent to check
 * the target screen and its extras. Logging in in the middle of a test shows the screens that
 * change once the user is logged in.
 */
package cc.belnonix.huhehaotegongan_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import cc.belnonix.huhehaotegongan_android.activity.DoActivity;
import cc.belnonix.huhehaotegongan_android.activity.DoListActivity;
import cc.belnonix.huhehaotegongan_android.activity.JiaoGuanActivity;
import cc.belnonix.huhehaotegongan_android.activity.LoginActivity;
import cc.belnonix.huhehaotegongan_android.activity.MapActivity;
import cc.belnonix.huhehaotegongan_android.activity.MyAskListActivity;
import cc.belnonix.huhehaotegongan_android.activity.MyDoThingListActivity;
import cc.belnonix.huhehaotegongan_android.activity.MyEmailListActivity;
import cc.belnonix.huhehaotegongan_android.activity.PersonalInfoActivity;
import cc.belnonix.huhehaotegongan_android.activity.SearchActivity;
import cc.belnonix.huhehaotegongan_android.activity.SearchDetailActivity;
import cc.belnonix.huhehaotegongan_android.activity.SearchListActivity;
import cc.belnonix.huhehaotegongan_android.activity.SeeActivity;
import cc.belnonix.huhehaotegongan_android.activity.SeeDetailActivity;
import cc.belnonix.huhehaotegongan_android.activity.SpeakActivity;
import cc.belnonix.huhehaotegongan_android.activity.SpeakDetailActivity;
import cc.belnonix.huhehaotegongan_android.activity.TsJyJbActivity;
import cc.belnonix.huhehaotegongan_android.activity.WangZhengJiActivity;
import cc.belnonix.huhehaotegongan_android.activity.ZfgkcxActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The main screen: its three tabs, the home tab's weather and shortcuts, the services tiles and the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    /**
     * Clearing the login before each test means every test starts logged out, whatever an earlier
     * test did.
     */
    @Before
    public void setUp() {
        StandInServer.start();
        MyApplication.clearLoginInfo();
        activity = Robolectric.setupActivity(MainActivity.class);
        Net.settle();
    }

    /**
     * isShown is false when any ancestor is hidden, so it shows which tab's content is visible.
     */
    private boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    /** Clicks a view and returns the screen it started, or null. */
    private Intent click(int id) {
        // Settling after the click lets any work the click started finish before the result is
        // read.
        activity.findViewById(id).performClick();
        Net.settle();
        // This removes the Intent from the queue of started activities and gives null if no
        // activity was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        assertTrue(shown(R.id.iv_i_need_see));
        assertFalse(shown(R.id.iv_jwyw));
        assertFalse(shown(R.id.rl_my_info));

        // Tab clicks start no screen, so their null result is ignored.
        click(R.id.tv_tab_service);
        assertTrue(shown(R.id.iv_jwyw));
        assertFalse(shown(R.id.iv_i_need_see));

        click(R.id.tv_tab_mine);
        assertTrue(shown(R.id.rl_my_info));
        assertFalse(shown(R.id.iv_jwyw));

        click(R.id.tv_tab_home);
        assertTrue(shown(R.id.iv_i_need_see));
        assertFalse(shown(R.id.rl_my_info));
    }

    @Test
    public void homeShowsTheWeatherOfTheServer() {
        assertEquals("呼和浩特\r\n-2 ~ -14℃", ((TextView) activity.findViewById(R.id.tv_tempture)).getText().toString());
        assertEquals("周六 12月12日 (实时：-6℃)", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void homeShortcutsOpenTheirScreens() {
        // Each row holds a view id and the activity class that clicking it should start.
        Object[][] table = {
                {R.id.iv_i_need_see, SeeActivity.class}, {R.id.iv_i_need_search, SearchActivity.class},
                {R.id.iv_i_need_speak, SpeakActivity.class}, {R.id.iv_i_need_do, DoActivity.class},
                {R.id.iv_police_map, MapActivity.class}, {R.id.iv_wz_map, WangZhengJiActivity.class}};
        for (Object[] row : table) {
            Intent started = click((Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
        }
        // The extra's default is true, so this passes only if the extra is present and set to
        // false.
        assertFalse(click(R.id.iv_wz_map).getBooleanExtra("isFromRegister", true));
    }

    @Test
    public void servicesTilesOpenTheirScreensWithTheirExtras() {
        click(R.id.tv_tab_service);
        // Each row holds a view id, the expected class, an extra's key or null, and the extra's
        // expected int value.
        Object[][] table = {
                {R.id.iv_jwyw, SeeDetailActivity.class, "position", 0}, {R.id.iv_gsgg, SeeDetailActivity.class, "position", 1},
                {R.id.iv_jwbd, SeeDetailActivity.class, "position", 2}, {R.id.iv_jcdt, SeeDetailActivity.class, "position", 3},
                {R.id.iv_wsfc, SeeDetailActivity.class, "position", 4}, {R.id.iv_mtjj, SeeDetailActivity.class, "position", 5},
                {R.id.iv_zcjd, SeeDetailActivity.class, "position", 6},
                {R.id.iv_bsjg, SearchListActivity.class, "position", 1}, {R.id.iv_sfz, SearchListActivity.class, "position", 2},
                {R.id.iv_xjcx, SearchListActivity.class, "position", 3}, {R.id.iv_xmcm, SearchListActivity.class, "position", 4},
                {R.id.iv_zfgk, ZfgkcxActivity.class, null, 0},
                {R.id.iv_jgcx, SearchDetailActivity.class, "position", 1}, {R.id.iv_ksxx, SearchDetailActivity.class, "position", 2},
                {R.id.iv_lkcx, SearchDetailActivity.class, "position", 3}, {R.id.iv_zzyc, SearchDetailActivity.class, "position", 4},
                {R.id.iv_sgycl, SearchDetailActivity.class, "position", 5},
                {R.id.iv_gawb, SpeakDetailActivity.class, null, 0},
                {R.id.iv_wyts, LoginActivity.class, null, 0}, {R.id.iv_wyjy, LoginActivity.class, null, 0},
                {R.id.iv_wyjb, LoginActivity.class, null, 0},
                {R.id.iv_crj, DoListActivity.class, "taskId", 97}, {R.id.iv_za, DoListActivity.class, "taskId", 93},
                {R.id.iv_hz, DoListActivity.class, "taskId", 92}, {R.id.iv_fz, DoListActivity.class, "taskId", 113},
                {R.id.iv_jianguan, DoListActivity.class, "taskId", 98}, {R.id.iv_jd, DoListActivity.class, "taskId", 99},
                {R.id.iv_jf, DoListActivity.class, "taskId", 101}, {R.id.iv_wa, DoListActivity.class, "taskId", 94},
                {R.id.iv_xf, DoListActivity.class, "taskId", 96}, {R.id.iv_jiaoguan, JiaoGuanActivity.class, null, 0}};
        for (Object[] row : table) {
            Intent started = click((Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            if (row[2] != null) {
                // A default of -1 makes a missing extra fail, because -1 never matches an expected
                // value.
                assertEquals(row[3], started.getIntExtra((String) row[2], -1));
            }
        }
        // The three complaint tiles open LoginActivity while logged out; after this login the same
        // tiles must open TsJyJbActivity instead.
        Net.logIn("1002");
        int[] speak = {R.id.iv_wyts, R.id.iv_wyjy, R.id.iv_wyjb};
        for (int i = 0; i < speak.length; i++) {
            Intent started = click(speak[i]);
            assertEquals(TsJyJbActivity.class.getName(), started.getComponent().getClassName());
            // The position extra counts from 1, so iv_wyts gives 1, iv_wyjy gives 2 and iv_wyjb
            // gives 3.
            assertEquals(i + 1, started.getIntExtra("position", -1));
        }
    }

    @Test
    public void mineTabAsksForLoginUntilLoggedIn() {
        click(R.id.tv_tab_mine);
        assertTrue(shown(R.id.login_layout));
        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        // bt_login comes first so that the logged-out loop covers all five rows, while the
        // logged-in loop below skips it.
        int[] rows = {R.id.bt_login, R.id.rl_my_info, R.id.rl_my_do_thing, R.id.rl_my_email, R.id.rl_my_seek_advice};
        for (int row : rows) {
            assertEquals(LoginActivity.class.getName(), click(row).getComponent().getClassName());
        }

        Net.logIn("1001");
        // The mine tab is not expected to update by itself after logging in; posting this string
        // is what the test relies on, and the next assert checks that the login layout is hidden.
        EventBus.getDefault().post("updateLastFragment");
        assertEquals(View.GONE, activity.findViewById(R.id.login_layout).getVisibility());
        Class<?>[] screens = {PersonalInfoActivity.class, MyDoThingListActivity.class, MyEmailListActivity.class, MyAskListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // rows[i + 1] skips bt_login, so i = 0 pairs rl_my_info with PersonalInfoActivity.
            assertEquals(screens[i].getName(), click(rows[i + 1]).getComponent().getClassName());
        }
    }

    @Test
    public void versionCheckSaysUpToDateOrOffersTheNewVersion() throws Exception {
        click(R.id.tv_tab_mine);
        click(R.id.rl_check_version);
        // With the installed version unchanged, the check ends in a toast rather than a dialog.
        assertEquals("您已经是最新版本了", ShadowToast.getTextOfLatestToast());

        // Lowering the installed versionName to 0.9.0 makes the server's version newer, so the
        // same click now offers an update.
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.versionName = "0.9.0";
        click(R.id.rl_check_version);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本,确定要更新吗?", shadowOf(dialog).getMessage().toString());
        // Pressing the positive button must open the download address as an ACTION_VIEW Intent,
        // which is checked next.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Net.settle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://service.example/download/huhehaotegongan-1.1.0.apk", browser.getDataString());
    }
}
