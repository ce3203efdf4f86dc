package cc.belnonix.huhehaotegongan_android;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        StandInServer.start();
        MyApplication.clearLoginInfo();
    }

    private static boolean shown(MainActivity a, int id) {
        return a.findViewById(id).isShown();
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        Net.settle();
        assertTrue(shown(a, R.id.iv_i_need_see));
        assertFalse(shown(a, R.id.iv_jwyw));
        assertFalse(shown(a, R.id.rl_my_info));

        a.findViewById(R.id.tv_tab_service).performClick();
        Net.settle();
        assertTrue(shown(a, R.id.iv_jwyw));
        assertFalse(shown(a, R.id.iv_i_need_see));

        a.findViewById(R.id.tv_tab_mine).performClick();
        Net.settle();
        assertTrue(shown(a, R.id.rl_my_info));
        assertTrue(shown(a, R.id.login_layout));

        a.findViewById(R.id.tv_tab_home).performClick();
        Net.settle();
        assertTrue(shown(a, R.id.iv_i_need_see));
        assertFalse(shown(a, R.id.rl_my_info));
    }
}
