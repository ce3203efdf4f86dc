/*
 * Only initData is overridden; it sets the title and loads the page, leaving loadWebPage empty.
 */
package cc.belnonix.huhehaotegongan_android.activity;

/**
 * 交管业务: the traffic-police service site.
 */
public class JiaoGuanActivity extends BaseWebActivity {

    @Override
    protected void initData() {
        mTvTitle.setText("交管业务");
        loadPage("https://nm.122.gov.cn/");
    }
}
