/*
 * Screen for online submission: it sets its title and loads the page URL passed in the "url"
 * extra.
 */
package cc.belnonix.huhehaotegongan_android.activity;

/**
 * 办事在线办理界面
 */
public class DoDetail2Activity extends BaseWebActivity {


    @Override
    protected void loadWebPage() {
        setTitle("在线办理");
        String url = getIntent().getStringExtra("url");
        loadPage(url);
    }
}
