/*
 * A RelativeLayout that draws a repeating ripple. It stacks a number of RippleCircleView children
 * in its centre and animates each one growing from scale 1 to the configured scale while fading
 * out, with their starts spread evenly over one duration. All circles read this view's public
 * paint and strokeWidth when they draw. The set starts right after construction, is cancelled on
 * detach and started again on attach; in the layout editor nothing is built.
 */
package cn.zaltalor.sdk.wiiauth.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import cn.zaltalor.sdk.wiiauth.R;

import java.util.ArrayList;

/**
 * 扩散效果
 */

public class RippleAnimationView extends RelativeLayout {

    private AnimatorSet animatorSet;

    private int animType; //动画类型
    private int color; //颜色
    private int amount; //个数
    private float scale; //动画变化尺度，1为不变
    private float radius;
    private int duration; //动画时间

    /**
     * Guards startAnimation so the set is not started twice; it is already true after
     * construction, so the first attach does not restart it.
     */
    private boolean running = false; //动画是否正在运行


    private ArrayList<RippleCircleView> circles = new ArrayList<>();

    /**
     * Shared with every RippleCircleView, which draws with it in onDraw.
     */
    public Paint paint; //画笔

    private TypedArray attr;

    /**
     * Zero in fill mode; otherwise the inset each circle keeps from its view's edge.
     */
    public float strokeWidth;

    public RippleAnimationView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RippleAnimationView(Context context, AttributeSet attr) {
        super(context, attr);
        initAttributes(context, attr);
    }

    public RippleAnimationView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initAttributes(context, attr);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        if (!isInEditMode()) {
            attr = context.obtainStyledAttributes(attrs, R.styleable.RippleAnimationView);

            animType = attr.getInt(R.styleable.RippleAnimationView_ripple_anim_type, 0);
            color = attr.getColor(R.styleable.RippleAnimationView_ripple_anim_color, ContextCompat.getColor(context, R.color.wa_line_blue));
            amount = attr.getInt(R.styleable.RippleAnimationView_ripple_anim_amount, 5);
            scale = attr.getFloat(R.styleable.RippleAnimationView_ripple_anim_scale, 5f);
            radius = attr.getDimension(R.styleable.RippleAnimationView_ripple_anim_radius, getResources().getDimension(R.dimen.wa_ripple_radius));
            duration = attr.getInt(R.styleable.RippleAnimationView_ripple_anim_duration, 2500);
            strokeWidth = attr.getDimension(R.styleable.RippleAnimationView_ripple_anim_strokeWidth, getResources().getDimension(R.dimen.wa_ripple_stroke_width));

            attr.recycle();

            // Spreads the starts over one cycle: the defaults of 2500 ms and 5 circles give 500
            // ms, so the circles start at 0, 500, 1000, 1500 and 2000 ms.
            int delay = duration / amount; //动画延迟时间

            paint = new Paint();
            paint.setAntiAlias(true);

            if (animType == 0) {
                // Type 0 draws filled discs, so the stroke width is zeroed and adds nothing to the
                // size or the inset.
                strokeWidth = 0;
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setStyle(Paint.Style.STROKE);
            }

            paint.setColor(color);

            // Each child is square with side (radius + strokeWidth) * 2, e.g. radius 50 and stroke
            // 4 give 108 px, and is centred so all circles grow from the same point.
            LayoutParams params = new LayoutParams((int) ((radius + strokeWidth) * 2), (int) ((radius + strokeWidth) * 2));
            params.addRule(CENTER_IN_PARENT, TRUE);

            ArrayList<Animator> animators = new ArrayList<>(); //动画集合

            //布局及动画
            for (int i = 0; i < amount; i++) {
                RippleCircleView circleView = new RippleCircleView(this, context);
                addView(circleView, params);

                circles.add(circleView);

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(circleView, "ScaleX", 1.0f, scale);
                // A repeat count of -1 is ObjectAnimator.INFINITE, so the animators never end by
                // themselves and only cancel stops them.
                scaleX.setRepeatCount(-1);
                scaleX.setRepeatMode(ObjectAnimator.RESTART);
                scaleX.setStartDelay(i * delay);
                scaleX.setDuration(duration);
                animators.add(scaleX);

                ObjectAnimator scaleY = ObjectAnimator.ofFloat(circleView, "ScaleY", 1.0f, scale);
                scaleY.setRepeatCount(-1);
                scaleY.setRepeatMode(ObjectAnimator.RESTART);
                scaleY.setStartDelay(i * delay);
                scaleY.setDuration(duration);
                animators.add(scaleY);

                ObjectAnimator alpha = ObjectAnimator.ofFloat(circleView, "Alpha", 1.0f, 0f);
                alpha.setRepeatCount(-1);
                alpha.setRepeatMode(ObjectAnimator.RESTART);
                alpha.setStartDelay(i * delay);
                alpha.setDuration(duration);
                animators.add(alpha);

            }

            animatorSet = new AnimatorSet();
            // The interpolator set on the AnimatorSet is passed to every child animator.
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.playTogether(animators);

            startAnimation(); //默认开始动画
        }
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        if (!isRunning()) {
            for (RippleCircleView circle : circles) {
                // Circles are created INVISIBLE and are shown only here.
                circle.setVisibility(VISIBLE);
            }

            animatorSet.start();
            running = true;
        }
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // animatorSet is null when built in edit mode, so attach starts nothing there.
        if (animatorSet != null) {
            startAnimation();
        }
    }

    /**
     * The repeating set is cancelled with the window, so it does not run on and hold the screen;
     * it starts again on the next attach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            animatorSet.cancel();
            running = false;
        }
    }

}
