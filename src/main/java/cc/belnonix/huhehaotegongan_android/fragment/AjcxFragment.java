/*
 * Case lookup screen: the user enters a case number, picks who is searching from a two-item
 * dialog, and fills in an optional victim name, a phone number and an SMS code. Tapping the code
 * button requests a code. If that succeeds, a once-per-second countdown starts on the handler, and
 * isCounting blocks repeat requests while it runs. Tapping search validates the input and posts
 * the form to get a sid. It then polls the same endpoint with that sid until it gets a final
 * status or 60 seconds pass since the search began. One loading dialog covers that whole chain,
 * and each ending path dismisses it.
 */
package cc.belnonix.huhehaotegongan_android.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.util.EditTextUtil;
import cc.belnonix.huhehaotegongan_android.util.LoadingDialog;
import cc.belnonix.huhehaotegongan_android.util.ToastUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class AjcxFragment extends BaseFragment {


    @BindView(R.id.et_aj_number)
    EditText mEtAjNumber;
    @BindView(R.id.tv_search_man)
    TextView mTvSearchMan;
    @BindView(R.id.et_search_phone)
    EditText mEtSearchPhone;
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.bt_get_message_code)
    Button mBtGetMessageCode;
    @BindView(R.id.bt_search)
    Button mBtSearch;
    Unbinder unbinder;
    private AlertDialog searchManDialog;

    @BindView(R.id.et_victim_name)
    EditText mEtVictimName;
    @BindView(R.id.ll_victim)
    LinearLayout mLlVictim;
    /**
     * Seconds left on the code button. The handler counts this down from 100 and sets it back to
     * 100 when the countdown ends.
     */
    private int countdownSeconds = 100;
    /**
     * True while a countdown runs. It is set only after the server accepts a code request, and
     * cleared when the countdown ends or the request fails. onViewClicked ignores code taps while
     * it is true.
     */
    private boolean isCounting = false;
    /**
     * Wall-clock millis of the latest search tap. Polling in queryBySid measures its 60-second
     * limit from this value, not from each poll.
     */
    private long lastQueryTime;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * fragment. Each message repaints the button and schedules the next tick one second later.
     */
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // After onDestroyView the binding nulls this field, so the tick returns without
            // rescheduling and the countdown loop stops.
            if (mBtGetMessageCode == null) {
                return;
            }
            mBtGetMessageCode.setText("获取验证码(" + countdownSeconds + "s)");
            countdownSeconds--;
            // Trace: the first tick shows 100s and leaves 99. The tick that shows 0s drops the
            // value to -1 and at once replaces the label with the plain text. So 100s down to 1s
            // are each visible for about one second before the button resets.
            if (countdownSeconds <= -1) {
                mBtGetMessageCode.setText("获取验证码");
                isCounting = false;
                countdownSeconds = 100;
            } else {
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ajcx, container, false);

        // Kept so onDestroyView can release the view fields and click listeners bound here.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Asks the server to text a code to the entered phone, sending a GET with type=search. Only a
     * response with status 1 starts the countdown. Any response that parses is shown as a toast of
     * its msg field.
     */
    void sendVerifyCode() {

        if (EditTextUtil.isEmpty(mEtSearchPhone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("type", "search");
        params.put("phone", EditTextUtil.getText(mEtSearchPhone));
        OkHttpUtils.get().url("https://service.example/send_msg.php")
                .params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure leaves no countdown running, so the next tap can request
                // again.
                isCounting = false;
            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    ToastUtils.show(jsonObject.optString("msg"));
                    // A missing status reads as 0 and counts as refused.
                    if (jsonObject.optInt("status", 0) == 1) {
                        isCounting = true;
                        countdownHandler.sendEmptyMessage(0);
                    } else {
                        isCounting = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("数据解析异常");
                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.bt_get_message_code, R.id.tv_search_man, R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_message_code:
                if (!isCounting) {
                    sendVerifyCode();
                }
                break;
            case R.id.tv_search_man:
                showSearchManDialog();
                break;
            case R.id.bt_search:

                search();

                break;
        }
    }

    private void search() {

        // checkSearchInput returns true when a field is missing or invalid, after it has already
        // shown the prompt. So true stops the search here.
        if (checkSearchInput()) {
            return;
        }
        // Stamped before the first request so the whole search-and-poll chain shares one 60-second
        // budget.
        lastQueryTime = System.currentTimeMillis();

        // Not dismissed on success here. queryBySid inherits the open dialog and closes it when
        // polling ends.
        LoadingDialog.getInstance(context).show("案件查询中...");
        Map<String, String> params = new HashMap<>();
        params.put("source", "2");
        params.put("op", "getJbxx");
        params.put("ajbh", EditTextUtil.getText(mEtAjNumber));
        params.put("cxr", EditTextUtil.getText(mTvSearchMan));
        // A blank victim name is sent as an empty string. A name typed earlier is still sent even
        // if the victim row was later hidden.
        params.put("shr_name", EditTextUtil.isEmpty(mEtVictimName)?"":EditTextUtil.getText(mEtVictimName));
        params.put("phone", EditTextUtil.getText(mEtSearchPhone));
        params.put("msg_code", EditTextUtil.getText(mEtPhoneCode));

        PostFormBuilder postBuilder = OkHttpUtils.post();
        postBuilder.url("https://service.example/bmserach.php")
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialog.getInstance(context).dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status", -1);
                            if (status == 1) {
                                // Status 1 means the search was accepted and returned a sid. The
                                // result itself is fetched by polling with that sid.
                                queryBySid(jsonObject.optString("sid"));
                            } else {
                                ToastUtils.show("查询失败,请点击重试");
                                LoadingDialog.getInstance(context).dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoadingDialog.getInstance(context).dismiss();

                        }

                    }
                });

    }

    /**
     * The comparison is strictly greater than 60000 ms. With a search at t=0, a poll response at
     * 59.9 s or exactly 60.0 s polls again, while one at 60.1 s gives up.
     */
    boolean isQueryTimedOut() {
       return System.currentTimeMillis() - lastQueryTime > 60 * 1000L;
    }

    /**
     * Polls the search endpoint with the sid from search(). Status 2 carries the final answer and
     * status 0 means not ready; any other status or a parse failure ends with a retry prompt.
     * Every ending path dismisses the loading dialog opened by search().
     */
    private void queryBySid(final String sid) {
        Map<String, String> params = new HashMap<>();
        params.put("source", "2");
        params.put("op", "getJbxx");
        params.put("sid", sid);
        PostFormBuilder postMethod = OkHttpUtils.post();
        postMethod.url("https://service.example/bmserach.php")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialog.getInstance(context).dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status", -1);
                            if (status == 2) {
                                String data = jsonObject.optString("data");
                                // A data value of "0" or an empty string is reported as no
                                // matching record. Any other text is shown as the answer.
                                if ("0".equals(data) || TextUtils.isEmpty(data)) {
                                    ToastUtils.show("未查询到相关信息");
                                } else {
                                    ToastUtils.show(data);
                                }

                                LoadingDialog.getInstance(context).dismiss();
                            } else if (status == 0) {
                                // result not ready yet: poll again until the query times out
                                if (isQueryTimedOut()) {
                                 ToastUtils.show("查询失败!");
                                 LoadingDialog.getInstance(context).dismiss();
                                } else {
                                    // Sends the next poll as soon as this response arrives, with
                                    // no delay between requests, so network round trips set the
                                    // poll rate.
                                    queryBySid(sid);
                                }
                            } else {
                                ToastUtils.show("查询失败,请点击重试");
                                LoadingDialog.getInstance(context).dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("查询失败,请点击重试");
                            LoadingDialog.getInstance(context).dismiss();
                        }

                    }
                });


    }

    /**
     * Checks the fields in order: case number, searcher, victim name, phone, SMS code. It shows a
     * prompt for the first one that fails and returns true. It returns false only when all pass.
     */
    boolean checkSearchInput() {
        boolean retVal = true;
        if (EditTextUtil.isEmpty(mEtAjNumber)) {
            ToastUtils.show("请输入案件编号");
        } else {
            String searchMan = EditTextUtil.getText(mTvSearchMan);
            // The searcher text still equals this placeholder until a choice is made in
            // showSearchManDialog.
            if ("请选择".equals(searchMan)) {
                ToastUtils.show("请选择查询人");
            } else if ("受害人".equals(searchMan) && EditTextUtil.isEmpty(mEtVictimName)) {
                ToastUtils.show("请输入受害人姓名");
            } else  if (EditTextUtil.isEmpty(mEtSearchPhone)) {
                ToastUtils.show("请输入手机号码");
            } else if (EditTextUtil.isEmpty(mEtPhoneCode)) {
                ToastUtils.show("请输入短信验证码");
            }
            else {
                retVal = false;
            }
        }
        return retVal;
    }

    /**
     * Builds the searcher dialog on first use and reuses it afterwards, so the listener and its
     * items array are created once.
     */
    private void showSearchManDialog() {

        if (searchManDialog == null) {
            // items[1] must stay equal to the text checkSearchInput compares against, because that
            // match is what makes the victim name required.
            final String[] items = {"举报人", "受害人"};
            // A checked index of -1 means no item is preselected.
            searchManDialog = new AlertDialog.Builder(context).setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    mTvSearchMan.setText(items[i]);
                    searchManDialog.dismiss();
                    // Index 1 shows the victim-name row and index 0 hides it. checkSearchInput
                    // requires the name only while the chosen text is items[1].
                    if (i == 1) {
                        mLlVictim.setVisibility(View.VISIBLE);
                    } else {
                        mLlVictim.setVisibility(View.GONE);
                    }
                }
            }).create();
        }
        searchManDialog.show();
    }


}
