/*
 * Shows one consultation the user submitted, along with its reply if there is one. onCreate binds
 * the views, and initData reads the "id" extra, which MyAskListActivity puts on its intent.
 * loadDetail then posts that id with the user's uid to the server. The string callback parses the
 * JSON into MyAskDetail and fills the text views. Until that response arrives, only the title is
 * set; a failed request just toasts the exception's message.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.util.DateUtils;
import cc.belnonix.huhehaotegongan_android.util.JsonUtils;
import cc.belnonix.huhehaotegongan_android.util.ToastUtils;
import cc.belnonix.huhehaotegongan_android.net.response.MyAskDetail;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MyAskDetailActivity extends AppCompatActivity {

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_submit_time)
    TextView mTvSubmitTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_reply_time)
    TextView mTvReplyTime;
    @BindView(R.id.tv_reply_content)
    TextView mTvReplyContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ask_detail);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // The title reads "Consultation details".
        mTvTitle.setText("咨询详情");

        Intent intent = getIntent();
        // If the extra is missing this is null, and it is passed on to loadDetail unchanged.
        String id = intent.getStringExtra("id");

        loadDetail(id);
    }

    private void loadDetail(String id) {
        Map<String, String> params = new HashMap<>();
        // The action value picks the detail query on an endpoint that the list screen also calls,
        // with its own action.
        params.put("action", "list_my_online_comment_detail");
        params.put("uid", MyApplication.getUid());
        params.put("id", id);
        // This request is a POST, while the list screen fetches its pages with GET.
        OkHttpUtils.post()
                .url("https://police-app.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // If parsing gives null, the screen is left with only its title filled in.
                        MyAskDetail detail = (MyAskDetail) JsonUtils.parseObject(response, MyAskDetail.class);
                        if (detail != null) {
                            mTvName.setText(detail.getName());
                            mTvMobile.setText(detail.getPhone());
                            mTvEmail.setText(detail.getEmail());
                            mTvContent.setText(detail.getContent());
                            // The server sends seconds; append "000" to get milliseconds
                            mTvSubmitTime.setText(DateUtils.format(Long.parseLong(detail.getAdd_time() + "000"), "yyyy-MM-dd"));

                            // The reply status depends on whether relye_time is null or empty. If
                            // empty, the screen shows "not replied" and leaves the reply time and
                            // content views as laid out. Otherwise a value such as 1500000000
                            // becomes 1500000000000 ms and is formatted as a yyyy-MM-dd date.
                            if (TextUtils.isEmpty(detail.getRelye_time())) {
                                mTvStatus.setText("未回复");
                            } else {
                                mTvStatus.setText("已回复");
                                mTvReplyTime.setText(DateUtils.format(Long.parseLong(detail.getRelye_time() + "000"), "yyyy-MM-dd"));
                                mTvReplyContent.setText(detail.getReply_content());
                            }
                        }
                    }
                });

    }


    /**
     * Tapping the back row closes the screen; the binding class sends ll_back clicks here.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
