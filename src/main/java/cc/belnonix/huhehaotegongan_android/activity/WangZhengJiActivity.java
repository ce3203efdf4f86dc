/*
 * Starts a QR scan and hands the scanned text to the terminal-auth SDK screen, then shows that
 * SDK's result message. The scan button opens the capture screen for a result. onActivityResult
 * passes a non-empty result extra on as the device value of AuthTermActivity. The outcome comes
 * back as a local broadcast, whose receiver is registered in onCreate and unregistered in
 * onDestroy. Results sent while this activity exists are therefore shown as toasts.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.util.ToastUtils;
import cn.zaltalor.sdk.wiiauth.authterm.AuthTermActivity;
import cn.zaltalor.sdk.wiiauth.util.AuthUtils;
import cn.zaltalor.sdk.wiiauth.util.WaUtils;

import com.xys.libzxing.zxing.activity.CaptureActivity;

/**
 * 网证机: the user scans the QR code on a verification terminal, and the terminal flow starts
 * with the scanned address.
 */
public class WangZhengJiActivity extends AppCompatActivity {
    /**
     * Matched in onActivityResult to tell the scan's result apart from any other.
     */
    private static final int REQUEST_SCAN = 1;

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.bt_start_scan)
    Button mBtStartScan;

    /** The terminal flow's result: the SDK's message for its code. */
    private BroadcastReceiver authtermResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ToastUtils.show(AuthUtils.getMessageByCode(intent.getIntExtra(WaUtils.getKeyAuthermResult(), 0)));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wang_zheng_ji);
        ButterKnife.bind(this);
        mTvTitle.setText("网证机");
        // Registered for the whole life of the activity, not just while it is visible, so a result
        // sent while the SDK screen is on top still reaches the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(authtermResultReceiver,
                new IntentFilter(WaUtils.getWaReceiverActionAuthterm()));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(authtermResultReceiver);
        super.onDestroy();
    }

    @OnClick({R.id.ll_back, R.id.bt_start_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_start_scan:
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, missing data or empty text all end here without any message. Only a
        // non-empty scanned string starts the SDK screen.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("result"))) {
            Intent intent = new Intent(this, AuthTermActivity.class);
            // The raw scanned text is passed on as it is, with no check of its format.
            intent.putExtra(WaUtils.getKeyAuthtermDevice(), data.getStringExtra("result"));
            startActivity(intent);
        }
    }
}
