/*
 * Progress bar that paints its value as a whole-number percentage near its right edge, vertically
 * centred. setProgress rebuilds the label before passing the value to the base class, so the next
 * onDraw shows the updated text.
 */
package cn.zaltalor.sdk.wiiauth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.util.DeviceInfo;

// 显示进度条和计算百分比
public class TextProgressBar extends ProgressBar {  
  
    String text;  
    Paint textPaint;  
  
    public TextProgressBar(Context context) {  
        super(context);  
        initPaint();  
    }  
  
    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        initPaint();  
    }  
  
    public TextProgressBar(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        initPaint();  
    }  
  
    @Override  
    public synchronized void setProgress(int Progress ) {  
        // The label is rebuilt before the base class stores the new value, so it is current for
        // the next draw.
        setText(Progress);   
        super.setProgress(Progress );  
    }  
  
    @Override  
    protected synchronized void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        Rect rect = new Rect();  
        this.textPaint.getTextBounds(this.text, 0, this.text.length(), rect);  
        int x = (getWidth() - 28*DeviceInfo.getScreenDensity()) ; // near the right edge
        // Text bounds are measured from the baseline, so centerY is negative; for height 40 and
        // bounds -12 to 0 the baseline lands at 20 + 6 = 26, centring the text.
        int y = getHeight() / 2 - rect.centerY();  
        canvas.drawText(this.text, x, y, this.textPaint);  
    }  
  
    //initialize the paint.  
    private void initPaint(){  
        this.textPaint = new Paint();  
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(getResources().getColor(R.color.wa_blue));
        // Text size and the x offset in onDraw are both scaled by the same
        // DeviceInfo.getScreenDensity() factor.
        this.textPaint.setTextSize(12*DeviceInfo.getScreenDensity());
  
    }  
  
    private void setText(int Progress) {  
        // Integer arithmetic truncates: progress 37 with max 120 gives 3700/120 = 30, shown as
        // "30%"; a max of 0 would throw.
        this.text = String.valueOf(Progress * 100 / getMax()) + "%";  
    }  
  
}
