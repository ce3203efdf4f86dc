/*
 * Lists the consultations the current user has submitted, one page at a time, and opens
 * MyAskDetailActivity for a tapped row. initListView installs an empty MyAskAdapter and the row
 * click handler. setupRefresh then registers two listeners on mSmartRefresh: one resets page to 1
 * and reloads, the other increments page and loads again. Both go through loadList, which GETs
 * that page and, in its callback, replaces the adapter's items for page 1 or appends to them for
 * later pages. page is the state these share, and it is rolled back when a later page fails.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.adapter.MyAskAdapter;
import cc.belnonix.huhehaotegongan_android.util.JsonUtils;
import cc.belnonix.huhehaotegongan_android.net.response.MyAskList;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.a_2;
import com.scwang.smartrefresh.layout.d.c;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyAskListActivity extends AppCompatActivity {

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
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * The page number last requested. It starts at 1 and changes only in the two refresh listeners
     * and in the rollbacks inside loadList's callback.
     */
    private int page = 1;
    private MyAskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ask_list);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTvTitle.setText("我的咨询");

        // Runs before setupRefresh, so the adapter is in place before any load can start.
        initListView();
        setupRefresh();
    }

    private void setupRefresh() {
        mSmartRefresh.m();

        mSmartRefresh.a(new c() {
            @Override
            public void a_(h refreshlayout) {
                // Going back to page 1 makes the response replace the list instead of adding to
                // it.
                page = 1;
                loadList();
            }
        });
        mSmartRefresh.a(new a_2() {
            @Override
            public void a(h refreshlayout) {
                // page is raised before the request, and loadList sends this new value.
                page++;
                loadList();
            }
        });
    }

    private void loadList() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "list_my_online_comment");
        params.put("uid", MyApplication.getUid());
        // The page is sent as text, e.g. "4" after three earlier pages.
        params.put("page", String.valueOf(page));
        OkHttpUtils.get()
                .url("https://police-app.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On page 1 the shown items stay as they were. For a later page, e.g. page
                        // raised from 3 to 4, the rollback returns it to 3, so the next load asks
                        // for page 4 again.
                        if (page == 1) {
                            mSmartRefresh.b(0, false);
                        } else {
                            // Roll back the page that failed to load
                            page--;
                            mSmartRefresh.c(0, false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        List<MyAskList> list = JsonUtils.parseList(response, MyAskList.class);
                        // A null list is treated like an error, but a non-null empty list on a
                        // later page is appended as it is, and page stays advanced.
                        if (list != null) {
                            // Page 1 replaces the items, so a refresh drops the earlier pages;
                            // later pages add to the end.
                            if (page == 1) {
                                adapter.setItems(list);
                                adapter.notifyDataSetChanged();
                                mSmartRefresh.d(0);
                            } else {
                                adapter.appendItems(list);
                                adapter.notifyDataSetChanged();
                                mSmartRefresh.e(0);
                            }
                        } else {
                            if (page == 1) {
                                mSmartRefresh.d(0);
                            } else {
                                // Same rollback as in onError, so a later page that gives no list
                                // is requested again next time.
                                page--;
                                mSmartRefresh.e(0);
                            }
                        }
                    }
                });
    }

    private void initListView() {
        // Built with null items, so the list stays empty until setItems runs for page 1.
        adapter = new MyAskAdapter(null, this);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter at the tapped position. Its id goes under the
                // "id" key, which MyAskDetailActivity reads to load that entry.
                MyAskList myAskList = (MyAskList) mLv.getItemAtPosition(position);
                String id1 = myAskList.getId();

                Intent intent = new Intent(MyAskListActivity.this, MyAskDetailActivity.class);
                intent.putExtra("id", id1);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
