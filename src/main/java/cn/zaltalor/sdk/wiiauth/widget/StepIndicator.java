/*
 * Draws a numbered step bar that follows a ViewPager. setupWithViewPager reads the page count and
 * the current page, then listens for page changes and redraws on each one.
 */
package cn.zaltalor.sdk.wiiauth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import cn.zaltalor.sdk.wiiauth.R;

/**
 * One numbered dot per page of a pager, joined by a line; the pages up to the current one are
 * drawn in blue.
 */
public class StepIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setupWithViewPager(ViewPager pager) {
        // The count is read only here, so pages added to the adapter later do not appear until
        // this method is called again.
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        current = pager.getCurrentItem();
        // setOnPageChangeListener keeps a single listener, so this replaces any listener the pager
        // already had.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        int blue = getResources().getColor(R.color.wa_blue);
        int grey = 0xFFBDBDBD;
        // Worked example: width 300 and count 3 give step 100; height 40 gives cy 20; r = min(20,
        // 25) = 20, so the dots are centred at x = 50, 150 and 250.
        float step = getWidth() / (float) count;
        float cy = getHeight() / 2f;
        float r = Math.min(cy, step / 4);
        for (int i = 0; i < count; i++) {
            float cx = step * i + step / 2;
            // The comparison is <=, so the current step is blue as well as every step before it.
            paint.setColor(i <= current ? blue : grey);
            if (i > 0) {
                paint.setStrokeWidth(r / 4);
                // The line runs from the edge of the previous dot to the edge of this one, so the
                // line for step 1 covers 70 to 130.
                canvas.drawLine(cx - step + r, cy, cx - r, cy, paint);
            }
            canvas.drawCircle(cx, cy, r, paint);
            // White is used only for the digit, and the colour is set again at the start of the
            // next loop before the next line and dot are drawn.
            paint.setColor(0xFFFFFFFF);
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down and centres the digit on cy.
            canvas.drawText(String.valueOf(i + 1), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
