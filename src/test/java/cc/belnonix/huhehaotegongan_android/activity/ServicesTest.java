/*
 * Covers the business, traffic, map and letter-writing screens against the StandInServer, starting
 * each test logged out and logging in directly through Net.logIn where a screen needs a user.
 * Tests mostly check the intents screens start, by class, extras or data address, through
 * Robolectric's activity shadow, plus titles, WebView addresses and toasts. Online application is
 * followed through its detour to AuthActivity: the test feeds RESULT_OK back with receiveResult,
 * then checks that the online page's address carries the task id and the user's uid.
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
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.Net;
import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.net.response.EmailList;

import com.baidu.mapapi.map.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Police business lists and details, traffic police, the map, and "我要说" with its letter form. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Before
    public void setUp() {
        StandInServer.start();
        MyApplication.clearLoginInfo();
    }

    /**
     * Builds and resumes the screen with its intent, then settles so requests made at start are
     * answered first.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static String started(Activity activity) {
        // Returns the class name of the next started intent and removes that intent from the
        // queue.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void businessMenuOpensEachCategory() {
        DoActivity menu = open(DoActivity.class, new Intent());
        // Each tile with the taskId extra its list screen must receive.
        Object[][] tiles = {{R.id.iv_crj, 97}, {R.id.iv_za, 93}, {R.id.iv_hz, 92}, {R.id.iv_fz, 113}, {R.id.iv_jianguan, 98},
                {R.id.iv_jd, 99}, {R.id.iv_jf, 101}, {R.id.iv_wa, 94}, {R.id.iv_xf, 96}};
        for (Object[] tile : tiles) {
            click(menu, (Integer) tile[0]);
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(DoListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tile[1], intent.getIntExtra("taskId", -1));
        }
        // The traffic tile opens its own screen rather than a business list.
        click(menu, R.id.iv_jiaoguan);
        assertEquals(JiaoGuanActivity.class.getName(), started(menu));
    }

    @Test
    public void businessListShowsTheCategorysItems() {
        DoListActivity list = open(DoListActivity.class, new Intent().putExtra("taskId", 92));
        assertEquals("户政业务", text(list, R.id.tv_title));
        ListView lv = list.findViewById(R.id.lv);
        // Category 92 has two items.
        assertEquals(2, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Item 0 opens the detail screen with its tid and its online flag.
        assertEquals("504", detail.getStringExtra("tid"));
        assertEquals("1", detail.getStringExtra("if_online"));
        lv.performItemClick(null, 1, 1);
        // Item 1 starts a view intent for an address instead of a detail screen.
        assertEquals("https://portal.example/wx/hkqy.php", shadowOf(list).getNextStartedActivity().getDataString());
        // checkActivities(true) makes Robolectric's startActivity fail when no activity resolves
        // the intent, so the same click now reaches the screen's error toast.
        shadowOf(list.getApplication()).checkActivities(true);
        lv.performItemClick(null, 1, 1);
        assertEquals("无法打开该链接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void businessDetailLinksAndOnlineApplication() {
        Intent start = new Intent().putExtra("tid", "504").putExtra("if_online", "1");
        DoDetailActivity detail = open(DoDetailActivity.class, start);
        assertEquals("居民身份证申领", text(detail, R.id.tv_name));
        assertEquals("即办件", text(detail, R.id.tv_type));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_do_online).getVisibility());
        TextView attach = detail.findViewById(R.id.tv_attach);
        // The attachment text holds clickable spans; calling the first span's onClick directly
        // starts the view intent for the attachment.
        ClickableSpan[] spans = ((Spanned) attach.getText()).getSpans(0, attach.length(), ClickableSpan.class);
        spans[0].onClick(attach);
        assertEquals("https://portal.example/upload/sqb.doc", shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail, R.id.tv_address);
        // Only the start of the map address is checked.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().startsWith("https://nm.122.gov.cn/views/map.html"));

        // Logged out, online application sends the user to LoginActivity.
        click(detail, R.id.tv_do_online);
        assertEquals(LoginActivity.class.getName(), started(detail));

        // User 1002 is not verified, so the click first starts AuthActivity.
        Net.logIn("1002");
        click(detail, R.id.tv_do_online);
        Intent auth = shadowOf(detail).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        // Handing RESULT_OK back makes the detail screen go on to start the online page, whose
        // address holds tid 504 and app_uid 1002.
        shadowOf(detail).receiveResult(auth, Activity.RESULT_OK, null);
        Intent online = shadowOf(detail).getNextStartedActivity();
        assertEquals("https://gov-portal.example/wx/default.php?mod=flow&ifrom=app&tid=504&app_uid=1002",
                online.getStringExtra("url"));

        DoDetail2Activity page = open(DoDetail2Activity.class, online);
        assertEquals("在线办理", text(page, R.id.tv_title));
        // The online page loads exactly the address passed in the "url" extra.
        assertEquals(online.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void trafficPoliceWeiboAndMap() {
        JiaoGuanActivity traffic = open(JiaoGuanActivity.class, new Intent());
        assertEquals("交管业务", text(traffic, R.id.tv_title));
        assertEquals("https://nm.122.gov.cn/", shadowOf((WebView) traffic.findViewById(R.id.web_view)).getLastLoadedUrl());
        SpeakDetailActivity weibo = open(SpeakDetailActivity.class, new Intent());
        assertEquals("公安微博", text(weibo, R.id.tv_title));

        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class).setup();
        MapView map = controller.get().findViewById(R.id.map_view);
        assertEquals("警务地图", text(controller.get(), R.id.tv_title));
        // The map view follows the activity: resumed after setup, not resumed after pause.
        assertTrue(map.isResumed());
        controller.pause();
        assertFalse(map.isResumed());
    }

    @Test
    public void speakMenuNeedsLoginForLetters() {
        SpeakActivity speak = open(SpeakActivity.class, new Intent());
        assertEquals("我要说", text(speak, R.id.tv_title));
        // The weibo tile opens without a login; the letter tiles send a logged-out user to
        // LoginActivity.
        click(speak, R.id.iv_weibo);
        assertEquals(SpeakDetailActivity.class.getName(), started(speak));
        click(speak, R.id.iv_ts);
        assertEquals(LoginActivity.class.getName(), started(speak));
        Net.logIn("1002");
        int[] tiles = {R.id.iv_ts, R.id.iv_jy, R.id.iv_jb};
        // Once logged in, the three letter tiles open the form with positions 1, 2 and 3.
        for (int i = 0; i < tiles.length; i++) {
            click(speak, tiles[i]);
            Intent form = shadowOf(speak).getNextStartedActivity();
            assertEquals(TsJyJbActivity.class.getName(), form.getComponent().getClassName());
            assertEquals(i + 1, form.getIntExtra("position", -1));
        }
    }

    @Test
    public void aSubmittedLetterCanBeLookedUpByItsNumber() {
        Net.logIn("1002");
        TsJyJbActivity form = open(TsJyJbActivity.class, new Intent().putExtra("position", 2));
        assertEquals("我要建议", text(form, R.id.tv_title));
        // The form fills the phone field from the logged-in user.
        assertEquals("13800000002", text(form, R.id.et_phone));
        // Empty fields are refused one at a time: the title first, then the content.
        click(form, R.id.bt_submit);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_title, "增设公交站点");
        type(form, R.id.et_name, "李四");
        click(form, R.id.bt_submit);
        assertEquals("请输入信件内容", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_content, "建议在派出所门口增设公交站点。");
        click(form, R.id.bt_submit);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(done).getMessage().toString();
        // The letter number is the text between the first ':' and the first ',' of the success
        // message, so "X:XJ0009,Y" gives "XJ0009".
        String cxh = message.substring(message.indexOf(':') + 1, message.indexOf(','));

        SearchListActivity query = open(SearchListActivity.class, new Intent().putExtra("position", 3));
        type(query, R.id.et_value, cxh);
        click(query, R.id.bt_submit);
        MyEmailDetailActivity letter = open(MyEmailDetailActivity.class, shadowOf(query).getNextStartedActivity());
        assertEquals("增设公交站点", text(letter, R.id.tv_tile));
        // A letter looked up right after it was submitted shows as not yet handled.
        assertEquals("待处理", text(letter, R.id.tv_status));

        MyEmailListActivity mine = open(MyEmailListActivity.class, new Intent());
        ListView rows = mine.findViewById(R.id.lv);
        // The new letter heads the user's own letter list.
        assertEquals("增设公交站点", ((EmailList) rows.getAdapter().getItem(0)).getTitle());
    }
}
