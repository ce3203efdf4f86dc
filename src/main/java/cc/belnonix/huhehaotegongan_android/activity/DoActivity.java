/*
 * A grid of category images: onViewClicked closes the screen for the back area, opens the web
 * screen for the jiaoguan image, and for each of the other nine images starts the intent
 * MiddleFragment.doListIntent builds from a code between 1 and 9. ButterKnife.bind only fills the
 * fields here; the code is the only value that differs between those nine cases.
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

import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.fragment.MiddleFragment;

/**
 * 我要办: each business category opens its list as the services tab does;
 * traffic police has its own site.
 */
public class DoActivity extends AppCompatActivity {
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.iv_crj)
    ImageView mIvCrj;
    @BindView(R.id.iv_jiaoguan)
    ImageView mIvJiaoguan;
    @BindView(R.id.iv_za)
    ImageView mIvZa;
    @BindView(R.id.iv_hz)
    ImageView mIvHz;
    @BindView(R.id.iv_fz)
    ImageView mIvFz;
    @BindView(R.id.iv_jianguan)
    ImageView mIvJianguan;
    @BindView(R.id.iv_jd)
    ImageView mIvJd;
    @BindView(R.id.iv_jf)
    ImageView mIvJf;
    @BindView(R.id.iv_wa)
    ImageView mIvWa;
    @BindView(R.id.iv_xf)
    ImageView mIvXf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do);
        ButterKnife.bind(this);
        mTvTitle.setText("我要办");
    }

    /**
     * Receives the clicked view and branches on its id; an id not listed here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_jiaoguan:
                // This category goes to its own web screen rather than through doListIntent.
                startActivity(new Intent(this, JiaoGuanActivity.class));
                break;
            case R.id.iv_crj:
                // Codes follow the images: crj 1, za 2, hz 3, fz 4, jianguan 5, jd 6, jf 7, wa 8,
                // xf 9. Changing one here changes which list that image opens, so they must agree
                // with what doListIntent is given elsewhere.
                startActivity(MiddleFragment.doListIntent(this, 1));
                break;
            case R.id.iv_za:
                startActivity(MiddleFragment.doListIntent(this, 2));
                break;
            case R.id.iv_hz:
                startActivity(MiddleFragment.doListIntent(this, 3));
                break;
            case R.id.iv_fz:
                startActivity(MiddleFragment.doListIntent(this, 4));
                break;
            case R.id.iv_jianguan:
                startActivity(MiddleFragment.doListIntent(this, 5));
                break;
            case R.id.iv_jd:
                startActivity(MiddleFragment.doListIntent(this, 6));
                break;
            case R.id.iv_jf:
                startActivity(MiddleFragment.doListIntent(this, 7));
                break;
            case R.id.iv_wa:
                startActivity(MiddleFragment.doListIntent(this, 8));
                break;
            case R.id.iv_xf:
                startActivity(MiddleFragment.doListIntent(this, 9));
                break;
        }
    }
}
