/*
 * An EditText that hides the system soft keyboard and shows instead a KeyboardView, built from a
 * keyboard XML resource, in a PopupWindow at the bottom of the hosting Activity's decor view. A
 * click or gaining focus shows the popup. Losing focus, the back key, the done and cancel keys, or
 * detaching hide it. Key presses come back through onKey, which edits the Editable at the cursor.
 * The context must be an Activity, since both setup and attach cast it to one.
 */
package cn.zaltalor.sdk.wiiauth.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.zaltalor.sdk.wiiauth.R;

import java.lang.reflect.Method;

public class KeyboardEditText extends android.support.v7.widget.AppCompatEditText
        implements
        KeyboardView.OnKeyboardActionListener,
        View.OnClickListener,
        View.OnFocusChangeListener {

    private PopupWindow popup;
    private KeyboardView keyboardView;
    private Keyboard keyboard;
    private boolean keyVisible = false; //键盘是否可见
    /**
     * Decor view of the hosting Activity, set on attach and cleared on detach; showPopup anchors
     * the popup to it, so the popup can only be shown while attached.
     */
    private View anchor;

    public KeyboardEditText(Context context) {
        this(context, null);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initKeyboard(context, attrs);

    }

    private void initKeyboard(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KeyboardEditText);
        // The keyboard layout comes from the view's xml attribute, falling back to the bundled
        // wa_keyboard.
        int keyXmlId = typedArray.getResourceId(R.styleable.KeyboardEditText_xml, R.xml.wa_keyboard);

        keyboard = new Keyboard(context, keyXmlId);

        //获取布局文件中的键盘视图
        keyboardView = (KeyboardView) LayoutInflater.from(context).inflate(R.layout.wa_keyboard_view, null);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);

        //创建对应的弹出窗口
        popup = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        typedArray.recycle();

        setOnClickListener(this);
        setOnFocusChangeListener(this);

        disableSystemKeyboard(); //禁掉系统键盘
    }


    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = this.getText();
        int start = this.getSelectionStart();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Deletes the one character before the cursor; with the cursor at 0 or empty text
                // nothing happens.
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                }
                break;
            case Keyboard.KEYCODE_DONE:
                hidePopup();
                break;
            case Keyboard.KEYCODE_CANCEL:
                hidePopup();
                break;
            // Code 9994 moves the cursor one place left and 9996 one place right, each stopping at
            // the text ends; 9995 clears all text.
            case 9994:
                if (start > 0) {
                    setSelection(start - 1);
                }
                break;
            case 9996:
                if (start < length()) {
                    setSelection(start + 1);
                }
                break;
            case 9995:
                editable.clear();
                break;
            default:
                // Any other code is taken as a character and inserted at the selection start, e.g.
                // 49 inserts "1".
                editable.insert(start, Character.toString((char) primaryCode));
                break;
        }
    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the popup is showing, so the next back press reaches the
        // Activity as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && popup != null && popup.isShowing()) {
            popup.dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            hidePopup();
        } else {
            // The system keyboard is hidden before the popup is shown, so both are not on screen
            // together.
            hideSoftInput();
            showPopup();
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = (Activity) getContext();
        anchor = activity.getWindow().getDecorView();
        hideSoftInput(); //隐藏系统键盘
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses the popup so it does not outlive the view's window; the keyboard is kept for
        // the next attach.
        hidePopup();
        anchor = null;
    }

    private void showPopup() {
        if (popup != null && !popup.isShowing()) {
            keyboardView.setKeyboard(keyboard);
            popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 隐藏系统键盘
     */
    private void disableSystemKeyboard() {
        Activity activity = (Activity) getContext();
        // The soft input mode is set on the whole Activity window, so it affects every field in
        // that window, not just this one.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Class<EditText> cls = EditText.class;
            Method method;
            // setShowSoftInputOnFocus is looked up by reflection; if the lookup or call fails, the
            // exception is printed and setup goes on with only the window mode hiding the
            // keyboard.
            method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hidePopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    private void hideSoftInput() {
        // Before attach there is no window token, so there is nothing to hide and the call is
        // skipped.
        if (this.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking an already focused field fires no focus change, so the popup is shown here as
        // well; the isShowing check in showPopup keeps a second call from showing it twice.
        this.requestFocus();
        this.requestFocusFromTouch();
        hideSoftInput(); //隐藏系统键盘
        showPopup();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The same clear-on-tap hit test as ClearEditText's; it acts only if a right compound
            // drawable has been set, as this class sets none itself.
            if (getCompoundDrawables()[2] != null) {

                int x = (int) event.getX(), y = (int) event.getY();

                int drawableHeight = getCompoundDrawables()[2].getBounds().height();
                int top = (getHeight() - drawableHeight) / 2;

                boolean isInnerWidth = x > getWidth() - getTotalPaddingRight() && x < (getWidth() - getPaddingRight());
                boolean isInnerHeight = y > top && y < (top + drawableHeight);

                if (isInnerWidth && isInnerHeight) {
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
