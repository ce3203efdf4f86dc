/*
 * Shows the outcome of the ID-card online-function enrollment and reports it back by broadcast.
 * restoreState fills success, message and device from the incoming Bundle, and initViews builds
 * the screen text and buttons from those fields. The back arrow, the confirm button and the system
 * back key each report result code 10000 on success or 10001 on failure before closing. The
 * restart button reports nothing: it relaunches AuthTermActivity with the same device and closes
 * this screen.
 */
package cn.zaltalor.sdk.wiiauth.authterm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.base.BaseActivity;
import cn.zaltalor.sdk.wiiauth.util.AuthUtils;
import cn.zaltalor.sdk.wiiauth.util.WaUtils;

public class AuthTermResultActivity extends BaseActivity {

    private String message;
    private String device;
    private boolean success = false;
    private ImageView ivBack;
    private ImageView ivResult;
    private TextView tvResult;
    private TextView tvResultContent;
    private Button btnConfirm;
    private Button btnRestart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean restoreState(Bundle in) {
        // With no Bundle the fields keep their defaults (success false, message and device null)
        // and true is returned without calling the base method.
        if (in != null) {
            success = in.getBoolean("data");
            message = in.getString("data_2");
            device = in.getString("data_3");
            return super.restoreState(in);
        } else {
            return true;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_back);
        ivResult = findViewById(R.id.iv_result);
        tvResult = findViewById(R.id.tv_result);
        tvResultContent = findViewById(R.id.tv_result_content);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnRestart = findViewById(R.id.btn_restart);

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportResult(success);
                finish();
            }
        };
        ivBack.setOnClickListener(l);
        btnConfirm.setOnClickListener(l);
        btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartAuthTerm();
            }
        });

        // A missing message falls back to a generic list of failure causes. The success branch
        // replaces message in every case, so this default only shows through on failure.
        if (TextUtils.isEmpty(message)) {
            message = "图像不清晰、人像比对不通过、系统故障等";
        }

        if (success) {
            ivResult.setImageResource(R.drawable.wa_authterm_success);
            tvResult.setText("开通成功");
            btnConfirm.setText("完成");
            btnRestart.setVisibility(View.GONE);
            // On success only one thing matters: whether the incoming message mentions
            // re-enrollment. Any other content is dropped in favour of the standard success text.
            if (message.contains("再次开通")) {
                message = "再次开通居民身份证网上功能成功。";
            } else {
                message = "居民身份证网上功能开通成功，网上凭证将于12小时后生效。";
            }
        } else {
            ivResult.setImageResource(R.drawable.wa_authterm_fail);
            tvResult.setText("开通失败");
            btnConfirm.setText("确认");
            btnRestart.setVisibility(View.VISIBLE);
            btnRestart.setText("重新开通");
            // On failure the original or default message is kept and wrapped as the hint inside
            // the retry notice.
            message = String.format("居民身份证网上功能开通失败，请稍后重试。提示：%s。", message);
        }

        tvResultContent.setText(
                String.format("开通结果：%s（本次居民身份证网上功能凭证开通服务由示例服务商提供技术支持。）", message));
    }

    @Override
    public int getLayoutId() {
        return R.layout.wa_activity_authterm_result;
    }


    private void restartAuthTerm() {
        Intent intent = new Intent();
        Bundle b = new Bundle();

        intent.setClass(this, AuthTermActivity.class);
        // The device value comes back under the same key, so the relaunched enrollment screen
        // targets the same device.
        b.putString(WaUtils.getKeyAuthtermDevice(), device);
        intent.putExtras(b);
        startActivity(intent);

        finish();
    }

    @Override
    public void onBackPressed() {
        // Reporting happens before super, because super.onBackPressed finishes the activity.
        reportResult(success);
        super.onBackPressed();
    }

    /**
     * Maps the outcome to broadcast codes: true sends 10000 and false sends 10001.
     */
    private void reportResult(boolean success) {
        if (success) {
            AuthUtils.sendAuthermResultBroadcast(10000);
        } else {
            AuthUtils.sendAuthermResultBroadcast(10001);
        }
    }
}
