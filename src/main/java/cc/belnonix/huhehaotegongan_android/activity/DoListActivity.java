/*
 * Shows a pull-to-refresh list of items fetched for one task id taken from the launching intent,
 * and opens either a detail screen or an external link when an item is tapped. onCreate binds the
 * views and calls initTitle, which sets up the refresh control and the list adapter before it
 * reads taskId and picks the title. The first fetch is deferred to the first global layout pass,
 * which comes after onCreate has stored taskId, so that fetch sends the id read from the intent.
 * The first load and every swipe both go through loadList, whose callback replaces the adapter's
 * items and stops the spinner.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.adapter.DoAdapter;
import cc.belnonix.huhehaotegongan_android.util.JsonUtils;
import cc.belnonix.huhehaotegongan_android.util.ToastUtils;
import cc.belnonix.huhehaotegongan_android.net.response.DoList;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DoListActivity extends AppCompatActivity {

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * Created with no items in initListView; each successful response from loadList replaces its
     * whole item list.
     */
    private DoAdapter adapter;

    /**
     * Read from the "taskId" extra, or -1 when the extra is absent; sent to the server as the cid
     * parameter and used to choose the title.
     */
    private int taskId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_list);
        ButterKnife.bind(this);
        initTitle();


    }

    /**
     * Sends one GET with action=list_bs and cid=taskId. The callback stops the spinner in onAfter,
     * shows the exception message on error, and on success parses the body into DoList items for
     * the adapter.
     */
    private void loadList() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "list_bs");
        // A missing extra is sent as the string "-1".
        params.put("cid", String.valueOf(taskId));
        OkHttpUtils
                .get()
                .url("https://api.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
                .params(params)
                .build()
                .execute(new StringCallback() {
                            @Override
                            public void onAfter(int id) {
                                mSwipeRefresh.setRefreshing(false);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.show(e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The parsed list replaces the adapter's content rather than being
                                // appended, so after a refresh only the latest server result is
                                // shown.
                                List<DoList> lists = JsonUtils.parseList(response, DoList.class);
                                adapter.setItems(lists);
                                // Without this call the ListView would keep drawing the old rows.
                                adapter.notifyDataSetChanged();
                            }
                        });
    }


    /**
     * Setup runs before taskId is read, but the first load waits for the layout listener, so it
     * still sees the value stored here.
     */
    private void initTitle() {
        initSwipeRefresh();

        initListView();
        taskId = getIntent().getIntExtra("taskId", -1);
        // Each listed id sets a fixed title; any other value, including the -1 default, matches no
        // case and leaves the title from the layout. For example, taskId 96 sets 消防业务.
        switch (taskId) {
            case 92:
                mTvTitle.setText("户政业务");
                break;
            case 93:
                mTvTitle.setText("治安业务");
                break;
            case 94:
                mTvTitle.setText("网安业务");
                break;
            case 96:
                mTvTitle.setText("消防业务");

                break;
            case 97:
                mTvTitle.setText("出入境业务");
                break;
            case 98:
                mTvTitle.setText("监管业务");
                break;
            case 99:
                mTvTitle.setText("禁毒业务");
                break;
            case 101:
                mTvTitle.setText("技防业务");
                break;
            case 113:
                mTvTitle.setText("法制业务");
                break;
        }

    }


    /**
     * Sets the spinner colour, schedules one initial load after layout and routes each user pull
     * to loadList.
     */
    private void initSwipeRefresh() {
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.dark_blue));
        // Start the first load once the layout has been laid out
        mSwipeRefresh.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.e("DoListActivity","currentThread = "+Thread.currentThread().getName());
                // The listener removes itself first, because later layout passes such as the one
                // after the list is filled would otherwise start another load each time.
                mSwipeRefresh.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A load started from code does not show the spinner on its own, unlike a user
                // pull, so it is switched on here and switched off by loadList's onAfter.
                mSwipeRefresh.setRefreshing(true);
                loadList();
            }
        });
        // A pull gesture shows the spinner itself, so only the request has to be started.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadList();
            }
        });


    }

    private void initListView() {
        // Starts with null items until the first response calls setItems.
        adapter = new DoAdapter(null, this);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the adapter's row object, which is a DoList because the adapter is
                // filled only from parsed DoList lists.
                DoList item = (DoList) mLv.getItemAtPosition(position);
                String linkurl = item.getLinkurl();
                // isEmpty also covers a null link. Such items open the detail screen with tid and
                // if_online; any other item goes to whatever app handles its URL, if one does.
                if (TextUtils.isEmpty(linkurl)) {
                    Intent intent = new Intent(DoListActivity.this, DoDetailActivity.class);
                    intent.putExtra("tid", item.getTid());
                    intent.putExtra("if_online", item.getIfonline());
                    startActivity(intent);
                } else {
                    Uri uri = Uri.parse(linkurl);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.show("无法打开该链接");
                    }
                }
            }
        });
    }

    /**
     * The back container closes the screen; the click is wired by the binding class.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
