/*
 * Shows a form that queries the server with a password, phone number and SMS code, plus a button
 * that asks the server to text that code to the phone. Taps arrive in onViewClicked. The code
 * button calls requestSmsCode unless a request or countdown is running, and the search button
 * calls submitSearch, which posts only if validateInputs reports none of the three fields empty.
 * The codeSending flag and retryCountdown are shared between the request callbacks and
 * countdownHandler, which relabels the button once a second for about 100 seconds after a
 * successful send.
 */
package cc.belnonix.huhehaotegongan_android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.util.EditTextUtil;
import cc.belnonix.huhehaotegongan_android.util.ToastUtils;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class XzfycxFragment extends Fragment {


  @BindView(R.id.bt_get_message_code)
  Button mBtGetMessageCode;
  @BindView(R.id.et_phone)
  EditText mEtPhone;
  @BindView(R.id.et_phone_code)
  EditText mEtPhoneCode;
  @BindView(R.id.bt_search)
  Button mBtSearch;
  @BindView(R.id.et_search_pwd)
  EditText mEtSearchPwd;
  Unbinder unbinder;
  /**
   * Seconds shown on the button. It runs from 100 down and is reset to 100 when the countdown
   * ends.
   */
  private int retryCountdown = 100;
  /**
   * True from the moment a code is requested until that request fails or the countdown ends. While
   * true, further code requests are ignored.
   */
  private boolean codeSending = false;

  /**
   * Each message shows the current value, then decrements it. The first tick shows "(100s)" and
   * leaves 99. The 101st tick, 100 s later, shows "(0s)", drops to -1, and at once restores the
   * plain label and unlocks the button.
   */
  private Handler countdownHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (mBtGetMessageCode == null) {
        return;
      }
      mBtGetMessageCode.setText("获取验证码" + "(" + retryCountdown + "s)");
      retryCountdown--;
      if (retryCountdown <= -1) {
        mBtGetMessageCode.setText("获取验证码");
        codeSending = false;
        retryCountdown = 100;
      } else {
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
      }
    }
  };

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_xzfycx, container, false);
    unbinder = ButterKnife.bind(this, contentView);
    return contentView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound views. A countdown message still queued after this stops at its null
    // check.
    unbinder.unbind();
  }

  @OnClick({ R.id.bt_get_message_code, R.id.bt_search }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.bt_get_message_code:
        if (!codeSending) {
          requestSmsCode();
        }
        break;
      case R.id.bt_search:
        submitSearch();
        break;
    }
  }

  private void submitSearch() {
    // validateInputs returns true when it has shown a missing-field toast, so the request is sent
    // only when it returns false.
    if (!validateInputs()) {
      Map<String, String> params = new HashMap<>();
      params.put("source", "2");
      params.put("op", "getXzfy");
      params.put("cxmm", EditTextUtil.getText(mEtSearchPwd));
      params.put("phone", EditTextUtil.getText(mEtPhone));
      params.put("msg_code", EditTextUtil.getText(mEtPhoneCode));

      PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://portal.example/bmserach.php");
      postFormBuilder.params(params).build().execute(new StringCallback() {
        @Override public void onError(Call call, Exception e, int id) {
          ToastUtils.show(e.getMessage());
        }

        @Override public void onResponse(String s, int id) {
          try {
            JSONObject json = new JSONObject(s);
            // A missing or non-numeric status reads as -1. Only status 2 shows a message; any
            // other status ends silently.
            int status = json.optInt("status", -1);
            if (status == 2) {
              String data = json.optString("data");
              // A data value of "0" or an empty one means nothing was found. Any other data shows
              // the server's msg rather than the data itself.
              if ("0".equals(data) || TextUtils.isEmpty(data)) {
                ToastUtils.show("未查询到相关信息");
              } else {
                ToastUtils.show(json.optString("msg"));
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("数据解析异常");
          }
        }
      });
    }
  }

  /**
   * Checks the fields in the order password, phone, code, and toasts only the first empty one.
   */
  boolean validateInputs() {
    if (EditTextUtil.isEmpty(mEtSearchPwd)) {
      ToastUtils.show("请输入查询密码");
    } else if (EditTextUtil.isEmpty(mEtPhone)) {
      ToastUtils.show("请输入手机号码");
    } else if (EditTextUtil.isEmpty(mEtPhoneCode)) {
      ToastUtils.show("请输入验证码");
    } else return false;
    return true;
  }

  void requestSmsCode() {
    if (!EditTextUtil.isEmpty(mEtPhone)) {
      // Set before the request so taps during the call are ignored. The error path, a status other
      // than 1 and a parse failure each clear it again.
      codeSending = true;
      Map<String, String> params = new HashMap<>();
      params.put("type", "search");
      params.put("phone", EditTextUtil.getText(mEtPhone));

      GetBuilder getBuilder = OkHttpUtils.get().url("https://portal.example/send_msg.php");
      getBuilder.params(params).build().execute(new StringCallback() {
        @Override public void onError(Call call, Exception e, int id) {
          codeSending = false;
        }

        @Override public void onResponse(String s, int id) {
          try {
            JSONObject json = new JSONObject(s);
            ToastUtils.show(json.optString("msg"));

            // On success codeSending stays true, so the countdown, not this callback, is what
            // later releases the button.
            if (json.optInt("status", 0) == 1) {  //短信发送成功
              countdownHandler.sendEmptyMessage(0);
            } else {
              codeSending = false;
            }
          } catch (Exception e) {
            e.printStackTrace();
            codeSending = false;
            ToastUtils.show("数据解析异常");
          }
        }
      });
    } else {
      ToastUtils.show("请输入手机号码");
    }
  }
}
