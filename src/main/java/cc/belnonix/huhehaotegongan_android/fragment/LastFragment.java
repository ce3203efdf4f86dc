/*
 * Account tab that shows a login panel when MyApplication has no user info and hides it otherwise.
 * It also shows the app's version name and routes taps on its entries to login, profile, lists and
 * an update check. Entries that need an account send the user to the login screen when no user
 * info is set. While its view exists it is registered on the default EventBus and reacts to two
 * String tags. One tag re-evaluates the login panel; the other does the same and, for a logged-in
 * user, may offer identity verification.
 */
package cc.belnonix.huhehaotegongan_android.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.activity.AuthActivity;
import cc.belnonix.huhehaotegongan_android.activity.LoginActivity;
import cc.belnonix.huhehaotegongan_android.activity.MyAskListActivity;
import cc.belnonix.huhehaotegongan_android.activity.MyDoThingListActivity;
import cc.belnonix.huhehaotegongan_android.activity.MyEmailListActivity;
import cc.belnonix.huhehaotegongan_android.activity.PersonalInfoActivity;
import cc.belnonix.huhehaotegongan_android.util.UpdateChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LastFragment extends BaseFragment {
    @BindView(R.id.bt_login)
    Button mBtLogin;
    @BindView(R.id.login_layout)
    LinearLayout mLoginLayout;
    @BindView(R.id.rl_my_info)
    RelativeLayout mRlMyInfo;
    @BindView(R.id.rl_my_do_thing)
    RelativeLayout mRlMyDoThing;
    @BindView(R.id.rl_my_email)
    RelativeLayout mRlMyEmail;
    @BindView(R.id.rl_my_seek_advice)
    RelativeLayout mRlMySeekAdvice;
    @BindView(R.id.rl_check_version)
    RelativeLayout mRlCheckVersion;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    /**
     * Released in onDestroyView together with the EventBus registration.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_last, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered once per view and matched by the unregister in onDestroyView. EventBus
        // rejects registering the same subscriber twice, so the pair must stay balanced when the
        // view is recreated.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the bound views exist, so the login panel and version label reflect the
        // current state.
        refreshView();

    }

    private void refreshView() {
        if (MyApplication.getUserInfo() != null) {
            mLoginLayout.setVisibility(View.GONE);
        } else {
            mLoginLayout.setVisibility(View.VISIBLE);
        }
        try {
            // Reads this app's own versionName; for "1.2" the label becomes V1.2.
            String version=context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            mTvVersion.setText("V"+version);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the label keeps its text from the layout.
            e.printStackTrace();
        }
    }


    /**
     * MAIN delivery runs this handler on the UI thread, so it can change views even when the event
     * is posted from a background thread. Every String event on the default bus arrives here, and
     * tags other than the two checked are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(String tag) {
        if ("updateLastFragment".equals(tag)) {

            if (MyApplication.getUserInfo() == null) {
                mLoginLayout.setVisibility(View.VISIBLE);
            } else {
                mLoginLayout.setVisibility(View.GONE);
            }
        }else if("goAuthActivity".equals(tag)){
            // The auth prompt is only considered for a logged-in user. Without one, only the login
            // panel is shown.
            if (MyApplication.getUserInfo() == null) {
                mLoginLayout.setVisibility(View.VISIBLE);
            } else {
                mLoginLayout.setVisibility(View.GONE);
                showAuthDialog();
            }
        }

    }

    /**
     * Offers the verification screen unless the certification value is exactly the string "0"; a
     * null value also shows the dialog. The negative button has no listener and only closes the
     * dialog.
     */
    private void showAuthDialog() {
        if(!"0".equals(MyApplication.getCertRes())) {
            new AlertDialog.Builder(context).setTitle("提醒").setMessage("您还没有认证身份,是否前往认证?").setPositiveButton("前往", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivity(new Intent(context, AuthActivity.class));
                }
            }).setNegativeButton("取消", null).show();

        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views are unbound, so no event can reach updateUserInfo after
        // mLoginLayout is nulled.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Every entry except login and version check first tests MyApplication.getUserInfo and opens
     * LoginActivity instead when it is null.
     */
    @OnClick({R.id.bt_login, R.id.rl_my_info, R.id.rl_my_do_thing, R.id.rl_my_email, R.id.rl_my_seek_advice, R.id.rl_check_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_info:

                if (MyApplication.getUserInfo() == null) {
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(context, PersonalInfoActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_my_do_thing:

                if (MyApplication.getUserInfo() == null) {
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(context, MyDoThingListActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_my_email:

                if (MyApplication.getUserInfo() == null) {
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(context, MyEmailListActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_my_seek_advice:

                if (MyApplication.getUserInfo() == null) {
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(context, MyAskListActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_check_version:
                // Passing false means not silent: UpdateChecker shows its loading dialog and tells
                // the user when no update exists.
                UpdateChecker.getInstance().checkUpdate(context,false);

                break;
        }
    }
}
