/*
 * Sets a title and a web page on a BaseWebActivity, chosen by the int position extra, using
 * mTvTitle and loadPage inherited from that base.
 */
package cc.belnonix.huhehaotegongan_android.activity;

public class SearchDetailActivity extends BaseWebActivity {


    @Override
    protected void initData() {
        // The default -1 matches no case, and neither does any value outside 1 to 5, so the title
        // and page are never set. SearchActivity sends values 1 to 5.
        int position = getIntent().getIntExtra("position", -1);
        switch (position) {
            case 1:
                mTvTitle.setText("交管查询");
                loadPage("https://nm.122.gov.cn/views/inquiry.html#info-jf");
                break;
            case 2:
                mTvTitle.setText("开锁信息查询");
                loadPage("https://portal.example/wx/qdefault.php?mod=c&s=ss114d58f");
                break;
            case 3:
                mTvTitle.setText("路况查询");
                loadPage("https://203.0.113.10:8080/hslkwx/");
                break;
            case 4:
                mTvTitle.setText("自助移车");
                loadPage("https://portal.example/wxyc.php");
                break;
            case 5:
                mTvTitle.setText("事故处理");
                loadPage("http://www.122nmg.com/nmkcpt/wx/index.html");
                break;
        }
    }
}
