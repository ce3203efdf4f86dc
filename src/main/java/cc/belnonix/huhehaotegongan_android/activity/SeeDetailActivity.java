/*
 * Web-page screen that reads the index from the "position" extra and uses it to pick a page suffix
 * and a title from two parallel string arrays. It then loads the page through loadPage.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import cc.belnonix.huhehaotegongan_android.R;

public class SeeDetailActivity extends BaseWebActivity {


    @Override
    protected void initData() {
        int position = getIntent().getIntExtra("position", -1);
        String[] ends = getResources().getStringArray(R.array.see_detail_end);
        String s = ends[position];
        loadPage("https://portal.example/wx/qdefault.php?mod=c&s=" + s);

        String[] titles = getResources().getStringArray(R.array.see_detail_title);
        mTvTitle.setText(titles[position]);
    }
}
