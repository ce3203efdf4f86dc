/*
 * Shows a search menu of image tiles and turns each tap into navigation. ButterKnife.bind in
 * onCreate fills the annotated fields and routes clicks on the listed ids to onViewClicked. That
 * method then closes the screen, opens the list screen, opens the web detail screen, or opens
 * ZfgkcxActivity. The list and detail screens learn which entry was chosen only from an int extra
 * named position, so the numbers passed here must match the cases those screens switch on.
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

import cc.belnonix.huhehaotegongan_android.R;

public class SearchActivity extends AppCompatActivity {

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.iv_bsjg)
    ImageView mIvBsjg;
    @BindView(R.id.iv_sfz)
    ImageView mIvSfz;
    @BindView(R.id.iv_xj)
    ImageView mIvXj;
    @BindView(R.id.iv_xmcm)
    ImageView mIvXmcm;
    @BindView(R.id.iv_zfgk)
    ImageView mIvZfgk;
    @BindView(R.id.iv_jgcx)
    ImageView mIvJgcx;
    @BindView(R.id.iv_ksxx)
    ImageView mIvKsxx;
    @BindView(R.id.iv_lkcx)
    ImageView mIvLkcx;
    @BindView(R.id.iv_zzyc)
    ImageView mIvZzyc;
    @BindView(R.id.iv_sgycl)
    ImageView mIvSgycl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks the ids up in
        // the inflated layout. mTvTitle can only be used after bind.
        setContentView(R.layout.activity_search);

        ButterKnife.bind(this);
        mTvTitle.setText("我要查");
    }

    /**
     * Only the ids in this list reach onViewClicked; the title and right-side views receive no
     * click handling.
     */
    @OnClick({R.id.iv_bsjg, R.id.iv_sfz, R.id.iv_xj, R.id.iv_xmcm, R.id.iv_zfgk, R.id.iv_jgcx, R.id.iv_ksxx, R.id.iv_lkcx, R.id.iv_zzyc, R.id.iv_sgycl, R.id.ll_back})
    public void onViewClicked(View view) {
        // The four tiles sent to SearchListActivity use positions 1 to 4, and the five sent to
        // SearchDetailActivity use 1 to 5. For example, iv_ksxx passes 2, which
        // SearchDetailActivity maps to its second page. ZfgkcxActivity is started without any
        // extra.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_bsjg:
                openSearchList(1);
                break;
            case R.id.iv_sfz:
                openSearchList(2);
                break;
            case R.id.iv_xj:
                openSearchList(3);
                break;
            case R.id.iv_xmcm:
                openSearchList(4);
                break;
            case R.id.iv_zfgk:
                startActivity(new Intent(this, ZfgkcxActivity.class));
                break;
            case R.id.iv_jgcx:
                openSearchDetail(1);
                break;
            case R.id.iv_ksxx:
                openSearchDetail(2);
                break;
            case R.id.iv_lkcx:
                openSearchDetail(3);
                break;
            case R.id.iv_zzyc:
                openSearchDetail(4);
                break;
            case R.id.iv_sgycl:
                openSearchDetail(5);
                break;
        }
    }

    /**
     * openSearchList and openSearchDetail differ only in the target activity; both put the int
     * under the same key, "position".
     */
    void openSearchList(int position) {
        Intent intent = new Intent(this, SearchListActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    void openSearchDetail(int position) {
        Intent intent = new Intent(this, SearchDetailActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
