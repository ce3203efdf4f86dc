/*
 * Shows the user's paged list of "my_bs" records in a ListView and opens a detail screen for a
 * tapped row. The refresh listener resets page to 1 and the load-more listener increments it. Both
 * then call loadData, whose callback replaces the adapter's rows on page 1 and appends them on
 * later pages. The page field is the only paging state, so failed or empty later pages step it
 * back by one to keep it naming the last page actually shown. Views must be bound before initViews
 * runs, since every helper reads bound fields.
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
import cc.belnonix.huhehaotegongan_android.adapter.MyDoAdapter;
import cc.belnonix.huhehaotegongan_android.net.response.MyDoList;
import cc.belnonix.huhehaotegongan_android.util.JsonUtils;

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

public class MyDoThingListActivity extends AppCompatActivity {
	@BindView(R.id.ll_back)
	LinearLayout   mLlBack;
	@BindView(R.id.tv_title)
	TextView       mTvTitle;
	@BindView(R.id.tv_right)
	TextView       mTvRight;
	@BindView(R.id.rl_right)
	RelativeLayout mRlRight;
	@BindView(R.id.lv)
	ListView       mLv;
	@BindView(R.id.smart_refresh)
	SmartRefreshLayout mSmartRefresh;
	private MyDoAdapter adapter;
	/**
	 * Page number sent with the next request, starting at 1 and shared by both listeners and the
	 * loadData callback. Example: pages 1 and 2 are shown and a pull-up sets it to 3; a failed
	 * reply returns it to 2, so the next pull-up asks for 3 again.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_do_thing_list);
		// Binding must come before initViews, which dereferences the bound title, list and refresh
		// views.
		ButterKnife.bind(this);
		initViews();
	}


	private void initViews() {

		mTvTitle.setText("我的办事");
		// The adapter is created before the refresh listeners are set, so their callbacks always
		// find a non-null adapter.
		initAdapter();
		initRefresh();

	}

	private void initRefresh() {
		mSmartRefresh.m();
		mSmartRefresh.a(new c() {

			@Override
			public void a_(h refreshlayout) {
				// A refresh always restarts from the first page, so its response replaces the rows
				// instead of appending to them.
				page = 1;
				loadData();
			}
		});
		mSmartRefresh.a(new a_2() {
			@Override
			public void a(h refreshlayout) {
				// Incremented before the request so loadData sends the next page number; the
				// callback undoes it when that page fails or parses to nothing.
				page++;
				loadData();
			}
		});
	}

	/**
	 * Sends action, the user id from MyApplication and the current page as query parameters; the
	 * callback checks page to tell a refresh from a load-more.
	 */
	void loadData() {
		Map<String, String> map = new HashMap<>();
		map.put("action", "my_bs");
		map.put("uid", MyApplication.getUid());
		map.put("page", String.valueOf(page));
		OkHttpUtils.get()
				.url("https://portal.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
				.params(map)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						if (page == 1) {
							mSmartRefresh.b(0, false);
						} else {
							// the requested page failed, step back so it is requested again
							page--;
							mSmartRefresh.c(0, false);
						}
					}

					@Override
					public void onResponse(String response, int id) {
						// A null result is handled separately below; a non-null list is shown even
						// when it holds no rows.
						List<MyDoList> myDoLists = JsonUtils.parseList(response, MyDoList.class);
						if (myDoLists != null) {
							if (page == 1) {
								adapter.setData(myDoLists);
								adapter.notifyDataSetChanged();
								mSmartRefresh.d(0);
							} else {
								adapter.addData(myDoLists);
								adapter.notifyDataSetChanged();
								mSmartRefresh.e(0);
							}
						} else {
							// With nothing parsed on page 1 the previous rows stay in the adapter;
							// on a later page the counter steps back so that page is requested
							// again.
							if (page == 1) {

								mSmartRefresh.d(0);
							} else {
								page--;
								mSmartRefresh.e(0);
							}
						}
					}
				});
	}

	private void initAdapter() {
		adapter = new MyDoAdapter(null, this);
		mLv.setAdapter(adapter);
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row object comes from the adapter, and its cxh value is the only data passed
				// to SearchDetail2Activity.
				MyDoList doList = (MyDoList) mLv.getItemAtPosition(position);
				String cxh = doList.getCxh();
				Intent intent = new Intent(MyDoThingListActivity.this, SearchDetail2Activity.class);
				intent.putExtra("cxh", cxh);
				startActivity(intent);
			}
		});
	}

	@OnClick(R.id.ll_back)
	public void onViewClicked() {
		finish();
	}
}
