/*
 * The cells are built in the constructor, and each cell gets two listeners. A text watcher moves
 * focus forward and checks whether the row is complete. A key listener handles delete on an empty
 * cell by clearing the previous cell. checkFinished builds the code from all six cells and calls
 * the listener only when none of them is empty.
 */
package cn.zaltalor.sdk.wiiauth.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of six one-digit cells for the authentication code. Typing moves to the next cell,
 * delete on an empty cell goes back, and the listener gets the code once every cell is filled.
 */
public class VerificationCodeView extends LinearLayout {
    /**
     * Controls both the array size and the loop bounds, so changing it changes how many digits the
     * code has.
     */
    private static final int COUNT = 6;
    private final EditText[] cells = new EditText[COUNT];
    private OnCodeFinishListener listener;

    public interface OnCodeFinishListener {
        void onCodeFinish(String code);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            // This copy is final so that the inner listeners can capture the cell's own position.
            final int index = i;
            EditText cell = new EditText(context);
            cell.setGravity(Gravity.CENTER);
            // Combining the number class with the password variation opens a numeric keyboard and
            // hides the typed digits.
            cell.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // LengthFilter(1) stops a cell from ever holding more than one character, so the
            // length checks below only ever see 0 or 1.
            cell.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            cell.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a cell brings its length to 0, which neither moves focus nor
                    // triggers the check.
                    if (s.length() == 1) {
                        // The last cell keeps focus when it is filled, because there is no next
                        // cell.
                        if (index < COUNT - 1) {
                            cells[index + 1].requestFocus();
                        }
                        // The check runs on every entered digit, so changing one digit in a full
                        // row calls the listener again with the new code.
                        checkFinished();
                    }
                }
            });
            cell.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only a delete press on an already empty cell is handled here; on a filled
                    // cell this returns false and the EditText deletes its own digit.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && cells[index].length() == 0 && index > 0) {
                        cells[index - 1].setText("");
                        cells[index - 1].requestFocus();
                        // Returning true consumes the key, so the delete is not handled a second
                        // time.
                        return true;
                    }
                    return false;
                }
            });
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        cells[0].requestFocus();
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    private void checkFinished() {
        StringBuilder code = new StringBuilder();
        for (EditText cell : cells) {
            // The method stops at the first empty cell, so a partly filled row never reaches the
            // listener.
            if (cell.length() == 0) {
                return;
            }
            code.append(cell.getText());
        }
        if (listener != null) {
            listener.onCodeFinish(code.toString());
        }
    }

    public void clearCode() {
        // setText("") causes each watcher to see length 0, so clearing does not move focus; focus
        // is then set to the first cell explicitly.
        for (int i = COUNT - 1; i >= 0; i--) {
            cells[i].setText("");
        }
        cells[0].requestFocus();
    }
}
