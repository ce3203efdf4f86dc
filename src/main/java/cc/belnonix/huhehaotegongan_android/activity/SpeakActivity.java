/*
 * Menu screen with four tiles and a back row. The iv_weibo tile opens SpeakDetailActivity
 * directly. The other three pass 1, 2 or 3 to openComplaintPage, which opens TsJyJbActivity with
 * that value as "position" when user info is present, and LoginActivity otherwise.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.R;

public class SpeakActivity extends AppCompatActivity {


    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.iv_weibo)
    ImageView mIvWeibo;
    @BindView(R.id.iv_ts)
    ImageView mIvTs;
    @BindView(R.id.iv_jy)
    ImageView mIvJy;
    @BindView(R.id.iv_jb)
    ImageView mIvJb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak);
        ButterKnife.bind(this);
        mTvTitle.setText("我要说");
    }

    @OnClick({R.id.iv_weibo, R.id.iv_ts, R.id.iv_jy, R.id.iv_jb, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_weibo:
                // Opens with no login check, unlike the other three tiles.
                Intent intent = new Intent(this, SpeakDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_ts:
                openComplaintPage(1);
                break;
            case R.id.iv_jy:
                openComplaintPage(2);
                break;
            case R.id.iv_jb:
                openComplaintPage(3);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    // Requires a logged-in user; otherwise opens the login screen
    void openComplaintPage(int pageIndex) {

        // The login Intent carries no page index, so the chosen tile is not passed on to the login
        // screen.
        if (MyApplication.getUserInfo() == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, TsJyJbActivity.class);
            // The value 1, 2 or 3 comes from the tile that was tapped and tells TsJyJbActivity
            // which page to show.
            intent.putExtra("position", pageIndex);
            startActivity(intent);
        }

    }
}
