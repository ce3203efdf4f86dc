/*
 * Sets up a three-tab screen: onCreate binds the views, adds every fragment to the content frame
 * in one transaction, shows the first tab and starts an update check. Clicks on the tab labels map
 * to indexes 0, 1 and 2, and showTab then makes that one fragment visible and marks its label
 * selected. The fragments array and the tabs array share those indexes, so the order in both must
 * stay the same.
 */
package cc.belnonix.huhehaotegongan_android;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.fragment.LastFragment;
import cc.belnonix.huhehaotegongan_android.fragment.MainFragment;
import cc.belnonix.huhehaotegongan_android.fragment.MiddleFragment;
import cc.belnonix.huhehaotegongan_android.util.UpdateChecker;

/**
 * The launcher: home, services and "mine" as three tabs. All three fragments are created at start
 * and only shown or hidden afterwards, so each keeps its one view (LastFragment registers with
 * EventBus when its view is made).
 */
public class MainActivity extends AppCompatActivity {
    @BindView(R.id.tv_tab_home)
    TextView mTvTabHome;
    @BindView(R.id.tv_tab_service)
    TextView mTvTabService;
    @BindView(R.id.tv_tab_mine)
    TextView mTvTabMine;

    /**
     * Created once with the activity; indexes 0, 1 and 2 line up with the home, service and mine
     * labels in tabs.
     */
    private final Fragment[] fragments = {new MainFragment(), new MiddleFragment(), new LastFragment()};
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Built after ButterKnife.bind, because the label fields are still null before it.
        tabs = new TextView[]{mTvTabHome, mTvTabService, mTvTabMine};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_content, fragment);
        }
        // commitNow adds the fragments at once, so the show and hide calls in showTab find them
        // already added.
        transaction.commitNow();
        showTab(0);
        UpdateChecker.getInstance().checkUpdate(this, true);
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_service, R.id.tv_tab_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_home:
                showTab(0);
                break;
            case R.id.tv_tab_service:
                showTab(1);
                break;
            case R.id.tv_tab_mine:
                showTab(2);
                break;
        }
    }

    /**
     * For showTab(1), MiddleFragment is shown, the other two are hidden, and only the service
     * label is selected. An index outside 0 to 2 hides every fragment and selects no label.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            tabs[i].setSelected(i == index);
        }
        transaction.commitNow();
    }
}
