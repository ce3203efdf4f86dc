/*
 * Runs the shared flow with a single page, so authCode and idCardData stay null at submission.
 */
package cn.zaltalor.sdk.wiiauth.auth;

import cn.zaltalor.sdk.wiiauth.base.BaseFragment;

/**
 * Modes 66 and 18: the portrait alone.
 */
public class Auth66Activity extends AuthFlowActivity {

    @Override
    BaseFragment[] steps() {
        return new BaseFragment[]{portraitFragment};
    }
}
