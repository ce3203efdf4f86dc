/*
 * Collects an authentication code twice through a code-entry view and hands it to the host
 * activity only when both entries match. The first completed entry is kept and enables the next
 * button. Pressing that button slides the input panel out and back in, clears the view and
 * switches the button to a disabled second-entry state. The second completed entry is compared
 * with the first: a match stores the code and calls the activity chosen in onAttach, while a
 * mismatch resets both entries and starts the cycle again. The firstInput flag decides which path
 * each completed entry takes.
 */
package cn.zaltalor.sdk.wiiauth.authterm.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.authterm.AuthTerm2Activity;
import cn.zaltalor.sdk.wiiauth.authterm.AuthTermActivity;
import cn.zaltalor.sdk.wiiauth.base.BaseFragment;
import cn.zaltalor.sdk.wiiauth.util.AuthUtils;
import cn.zaltalor.sdk.wiiauth.widget.VerificationCodeView;

public class RzmInputFragment extends BaseFragment {

    /**
     * Only one of these two is set, depending on the auth type read in onAttach, and the other
     * stays null. The one call made through them is guarded by the same switch on authType.
     */
    private AuthTermActivity authOneActivity;
    private AuthTerm2Activity authTwoActivity;
    private TextView titleText;
    private LinearLayout rzmLayout;
    private VerificationCodeView codeView;
    private Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wa_fragment_rzm_input, container, false);
        bindViews(root);
        return root;
    }

    private void bindViews(View root) {
        nextButton = root.findViewById(R.id.btn_next_step);
        titleText = root.findViewById(R.id.tv_card_title);
        codeView = root.findViewById(R.id.rzm_input_view);
        rzmLayout = root.findViewById(R.id.ll_rzm);

        // Stays disabled until a first full code exists, so the next step cannot be reached with
        // nothing entered.
        nextButton.setEnabled(false);
        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(String code) {
                hideSoftInput();
                // firstInput is true for the first completed entry and again after a mismatch
                // reset; it turns false here and is only set back to true in verifyCodes.
                if (firstInput) {
                    firstInput = false;
                    nextButton.setEnabled(true);
                    firstCode = code;
                } else {
                    secondCode = code;
                    verifyCodes();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters repeated taps so one press does not start the slide
                // animation twice.
                if (!AuthUtils.isFastClick()) {
                    if (TextUtils.isEmpty(firstCode)) {
                        showMessage("请先输入认证码");
                    } else {
                        proceedToNext();
                    }
                }
            }
        });

        ImageButton tipsDialog = root.findViewById(R.id.ib_tips);
        tipsDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTips("“认证码”是居民身份证的专属密码，请妥善保管。如遗忘或修改，须前往“网证机”" +
                        "网点通过“网证机”办理。");
            }
        });
    }


    /**
     * Holds the confirmed code; it is assigned only when both entries match, so getCode reads it
     * only after onCodesMatched has run.
     */
    private String code;
    private String firstCode;
    private String secondCode;

    private boolean firstInput = true;  //第一次输入密码

    private String authType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments must carry auth_type_key, and newInstance creates the fragment without
        // any, so the caller sets them before attaching. An unrecognised value leaves both
        // activity references null and makes onCodesMatched do nothing.
        authType = getArguments().getString("auth_type_key");
        switch (authType) {
            case "auth_one_type":
                authOneActivity = (AuthTermActivity) getActivity();
                break;
            case "auth_two_type":
                authTwoActivity = (AuthTerm2Activity) getActivity();
                break;
            default:
                break;
        }
    }

    /**
     * The slide animations run asynchronously while updateButtonState runs at once, so the code
     * view is cleared and the button relabelled while the panel is still sliding out. Once the
     * panel has slid back in, its focused cell is clicked to bring focus back for the next entry.
     */
    private void proceedToNext() {
        slideOut(new OnFinishCallback() {
            @Override
            public void onFinish() {
                slideIn(new OnFinishCallback() {
                    @Override
                    public void onFinish() {
                        AuthUtils.simulateClick(codeView.getFocusedChild());
                    }
                });
            }
        });

        updateButtonState();
    }

    private void verifyCodes() {
        if (!TextUtils.isEmpty(firstCode)) {
            // For example, a first entry of 123456 and a second of 123456 store the code and move
            // on, while a second entry of 123457 takes the else branch.
            if (firstCode.equals(secondCode)) {
                code = firstCode;
                onCodesMatched();
            } else {
                // Resetting firstInput before updateButtonState makes the button show the
                // first-entry label; proceedToNext then clears the view again and replays the
                // animation. Because firstCode is now null, pressing next only shows the prompt to
                // enter a code.
                firstInput = true;
                firstCode = null;
                secondCode = null;
                updateButtonState();
                proceedToNext();
                Toast.makeText(context, "两次输入不一致", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public String getCode() {
        return this.code.trim();
    }

    private void onCodesMatched() {
        hideSoftInput();
        switch (authType) {
            case "auth_one_type":
                authOneActivity.openPageThree();
                break;
            case "auth_two_type":
                authTwoActivity.onPasswordInput();
                break;
            default:
                break;
        }
    }

    private void updateButtonState() {
        if (firstInput) {
            //第一次输入
            nextButton.setEnabled(true);
            nextButton.setText("输入认证码");
            nextButton.setClickable(true);
        } else {
            // 再次输入
            nextButton.setEnabled(false);
            nextButton.setText("再次输入");
            nextButton.setClickable(false);
        }
        codeView.clearCode();
    }

    private void slideOut(final OnFinishCallback callback) {
        if (rzmLayout != null) {
            // Moves the panel 2000 pixels down from its resting position over 500 ms; slideIn
            // later starts it at minus its measured height so it drops back in from above.
            ObjectAnimator slideOutAnimation = ObjectAnimator.ofFloat(rzmLayout,
                    "translationY", 0.0f, 2000);
            slideOutAnimation.setDuration(500);
            slideOutAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    rzmLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (callback != null) callback.onFinish();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            slideOutAnimation.start();
        }
    }

    private void slideIn(final OnFinishCallback callback) {
        AuthUtils.ViewSize size = AuthUtils.measureView(rzmLayout);
        ObjectAnimator slideInAnimation = ObjectAnimator.ofFloat(rzmLayout,
                "translationY", -size.getHeight(), 0.0f);
        slideInAnimation.setDuration(500);
        slideInAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rzmLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) callback.onFinish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slideInAnimation.start();
    }




    public static RzmInputFragment newInstance() {
        return new RzmInputFragment();
    }
}
