/*
 * Drives the account screens under Robolectric against a StandInServer started for each test, with
 * the login cleared first so no test inherits another's user. Each step types into views, clicks,
 * then lets Net.settle run the main looper until OkHttp has no calls left. Assertions therefore
 * see the server's answer already applied to MyApplication, toasts, dialogs and any other open
 * activity. Some tests open MainActivity first and keep it, so that logging in or out from another
 * screen can be checked against its login layout's visibility.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import static cc.belnonix.huhehaotegongan_android.Net.click;
import static cc.belnonix.huhehaotegongan_android.Net.settle;
import static cc.belnonix.huhehaotegongan_android.Net.text;
import static cc.belnonix.huhehaotegongan_android.Net.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import cc.belnonix.huhehaotegongan_android.MainActivity;
import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.Net;
import cc.belnonix.huhehaotegongan_android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Log in, register, forgotten and changed password, profile and log out, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Kept so tests can read the SMS codes it issued, by purpose and phone number, rather than
     * guessing them.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        // Leaves getUserInfo null at the start, so the null checks after refused logins or
        // registrations show that the refused step itself stored no user.
        MyApplication.clearLoginInfo();
    }

    /**
     * Builds, creates and resumes the activity, then settles so any request made while starting,
     * such as loading the profile, is answered before the caller reads views.
     */
    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.setupActivity(type);
        settle();
        return activity;
    }

    /**
     * Goes through the login screen the way a user would; the returned activity lets tests check
     * whether it finished (accepted) or stayed open (refused), and click its other links.
     */
    private LoginActivity logIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.bt_login);
        return login;
    }

    @Test
    public void logInStoresTheUserAndHidesTheMineTabsLoginLayout() {
        // Opened first so it is alive while the login happens on another screen; its login layout
        // is expected to be hidden afterwards.
        MainActivity main = open(MainActivity.class);
        LoginActivity login = logIn("13800000001", "123456");
        assertEquals("1001", MyApplication.getUid());
        assertEquals("张三", MyApplication.getFullName());
        assertTrue(login.isFinishing());
        assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());

        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // intent started by the click just before it.
        click(login, R.id.tv_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.tv_forget_pwd);
        assertEquals(ForgetPwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInRefusesAWrongPasswordAndChecksItsFields() {
        // This is not the seeded password for that number, so the login is refused: no user is
        // stored and the screen stays open.
        LoginActivity login = logIn("13800000001", "654321");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.getUserInfo());
        assertFalse(login.isFinishing());

        // An empty phone and then a five-character password each give their own toast, distinct
        // from the refusal message above.
        type(login, R.id.et_phone, "");
        click(login, R.id.bt_login);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "12345");
        click(login, R.id.bt_login);
        assertEquals("密码最短需要6个字符", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWithTheSmsCodeLogsInAndOffersVerification() {
        // Kept open to check later that the registration also hides its login layout.
        MainActivity main = open(MainActivity.class);
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.bt_get_message_code);
        // Read straight after the click, before any time passes on the looper clock, so the
        // countdown still shows its full 100 seconds.
        assertEquals("获取验证码(100s)", text(register, R.id.bt_get_message_code));
        // Looked up by purpose "register" and the phone; null would mean no code was issued.
        String code = server.smsCode("register", "13900000009");
        assertNotNull(code);

        type(register, R.id.et_pwd, "secret9");
        type(register, R.id.et_confirm_pwd, "secret8");
        type(register, R.id.et_phone_code, code);
        click(register, R.id.bt_register);
        // With a right code but differing passwords the registration stops at the mismatch
        // message.
        assertEquals("密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_confirm_pwd, "secret9");
        // Picks a code sure to differ from the real one: ones if the issued code is all zeros,
        // zeros otherwise.
        type(register, R.id.et_phone_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.bt_register);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // A refused registration must not log anyone in.
        assertNull(MyApplication.getUserInfo());

        type(register, R.id.et_phone_code, code);
        click(register, R.id.bt_register);
        assertEquals("13900000009", MyApplication.getMobile());
        // A uid above the seeded range shows a new user record was made rather than an existing
        // one reused.
        assertTrue("a seeded user's uid (1001 to 1008)", Integer.parseInt(MyApplication.getUid()) > 1008);
        // The screen hands RESULT_OK back and finishes, and the latest dialog is the offer to go
        // and verify identity.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还没有认证身份,是否前往认证?", shadowOf(offer).getMessage().toString());
        assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());

        // A second code request for the same number is refused, and the button keeps its plain
        // label, so no countdown started.
        RegisterActivity again = open(RegisterActivity.class);
        type(again, R.id.et_phone, "13900000009");
        click(again, R.id.bt_get_message_code);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", text(again, R.id.bt_get_message_code));
        // Logging in as seeded user 1001 afterwards replaces the new user in MyApplication.
        logIn("13800000001", "123456");
        assertEquals("张三", MyApplication.getFullName());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        type(forget, R.id.et_phone, "13800000003");
        click(forget, R.id.bt_send_code);
        // Codes for the forgotten-password flow are issued under the purpose "resetpwd".
        String code = server.smsCode("resetpwd", "13800000003");
        type(forget, R.id.et_code, code);
        type(forget, R.id.et_new_pwd, "newpass3");
        type(forget, R.id.et_confirm_new_pwd, "newpass3");
        click(forget, R.id.bt_submit);
        assertTrue(forget.isFinishing());

        // No user was logged in before, so null here means the old password is refused and the uid
        // 1003 below means the new one is accepted by the server.
        logIn("13800000003", "wangwu1");
        assertNull(MyApplication.getUserInfo());
        logIn("13800000003", "newpass3");
        assertEquals("1003", MyApplication.getUid());
    }

    @Test
    public void changedPasswordNeedsTheOldOne() {
        // The change screen needs a logged-in user, here uid 1004.
        logIn("13800000004", "zhaoliu1");
        ChangePwdActivity change = open(ChangePwdActivity.class);
        // With a wrong old password the change is refused and the screen stays open; then only the
        // confirmation is altered to reach the mismatch message.
        type(change, R.id.et_old_pwd, "wrong11");
        type(change, R.id.et_new_pwd, "zhaoliu2");
        type(change, R.id.et_confirm_new_pwd, "zhaoliu2");
        click(change, R.id.bt_submit);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        type(change, R.id.et_confirm_new_pwd, "zhaoliu3");
        click(change, R.id.bt_submit);
        assertEquals("密码两次输入不一致", ShadowToast.getTextOfLatestToast());

        // With the right old password and matching new ones the screen finishes.
        type(change, R.id.et_old_pwd, "zhaoliu1");
        type(change, R.id.et_confirm_new_pwd, "zhaoliu2");
        click(change, R.id.bt_submit);
        assertTrue(change.isFinishing());
        // Clearing the login first makes the uid check depend on the new password being accepted,
        // not on the session left from before.
        MyApplication.clearLoginInfo();
        logIn("13800000004", "zhaoliu2");
        assertEquals("1004", MyApplication.getUid());
    }

    @Test
    public void profileIsSavedOnTheServerAndLogOutClearsTheLogin() {
        MainActivity main = open(MainActivity.class);
        logIn("13800000002", "abcdef");
        // The profile screen shows the logged-in user's stored fields; user 1002 is not verified.
        PersonalInfoActivity profile = open(PersonalInfoActivity.class);
        assertEquals("13800000002", text(profile, R.id.tv_username));
        assertEquals("女", text(profile, R.id.tv_sex));
        assertEquals("未认证", text(profile, R.id.tv_identify_status));

        // The sex row opens a list dialog; choosing item 1 updates the shown value once settled.
        click(profile, R.id.rl_sex);
        AlertDialog sex = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sex).clickOnItem(1);
        settle();
        assertEquals("男", text(profile, R.id.tv_sex));
        type(profile, R.id.et_address, "呼和浩特市赛罕区");
        // rl_right saves the edits; reading them back from a freshly opened profile screen checks
        // they were stored, not only shown.
        click(profile, R.id.rl_right);

        PersonalInfoActivity reloaded = open(PersonalInfoActivity.class);
        assertEquals("男", text(reloaded, R.id.tv_sex));
        assertEquals("呼和浩特市赛罕区", text(reloaded, R.id.et_address));

        // The password row opens ChangePwdActivity.
        click(reloaded, R.id.rl_pwd);
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(reloaded).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the user, finishes the profile screen and makes MainActivity's login
        // layout visible again.
        click(reloaded, R.id.bt_logout);
        assertNull(MyApplication.getUserInfo());
        assertTrue(reloaded.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
    }
}
