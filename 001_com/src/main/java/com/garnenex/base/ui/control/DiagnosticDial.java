/*
 * Draws a circular dial of 90 short spokes tinted from per-state color gradients, a pie-shaped
 * wedge that tints those spokes as progress changes, two rings that pulse between the center
 * indicator and the farthest screen corner, and centered child views for the scanning message or
 * the finished icon and text. Public methods move the dial through a six-state machine. Each
 * checks the transitions table through canTransition, stops or starts animators, and sets state
 * last. Animator callbacks write radius and progress values into fields and call invalidate, and
 * dispatchDraw paints from state and progress. A saved state is kept as targetState and replayed
 * in its inactive form on the next changed layout.
 */
package com.garnenex.base.ui.control;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenex.base.helper.LogTag;
import com.garnenex.base.ui.util.FloatAnimator;
import com.garnenex.base.ui.util.ViewUtils;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.UICallback;
import com.garvimex.android.R;

import java.util.List;

/**
 * A circular animated dial for displaying device scanning diagnostics.
 */
public class DiagnosticDial extends ViewGroup {

    private static final int SCANNING = 0;

    private static final int SCANNING_INACTIVE = 1;

    private static final int OK = 2;

    private static final int OK_INACTIVE = 3;

    private static final int ALERT = 4;

    private static final int ALERT_INACTIVE = 5;

    /**
     * Indexed by the state being entered; each row lists the current states from which that state
     * may be entered, as checked by canTransition. SCANNING is absent from its own row, so calling
     * startScanning while scanning is ignored, and each inactive state can be reached only from
     * its active twin.
     */
    private static final int[][] transitions = new int[6][];

    static {
        // SCANNING can be entered from each of the five other states, so any finished or inactive
        // dial can start a new scan.
        transitions[SCANNING] = new int[]{SCANNING_INACTIVE, OK, OK_INACTIVE, ALERT, ALERT_INACTIVE};
        transitions[SCANNING_INACTIVE] = new int[]{SCANNING};
        // OK and ALERT may be entered from SCANNING or from their own inactive state, never from
        // each other.
        transitions[OK] = new int[]{SCANNING, OK_INACTIVE};
        transitions[OK_INACTIVE] = new int[]{OK};
        transitions[ALERT] = new int[]{SCANNING, ALERT_INACTIVE};
        transitions[ALERT_INACTIVE] = new int[]{ALERT};
    }

    private static final LogTag logger = new LogTag(DiagnosticDial.class);

    /**
     * Two gradient endpoints for one state; startColor also tints the center indicator, the rings
     * and the finished icon and text.
     */
    private static class ColorPair {

        public final int startColor;

        public final int endColor;

        public ColorPair(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
        }

    }

    /**
     * One pair per state constant, filled in readStyle; the inactive states copy the colors of
     * their active state.
     */
    private ColorPair[] colorPairs;

    /**
     * Per-state spoke colors: the row is a state constant and the column is a spoke index 0..89.
     * They are computed once in readStyle, so drawSpokes blends no colors per frame.
     */
    private int[][] colorTable;

    /**
     * Current state constant, read by drawSpokes and drawSweep; each transition method writes it
     * last, after its checks and side effects.
     */
    private int state;

    /**
     * State to replay on the next changed layout; it starts as SCANNING_INACTIVE and is replaced
     * by the saved state on restore.
     */
    private int targetState;

    /**
     * Rectangle of one spoke centered on the origin with its long side along x, so each spoke can
     * be drawn after translating the canvas out to ringRadius.
     */
    private RectF arcBounds;

    /**
     * Square from (0,0) to (size,size) that bounds the progress wedge.
     */
    private RectF fillBounds;

    /**
     * Distance from the view center to the farthest screen corner; the rings grow to or shrink
     * from this radius.
     */
    private float maxRadius;

    /**
     * Distance from the dial center to the middle of each spoke.
     */
    private float ringRadius;

    /**
     * Painted behind the dial content with DST_OVER in dispatchDraw.
     */
    private int backgroundColor;

    private Paint arcPaint;

    private Paint fillPaint;

    private DecelerateInterpolator interpolator;

    /**
     * Drives progress between two values; its update callback writes progress and redraws.
     */
    private FloatAnimator progressRunner;

    /**
     * Progress in 0..1, written by progressRunner and read by drawSweep, nextProgress and
     * isScanComplete.
     */
    private float progress;

    /**
     * Screen rectangle from 0,0 to the default display size in pixels, used by computeMaxRadius.
     */
    private RectF screenBounds;

    /**
     * Index into messages of the text now shown; it may reach messages.size(), in which case
     * showMessage shows an empty string.
     */
    private int messageIndex;

    private List<String> messages;

    /**
     * Alert count shown by showAlert and saved with the instance state; -1 until an alert is
     * shown.
     */
    private int alertCount;

    /**
     * Current fade animator or animator set for the scanning text, kept so the next scan step or
     * stopAllAnimations can cancel it.
     */
    private Animator scanAnimator;

    private RippleCircle centerIndicator;

    private CirclePainter outerRing;

    private CirclePainter innerRing;

    private FloatAnimator outerRingAnimator;

    private FloatAnimator innerRingAnimator;

    private TextView scanningText;
    private ViewGroup scanningView;

    private ImageView finishedIcon;
    private TextView finishedText;
    private ViewGroup finishedView;

    /**
     * Shared by every fade animator to apply its 0..1 animated value to the scanning text's alpha.
     */
    private ValueAnimator.AnimatorUpdateListener alphaListener;

    /**
     * Drawable resource ids for the finished icon, read from style attributes with built-in
     * defaults.
     */
    private int okIconRes;

    private int alertIconRes;

    private boolean stateFlag = false;

    public DiagnosticDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        outerRing = new CirclePainter();
        // Both rings start hidden; their animators' start callbacks show them, and the cancel
        // callbacks hide them and reset the radius to 0.
        outerRing.setStrokeWidth(ViewUtils.dpToPxFloat(getResources(), 1.5f));
        outerRing.setVisible(false);
        innerRing = new CirclePainter();
        innerRing.setStrokeWidth(ViewUtils.dpToPxFloat(getResources(), 1.5f));
        innerRing.setVisible(false);
        interpolator = new DecelerateInterpolator();
        outerRingAnimator = new FloatAnimator();
        // Rings repeat until stopRings cancels them.
        outerRingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        outerRingAnimator.setInterpolator(interpolator);
        // Each animated radius is pushed into the painter and a redraw is requested.
        outerRingAnimator.setUpdateCallback(new Callback<Float>() {
            @Override
            protected void onComplete(Float value) {
                outerRing.setRadius(value);
                invalidate();
            }
        });
        outerRingAnimator.setStartCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void value) {
                outerRing.setVisible(true);
            }
        });
        outerRingAnimator.setCancelCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void value) {
                outerRing.setVisible(false);
                outerRing.setRadius(0);
            }
        });
        innerRingAnimator = new FloatAnimator();
        innerRingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        innerRingAnimator.setInterpolator(interpolator);
        innerRingAnimator.setUpdateCallback(new Callback<Float>() {
            @Override
            protected void onComplete(Float value) {
                innerRing.setRadius(value);
                invalidate();
            }
        });
        innerRingAnimator.setStartCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void value) {
                innerRing.setVisible(true);
            }
        });
        innerRingAnimator.setCancelCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void value) {
                innerRing.setVisible(false);
                innerRing.setRadius(0);
            }
        });
        centerIndicator = new RippleCircle(getResources());
        centerIndicator.setRingWidth(ViewUtils.dpToPxFloat(getResources(), 1.5f));
        arcBounds = new RectF();
        ringRadius = 0;
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.FILL);
        fillBounds = new RectF();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // Six states by 90 spokes, one spoke per 4 degrees; filled by readStyle.
        colorTable = new int[6][90];
        // A plain color background from the view's attributes is reused as the dial backdrop; any
        // other background, or none, falls back to transparent.
        Drawable background = getBackground();
        if (background != null && background instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) background).getColor();
        } else {
            backgroundColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
        }
        progress = 0;
        // SCANNING with target SCANNING_INACTIVE means the first changed layout moves the dial to
        // SCANNING_INACTIVE through restoreAnimation.
        state = SCANNING;
        targetState = SCANNING_INACTIVE;
        messageIndex = 0;
        alertCount = -1;
        progressRunner = new FloatAnimator();
        progressRunner.setUpdateCallback(new UICallback<Float>() {
            @Override
            protected void onComplete(Float value) {
                progress = value;
                invalidate();
            }
        });
        screenBounds = new RectF();
        // The display size in pixels sets the right and bottom of screenBounds; left and top stay
        // 0.
        Display screen = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize = new Point();
        screen.getSize(screenSize);
        screenBounds.right = screenSize.x;
        screenBounds.bottom = screenSize.y;
        // Both child layouts get MATCH_PARENT params, but onMeasure gives them an exact square
        // size.
        scanningView = (ViewGroup) inflate(getContext(), R.layout.diagnostic_dial_scanning, null);
        addView(scanningView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Searched from this view, so it finds the text inside the scanningView just added.
        scanningText = (TextView) findViewById(R.id.diagnostic_dial_scanning_text);
        alphaListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scanningText.setAlpha((Float) animation.getAnimatedValue());
            }
        };
        finishedView = (ViewGroup) inflate(getContext(), R.layout.diagnostic_dial_finished, null);
        addView(finishedView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        finishedText = (TextView) finishedView.findViewById(R.id.diagnostic_dial_finished_text);
        finishedIcon = (ImageView) finishedView.findViewById(R.id.diagnostic_dial_finished_icon);
        // Must run after the fields above exist, because it fills colorTable and sets fillPaint's
        // color.
        readStyle(context, attrs, R.attr.diagnosticDialStyle, 0);
    }

    /**
     * Same setup as the two-argument constructor; only the default style attribute passed to
     * readStyle differs.
     */
    public DiagnosticDial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outerRing = new CirclePainter();
        outerRing.setStrokeWidth(ViewUtils.dpToPxFloat(getResources(), 1.5f));
        outerRing.setVisible(false);
        innerRing = new CirclePainter();
        innerRing.setStrokeWidth(ViewUtils.dpToPxFloat(getResources(), 1.5f));
        innerRing.setVisible(false);
        interpolator = new DecelerateInterpolator();
        outerRingAnimator = new FloatAnimator();
        outerRingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        outerRingAnimator.setInterpolator(interpolator);
        outerRingAnimator.setUpdateCallback(new Callback<Float>() {
            @Override
            protected void onComplete(Float value) {
                outerRing.setRadius(value);
                invalidate();
            }
        });
        outerRingAnimator.setStartCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void value) {
                outerRing.setVisible(true);
            }
        });
        outerRingAnimator.setCancelCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void value) {
                outerRing.setVisible(false);
                outerRing.setRadius(0);
            }
        });
        innerRingAnimator = new FloatAnimator();
        innerRingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        innerRingAnimator.setInterpolator(interpolator);
        innerRingAnimator.setUpdateCallback(new Callback<Float>() {
            @Override
            protected void onComplete(Float value) {
                innerRing.setRadius(value);
                invalidate();
            }
        });
        innerRingAnimator.setStartCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void value) {
                innerRing.setVisible(true);
            }
        });
        innerRingAnimator.setCancelCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void value) {
                innerRing.setVisible(false);
                innerRing.setRadius(0);
            }
        });
        centerIndicator = new RippleCircle(getResources());
        centerIndicator.setRingWidth(ViewUtils.dpToPxFloat(getResources(), 1.5f));
        arcBounds = new RectF();
        ringRadius = 0;
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.FILL);
        fillBounds = new RectF();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        colorTable = new int[6][90];
        Drawable background = getBackground();
        if (background != null && background instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) background).getColor();
        } else {
            backgroundColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
        }
        progress = 0;
        state = SCANNING;
        targetState = SCANNING_INACTIVE;
        messageIndex = 0;
        alertCount = -1;
        progressRunner = new FloatAnimator();
        progressRunner.setUpdateCallback(new UICallback<Float>() {
            @Override
            protected void onComplete(Float value) {
                progress = value;
                invalidate();
            }
        });
        screenBounds = new RectF();
        Display screen = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize = new Point();
        screen.getSize(screenSize);
        screenBounds.right = screenSize.x;
        screenBounds.bottom = screenSize.y;
        scanningView = (ViewGroup) inflate(getContext(), R.layout.diagnostic_dial_scanning, null);
        addView(scanningView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scanningText = (TextView) findViewById(R.id.diagnostic_dial_scanning_text);
        alphaListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scanningText.setAlpha((Float) animation.getAnimatedValue());
            }
        };
        finishedView = (ViewGroup) inflate(getContext(), R.layout.diagnostic_dial_finished, null);
        addView(finishedView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        finishedText = (TextView) finishedView.findViewById(R.id.diagnostic_dial_finished_text);
        finishedIcon = (ImageView) finishedView.findViewById(R.id.diagnostic_dial_finished_icon);
        readStyle(context, attrs, defStyleAttr, 0);
    }

    /**
     * API 21 variant that also passes a default style resource to the superclass and to readStyle.
     */
    @TargetApi(21)
    public DiagnosticDial(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        outerRing = new CirclePainter();
        outerRing.setStrokeWidth(ViewUtils.dpToPxFloat(getResources(), 1.5f));
        outerRing.setVisible(false);
        innerRing = new CirclePainter();
        innerRing.setStrokeWidth(ViewUtils.dpToPxFloat(getResources(), 1.5f));
        innerRing.setVisible(false);
        interpolator = new DecelerateInterpolator();
        outerRingAnimator = new FloatAnimator();
        outerRingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        outerRingAnimator.setInterpolator(interpolator);
        outerRingAnimator.setUpdateCallback(new Callback<Float>() {
            @Override
            protected void onComplete(Float value) {
                outerRing.setRadius(value);
                invalidate();
            }
        });
        outerRingAnimator.setStartCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void value) {
                outerRing.setVisible(true);
            }
        });
        outerRingAnimator.setCancelCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void value) {
                outerRing.setVisible(false);
                outerRing.setRadius(0);
            }
        });
        innerRingAnimator = new FloatAnimator();
        innerRingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        innerRingAnimator.setInterpolator(interpolator);
        innerRingAnimator.setUpdateCallback(new Callback<Float>() {
            @Override
            protected void onComplete(Float value) {
                innerRing.setRadius(value);
                invalidate();
            }
        });
        innerRingAnimator.setStartCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void value) {
                innerRing.setVisible(true);
            }
        });
        innerRingAnimator.setCancelCallback(new Callback<Void>() {
            @Override
            protected void onComplete(Void value) {
                innerRing.setVisible(false);
                innerRing.setRadius(0);
            }
        });
        centerIndicator = new RippleCircle(getResources());
        centerIndicator.setRingWidth(ViewUtils.dpToPxFloat(getResources(), 1.5f));
        arcBounds = new RectF();
        ringRadius = 0;
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.FILL);
        fillBounds = new RectF();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        colorTable = new int[6][90];
        Drawable background = getBackground();
        if (background != null && background instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) background).getColor();
        } else {
            backgroundColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
        }
        progress = 0;
        state = SCANNING;
        targetState = SCANNING_INACTIVE;
        messageIndex = 0;
        alertCount = -1;
        progressRunner = new FloatAnimator();
        progressRunner.setUpdateCallback(new UICallback<Float>() {
            @Override
            protected void onComplete(Float value) {
                progress = value;
                invalidate();
            }
        });
        screenBounds = new RectF();
        Display screen = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize = new Point();
        screen.getSize(screenSize);
        screenBounds.right = screenSize.x;
        screenBounds.bottom = screenSize.y;
        scanningView = (ViewGroup) inflate(getContext(), R.layout.diagnostic_dial_scanning, null);
        addView(scanningView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scanningText = (TextView) findViewById(R.id.diagnostic_dial_scanning_text);
        alphaListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scanningText.setAlpha((Float) animation.getAnimatedValue());
            }
        };
        finishedView = (ViewGroup) inflate(getContext(), R.layout.diagnostic_dial_finished, null);
        addView(finishedView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        finishedText = (TextView) finishedView.findViewById(R.id.diagnostic_dial_finished_text);
        finishedIcon = (ImageView) finishedView.findViewById(R.id.diagnostic_dial_finished_icon);
        readStyle(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds the per-state color pairs from styled attributes, precomputes every spoke color, and
     * reads the wedge color and finished icons. The numeric indices address the DiagnosticDial
     * styleable array, and a color that is not set reads as 0.
     */
    private void readStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, com.library.res.R.styleable.DiagnosticDial,
                defStyleAttr, defStyleRes);
        colorPairs = new ColorPair[6];
        colorPairs[SCANNING] = new ColorPair(
                a.getColor(5, 0),
                a.getColor(6, 0));
        // Inactive states reuse the active colors, so the spokes look the same; only the wedge and
        // the rings differ between a state and its inactive twin.
        colorPairs[SCANNING_INACTIVE] = new ColorPair(colorPairs[SCANNING].startColor,
                colorPairs[SCANNING].endColor);
        colorPairs[OK] = new ColorPair(a.getColor(2, 0),
                a.getColor(7, 0));
        colorPairs[OK_INACTIVE] = new ColorPair(colorPairs[OK].startColor, colorPairs[OK].endColor);
        colorPairs[ALERT] = new ColorPair(a.getColor(0, 0),
                a.getColor(8, 0));
        colorPairs[ALERT_INACTIVE] = new ColorPair(colorPairs[ALERT].startColor, colorPairs[ALERT].endColor);
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // position is reset to 0 by the outer loop's update for each state row.
        int position = 0;
        for (int i = 0; i < 6; i++, position = 0) {
            // value runs 4, 8, ..., 360, giving 90 positions that match the 90 spokes drawn 4
            // degrees apart.
            for (int value = 4; value <= 360; value += 4, position++) {
                // The first half blends from endColor toward startColor: value 4 gives a fraction
                // of 4/180, about 0.022, almost endColor, and value 176 gives about 0.98, almost
                // startColor. At 180 the else branch starts at fraction 0, pure startColor, and
                // reaches endColor at 360, so the ring shades from the end color up to the start
                // color and back.
                if (value < 180) {
                    colorTable[i][position] = (Integer) evaluator.evaluate(value / 180f,
                            colorPairs[i].endColor,
                            colorPairs[i].startColor);
                } else { // Step color back toward end color across second half sweep of dial
                    colorTable[i][position] = (Integer) evaluator.evaluate((value - 180f) / 180f,
                            colorPairs[i].startColor,
                            colorPairs[i].endColor);
                }
            }
        }
        // Wedge color; with SRC_ATOP it shows only over pixels the spokes already covered.
        fillPaint.setColor(a.getColor(4, 0));
        okIconRes = a.getResourceId(3, R.drawable.ic_action_diagnostics_ok);
        alertIconRes = a.getResourceId(1, R.drawable.ic_action_diagnostics_warning);
        a.recycle();
    }

    /**
     * Resolves each side with a 280 dp default for wrapped or unconstrained cases. It makes the
     * view square unless the longer side is exact, then measures both children as an exact square
     * inset from the smaller side.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        widthSize = resolveDimension(widthMode, widthSize);
        heightSize = resolveDimension(heightMode, heightSize);
        int width;
        int height;
        // Square off to the smaller side unless the other side is exact
        if (widthSize < heightSize && heightMode != MeasureSpec.EXACTLY) {
            width = widthSize;
            height = widthSize;
        } else if (heightSize < widthSize && widthMode != MeasureSpec.EXACTLY) {
            width = heightSize;
            height = heightSize;
        } else {
            width = widthSize;
            height = heightSize;
        }
        setMeasuredDimension(width, height);
        // The child square leaves room on each side for twice the indicator's max radius, its ring
        // width and a 25 dp margin.
        int dimen = Math.min(width, height);
        dimen -= (4 * centerIndicator.getMaxRadius());
        dimen -= (2 * centerIndicator.getRingWidth());
        int size = (int) (dimen - (2 * ViewUtils.dpToPxFloat(getResources(), 25f)));
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        measureChildren(spec, spec);
    }

    /**
     * EXACTLY keeps the parent's size, AT_MOST caps 280 dp at the offered size, and any other mode
     * returns 280 dp. At density 2, 280 dp is 560 px, so AT_MOST 400 gives 400.
     */
    private int resolveDimension(int mode, int size) {
        int resolved;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                resolved = size;
                break;
            case MeasureSpec.AT_MOST:
                // Use a reasonable default size if the parent is trying to wrap
                resolved = (int) Math.min(ViewUtils.dpToPxFloat(getResources(), 280f), size);
                break;
            default:
                // No constraints; use a reasonable default size
                resolved = (int) ViewUtils.dpToPxFloat(getResources(), 280f);
                break;
        }
        return resolved;
    }

    /**
     * Geometry, child positions and the replayed state update only when the bounds change; a
     * layout pass with the same bounds leaves them as they are.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            updateGeometry();
            layoutViews();
            restoreAnimation();
        }
    }

    /**
     * scale is the smaller side over 280 dp, so spoke size grows with the dial: a 560 px dial at
     * density 2 gives scale 1 and spokes of 25 by 4 dp.
     */
    private void updateGeometry() {
        int size = Math.min(getWidth(), getHeight());
        float scale = size / ViewUtils.dpToPxFloat(getResources(), 280f);
        float cx = getWidth() * 0.5f;
        float cy = getHeight() * 0.5f;
        centerIndicator.setMaxRadius((size * 0.5f) - centerIndicator.getMaxRadius());
        centerIndicator.setCenter(cx, cy);
        outerRing.setCenter(cx, cy);
        innerRing.setCenter(cx, cy);
        float dashWidth = ViewUtils.dpToPxFloat(getResources(), 25f * scale);
        float dashHeight = ViewUtils.dpToPxFloat(getResources(), 4f * scale);
        float halfWidth = dashWidth * 0.5f;
        float halfHeight = dashHeight * 0.5f;
        float space = ViewUtils.dpToPxFloat(getResources(), 5f);
        // Spoke centers sit inside half the size by the indicator's ring width, twice its max
        // radius, half a spoke length and a 5 dp gap.
        ringRadius = (size * 0.5f) -
                centerIndicator.getRingWidth() -
                (2 * centerIndicator.getMaxRadius()) -
                halfWidth -
                space;
        // Only the width and height of this rectangle matter, since drawSpokes translates the
        // canvas to each spoke's position.
        arcBounds = new RectF(-halfWidth, -halfHeight, halfWidth, halfHeight);
        fillBounds.right = size;
        fillBounds.bottom = size;
        // Depends on getLeft and getTop, so it is computed here, once layout has placed this view.
        maxRadius = computeMaxRadius();
    }

    /**
     * Centers scanningView using its measured size. With a 1080 by 840 view and a 740 px child,
     * left is 170 and top is 50.
     */
    private void layoutViews() {
        int scanningDeltaWidth = getWidth() - scanningView.getMeasuredWidth();
        int scanningDeltaHeight = getHeight() - scanningView.getMeasuredHeight();
        int scanningLeft = scanningDeltaWidth / 2;
        int scanningTop = scanningDeltaHeight / 2;
        int scanningRight = scanningLeft + scanningView.getMeasuredWidth();
        int scanningBottom = scanningTop + scanningView.getMeasuredHeight();
        scanningView.layout(scanningLeft, scanningTop, scanningRight, scanningBottom);
        // The finished view shares the scanning view's offset
        int finishedLeft = scanningLeft;
        // Both children were measured with the same exact spec, so they end up with the same
        // bounds.
        int finishedTop = scanningTop;
        int finishedRight = finishedLeft + finishedView.getMeasuredWidth();
        int finishedBottom = finishedTop + finishedView.getMeasuredHeight();
        finishedView.layout(finishedLeft, finishedTop, finishedRight, finishedBottom);
    }

    /**
     * Replays targetState in its inactive form; for OK or ALERT it first shows the finished state
     * and calls end on the progress run, then goes inactive. Each call is still gated by
     * canTransition, so a step not allowed from the current state is ignored. On a fresh dial the
     * state is SCANNING, so showOk or showAlert is allowed.
     */
    private void restoreAnimation() {
        switch (targetState) {
            case SCANNING:
            case SCANNING_INACTIVE:
                setScanningInactive(null);
                break;
            case OK:
            case OK_INACTIVE:
                showOk(null);
                // Called before going inactive, so the wedge is asked to reach its final position
                // at once rather than play its 1 s run.
                progressRunner.end();
                setOkInactive(null);
                break;
            case ALERT:
            case ALERT_INACTIVE:
                showAlert(alertCount, null);
                progressRunner.end();
                setAlertInactive(null);
                break;
            default:
                setScanningInactive(null);
                break;
        }
    }

    /**
     * Saves the current state, not targetState, and the alert count in a Bundle that wraps the
     * superclass state.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_saved_instance_state", super.onSaveInstanceState());
        bundle.putInt("state", state);
        bundle.putInt("alert_count", alertCount);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Stored as targetState instead of being applied at once; restoreAnimation applies it
            // on the next changed layout. A missing alert count reads as 0.
            targetState = bundle.getInt("state", SCANNING_INACTIVE);
            alertCount = bundle.getInt("alert_count");
            // The parameter is replaced by the wrapped superclass state before it is passed up.
            state = bundle.getParcelable("super_saved_instance_state");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Nothing is drawn on an empty canvas.
        if (canvas.getWidth() > 0 && canvas.getHeight() > 0) {
            // Clears the canvas, then draws the spokes, so the SRC_ATOP wedge drawn after them
            // tints only the pixels the spokes cover.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawSpokes(canvas);
            drawSweep(canvas);
            // DST_OVER fills only behind what is already drawn, so the background goes under the
            // spokes and wedge without hiding them. It must come after the wedge, or SRC_ATOP
            // would tint the whole background too.
            canvas.drawColor(backgroundColor, PorterDuff.Mode.DST_OVER);
            // Rings, indicator and child views draw normally on top.
            outerRing.draw(canvas);
            innerRing.draw(canvas);
            centerIndicator.draw(canvas);
            super.dispatchDraw(canvas);
        }
    }

    /**
     * Draws 90 spokes, each moved out to ringRadius and turned 4 degrees from the one before,
     * colored from the current state's row of colorTable.
     */
    private void drawSpokes(Canvas canvas) {
        float cx = getWidth() * 0.5f;
        float cy = getHeight() * 0.5f;
        int position = 0;
        canvas.save();
        canvas.translate(cx, cy);
        // A 90 degree turn puts spoke 0 at the bottom, since canvas y points down; later spokes go
        // clockwise, so colorTable's first entry sits at the bottom.
        canvas.rotate(90f, 0f, 0f);
        // A corner radius of half the spoke height rounds each short end into a semicircle.
        float corner = arcBounds.height() * 0.5f;
        for (int sweep = 4; sweep <= 360; sweep += 4, position++) {
            arcPaint.setColor(colorTable[state][position]);
            // save and restore undo each radial translation, while the rotation after restore
            // builds up spoke by spoke.
            canvas.save();
            canvas.translate(ringRadius, 0f);
            canvas.drawRoundRect(arcBounds, corner, corner, arcPaint);
            canvas.restore();
            canvas.rotate(4f, 0f, 0f);
        }
        canvas.restore();
    }

    /**
     * Chooses a start angle and a signed sweep for a pie wedge drawn with fillPaint. drawArc
     * measures degrees clockwise from 3 o'clock, so 90 is the bottom.
     */
    private void drawSweep(Canvas canvas) {
        float startAngle = 0;
        float finishAngle = 0;
        if (state == SCANNING_INACTIVE) {
            // Full circle, so every spoke is tinted.
            startAngle = 90;
            finishAngle = 360;
        } else {
            if (state == SCANNING) {
                // In SCANNING the wedge shrinks from a full circle as progress grows. At 0.25 the
                // start is 180 and the sweep 270, leaving the quarter from bottom to left
                // untinted; at 1 the sweep is 0.
                startAngle = 90 + (360 * progress);
                finishAngle = 360 - (360 * progress);
            } else { // State is one of the OK or ALERT states
                // In OK and ALERT the sweep is negative and drawn counter-clockwise, so the
                // untinted gap opens evenly on both sides of the bottom. At 0.5 the start is 0 and
                // the sweep -180, keeping only the upper half; at 1 the sweep is 0.
                startAngle = 90 - (180 * progress);
                finishAngle = 2 * (180 * progress) - 360;
            }
        }
        canvas.drawArc(fillBounds, startAngle, finishAngle, true, fillPaint);
    }

    /**
     * Returns one of the private state constants 0..5.
     */
    public int getState() {
        return state;
    }

    /**
     * Switches to {@link DiagnosticDial#SCANNING_INACTIVE} state from the {@link DiagnosticDial#SCANNING} state.
     * Ignored if the current state is not {@code SCANNING}.
     *
     * @param callback an optional completion callback that is notified immediately on this state
     */
    @UiThread
    public void setScanningInactive(final Callback<Void> callback) {
        if (canTransition(SCANNING_INACTIVE)) {
            // Stops progress, rings and text fades before hiding both child views.
            stopAllAnimations();
            setClickable(false);
            scanningView.setVisibility(INVISIBLE);
            finishedView.setVisibility(INVISIBLE);
            progress = 0;
            centerIndicator.setColor(colorPairs[SCANNING_INACTIVE].startColor);
            invalidate();
            state = SCANNING_INACTIVE;
            notifyComplete(callback);
        }
    }

    /**
     * Starts the scanning animation and sets the state to {@link DiagnosticDial#SCANNING}. Ignored if the current state
     * is already {@link DiagnosticDial#SCANNING}.
     *
     * @param messages a non-empty list of messages to display in rotation during the scanning
     * @param callback an optional completion callback that is notified when the fade-in animation completes
     */
    @UiThread
    public void startScanning(List<String> messages, final Callback<Void> callback) {
        if (canTransition(SCANNING)) {
            stopAllAnimations();
            setClickable(false);
            // The list is kept by reference; nextProgress and showMessage read its size and items
            // later.
            this.messages = messages;
            progress = 0;
            messageIndex = 0;
            // An empty list fails here, since get(0) has no element.
            scanningText.setText(this.messages.get(messageIndex));
            // Fades the first message in over 175 ms; the callback is notified from this fade's
            // end listener.
            ValueAnimator fadeIn = ValueAnimator.ofFloat(0, 1);
            fadeIn.setDuration(175);
            fadeIn.addUpdateListener(alphaListener);
            fadeIn.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    notifyComplete(callback);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            scanAnimator = fadeIn;
            scanAnimator.start();
            scanningView.setVisibility(VISIBLE);
            finishedView.setVisibility(INVISIBLE);
            centerIndicator.setColor(colorPairs[SCANNING].startColor);
            outerRing.setColor(colorPairs[SCANNING].startColor);
            innerRing.setColor(colorPairs[SCANNING].startColor);
            // Rings shrink from the farthest screen corner in to the indicator's current radius
            // over 2.6 s, the inner ring half a cycle behind.
            animateRings(maxRadius, centerIndicator.getCurrentRadius(), 2600);
            invalidate();
            state = SCANNING;
        }
    }

    /**
     * Updates the state of the dial to represent finishing the scan of a single item. The progress of the scanning
     * animation is increased and the next diagnostic message is shown. Ignored if the current state is not
     * {@link DiagnosticDial#SCANNING}, if the progress is already complete, or if the progress animation is running.
     *
     * @param callback  an optional completion callback that is notified when the new progress animation completes
     * @param immediate if true, the next message is shown without a fade animation; otherwise, the current message
     *                  fades out and the next one fades in
     */
    @UiThread
    public void scanItem(final Callback<Void> callback, boolean immediate) {
        // Each accepted call advances progress by 1/messages.size(). With 4 messages, progress
        // goes 0.25, 0.5, 0.75, 1.0, after which isScanComplete blocks further calls.
        if (isScanAllowed() && !isScanComplete() && !isProgressRunning()) {
            // Detaches any leftover end callback before the new run is set up.
            cancelProgress();
            if (immediate) {
                // messageIndex is advanced before use, so the first call shows item 1.
                showMessage(++messageIndex);
            } else {
                // A running fade is cancelled so that two animators do not write the text alpha at
                // once.
                if (scanAnimator != null) {
                    scanAnimator.cancel();
                }
                // The index advances and the text changes at the end of the fade-out, while the
                // text is invisible; fadeIn then restores its alpha.
                ValueAnimator fadeOut = ValueAnimator.ofFloat(1, 0);
                fadeOut.setDuration(175);
                fadeOut.addUpdateListener(alphaListener);
                fadeOut.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showMessage(++messageIndex);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                ValueAnimator fadeIn = ValueAnimator.ofFloat(0, 1);
                fadeIn.setDuration(175);
                fadeIn.addUpdateListener(alphaListener);
                AnimatorSet swap = new AnimatorSet();
                swap.playSequentially(fadeOut, fadeIn);
                swap.setDuration(350);
                scanAnimator = swap;
                scanAnimator.start();
            }
            // Progress animates alongside the text swap, from its current value to the next step
            // over 350 ms.
            animateProgress(progress, nextProgress(), 350, callback);
        }
    }

    /**
     * Gate for scanItem; only SCANNING returns true.
     */
    private boolean isScanAllowed() {
        boolean allowed;
        if (state == SCANNING) {
            allowed = true;
        } else {
            String message = String.format("Item scan not allowed in %s state; ignoring scan", stateName(getState()));
            allowed = false;
        }
        return allowed;
    }

    private boolean isScanComplete() {
        return progress >= 1.0f;
    }

    private boolean isProgressRunning() {
        return progressRunner.isRunning();
    }

    /**
     * An index past the end shows an empty string instead of throwing. With 4 messages, indices 0
     * to 3 show text and the fourth scan, at index 4, blanks it.
     */
    private void showMessage(int index) {
        if (index < messages.size()) {
            scanningText.setText(messages.get(index));
        } else {
            scanningText.setText("");
        }
    }

    /**
     * Adds one message's share and clamps the result at 1.0; with 3 messages each step adds about
     * 0.333.
     */
    private float nextProgress() {
        int messageCount = messages.size();
        float nextProgress = progress + 1f / messageCount;
        return nextProgress > 1.0f ? 1.0f : nextProgress;
    }

    /**
     * Switches to {@link DiagnosticDial#OK} state from the {@link DiagnosticDial#SCANNING} or
     * {@link DiagnosticDial#OK_INACTIVE} state. Ignored if the current state is neither.
     *
     * @param callback an optional completion callback that is notified when the progress animation completes; it is
     *                 not used when resuming from {@code OK_INACTIVE}
     */
    @UiThread
    public void showOk(final Callback<Void> callback) {
        if (canTransition(OK)) {
            stopAllAnimations();
            setClickable(true);
            // Resuming from OK_INACTIVE only restarts the rings; the finished view and the wedge
            // are left as they were.
            if (state == OK_INACTIVE) { // Initiating OK state from OK_INACTIVE
                animateRings(centerIndicator.getCurrentRadius(), maxRadius, 4000);
            } else { // Initiating OK state from SCANNING
                // Coming from SCANNING, switches to the finished view with the OK icon and text in
                // OK's start color.
                finishedIcon.setColorFilter(colorPairs[OK].startColor);
                finishedIcon.setImageResource(okIconRes);
                finishedText.setTextColor(colorPairs[OK].startColor);
                finishedText.setText(getResources().getString(R.string.ok));
                scanningView.setVisibility(INVISIBLE);
                finishedView.setVisibility(VISIBLE);
                centerIndicator.setColor(colorPairs[OK].startColor);
                // Progress restarts from 0 to 1 over 1 s, opening the wedge gap; the callback is
                // set as the end callback of this run.
                animateProgress(0f, 1f, 1000, callback);
                outerRing.setColor(colorPairs[OK].startColor);
                innerRing.setColor(colorPairs[OK].startColor);
                // Rings grow from the indicator out to the farthest screen corner over 4 s, the
                // reverse of the scanning direction.
                animateRings(centerIndicator.getCurrentRadius(), maxRadius, 4000);
                invalidate();
            }
            state = OK;
        }
    }

    /**
     * Switches to {@link DiagnosticDial#OK_INACTIVE} state from the {@link DiagnosticDial#OK} state. Ignored if the
     * current state is not {@link DiagnosticDial#OK}.
     *
     * @param callback an optional completion callback that is notified immediately on this state
     */
    @UiThread
    public void setOkInactive(final Callback<Void> callback) {
        if (canTransition(OK_INACTIVE)) {
            // Only the rings stop; progress is not cancelled, so a running wedge animation carries
            // on, and the finished view stays visible.
            stopRings();
            setClickable(false);
            invalidate();
            state = OK_INACTIVE;
            notifyComplete(callback);
        }
    }

    /**
     * Switches to {@link DiagnosticDial#ALERT} state from the {@link DiagnosticDial#SCANNING} or
     * {@link DiagnosticDial#ALERT_INACTIVE} state. Ignored if the current state is neither.
     *
     * @param count    the number of alerts found
     * @param callback an optional completion callback that is notified when the progress animation completes; it is
     *                 not used when resuming from {@code ALERT_INACTIVE}
     */
    @UiThread
    public void showAlert(int count, final Callback<Void> callback) {
        if (canTransition(ALERT)) {
            stopAllAnimations();
            setClickable(true);
            if (state == ALERT_INACTIVE) { // Initiating ALERT state from ALERT_INACTIVE
                animateRings(centerIndicator.getCurrentRadius(), maxRadius, 4000);
            } else { // Initiating ALERT state from SCANNING
                // alertCount is set only when coming from SCANNING; resuming from ALERT_INACTIVE
                // ignores count.
                alertCount = count;
                finishedIcon.setColorFilter(colorPairs[ALERT].startColor);
                finishedIcon.setImageResource(alertIconRes);
                finishedText.setTextColor(colorPairs[ALERT].startColor);
                // The count itself is the finished text, in place of the fixed OK string.
                finishedText.setText(String.valueOf(count));
                scanningView.setVisibility(INVISIBLE);
                finishedView.setVisibility(VISIBLE);
                centerIndicator.setColor(colorPairs[ALERT].startColor);
                animateProgress(0f, 1f, 1000, callback);
                outerRing.setColor(colorPairs[ALERT].startColor);
                innerRing.setColor(colorPairs[ALERT].startColor);
                animateRings(centerIndicator.getCurrentRadius(), maxRadius, 4000);
                invalidate();
            }
            state = ALERT;
        }
    }

    /**
     * Switches to {@link DiagnosticDial#ALERT_INACTIVE} state from the {@link DiagnosticDial#ALERT} state. Ignored if
     * the current state is not {@code ALERT}.
     *
     * @param callback an optional completion callback that is notified immediately on this state
     */
    @UiThread
    public void setAlertInactive(final Callback<Void> callback) {
        if (canTransition(ALERT_INACTIVE)) {
            stopRings();
            setClickable(false);
            invalidate();
            state = ALERT_INACTIVE;
            notifyComplete(callback);
        }
    }

    /**
     * Reconfigures and restarts the shared progressRunner; callback becomes its end callback, so
     * the next configuration replaces it.
     */
    private void animateProgress(float start, float end, long duration, final Callback<Void> callback) {
        progressRunner.setDuration(duration);
        progressRunner.setStartValue(start);
        progressRunner.setEndValue(end);
        progressRunner.setEndCallback(callback);
        progressRunner.start();
    }

    /**
     * Clearing the end callback first detaches the caller's callback from a run that is being
     * cancelled.
     */
    private void cancelProgress() {
        progressRunner.setEndCallback(null);
        progressRunner.cancel();
    }

    /**
     * Both rings share the same range and duration, but the inner one starts half the duration
     * later, so with 4000 ms it lags the outer ring by 2 s.
     */
    private void animateRings(float start, float end, long duration) {
        outerRingAnimator.setDuration(duration);
        outerRingAnimator.setStartValue(start);
        outerRingAnimator.setEndValue(end);
        outerRingAnimator.start();
        innerRingAnimator.setDuration(duration);
        innerRingAnimator.setStartDelay(duration / 2);
        innerRingAnimator.setStartValue(start);
        innerRingAnimator.setEndValue(end);
        innerRingAnimator.start();
    }

    /**
     * The cancel callbacks hide both rings and reset their radius to 0.
     */
    private void stopRings() {
        outerRingAnimator.cancel();
        innerRingAnimator.cancel();
    }

    /**
     * Used on every state change except entering OK_INACTIVE and ALERT_INACTIVE, which only stop
     * the rings.
     */
    private void stopAllAnimations() {
        cancelProgress();
        stopRings();
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
    }

    /**
     * Passes null as the Void result; a null callback is skipped.
     */
    private void notifyComplete(Callback<Void> callback) {
        if (callback != null) {
            callback.complete(null);
        }
    }

    /**
     * Finds the distance from the view center to the farthest of the four screen corners,
     * comparing squared distances and taking one square root. On a 1080 by 1920 screen with the
     * center at (540, 960), each corner gives 540² + 960² = 1213200, so the radius is about 1101
     * px.
     */
    private float computeMaxRadius() {
        // The center is built from getLeft and getTop, which are offsets within the parent.
        PointF center = new PointF(getLeft() + (getWidth() * 0.5f), getTop() + (getHeight() * 0.5f));
        float left = center.x - screenBounds.left;
        float top = center.y - screenBounds.top;
        float right = screenBounds.right - center.x;
        float bottom = screenBounds.bottom - center.y;
        double topLeftRadius = Math.pow(left, 2) + Math.pow(top, 2);
        double topRightRadius = Math.pow(right, 2) + Math.pow(top, 2);
        double bottomLeftRadius = Math.pow(left, 2) + Math.pow(bottom, 2);
        double bottomRightRadius = Math.pow(right, 2) + Math.pow(bottom, 2);
        float maxRadius = (float) Math.sqrt(Math.max(Math.max(topLeftRadius, topRightRadius),
                Math.max(bottomLeftRadius, bottomRightRadius)));
        return maxRadius;
    }

    /**
     * Looks up the row for newState and returns true if the current state is listed in it. For
     * example, canTransition(OK) while in ALERT finds ALERT absent from {SCANNING, OK_INACTIVE}
     * and returns false.
     */
    private boolean canTransition(int newState) {
        boolean allowed = false;
        int[] allowedStates = transitions[newState];
        for (int i = 0; i < allowedStates.length; i++) {
            if (state == allowedStates[i]) {
                allowed = true;
                break;
            }
        }
        if (!allowed) {
            String message = String.format("Not allowed to transition from %s to %s; ignoring transition",
                    stateName(getState()), stateName(newState));
        }
        return allowed;
    }

    /**
     * Readable name for a state constant; any value outside 0..5 throws IllegalArgumentException.
     */
    private String stateName(int state) {
        String name;
        switch (state) {
            case SCANNING:
                name = "SCANNING";
                break;
            case SCANNING_INACTIVE:
                name = "SCANNING_INACTIVE";
                break;
            case OK:
                name = "OK";
                break;
            case OK_INACTIVE:
                name = "OK_INACTIVE";
                break;
            case ALERT:
                name = "ALERT";
                break;
            case ALERT_INACTIVE:
                name = "ALERT_INACTIVE";
                break;
            default:
                throw new IllegalArgumentException("No name mapping for diagnostic dial state, " + state);
        }
        return name;
    }

}
