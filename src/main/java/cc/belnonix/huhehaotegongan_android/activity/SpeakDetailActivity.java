/*
 * Shows the Hohhot police Weibo search page inside the shared web screen, under a fixed title.
 */
package cc.belnonix.huhehaotegongan_android.activity;

/**
 * 公安微博: the police weibo page.
 */
public class SpeakDetailActivity extends BaseWebActivity {

    @Override
    protected void initData() {
        mTvTitle.setText("公安微博");
        loadPage("https://m.weibo.cn/search?q=呼和浩特公安");
    }
}
