/*
 * Text button that shows the state of a job: setState picks the text color, enabled and clickable
 * flags, background and fill color, and onDraw paints a rounded progress fill behind the text for
 * IN_PROGRESS, FINISHED and FAILED. setCurrentProgress moves the fill edge as a fraction of the
 * width, and FINISHED or FAILED fix it at full width.
 */
package com.garnenex.base.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.garvimex.android.R;

public class ProgressButton extends AppCompatTextView {
    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context
                .getTheme()
                .obtainStyledAttributes(attrs, com.shared.res.R.styleable.ProgressButton, defStyle, 0);

        progressColor    = typedArray.getColor(1, 0xFF6C808D);
        finishedColor    = typedArray.getColor(2, 0xFF6C808D);
        failedColor      = typedArray.getColor(3, 0xFF6C808D);
        disabledTextColor= typedArray.getColor(4, 0xFFFFFFFF);
        // The text color from the style is used for every state except DISABLED.
        readyTextColor = getCurrentTextColor();
        activeBackground      = typedArray.getDrawable(5);
        typedArray.recycle();

        initPaint();

        setClickable(true);
        // defaultBackground is not yet assigned here, so applyBackground receives null and leaves
        // the styled background in place; it is captured a few lines below.
        applyState(ButtonState.DISABLED);

        setGravity(Gravity.CENTER);

        defaultBackground = getBackground();
    }

    public ProgressButton(Context context) {
        this(context, null, R.attr.progressButtonStyle);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.progressButtonStyle);
    }

    public enum ButtonState {
        DISABLED,   //Not ready to start
        READY,      //Ready to start
        STARTING,   //about to start
        IN_PROGRESS,//making progress
        FINISHED,   //finished
        FAILED      //failed
    }

    private RectF bounds;
    private Paint fillPaint;

    private int progressColor;
    private int finishedColor;
    private int failedColor;
    private int disabledTextColor;
    private int readyTextColor;
    private ButtonState state = ButtonState.DISABLED;
    private float progress = 0.0f;
    private Drawable activeBackground;
    private Drawable defaultBackground;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drawing relies on these bounds, which are created on the first size change.
        bounds = new RectF(0, 0, w, h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (state) {
            case FINISHED:
            case FAILED:
            case IN_PROGRESS:
                drawProgress(canvas);
                break;
            case READY:
            case STARTING:
            case DISABLED:
                break;
        }

        // The fill is drawn before super.onDraw so the text appears on top of it.
        super.onDraw(canvas);
    }

    /**
     * Clips to the part of the view left of progress times width, then draws the whole pill; for
     * example width 300 with progress 0.4 fills 120 px, and a corner radius of half the height
     * keeps the left end rounded.
     */
    private void drawProgress(Canvas canvas) {
        float corner = bounds.height() / 2.0f;
        float xProgress = bounds.width() * progress;

        canvas.save();

        canvas.clipRect(
                bounds.left,
                bounds.top,
                xProgress,
                bounds.bottom);

        canvas.drawRoundRect(bounds, corner, corner, fillPaint);

        canvas.restore();
    }

    private void initPaint() {

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * DISABLED stays clickable but not enabled; STARTING and IN_PROGRESS block clicks and switch
     * to the active background. FINISHED and FAILED set progress to 1 and change only the fill
     * color, leaving the background as it was.
     */
    private void applyState(ButtonState s) {
        switch (s) {
            case DISABLED:
                setTextColor(disabledTextColor);
                setEnabled(false);
                setClickable(true);
                applyBackground(defaultBackground);
                break;
            case READY:
                setTextColor(readyTextColor);
                setEnabled(true);
                setClickable(true);
                applyBackground(defaultBackground);
                break;
            case STARTING:
                setEnabled(true);
                setClickable(false);
                setTextColor(readyTextColor);
                applyBackground(activeBackground);
                break;
            case IN_PROGRESS:
                setEnabled(false);
                setClickable(false);
                setTextColor(readyTextColor);
                fillPaint.setColor(progressColor);
                applyBackground(activeBackground);

                break;
            case FINISHED:
                setEnabled(false);
                // Runs before setState stores the new state, so the guard in setCurrentProgress
                // still sees the previous state and lets progress go to 1.
                setCurrentProgress(1);
                setTextColor(readyTextColor);
                fillPaint.setColor(finishedColor);
                break;
            case FAILED:
                setEnabled(false);
                setCurrentProgress(1);
                setTextColor(readyTextColor);
                fillPaint.setColor(failedColor);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyBackground(Drawable b) {
        if (b != null) {
            setBackground(b);
        }
    }

    /**
     * applyState must run before the state is stored, for the reason given in the FINISHED and
     * FAILED cases.
     */
    public void setState(ButtonState state) {
        applyState(state);
        this.state = state;
        invalidate();
    }

    /**
     * Expected as a fraction from 0 to 1 of the width; ignored once FINISHED or FAILED, so the bar
     * stays full.
     */
    public void setCurrentProgress(float p) {
        if (state == ButtonState.FINISHED || state == ButtonState.FAILED) {
            return;
        }
        this.progress = p;
        invalidate();
    }
}
