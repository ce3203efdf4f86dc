/*
 * Shows one query result fetched from a remote service. onCreate binds the views, initView sets
 * the title and reads the cxh extra, and queryDetail posts a form request. The string reply is
 * parsed into a BsjgDetail and copied into four text views. Those views are filled only from the
 * response callback, so they keep their layout values until a reply arrives; an error only shows a
 * toast with the exception message.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.util.DateUtils;
import cc.belnonix.huhehaotegongan_android.util.JsonUtils;
import cc.belnonix.huhehaotegongan_android.util.ToastUtils;
import cc.belnonix.huhehaotegongan_android.net.response.BsjgDetail;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SearchDetail2Activity extends AppCompatActivity {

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
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_result)
    TextView mTvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail2);

        // Binding has to happen before initView, because initView writes to mTvTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText("查询结果");
        // getStringExtra returns null when the launching intent has no cxh extra, and that null
        // goes into params unchanged.
        String cxh = getIntent().getStringExtra("cxh");
        queryDetail(cxh);
    }

    private void queryDetail(String cxh) {
        String url = "https://portal.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN";

        // action and type are fixed strings, so cxh is the only field that varies between calls.
        Map<String, String> params = new HashMap<>();
        params.put("action", "get_bsxj");
        params.put("type", "bs");
        params.put("cxh", cxh);

        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows the exception message and leaves every text
                        // view as it was.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BsjgDetail detail = JsonUtils.parseObject(response, BsjgDetail.class);
                        // A null parse result leaves the views untouched. For the time, three
                        // zeros are appended to the digit string, so "1500000000" becomes
                        // 1500000000000. A release time that is not all digits makes
                        // Long.parseLong throw NumberFormatException.
                        if (detail != null) {
                            mTvName.setText(detail.getSubject());
                            // release time arrives in seconds; the formatter expects milliseconds
                            mTvTime.setText(DateUtils.format(Long.parseLong(detail.getReleasetime() + "000"), "yyyy-MM-dd HH:mm"));
                            mTvState.setText(detail.getStatus());
                            mTvResult.setText(detail.getMsn_con());
                        }
                    }
                });
    }

    /**
     * Bound to ll_back with no parameter, which matches the no-argument call made by its binding
     * class.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
