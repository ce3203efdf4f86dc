/*
 * A plain view that draws one centred circle with the paint and stroke width of its owning
 * RippleAnimationView; only the constructor that takes an owner sets it.
 */
package cn.zaltalor.sdk.wiiauth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RippleCircleView extends View {

    private RippleAnimationView owner;

    public RippleCircleView(Context context) {
        super(context);
    }

    public RippleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RippleCircleView(RippleAnimationView owner, Context context) {
        super(context);
        this.owner = owner;
        this.setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int radius = Math.min(getWidth(), getHeight()) / 2;
        // The radius is inset by the stroke width: a 108 px view with stroke 4 draws radius 54 - 4
        // = 50.
        canvas.drawCircle(radius, radius, radius - owner.strokeWidth, owner.paint);
    }
}
