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

/**
 * 我要办: each business category opens its list with the taskId the services tab uses;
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_jiaoguan:
                startActivity(new Intent(this, JiaoGuanActivity.class));
                break;
            case R.id.iv_crj:
                openDoList(97);
                break;
            case R.id.iv_za:
                openDoList(93);
                break;
            case R.id.iv_hz:
                openDoList(92);
                break;
            case R.id.iv_fz:
                openDoList(113);
                break;
            case R.id.iv_jianguan:
                openDoList(98);
                break;
            case R.id.iv_jd:
                openDoList(99);
                break;
            case R.id.iv_jf:
                openDoList(101);
                break;
            case R.id.iv_wa:
                openDoList(94);
                break;
            case R.id.iv_xf:
                openDoList(96);
                break;
        }
    }

    private void openDoList(int taskId) {
        Intent intent = new Intent(this, DoListActivity.class);
        intent.putExtra("taskId", taskId);
        startActivity(intent);
    }
}
