/*
 * An EditText that draws its own look: a fixed background bitmap, then each character centred in
 * one of eight equal cells across the measured width, with a circle over each character when
 * masked is true. The width and height chosen in onMeasure are kept in fields, and onDraw uses
 * them to place the characters.
 */
package cn.zaltalor.sdk.wiiauth.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;

import cn.zaltalor.sdk.wiiauth.R;

public class RzmEditText extends android.support.v7.widget.AppCompatEditText {

    private Bitmap background;
    private Paint paint;

    private int density, cellWidth;
    private int width, height, centerY;
    private int halfCharWidth, halfCharHeight;

    private float textSize;
    private Editable text;

    private boolean masked; //是否遮掩

    public RzmEditText(Context context) {
        super(context);
        init();
    }

    public RzmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RzmEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Density is truncated to an int, and is at least 1: 2.75 becomes 2, so textSize is 30 and
        // the 2 * density offsets are 4 px.
        density = Math.max(1, (int) (getContext().getResources().getDisplayMetrics().density));
        background = BitmapFactory.decodeResource(getResources(), R.drawable.wa_bg_rzm_edit);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);

        textSize = 15 * density;
        paint.setTextSize(textSize);

        this.setInputType(InputType.TYPE_NULL); //强制不可编辑, 即不需要显示系统键盘

        // onDraw takes the current Editable again, as setText replaces it.
        text = getText();

        Rect rect = new Rect();
        // The half sizes are measured on "0" only and used for every character.
        paint.getTextBounds("0", 0, "0".length(), rect);
        halfCharWidth = rect.width() / 2; //数字宽的一半
        halfCharHeight = rect.height() / 2;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            this.width = widthSize;
        } else {
            // Without an exact size, the bitmap plus padding is wanted, capped by the parent under
            // AT_MOST.
            int widthNeeded = getPaddingLeft() + getPaddingRight() + background.getWidth();
            if (widthMode == MeasureSpec.AT_MOST) {
                this.width = Math.min(widthNeeded, widthSize);
            } else {
                this.width = widthNeeded;
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            this.height = heightSize;
        } else {
            int heightNeeded = getPaddingTop() + getPaddingBottom() + background.getHeight();
            if (heightMode == MeasureSpec.AT_MOST) {
                this.height = Math.min(heightNeeded, heightSize);
            } else {
                this.height = heightNeeded;
            }
        }

        // Eight cells per width: 400 px gives cellWidth 50.
        this.cellWidth = this.width / 8;
        this.centerY = this.height / 2;

        setMeasuredDimension(this.width, this.height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bitmap is drawn after super.onDraw, at its own size from the top-left, and is not
        // scaled to the measured size.
        canvas.drawBitmap(background, 0, 0, paint);
        text = getText();
        if (text.length() > 0) {
            for (int i = 0; i < text.length(); i++) {
                // Character i is centred in cell i, then shifted right by 2 * density: with
                // cellWidth 50, halfCharWidth 8 and density 3, the first character starts at 50 -
                // 25 - 8 + 6 = 23. The baseline sits halfCharHeight below centre, so the glyph is
                // centred vertically.
                canvas.drawText("" + text.charAt(i), cellWidth * (i + 1) - cellWidth / 2 - halfCharWidth + 2 * density, centerY + halfCharHeight, paint);

                if (masked) {
                    // The circle radius is half the text size, e.g. 22.5 px at density 3.
                    canvas.drawCircle(cellWidth * (i + 1) - cellWidth / 2 + 2 * density, centerY, textSize / 2, paint);
                }
            }

        }
    }

}
