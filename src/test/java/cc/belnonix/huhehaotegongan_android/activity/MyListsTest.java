/*
 * Checks the three personal lists of user 1001 against the StandInServer: the first load, further
 * pages fetched by dragging up at the list's end, a reload by dragging down, and the detail
 * screens their rows open. Gestures are raw MotionEvents dispatched on the refresh layout,
 * followed by Net.settle, so each drag's request is answered before row counts are read. Counts
 * follow the server's data for this user at ten rows per page: eleven letters, twelve business
 * items, and rows of other ids that must never appear.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import static cc.belnonix.huhehaotegongan_android.Net.settle;
import static cc.belnonix.huhehaotegongan_android.Net.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import cc.belnonix.huhehaotegongan_android.Net;
import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.net.response.EmailList;
import cc.belnonix.huhehaotegongan_android.net.response.MyAskList;
import cc.belnonix.huhehaotegongan_android.net.response.MyDoList;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** My letters, my business and my questions: pages loaded by refresh and pull-up, and their details. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    @Before
    public void setUp() {
        // The lists belong to a user, so one is set straight into MyApplication instead of going
        // through the login screen.
        StandInServer.start();
        Net.logIn("1001");
    }

    /**
     * The intent carries the extras a screen is started with, such as a detail's id.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** A finger drawn over the refresh layout, from one height to another. */
    private static void drag(Activity activity, float fromY, float toY) {
        View layout = activity.findViewById(R.id.smart_refresh);
        // Event times are taken from the uptime clock so they agree with the main looper's clock;
        // each later event is 50 ms after the previous one.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // A move to the midpoint before the end point gives the layout a drag in progress rather
        // than a jump; x stays at 100 throughout.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, toY, 0));
        // Lets the request sent when the finger lifts be answered before the caller counts rows.
        settle();
    }

    /** Scrolls the list to its last row, then pulls up for the next page. */
    private static void pullUp(Activity activity) {
        ListView lv = activity.findViewById(R.id.lv);
        // Sitting on the last row means the list cannot scroll further, so the upward drag is
        // taken as a request for more rather than a scroll.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        // Advancing 50 ms lets the selection's layout run so the list really sits at its end
        // before the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        drag(activity, 400, 100);
    }

    /** Scrolls the list to its first row, then pulls down to reload. */
    private static void pullDown(Activity activity) {
        ((ListView) activity.findViewById(R.id.lv)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        drag(activity, 100, 400);
    }

    private static ListAdapter rows(Activity activity) {
        return ((ListView) activity.findViewById(R.id.lv)).getAdapter();
    }

    @Test
    public void myLettersPageByPageAndTheirDetail() {
        MyEmailListActivity list = open(MyEmailListActivity.class, new Intent());
        // The first page holds ten rows, the first with id "11".
        assertEquals(10, rows(list).getCount());
        assertEquals("11", ((EmailList) rows(list).getItem(0)).getId());
        // One more letter is left, so the second page adds one row; a second pull-up past the end
        // leaves the count at 11.
        pullUp(list);
        assertEquals(11, rows(list).getCount());
        pullUp(list);
        assertEquals(11, rows(list).getCount());
        for (int i = 0; i < rows(list).getCount(); i++) {
            // Id 90 must never be among the rows.
            assertFalse("90".equals(((EmailList) rows(list).getItem(i)).getId()));
        }
        pullDown(list);
        // Pulling down reloads from the first page, dropping back to ten rows.
        assertEquals(10, rows(list).getCount());

        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 10 - 1, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("2", open.getStringExtra("id"));
        // Opened with the intent the row click started, so its id comes from the list itself.
        MyEmailDetailActivity detail = open(MyEmailDetailActivity.class, open);
        assertEquals("关于小区停车的建议（2）", text(detail, R.id.tv_tile));
        assertEquals("处理中", text(detail, R.id.tv_status));

        // past the end the same page is asked for again: ten new letters fill a third page
        pullUp(list);
        pullUp(list);
        // Each letter goes through the real form as user 1001, so this user's total grows from 11
        // to 21 while the list is not reloaded.
        for (int i = 0; i < 10; i++) {
            TsJyJbActivity form = open(TsJyJbActivity.class, new Intent().putExtra("position", 1));
            Net.type(form, R.id.et_title, "信件" + i);
            Net.type(form, R.id.et_name, "张三");
            Net.type(form, R.id.et_content, "内容" + i);
            Net.click(form, R.id.bt_submit);
        }
        pullUp(list);
        // With 21 letters the third page holds one, so a single row is appended: 11 + 1 = 12.
        assertEquals(12, rows(list).getCount());
    }

    @Test
    public void myBusinessPageByPageOpensTheResult() {
        MyDoThingListActivity list = open(MyDoThingListActivity.class, new Intent());
        assertEquals(10, rows(list).getCount());
        // One pull-up fetches the remaining two business items, 10 + 2 = 12.
        pullUp(list);
        assertEquals(12, rows(list).getCount());
        for (int i = 0; i < 12; i++) {
            // Number BS9001 must never be among the twelve rows.
            assertFalse("BS9001".equals(((MyDoList) rows(list).getItem(i)).getCxh()));
        }
        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchDetail2Activity.class.getName(), open.getComponent().getClassName());
        // The first row opens the business result screen with its number in the "cxh" extra.
        assertEquals("BS0012", open.getStringExtra("cxh"));
    }

    @Test
    public void myQuestionsAndTheirAnswers() {
        MyAskListActivity list = open(MyAskListActivity.class, new Intent());
        assertEquals(10, rows(list).getCount());
        MyAskList first = (MyAskList) rows(list).getItem(0);
        // Questions are listed from id Q11 downward.
        assertEquals("Q11", first.getId());
        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        // Opened with the intent the row click started, so the id comes from the list.
        MyAskDetailActivity detail = open(MyAskDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("户口迁移需要哪些材料？（11）", text(detail, R.id.tv_content));
        assertEquals("已回复", text(detail, R.id.tv_status));
        assertEquals("请携带户口簿、身份证到派出所户籍窗口办理。", text(detail, R.id.tv_reply_content));

        // Q10 has no reply yet; Q90 loads nothing, leaving the content empty.
        MyAskDetailActivity unanswered = open(MyAskDetailActivity.class, new Intent().putExtra("id", "Q10"));
        assertEquals("未回复", text(unanswered, R.id.tv_status));
        MyAskDetailActivity other = open(MyAskDetailActivity.class, new Intent().putExtra("id", "Q90"));
        assertEquals("", text(other, R.id.tv_content));
    }
}
