/*
 * Draws three dots in a row and shows one of them in white and the others in light gray, as a
 * loading indicator. startAnimation attaches a repeating 250 ms AlphaAnimation from full to full
 * opacity, so nothing fades. Each repeat only calls advanceStage, which moves the white dot along
 * and invalidates the view so that onDraw repaints it. The stage and stageIndex fields are the
 * state shared by the animation callback and the color methods.
 */
package com.garnenex.nativeclaims.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class NativeClaimsMessageLoadingIndicator extends View {

    enum Stage {
        FIRST,
        SECOND,
        THIRD
    }

    private Paint paint;
    /**
     * stage must always equal stages[stageIndex]; both start at the first dot.
     */
    private Stage stage = Stage.FIRST;
    private int stageIndex = 0;

    private Stage[] stages;
    {
        // The order of this array sets the cycle the white dot follows: first, second, third, then
        // back to first.
        stages = new Stage[] { Stage.FIRST, Stage.SECOND, Stage.THIRD };
    }

    public NativeClaimsMessageLoadingIndicator(Context context) {
        super(context);
        // Each constructor creates the paint, so onDraw always has one to draw with.
        initPaint();
    }

    public NativeClaimsMessageLoadingIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public NativeClaimsMessageLoadingIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NativeClaimsMessageLoadingIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void startAnimation() {
        // Advancing before the animation is attached moves the white dot at once, from the first
        // dot to the second on the first call.
        advanceStage();
        Animation anim = new AlphaAnimation(1, 1);
        anim.setDuration(250);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { }
            @Override public void onAnimationEnd(Animation animation) { }
            @Override public void onAnimationRepeat(Animation animation) { advanceStage(); }
        });
        // Attaches the animation with setAnimation; this no-argument method does not call
        // View.startAnimation(Animation).
        setAnimation(anim);
    }

    private void advanceStage() {
        stageIndex++;
        // Wraps the index so it runs 0, 1, 2, then 0 again.
        stageIndex = stageIndex % stages.length;
        stage = stages[stageIndex];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        w = w - (right + left);
        h = h - (bottom + top);
        // Dot radius is half the smaller content dimension. For 90x30 with no padding, radius is
        // 15, the dots sit at x 15, 45 and 75, and y is 15.
        int radius = Math.min(w, h) / 2;

        int firstX = left + radius;
        // The middle dot is centred on the full view width, while the outer dots are placed within
        // the padded content area.
        int secondX = getWidth() / 2;
        int thirdX = left + w - radius;
        int y = top + h / 2;

        paint.setColor(firstDotColor());
        canvas.drawCircle(firstX, y, radius, paint);

        paint.setColor(secondDotColor());
        canvas.drawCircle(secondX, y, radius, paint);

        paint.setColor(thirdDotColor());
        canvas.drawCircle(thirdX, y, radius, paint);
    }

    /**
     * Across the three color methods exactly one dot is white for each stage, and the default
     * branches fall back to light gray.
     */
    private int firstDotColor() {
        switch (stage) {
            case FIRST:
                return Color.WHITE;
            case SECOND:
            case THIRD:
            default:
                return Color.LTGRAY;
        }
    }

    private int secondDotColor() {
        switch (stage) {
            case SECOND:
                return Color.WHITE;
            case FIRST:
            case THIRD:
            default:
                return Color.LTGRAY;
        }
    }

    private int thirdDotColor() {
        switch (stage) {
            case THIRD:
                return Color.WHITE;
            case FIRST:
            case SECOND:
            default:
                return Color.LTGRAY;
        }
    }
}
