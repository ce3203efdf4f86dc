/*
 * Shows one letter's fields and status, and, once the letter is answered, the reply text and time.
 * onCreate uses an EmailDetail passed as a serializable extra if there is one. Otherwise
 * loadDetail requests the letter by its id extra and sends the parsed result through the same
 * showDetail. showDetail does nothing for a null detail, so a failed parse leaves the layout's
 * labels unchanged, and a network error only shows a toast. The attachment label becomes a
 * download link only when the attachment path is non-empty.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.net.response.EmailDetail;
import cc.belnonix.huhehaotegongan_android.util.DateUtils;
import cc.belnonix.huhehaotegongan_android.util.JsonUtils;
import cc.belnonix.huhehaotegongan_android.util.ToastUtils;
import cc.belnonix.huhehaotegongan_android.util.UpdateChecker;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MyEmailDetailActivity extends AppCompatActivity {
	@BindView(R.id.ll_back)
	LinearLayout   mLlBack;
	@BindView(R.id.tv_title)
	TextView       mTvTitle;
	@BindView(R.id.tv_right)
	TextView       mTvRight;
	@BindView(R.id.rl_right)
	RelativeLayout mRlRight;
	@BindView(R.id.tv_code)
	TextView       mTvCode;
	@BindView(R.id.tv_tile)
	TextView       mTvTile;
	@BindView(R.id.tv_name)
	TextView       mTvName;
	@BindView(R.id.tv_address)
	TextView       mTvAddress;
	@BindView(R.id.tv_phone)
	TextView       mTvPhone;
	@BindView(R.id.tv_email_content)
	TextView       mTvEmailContent;
	@BindView(R.id.tv_attach)
	TextView       mTvAttach;
	@BindView(R.id.tv_back)
	TextView       mTvBack;
	@BindView(R.id.tv_status)
	TextView       mTvStatus;
	@BindView(R.id.tv_back_time)
	TextView       mTvBackTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_email_detail);
		ButterKnife.bind(this);
		mTvTitle.setText("信件详情");
		// A caller that already holds the detail avoids the network request; MyEmailListActivity
		// passes only the id extra, so it always takes the loadDetail path.
		EmailDetail detail = (EmailDetail) getIntent().getSerializableExtra("emailDetail");
		if (detail == null) {
			loadDetail();
		} else {
			showDetail(detail);
		}
	}

	private void loadDetail() {
		// The id comes straight from the launching intent and goes into the parameter map
		// unchanged.
		String id = getIntent().getStringExtra("id");
		Map<String, String> map = new HashMap<>();
		map.put("action", "get_xj_deteal");
		map.put("uid", MyApplication.getUid());
		map.put("id", id);
		OkHttpUtils.get()
				.url("https://portal.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
				.params(map)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Nothing is retried; after the toast the screen keeps its default label
						// text.
						ToastUtils.show(e.getMessage());
					}

					@Override
					public void onResponse(String response, int id) {
						// The parsed object may be null; showDetail checks for that before it
						// touches any view.
						EmailDetail emailDetail = JsonUtils.parseObject(response, EmailDetail.class);
						showDetail(emailDetail);
					}
				});
	}

	void showDetail(EmailDetail emailDetail) {
		if (emailDetail != null) {
			// The sender's fields and the letter body come from subcontent, while the status and
			// the reply come from allcontent.
			EmailDetail.SubcontentBean subcontent = emailDetail.getSubcontent();
			EmailDetail.AllcontentBean allcontent = emailDetail.getAllcontent();
			mTvCode.setText(subcontent.get邮政编码());
			mTvTile.setText(subcontent.get标题());
			mTvName.setText(subcontent.get姓名());
			mTvAddress.setText(subcontent.get通讯地址());
			mTvPhone.setText(subcontent.get手机号码());
			mTvEmailContent.setText(subcontent.get信件内容());
			final String attach = subcontent.get附件上传();
			// Without an attachment the label keeps its layout text and gets no listener from
			// here.
			if (!TextUtils.isEmpty(attach)) {
				mTvAttach.setText("下载");
				mTvAttach.setTextColor(getResources().getColor(R.color.dark_blue));
				// This replaces the listener set during binding, so after this point taps on the
				// label open the attachment instead of reaching onViewClicked.
				mTvAttach.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The stored attachment path is appended to the site root and handed to
						// UpdateChecker's openBrowser together with this activity.
						UpdateChecker.getInstance().openBrowser(MyEmailDetailActivity.this, "https://portal.example/" + attach);
					}
				});
			}
			mTvStatus.setText(allcontent.getStatus());
			// Only status number "2" fills in the reply time and text; any other status leaves
			// both labels untouched.
			if ("2".equals(allcontent.getStatusNum())) {
				// the end time comes in seconds, append "000" to get milliseconds
				String backTime = DateUtils.format(Long.valueOf(allcontent.getEndtime() + "000"), "yyyy-MM-dd HH:mm");
				// Example of the string step above: an endtime of "60" becomes "60000", that is 60
				// seconds as 60000 ms, before it is formatted.
				mTvBackTime.setText(backTime);
				mTvBack.setText(allcontent.getDeteal());
			}

		}


	}

	@OnClick({R.id.ll_back, R.id.tv_attach})
	public void onViewClicked(View view) {
		// The switch acts on ll_back alone; attachment taps are served by the listener that
		// showDetail sets.
		switch (view.getId()) {
			case R.id.ll_back:
				finish();
				break;
		}
	}
}
