/*
 * A single query form serves four lookups, chosen by the "position" extra: a lookup number passed
 * on to a detail screen, a name and ID-card match, a letter lookup by number, and a same-name
 * count. The name and ID-card queries run in two stages. A first POST returns status 1 with a sid.
 * The same op is then posted again with that sid until status 2 brings the answer, or until
 * isTimedOut reports that more than 60 seconds have passed since queryStartTime. The letter lookup
 * is one POST whose JSON is parsed into EmailDetail and handed to MyEmailDetailActivity. A shared
 * loading dialog covers each network query, and answers appear in one reused AlertDialog.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.util.EditTextUtil;
import cc.belnonix.huhehaotegongan_android.util.JsonUtils;
import cc.belnonix.huhehaotegongan_android.util.LoadingDialog;
import cc.belnonix.huhehaotegongan_android.util.ToastUtils;
import cc.belnonix.huhehaotegongan_android.net.response.EmailDetail;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SearchListActivity extends AppCompatActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_key)
    TextView mTvKey;
    @BindView(R.id.et_value)
    EditText mEtValue;
    @BindView(R.id.ll_second_line)
    LinearLayout mLlSecondLine;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.tv_key2)
    TextView mTvKey2;
    @BindView(R.id.et_value2)
    EditText mEtValue2;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;

    /**
     * Query kind read from the launching intent, 1 to 4. It is -1 when the extra is absent; then
     * initViews sets no labels and submit matches no branch, so it does nothing.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        position = getIntent().getIntExtra("position", -1);
        switch (position) {
            case 1:
                mTvTitle.setText("办事结果查询");
                mTvKey.setText("查询号");
                mEtValue.setHint("请输入查询号");
                break;
            case 2:
                mTvTitle.setText("身份证查询");
                mTvKey.setText("身份证姓名");
                mEtValue.setHint("请输入姓名");
                mTvKey2.setText("身份证号码");
                mEtValue2.setHint("请输入身份证号码");
                // Only the ID-card query uses the second input row. The other kinds leave that
                // row's visibility as the layout sets it.
                mLlSecondLine.setVisibility(View.VISIBLE);

                break;
            case 3:
                mTvTitle.setText("信件查询");
                mTvKey.setText("查询号");
                mEtValue.setHint("请输入查询号");
                break;
            case 4:
                mTvTitle.setText("姓名重名查询");
                mTvKey.setText("姓名");
                mEtValue.setHint("请输入姓名");
                break;

        }

    }

    @OnClick({R.id.bt_submit, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // Query 1 makes no request here. It passes the number as extra "cxh" to
                // SearchDetail2Activity, which does the lookup.
                if (position == 1) {
                    if (!EditTextUtil.isEmpty(mEtValue)) {
                        Intent intent = new Intent(this, SearchDetail2Activity.class);
                        intent.putExtra("cxh", EditTextUtil.getText(mEtValue));
                        startActivity(intent);
                    } else {
                        ToastUtils.show("请输入查询码");
                    }

                } else if (position == 2) {
                    // Both fields must be filled in, and one prompt covers either being empty.
                    if (EditTextUtil.isEmpty(mEtValue) || EditTextUtil.isEmpty(mEtValue2)) {
                        ToastUtils.show("请输入姓名或身份证");
                    } else {
                        queryIdentity();
                    }
                } else if (position == 3) {
                    if (EditTextUtil.isEmpty(mEtValue)) {
                        ToastUtils.show("请输入查询号");
                    } else {
                        queryXj();
                    }

                } else if (position == 4) {
                    if (EditTextUtil.isEmpty(mEtValue)) {
                        ToastUtils.show("请输入姓名");
                    } else {
                        querySameName();
                    }
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Set when a name or ID-card query starts and read by isTimedOut during polling. Both queries
     * share this field, so starting one restarts the clock for polls of the other that are still
     * running.
     */
    private long queryStartTime;

    private void querySameName() {

        queryStartTime = System.currentTimeMillis();
        LoadingDialog.getInstance(this).show("查询中...");

        final Map<String, String> params = new HashMap<>();
        params.put("source", "2");
        params.put("op", "getSameName");
        params.put("username", EditTextUtil.getText(mEtValue));

        // The first request carries the username. A status 1 answer holds a sid, and the polling
        // requests send that sid instead of the name.
        PostFormBuilder ok = OkHttpUtils.post().url("https://portal.example/bmserach.php");
        ok.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingDialog.getInstance(SearchListActivity.this).dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo = new JSONObject(response);
                    // optInt returns -1 when status is missing or not a number, so such replies
                    // fall into the failure branch.
                    int status = jo.optInt("status", -1);
                    if (status == 1) {
                        String sid = jo.optString("sid");
                        // The loading dialog stays open on this path; querySameNameBySid dismisses
                        // it when polling stops.
                        querySameNameBySid(sid);
                    } else {
                        ToastUtils.show("查询失败,请点击重试");
                        LoadingDialog.getInstance(SearchListActivity.this).dismiss();
                    }

                } catch (Exception e) {
                    // A reply that is not valid JSON ends the query with no message; only the
                    // dialog is dismissed.
                    e.printStackTrace();
                    LoadingDialog.getInstance(SearchListActivity.this).dismiss();
                }
            }
        });
    }


    // Polls with the sid until the server has a result or the query times out
    private void querySameNameBySid(final String sid) {

        // Status 2 carries the result in "data". Status 0 means the result is not ready, and the
        // same request is sent again at once, with no delay, until isTimedOut. Any other status
        // ends the query.
        final Map<String, String> params = new HashMap<>();
        params.put("source", "2");
        params.put("op", "getSameName");
        params.put("sid", sid);

        PostFormBuilder ok = OkHttpUtils.post().url("https://portal.example/bmserach.php");
        ok.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(e.getMessage());
                LoadingDialog.getInstance(SearchListActivity.this).dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                // A screen closed during the polls stops them and shows no result.
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(response);
                    int status = jo.optInt("status", -1);
                    if (status == 2) {
                        // data is the number of duplicate names. optInt falls back to -1 when the
                        // key is absent.
                        int data = jo.optInt("data", -1);
                        showMessage("您查询的姓名有" + data + "个重名");
                        LoadingDialog.getInstance(SearchListActivity.this).dismiss();
                    } else if (status == 0) {
                        if (isTimedOut()) {
                            ToastUtils.show("查询失败!");
                            LoadingDialog.getInstance(SearchListActivity.this).dismiss();
                        } else {
                            // The next poll is sent from inside this callback, so only one request
                            // per query is in flight at a time.
                            querySameNameBySid(sid);
                        }
                    } else {
                        ToastUtils.show("查询失败,请点击重试");
                        LoadingDialog.getInstance(SearchListActivity.this).dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialog.getInstance(SearchListActivity.this).dismiss();
                }
            }
        });
    }

    /**
     * Created on first use and then reused for every result. Each call to showMessage only
     * replaces its text.
     */
    private AlertDialog alertDialog;

    /**
     * Builds the dialog once, with one confirm button whose null listener just closes it, then
     * sets the message and shows it. Repeated results reuse that same dialog.
     */
    void showMessage(String message) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .setPositiveButton(
                            "确定",
                            null).create();

        }
        alertDialog.setMessage(message);
        alertDialog.show();
    }


    /**
     * A single request with no polling. onAfter runs after onError or onResponse, so the loading
     * dialog is dismissed whatever the outcome, and onError needs no body.
     */
    private void queryXj() {
        LoadingDialog.getInstance(this).show("查询中...");
        Map<String, String> params = new HashMap<>();
        params.put("action", "get_bsxj");
        params.put("type", "xj");
        // Sends the same "cxh" key that query 1 passes to its detail screen, here with action
        // get_bsxj and type xj.
        params.put("cxh", EditTextUtil.getText(mEtValue));
        PostFormBuilder ok = OkHttpUtils.post().url("https://portal.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN");
        ok.params(params).build().execute(new StringCallback() {
            @Override
            public void onAfter(int volume) {
                LoadingDialog.getInstance(SearchListActivity.this).dismiss();
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
            @Override
            public void onResponse(String response, int id) {

                EmailDetail emailDetail = (EmailDetail) JsonUtils.parseObject(response, EmailDetail.class);
                // When parseObject returns null, no screen opens and no message is shown.
                if (emailDetail != null) {

                    Intent intent = new Intent(SearchListActivity.this, MyEmailDetailActivity.class);
                    intent.putExtra("emailDetail", emailDetail);
                    startActivity(intent);

                }
            }
        });

    }

    /**
     * Same two-stage flow as querySameName, but it sends both the name and the ID number. A status
     * 1 reply hands its sid to checkIdentityBySid.
     */
    private void queryIdentity() {
        LoadingDialog.getInstance(this).show("查询中...");
        queryStartTime = System.currentTimeMillis();
        final Map<String, String> params = new HashMap<>();
        params.put("source", "2");
        params.put("op", "checkIdcard");
        params.put("username", EditTextUtil.getText(mEtValue));
        params.put("idcard", EditTextUtil.getText(mEtValue2));

        PostFormBuilder ok = OkHttpUtils.post().url("https://portal.example/bmserach.php");
        ok.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingDialog.getInstance(SearchListActivity.this).dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo = new JSONObject(response);
                    int status = jo.optInt("status", -1);
                    if (status == 1) {
                        String sid = jo.optString("sid");
                        checkIdentityBySid(sid);
                    } else {
                        ToastUtils.show("查询失败,请点击重试");
                        LoadingDialog.getInstance(SearchListActivity.this).dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialog.getInstance(SearchListActivity.this).dismiss();
                }

            }
        });
    }


    // Polls with the sid until the server has a result or the query times out
    private void checkIdentityBySid(final String sid) {
        final Map<String, String> params = new HashMap<>();
        params.put("source", "2");
        params.put("op", "checkIdcard");
        params.put("sid", sid);
        PostFormBuilder ok = OkHttpUtils.post().url("https://portal.example/bmserach.php");
        ok.params(params).build().execute(new StringCallback() {
            @Override
            public void onAfter(int volume) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingDialog.getInstance(SearchListActivity.this).dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                // A screen closed during the polls stops them and shows no result.
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(response);
                    int status = jo.optInt("status", -1);
                    if (status == 2) {
                        int data = jo.optInt("data", -1);
                        // Only data 1 counts as a match. Any other value, including -1 for a
                        // missing key, is reported as a mismatch.
                        if (data == 1) {
                            showMessage("您输入的姓名和身份证号信息相吻合");
                        } else {
                            showMessage("您输入的姓名和身份证号信息不吻合");
                        }
                        LoadingDialog.getInstance(SearchListActivity.this).dismiss();
                    } else if (status == 0) {
                        if (isTimedOut()) {
                            LoadingDialog.getInstance(SearchListActivity.this).dismiss();
                            ToastUtils.show("查询失败!");
                        } else {
                            checkIdentityBySid(sid);
                        }
                    } else {
                        ToastUtils.show("查询失败,请点击重试");
                        LoadingDialog.getInstance(SearchListActivity.this).dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialog.getInstance(SearchListActivity.this).dismiss();
                }
            }
        });
    }


    /**
     * Returns true once more than 60000 ms have passed since queryStartTime. Example: a start at
     * 1000 and a check at 61000 gives exactly 60000, which is not yet timed out, while 61001 is.
     * It is checked only after a status-0 reply, so time spent waiting on a slow reply still
     * counts toward the minute.
     */
    boolean isTimedOut() {
        long timeMillis = System.currentTimeMillis();
        if (timeMillis - queryStartTime > 60000) {
            return true;
        } else {
            return false;
        }

    }
}
