/*
 * Menu screen of seven image tiles and a back row. Each tile maps to an index passed as the
 * "position" extra to SeeDetailActivity, which uses it to pick a web page and a title.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.R;

public class SeeActivity extends AppCompatActivity {


    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_jwyw)
    ImageView mIvJwyw;
    @BindView(R.id.iv_jwbd)
    ImageView mIvJwbd;
    @BindView(R.id.iv_wsfc)
    ImageView mIvWsfc;
    @BindView(R.id.iv_zcjd)
    ImageView mIvZcjd;
    @BindView(R.id.iv_gsgg)
    ImageView mIvGsgg;
    @BindView(R.id.iv_jcdt)
    ImageView mIvJcdt;
    @BindView(R.id.iv_mtjj)
    ImageView mIvMtjj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see);
        ButterKnife.bind(this);
        mTvTitle.setText("我要看");
    }

    @OnClick({R.id.ll_back, R.id.iv_jwyw, R.id.iv_jwbd, R.id.iv_wsfc, R.id.iv_zcjd, R.id.iv_gsgg, R.id.iv_jcdt, R.id.iv_mtjj})
    public void onViewClicked(View view) {
        // Stays -1 only for an id the switch does not handle; the annotation lists only ids that
        // are handled.
        int position = -1;
        switch (view.getId()) {
            // Each index selects one entry of the see_detail_end and see_detail_title arrays in
            // SeeDetailActivity. The seven tiles map to the distinct values 0 to 6, and their
            // order does not follow the order of the tiles.
            case R.id.iv_jwyw:
                position = 0;
                break;
            case R.id.iv_jwbd:
                position = 2;
                break;
            case R.id.iv_wsfc:
                position = 4;
                break;
            case R.id.iv_zcjd:
                position = 6;
                break;
            case R.id.iv_gsgg:
                position = 1;
                break;
            case R.id.iv_jcdt:
                position = 3;
                break;
            case R.id.iv_mtjj:
                position = 5;
                break;
            case R.id.ll_back:
                finish();
                // Returns rather than breaking, so the back row closes the screen without also
                // falling through to the detail Intent.
                return;
        }
        Intent intent = new Intent(this, SeeDetailActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);
    }

}
