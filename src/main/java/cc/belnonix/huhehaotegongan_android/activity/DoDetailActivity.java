/*
 * Shows one service item's details: onCreate binds the views, reads the item id and online flag
 * from the intent, then requests the item from the server and fills the text views when the JSON
 * reply arrives. Attachment titles become clickable spans that open their download links in a
 * browser, and the address opens a map page the same way. The submission button sends a logged-out
 * user to login and a user whose certification result is not "0" to AuthActivity. Everyone else
 * goes to DoDetail2Activity with a flow URL, which a successful return from AuthActivity also
 * opens.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.util.JsonUtils;
import cc.belnonix.huhehaotegongan_android.util.UpdateChecker;
import cc.belnonix.huhehaotegongan_android.net.response.DoDetail;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DoDetailActivity extends AppCompatActivity {

    /**
     * Item id from the "tid" extra; it is sent with the detail request and appended to the
     * submission URL.
     */
    private String tid;
    /**
     * Online flag from the "if_online" extra; only "1" or "2" reveals the submission button.
     */
    private String ifOnline;
    private List<DoDetail.AttachContent> attachContents;
    /**
     * Character range of the span being placed in the attachment text; kept across loop iterations
     * so each span starts from where the previous one ended.
     */
    private int spanStart;
    private int spanEnd;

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
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_law)
    TextView mTvLaw;
    @BindView(R.id.tv_process)
    TextView mTvProcess;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.tv_promise)
    TextView mTvPromise;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_attach)
    TextView mTvAttach;
    @BindView(R.id.tv_do_online)
    TextView mTvDoOnline;
    @BindView(R.id.tv_fee)
    TextView mTvFee;

    // 在浏览器中打开地图页面
    private View.OnClickListener mapClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UpdateChecker.getInstance().openBrowser(DoDetailActivity.this,
                    "https://nm.122.gov.cn/views/map.html?typ=ywfw&code=0901&text=%E7%AA%97%E5%8F%A3%E6%B3%A8%E5%86%8C%E7%82%B9");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_detail);
        // Binding fills the @BindView fields; every view access below depends on it having run.
        ButterKnife.bind(this);
        // Address taps open a fixed map page in the browser through the listener field above,
        // which can only be attached once binding has filled mTvAddress.
        mTvAddress.setOnClickListener(mapClickListener);
        // initData has to run before loadDetail because the request reads tid, which initData
        // sets.
        initData();
        loadDetail();
    }

    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "list_bsdetail");
        params.put("tid", tid);

        // The reply is handled in onResponse, which updates views directly; a failed request is
        // ignored in onError, leaving the views as the layout defines them.
        OkHttpUtils.get()
                .url("https://gov-portal.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null parse result skips all updates, so the screen stays as laid out.
                        DoDetail detail = (DoDetail) JsonUtils.parseObject(response, DoDetail.class);
                        if (detail != null) {
                            mTvName.setText(detail.getSubject());
                            // Any other flag, including a missing one, leaves the button's
                            // visibility unchanged.
                            if ("1".equals(ifOnline) || "2".equals(ifOnline)) {
                                mTvDoOnline.setVisibility(View.VISIBLE);
                            }
                            String type = detail.getItem(); // 0 : 承诺件, 1 : 即办件, 2 : 其它
                            // Codes other than "0", "1" or "2" leave the type view unchanged.
                            if ("0".equals(type)) {
                                mTvType.setText("承诺件");
                            } else if ("1".equals(type)) {
                                mTvType.setText("即办件");
                            } else if ("2".equals(type)) {
                                mTvType.setText("其它");
                            }
                            mTvLaw.setText(detail.getLegal());
                            String blcx = detail.getBlcx();
                            if (!TextUtils.isEmpty(blcx)) {
                                // The procedure text is parsed as HTML so its markup renders as
                                // styled text; an empty or null value keeps the layout's text.
                                Spanned spanned = Html.fromHtml(blcx);
                                mTvProcess.setText(spanned);
                            }
                            mTvFee.setText(detail.getExpenses());
                            mTvPromise.setText(detail.getLimit());
                            mTvAddress.setText(detail.getAddress());
                            String phone = detail.getPhone();
                            if (!TextUtils.isEmpty(phone)) {
                                mTvTel.setText(Html.fromHtml(phone));
                            }
                            mTvTime.setText(detail.getTime());
                            mTvApply.setText(detail.getSbcl());

                            attachContents = detail.getContent();
                            // A null or empty attachment list adds no spans and leaves the
                            // attachment view unchanged.
                            if (attachContents != null && attachContents.size() > 0) {
                                showAttachments(attachContents);
                            }
                        }
                    }
                });
    }

    private void showAttachments(List<DoDetail.AttachContent> contentList) {
        // A transparent highlight keeps a tapped span from showing a coloured background.
        mTvAttach.setHighlightColor(getResources().getColor(android.R.color.transparent));
        StringBuilder builder = new StringBuilder("");
        for (DoDetail.AttachContent annex : contentList) {
            // Each title is followed by a four-character separator, which the span offsets below
            // depend on.
            builder.append(annex.getTitle() + "\r\n\r\n");
        }
        SpannableString ss = new SpannableString(builder.toString());
        for (int i = 0; i < contentList.size(); i++) {
            final DoDetail.AttachContent news = contentList.get(i);
            String title = news.getTitle();
            // Offsets follow the text built above. For titles "Form" and "ID" the text is Form,
            // separator, ID, separator, so the first span covers 0 to 4 and the second starts at 4
            // + 4 = 8 and ends at 10. The first span starts at spanEnd, which is 0 on a fresh
            // activity.
            if (i == 0) {
                spanStart = spanEnd;
            } else {
                spanStart = spanEnd + 4;
            }
            spanEnd = spanStart + title.length();
            // Captured as a final local so each span's listener opens its own attachment's link.
            final String downloadUrl = news.getDownurl();
            ListenerSpan listenerSpan = new ListenerSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("DoDetailActivity", "currentUrl = " + downloadUrl);
                    UpdateChecker.getInstance().openBrowser(DoDetailActivity.this, downloadUrl);
                }
            });
            ss.setSpan(listenerSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvAttach.setText(ss);
        // Without LinkMovementMethod the text view would not pass taps on to the spans.
        mTvAttach.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.ll_back, R.id.tv_do_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_do_online:
                if (MyApplication.getUserInfo() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Any value other than "0", null included, sends the user to AuthActivity with
                    // request code 1.
                    if ("0".equals(MyApplication.getCertRes())) { //已实名认证，可以申报
                        Intent intent = new Intent(this, DoDetail2Activity.class);
                        // The tid and the user id are appended as query values to build the flow
                        // page URL.
                        String url = "https://gov-portal.example/wx/default.php?mod=flow&ifrom=app&tid=" + tid +"&app_uid="+MyApplication.getUid();
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, AuthActivity.class);
                        startActivityForResult(intent,1);
                    }

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the AuthActivity launch above; on RESULT_OK the same submission URL is
        // opened, so certification leads straight into submission.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(this, DoDetail2Activity.class);
                String url = "https://gov-portal.example/wx/default.php?mod=flow&ifrom=app&tid=" + tid +"&app_uid="+MyApplication.getUid();
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        mTvTitle.setText("办事详情");
        Intent intent = getIntent();
        tid = intent.getStringExtra("tid");
        ifOnline = intent.getStringExtra("if_online");
    }

    /**
     * Turns a plain click listener into a clickable text span, so showAttachments can attach one
     * listener per title.
     */
    class ListenerSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        public ListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides the default drawing without calling super, so spans take the dark_blue
            // colour and get no underline.
            ds.setColor(getResources().getColor(R.color.dark_blue));
        }
    }

}
