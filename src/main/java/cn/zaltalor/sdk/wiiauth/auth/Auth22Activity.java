package cn.zaltalor.sdk.wiiauth.auth;

import cn.zaltalor.sdk.wiiauth.auth.fragment.RzmInputFragment;
import cn.zaltalor.sdk.wiiauth.base.BaseFragment;

/**
 * Mode 22: the ID card's authentication code, then the portrait.
 */
public class Auth22Activity extends AuthFlowActivity {
    private final RzmInputFragment rzmFragment = RzmInputFragment.newInstance();

    @Override
    BaseFragment[] steps() {
        // The code page hands its value to onAuthCodeReady, which moves on to the portrait page.
        return new BaseFragment[]{rzmFragment, portraitFragment};
    }
}
