/*
 * Feeds a ViewPager a list of fragments in the order addFragment was called, so position n returns
 * the n-th fragment added. Adding a fragment is never signalled through notifyDataSetChanged, so
 * fragments need to be added before the pager uses the adapter.
 */
package cn.zaltalor.sdk.wiiauth.authterm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<Fragment>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
