package cn.zaltalor.sdk.wiiauth.auth;

import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.base.BaseActivity;

public class Auth66Activity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.wa_activity_authterm;
    }
}
