/*
 * An AppCompat EditText that shows a clear icon at its right edge while it has focus and holds
 * text, and empties itself when a touch is lifted inside that icon. It registers itself as its own
 * TextWatcher and focus listener. Each text change updates the icon and the cached realText, then
 * is relayed to the single outside watcher set through addTextChangedListener. While focused, the
 * hint is parked in the view tag and blanked; on blur it is restored from the tag.
 */
package cn.zaltalor.sdk.wiiauth.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.zaltalor.sdk.wiiauth.R;

public class ClearEditText extends android.support.v7.widget.AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * The right compound drawable found at construction, or the bundled delete icon when there is
     * none; it is kept while hidden so setClearIconVisible can put it back.
     */
    private Drawable clearDrawable;
    private boolean focused;
    private TextWatcher textWatcher;
    private String realText;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        clearDrawable = getCompoundDrawables()[2];

        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.wa_ic_edt_delete);
        }

        // Bounds must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws with the drawable's existing bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

        //初始不可见
        setClearIconVisible(false);

        //设置焦点改变时监听
        setOnFocusChangeListener(this);
        // super is called here because the overridden addTextChangedListener only stores an
        // outside watcher and would never register this view.
        super.addTextChangedListener(this);
    }


    /**
     * 当手指抬起时（软件界面有DeleteIcon）
     * 1.距离右侧的距离小于deleteIcon的底部 {@link #getTotalPaddingRight()} 包括图片和EditText的Padding和原本右侧已存在图片
     * 2.距离右侧的距离大于deleteIcon的顶部 {@link #getPaddingRight()} 仅包含EditText的Padding
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {

                int x = (int) event.getX(), y = (int) event.getY();

                int drawableHeight = getCompoundDrawables()[2].getBounds().height();
                int top = (getHeight() - drawableHeight) / 2;

                // The x range lies between the total right padding, which includes the icon, and
                // the plain padding: width 300, total padding 60 and padding 10 accept 240 < x <
                // 290. The icon is taken as vertically centred: height 100 and icon 40 give top 30
                // and 30 < y < 70.
                boolean isInnerWidth = x > getWidth() - getTotalPaddingRight() && x < (getWidth() - getPaddingRight());
                boolean isInnerHeight = y > top && y < (top + drawableHeight);

                if (isInnerWidth && isInnerHeight) {
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        EditText editText = (EditText) v;
        if (hasFocus) {
            // On gaining focus the icon appears only if text is already present.
            setClearIconVisible(getText().length() > 0);
            if (editText.getHint() != null) {
                // The hint is kept in the view tag, so any other tag on this view is overwritten,
                // and a focused field shows no hint.
                editText.setTag(editText.getHint().toString());
                editText.setHint("");
            }
        } else {
            setClearIconVisible(false);
            if (editText.getTag() != null) {
                editText.setHint(editText.getTag().toString());
            }
        }
    }

    /**
     * 设置clear图标显示或隐藏
     */
    @SuppressWarnings({"JavadocReference", "WeakerAccess"})
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back as they
        // are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while unfocused leaves the icon hidden.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }

        this.realText = s.toString();
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Holds one watcher: each call replaces the previous one rather than adding another.
        this.textWatcher = watcher;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    public String getRealText() {
        return realText;
    }

    public void setRealText(String realText) {
        this.realText = realText;
    }

}
