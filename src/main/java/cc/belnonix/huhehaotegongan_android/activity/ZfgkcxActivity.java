/*
 * Hosts two query pages in one container and switches between them with two tab labels. onCreate
 * adds both fragments in one transaction and commits it immediately. showTab then shows one page,
 * hides the other and marks the matching tab label as selected. Because both fragments stay added,
 * a hidden page keeps its state when the user switches back to it.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.fragment.AjcxFragment;
import cc.belnonix.huhehaotegongan_android.fragment.XzfycxFragment;

/**
 * 执法公开查询: case query and administrative reconsideration query as two tabs, both kept.
 */
public class ZfgkcxActivity extends AppCompatActivity {
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_tab_ajcx)
    TextView mTvTabAjcx;
    @BindView(R.id.tv_tab_xzfycx)
    TextView mTvTabXzfycx;

    /**
     * Index 0 belongs to the Ajcx tab and index 1 to the Xzfycx tab. showTab assumes there are
     * exactly two entries.
     */
    private final Fragment[] fragments = {new AjcxFragment(), new XzfycxFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zfgkcx);
        ButterKnife.bind(this);
        mTvTitle.setText("执法公开查询");
        // Every fragment is added before any is shown. commitNow makes sure they are attached by
        // the time showTab runs its own transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commitNow();
        showTab(0);
    }

    @OnClick({R.id.ll_back, R.id.tv_tab_ajcx, R.id.tv_tab_xzfycx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_tab_ajcx:
                showTab(0);
                break;
            case R.id.tv_tab_xzfycx:
                showTab(1);
                break;
        }
    }

    /**
     * index must be 0 or 1, and 1 - index picks the other page. For index 0 this shows page 0 and
     * hides page 1; for index 1 it does the reverse.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(fragments[index]).hide(fragments[1 - index]).commitNow();
        // The tab highlight follows the same index, so the selected label and the visible page
        // stay in step.
        mTvTabAjcx.setSelected(index == 0);
        mTvTabXzfycx.setSelected(index == 1);
    }
}
