/*
 * Exercises the query and news screens with nobody logged in, against a StandInServer whose issued
 * SMS codes the tests read back. Menu tests click each tile and check the class and "position"
 * extra of the intent it starts. The list queries type values and submit, then read the started
 * intent, the latest toast or the latest dialog's message. Web screens are checked through
 * Robolectric's WebView shadow for their title and last loaded address, and the law-enforcement
 * screen is driven through the views of its fragments, found by index.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import static cc.belnonix.huhehaotegongan_android.Net.click;
import static cc.belnonix.huhehaotegongan_android.Net.settle;
import static cc.belnonix.huhehaotegongan_android.Net.text;
import static cc.belnonix.huhehaotegongan_android.Net.type;
import static cc.belnonix.huhehaotegongan_android.Net.unreachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The query and news menus, the four list queries, the web pages and the law-enforcement queries. */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {
    /**
     * Kept so the tests can read the code sent for a phone and check afterwards that it was used
     * up.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        // With no user logged in, nothing from an earlier test can shape these screens.
        MyApplication.clearLoginInfo();
    }

    /**
     * Builds and resumes the screen with its intent, then settles so requests made at start are
     * answered before views are read.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static SearchListActivity searchList(int position) {
        // The position picks the query SearchListActivity runs, as used below: 1 business number,
        // 2 name and ID number match, 3 letter number, 4 same-name count.
        return open(SearchListActivity.class, new Intent().putExtra("position", position));
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Callers first settle, so the most recent dialog is the one showing the server's answer.
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void menusOpenTheirScreensWithTheirPositions() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        // Each row holds the tile, the expected screen and the expected position; -1 is the
        // getIntExtra default used below, so that tile must start ZfgkcxActivity without a
        // position.
        Object[][] searchTiles = {{R.id.iv_bsjg, SearchListActivity.class, 1}, {R.id.iv_sfz, SearchListActivity.class, 2},
                {R.id.iv_xj, SearchListActivity.class, 3}, {R.id.iv_xmcm, SearchListActivity.class, 4},
                {R.id.iv_zfgk, ZfgkcxActivity.class, -1}, {R.id.iv_jgcx, SearchDetailActivity.class, 1},
                {R.id.iv_ksxx, SearchDetailActivity.class, 2}, {R.id.iv_lkcx, SearchDetailActivity.class, 3},
                {R.id.iv_zzyc, SearchDetailActivity.class, 4}, {R.id.iv_sgycl, SearchDetailActivity.class, 5}};
        for (Object[] row : searchTiles) {
            click(search, (Integer) row[0]);
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // intent of its own click.
            Intent started = shadowOf(search).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            assertEquals(row[2], started.getIntExtra("position", -1));
        }
        SeeActivity see = open(SeeActivity.class, new Intent());
        // The news tiles must start SeeDetailActivity with positions 0 to 6 in this order.
        int[] seeTiles = {R.id.iv_jwyw, R.id.iv_gsgg, R.id.iv_jwbd, R.id.iv_jcdt, R.id.iv_wsfc, R.id.iv_mtjj, R.id.iv_zcjd};
        for (int i = 0; i < seeTiles.length; i++) {
            click(see, seeTiles[i]);
            Intent started = shadowOf(see).getNextStartedActivity();
            assertEquals(SeeDetailActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(i, started.getIntExtra("position", -1));
        }
    }

    @Test
    public void businessResultByNumber() {
        SearchListActivity list = searchList(1);
        type(list, R.id.et_value, "BS0001");
        click(list, R.id.bt_submit);
        Intent started = shadowOf(list).getNextStartedActivity();
        // The typed number is passed on in the "cxh" extra.
        assertEquals("BS0001", started.getStringExtra("cxh"));

        SearchDetail2Activity detail = open(SearchDetail2Activity.class, started);
        assertEquals("居民身份证申领（1）", text(detail, R.id.tv_name));
        // Builds the expected text the way the screen shows it: the server's seconds plus 86400
        // (one day), times 1000 for milliseconds, formatted in the local time zone, so the check
        // holds in any zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date((1704067200L + 86400) * 1000));
        assertEquals(time, text(detail, R.id.tv_time));
        assertEquals("已办结", text(detail, R.id.tv_state));
        assertEquals("证件已制作完成，请凭回执到户籍窗口领取", text(detail, R.id.tv_result));

        // An unknown number gives the not-found toast and leaves the name empty.
        SearchDetail2Activity unknown = open(SearchDetail2Activity.class, new Intent().putExtra("cxh", "BS-NONE"));
        assertEquals("未查询到相关信息", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(unknown, R.id.tv_name));
    }

    @Test
    public void nameAndIdNumberMatch() {
        SearchListActivity list = searchList(2);
        click(list, R.id.bt_submit);
        // Submitting with both fields empty gives the prompt toast.
        assertEquals("请输入姓名或身份证", ShadowToast.getTextOfLatestToast());
        type(list, R.id.et_value, "张三");
        type(list, R.id.et_value2, "150102199003071237");
        click(list, R.id.bt_submit);
        assertEquals("您输入的姓名和身份证号信息相吻合", dialogMessage());
        // Changing the last digits of the ID number turns the match answer into a mismatch.
        type(list, R.id.et_value2, "150102199003071245");
        click(list, R.id.bt_submit);
        assertEquals("您输入的姓名和身份证号信息不吻合", dialogMessage());
    }

    @Test
    public void letterByNumberShowsTheLetterAndItsReply() {
        SearchListActivity list = searchList(3);
        type(list, R.id.et_value, "XJ0001");
        click(list, R.id.bt_submit);
        Intent started = shadowOf(list).getNextStartedActivity();
        MyEmailDetailActivity detail = open(MyEmailDetailActivity.class, started);
        assertEquals("关于小区停车的建议（1）", text(detail, R.id.tv_tile));
        assertEquals("已回复", text(detail, R.id.tv_status));
        assertEquals("感谢您的建议，已转交辖区派出所办理。", text(detail, R.id.tv_back));
        // Clicking the attachment starts a view intent for the attachment address the server gave.
        click(detail, R.id.tv_attach);
        assertEquals("https://portal.example/upload/1.jpg", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameNameCount() {
        SearchListActivity list = searchList(4);
        type(list, R.id.et_value, "张三");
        click(list, R.id.bt_submit);
        assertEquals("您查询的姓名有2个重名", dialogMessage());

        SearchListActivity left = searchList(4);
        type(left, R.id.et_value, "张三");
        // performClick without settle leaves the request outstanding; the dialog taken right after
        // is the one showing at that moment.
        left.findViewById(R.id.bt_submit).performClick();
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        left.onBackPressed();
        settle();
        // After back and settle the latest dialog must still be that same one, so the answer
        // arriving for the left screen shows no new dialog.
        assertSame(loading, ShadowAlertDialog.getLatestAlertDialog());

        SearchListActivity offline = searchList(4);
        type(offline, R.id.et_value, "张三");
        offline.findViewById(R.id.bt_submit).performClick();
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Spins until OkHttp's dispatcher has no call running or queued, without idling the main
        // looper, so the call has ended but its callback has not yet run on the main thread.
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            Thread.yield();
        }
        unreachable(() -> settle());
        // Once the pending work runs, the dialog shown since the click must be closed.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void webPagesSetTheirTitleAndLoadTheirAddress() {
        // Titles and addresses for positions 1 to 5 of SearchDetailActivity, in order.
        String[][] search = {{"交管查询", "https://nm.122.gov.cn/views/inquiry.html#info-jf"},
                {"开锁信息查询", "https://portal.example/wx/qdefault.php?mod=c&s=ss114d58f"},
                {"路况查询", "https://203.0.113.10:8080/hslkwx/"}, {"自助移车", "https://portal.example/wxyc.php"},
                {"事故处理", "http://www.122nmg.com/nmkcpt/wx/index.html"}};
        for (int i = 0; i < search.length; i++) {
            SearchDetailActivity page = open(SearchDetailActivity.class, new Intent().putExtra("position", i + 1));
            assertEquals(search[i][0], text(page, R.id.tv_title));
            assertEquals(search[i][1], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
        String[] titles = {"警务要闻", "公示公告", "警务报道", "基层动态", "网上发布", "媒体聚焦", "政策解读"};
        // Each news page loads the same base address ending in the suffix at its index.
        String[] ends = {"jwyw", "gsgg", "jwbd", "jcdt", "wsfc", "mtjj", "zcjd"};
        for (int i = 0; i < titles.length; i++) {
            SeeDetailActivity page = open(SeeDetailActivity.class, new Intent().putExtra("position", i));
            assertEquals(titles[i], text(page, R.id.tv_title));
            assertEquals("https://portal.example/wx/qdefault.php?mod=c&s=" + ends[i],
                    shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    /**
     * Like Net.click, but for a view inside a fragment's view rather than an activity.
     */
    private static void press(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    private static View fragmentView(ZfgkcxActivity activity, int index) {
        // As the tests use it, index 0 holds the case query and index 1 the reconsideration query.
        return activity.getFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void caseQueryWithTheVictimsName() {
        ZfgkcxActivity activity = open(ZfgkcxActivity.class, new Intent());
        View ajcx = fragmentView(activity, 0);
        press(ajcx, R.id.bt_search);
        // An empty case number is refused before any request.
        assertEquals("请输入案件编号", ShadowToast.getTextOfLatestToast());
        ((TextView) ajcx.findViewById(R.id.et_aj_number)).setText("A1501002024000001");
        press(ajcx, R.id.tv_search_man);
        // Choosing item 1 in the picker shows the victim's name field.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        assertEquals(View.VISIBLE, ajcx.findViewById(R.id.ll_victim).getVisibility());
        ((TextView) ajcx.findViewById(R.id.et_victim_name)).setText("王五");
        ((TextView) ajcx.findViewById(R.id.et_search_phone)).setText("13700000001");
        press(ajcx, R.id.bt_get_message_code);
        // The countdown starts at its full 100 seconds straight after the code request.
        assertEquals("获取验证码(100s)", ((TextView) ajcx.findViewById(R.id.bt_get_message_code)).getText().toString());
        String code = server.smsCode("search", "13700000001");

        ((TextView) ajcx.findViewById(R.id.et_phone_code)).setText(code.equals("000000") ? "111111" : "000000");
        press(ajcx, R.id.bt_search);
        assertEquals("查询失败,请点击重试", ShadowToast.getTextOfLatestToast());

        ((TextView) ajcx.findViewById(R.id.et_phone_code)).setText(code);
        press(ajcx, R.id.bt_search);
        // With the right code the case status arrives as a toast.
        assertEquals("案件已受理，正在侦查中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reconsiderationQuery() {
        // The controller is kept so the screen can be taken through pause, stop and destroy at the
        // end.
        org.robolectric.android.controller.ActivityController<ZfgkcxActivity> controller =
                Robolectric.buildActivity(ZfgkcxActivity.class).setup();
        ZfgkcxActivity activity = controller.get();
        click(activity, R.id.tv_tab_xzfycx);
        View xzfy = fragmentView(activity, 1);
        // Clicking the tab shows the second fragment.
        assertTrue(xzfy.isShown());
        press(xzfy, R.id.bt_search);
        // An empty query password is refused before any request.
        assertEquals("请输入查询密码", ShadowToast.getTextOfLatestToast());
        ((TextView) xzfy.findViewById(R.id.et_search_pwd)).setText("FY2024001");
        ((TextView) xzfy.findViewById(R.id.et_phone)).setText("13700000002");
        press(xzfy, R.id.bt_get_message_code);
        ((TextView) xzfy.findViewById(R.id.et_phone_code)).setText(server.smsCode("search", "13700000002"));
        press(xzfy, R.id.bt_search);
        assertEquals("复议决定已作出：维持原行政行为", ShadowToast.getTextOfLatestToast());
        // After a successful query the server no longer holds a code for that phone: the code is
        // used up.
        assertNull(server.smsCode("search", "13700000002"));

        controller.pause().stop().destroy();
        // Advances the main looper three seconds after destruction, so delayed tasks posted by the
        // screen run inside this test.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }
}
