/*
 * Shows the user's letters page by page and opens MyEmailDetailActivity with the id of a tapped
 * letter. The refresh listener sets page to 1 and the load-more listener increments it, and both
 * then call loadList. The callback replaces the adapter's data on page 1 and appends to it on
 * later pages. page is the only paging state, and each failed or empty later page steps it back so
 * the same page is requested next time. Unlike a failed request, a null parse on page 1 empties
 * the list.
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
import cc.belnonix.huhehaotegongan_android.adapter.EmailAdapter;
import cc.belnonix.huhehaotegongan_android.net.response.EmailList;
import cc.belnonix.huhehaotegongan_android.util.JsonUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.c;

import java.util.List;

import okhttp3.Call;

public class MyEmailListActivity extends AppCompatActivity {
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

	private EmailAdapter adapter;
	/**
	 * Page sent in the next request, starting at 1 and shared between both listeners and the
	 * callback.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_email_list);
		ButterKnife.bind(this);
		initViews();
	}

	private void loadList() {
		// Parameters are added one at a time; action "my_xj" selects the letter list, and uid
		// comes from MyApplication.
		OkHttpUtils.get()
				.url("https://portal.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
				.addParams("action", "my_xj")
				.addParams("uid", MyApplication.getUid())
				.addParams("page", String.valueOf(page))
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
						List<EmailList> emailLists = JsonUtils.parseList(response, EmailList.class);
						// A null result is handled below; a non-null list is shown even when it is
						// empty.
						if (emailLists != null) {
							if (page == 1) {
								adapter.setData(emailLists);
								adapter.notifyDataSetChanged();
								mSmartRefresh.d(0);
							} else {
								adapter.addData(emailLists);
								adapter.notifyDataSetChanged();
								mSmartRefresh.e(0);
							}
						} else {
							if (page == 1) {
								// A refresh that yields nothing clears the old rows, so no letters
								// from an earlier load stay on screen after a pull-down.
								adapter.setData(null);
								adapter.notifyDataSetChanged();
								mSmartRefresh.d(0);
							} else {
								// Example: with pages 1 and 2 shown, a load-more asks for 3; a
								// null result sets page back to 2, so the next pull-up asks for 3
								// again.
								page--;
								mSmartRefresh.e(0);
							}
						}
					}
				});

	}

	private void initViews() {

		mTvTitle.setText("我的信件");
		initAdapter();
		initRefresh();
	}

	private void initRefresh() {
		mSmartRefresh.m();
		mSmartRefresh.a(new c() {
			@Override
			public void a_(h refreshlayout) {
				page = 1;
				loadList();
			}
		});
		mSmartRefresh.a(new com.scwang.smartrefresh.layout.d.a_2() {
			@Override
			public void a(h refreshlayout) {
				page++;
				loadList();
			}
		});
	}

	private void initAdapter() {
		// The adapter starts with no data; rows arrive only through the load callback.
		adapter = new EmailAdapter(null, this);
		mLv.setAdapter(adapter);
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EmailList emailList = (EmailList) mLv.getItemAtPosition(position);
				Intent intent = new Intent(MyEmailListActivity.this, MyEmailDetailActivity.class);
				// Only the id is passed, so the detail screen finds no emailDetail extra and loads
				// the letter from the server.
				intent.putExtra("id", emailList.getId());
				startActivity(intent);
			}
		});
	}

	@OnClick(R.id.ll_back)
	public void onViewClicked() {
		finish();
	}
}
