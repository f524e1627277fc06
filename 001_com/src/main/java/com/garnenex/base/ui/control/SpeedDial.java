package com.garnenex.base.ui.control;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnenex.base.ui.util.ViewUtils;
import com.garvimex.android.R;

/**
 * Dial meant as an abstract display for a percentage value, or a fraction.  The dial consists of an arc segment where
 * the filled section, shown as a gradient, indicates the relevant value, and the unfilled section shows in a plain
 * color.  In addition, a text display must be set as the label for the dial.
 */
public class SpeedDial extends ViewGroup {
    /** Resources object for this view */
    Resources resources;
    /** Paint to fill in the empty section of the gauge */
    Paint emptyArcPaint;
    /** Paint for the arc background */
    Paint backgroundPaint;
    /** Paint for the gradient ticks around the gauge */
    Paint tickPaint ;
    /**
     * SRC_ATOP paints only where pixels already exist, so the empty-arc stroke recolors the ticks
     * drawn before it and leaves the gaps between them clear.
     */
    PorterDuffXfermode srcAtopMode;
    /** Bounding rectangle for the gauge arc segment */
    RectF arcBounds;

    /** Factor for scaling the view */
    float scale = 1f;
    /** Diameter of the dial in pixels */
    int dialSize = 0;

    /** The value of the dial during our current state, where 0 is an empty dial and 1 a full one */
    float dialValue = 0f;
    /** Color assigned to the unfilled part of the dial */
    int emptyColor = 0;

    /** We will divide the dial into a gradient of three colors.  This is the starting color for the gradient */
    int gradientStart = 0;
    /** The color for the middle part of the gradient */
    int gradientMid = 0;
    /** The ending color for the gradient */
    int gradientEnd = 0;

    /** Number of ticks around the arc segment */
    int tickCount = 103;

    /** Metric text, like 100, or 650 */
    String metricText = null;
    /** Quantifier text, like MB, or GB */
    String quantifierText = null;

    /** Text view for the main metric */
    TextView metricView;
    /** Text view for the quantifier (like MB, GB, etc.) */
    TextView quantifierView;

    /** Color of the view's background */
    int backgroundColor;

    /**
     * Get the XML attributes from the layout definition and establish the gauge's range and metric strings
     * @param context Context reference for our resources
     * @param attrs XML Attributes for this view
     * @param defStyle Index of the style definition
     */
    public SpeedDial(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Must exist before initPaints, since createEmptyPaint attaches it to the empty-arc paint.
        srcAtopMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

        // get the attributes specified in attrs.xml using the name we included
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                com.garnenex.base.R.styleable.SpeedDial, defStyle, 0);
        // the initial value of the arc
        // Extract custom attributes into member variables
        dialValue = attributes.getFloat(0, 0f);
        // Unset colors default to 0, which is fully transparent.
        emptyColor = attributes.getColor(1, 0);
        gradientStart = attributes.getColor(2, 0);
        gradientMid = attributes.getColor(3, 0);
        gradientEnd = attributes.getColor(4, 0);
        metricText = attributes.getString(5);
        quantifierText = attributes.getString(6);

        // The background color is captured once here and later painted behind the dial with
        // DST_OVER. Any other kind of background falls back to the dark background color.
        if (getBackground() instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) getBackground()).getColor();
        } else {
            backgroundColor = ContextCompat.getColor(getContext(), R.color.dark_background);
        }

        attributes.recycle();

        // Paints made here see a measured size of 0 and a scale of 1. onLayout rebuilds both once
        // the size is known.
        initPaints();

        metricView = createMetricView(context);
        quantifierView = createQuantifierView(context);
        addView(metricView);
        addView(quantifierView);
    }

    public SpeedDial(Context context) {
        this(context, null);
    }

    public SpeedDial(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.speedDialStyle);
    }

    /**
     * Initialize the paint objects used for painting the view
     */
    private void initPaints() {
        // Assigned before the paints are made, since both paint builders read it for dp
        // conversion.
        resources = getResources();

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);

        emptyArcPaint = createEmptyPaint();
        tickPaint = createGradientPaint();
    }

    /**
     * Create the bounding box for the dial.  This establishes the view space where the arc segment will be drawn
     * @param leftPadding Extra padding to allocate on the left side of the bounding box
     * @param topPadding Amount of top padding to allocate for the bounding box
     */
    private void updateBounds(int leftPadding, int topPadding) {
        // Insets the box by half the tick stroke so the stroke is not clipped at the edge. It
        // reads the current tickPaint, which onLayout rebuilds just before this call.
        float insetValue = tickPaint.getStrokeWidth() / 2f;
        arcBounds = new RectF();
        // Padding is taken from both sides, leaving a box centred on the view with side dialSize
        // less one stroke width.
        arcBounds.set(leftPadding + insetValue,
                topPadding + insetValue,
                getMeasuredWidth() - insetValue - leftPadding,
                getMeasuredHeight() - insetValue - topPadding);
    }

    /**
     * Create a gradient paint object used for painting the arc segment
     * @return The paint object which contains stroke width, gradient shader, and drawing parameters
     */
    private Paint createGradientPaint() {
        // Remake the gradient paint
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Positions are fractions of a full turn. The ticks span 240° of 360°, so 0.666667 puts
        // gradientEnd at the end of the dial. The rotation in drawTicks turns the shader too, so 0
        // lines up with the dial's start.
        paint.setShader(new SweepGradient(getMeasuredWidth() / 2,
                getMeasuredHeight() / 2,
                new int[] {
                        gradientStart, gradientMid, gradientEnd
                },
                new float[] { 0f, 0.333333f, 0.666667f }));
        paint.setStyle(Paint.Style.STROKE);
        // 7.33dp at the reference dial size, grown with scale.
        paint.setStrokeWidth(ViewUtils.dpToPxFloat(resources, 7.33f) * scale);

        return paint;
    }

    /**
     * Create the paint object for painting the unfilled part of the arc segment based on the object's properties
     * @return The paint object which contains stroke width, color, and drawing styles
     */
    private Paint createEmptyPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(emptyColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setXfermode(srcAtopMode);
        // Five pixels wider than the tick stroke, so it fully covers the ticks' edges when
        // recoloring them.
        paint.setStrokeWidth(ViewUtils.dpToPxFloat(resources, 7.33f) * scale + 5);
        return paint;
    }

    /**
     * Make the main metric (number) view
     * @param context Context for the new view
     * @return A view for the main metric
     */
    private TextView createMetricView(Context context) {
        TextView text = new TextView(context, null, R.attr.speedDialMetricStyle);
        text.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        text.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        // metricTextSize is in dp, hence the DIP unit. At construction scale is still 1, and
        // onMeasure resizes the text later.
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, metricTextSize());
        text.setText(metricText);
        return text;
    }

    /**
     * Get the size of the metric text
     * @return Size of the metric text in dp
     */
    private float metricTextSize() {
        // 22dp at the 96.667dp reference size. A dial twice that size (scale 2) gets 44dp.
        return 22f * scale;
    }

    /**
     * Make the quantifier text view
     * @param context Context
     * @return TextView that will show quantifier based on the properties of the enclosing dial
     */
    private TextView createQuantifierView(Context context) {
        TextView text = new TextView(context, null, R.attr.speedDialQuantifierStyle);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        text.setLayoutParams(params);
        text.setText(quantifierText);
        return text;
    }

    /**
     * See android's View documentation
     * @return The minimum desired height of the view
     */
    @Override
    public int getMinimumHeight() {
        // 96.667dp is also the reference size that onMeasure divides by to get scale.
        return (int) ViewUtils.dpToPxFloat(resources, 96.667f);
    }

    /**
     * See Android's View documentation
     * @return The minimum desired width of the view
     */
    @Override
    public int getMinimumWidth() {
        return (int) ViewUtils.dpToPxFloat(resources, 96.667f);
    }

    /**
     * See View's documentation
     * @param widthMeasureSpec Desired width for the view
     * @param heightMeasureSpec Desired height for the view
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int chosenWidth = 0;
        int chosenHeight = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            chosenWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // AT_MOST uses the reference size capped by the limit. UNSPECIFIED uses it outright.
            chosenWidth = (int) Math.min(ViewUtils.dpToPxFloat(resources, 96.667f), widthSize);
        } else {
            chosenWidth = (int) ViewUtils.dpToPxFloat(resources, 96.667f);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            chosenHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            chosenHeight = (int) Math.min(ViewUtils.dpToPxFloat(resources, 96.667f), heightSize);
        } else {
            chosenHeight = (int) ViewUtils.dpToPxFloat(resources, 96.667f);
        }

        // Combined with the swapped call below: if the larger side is EXACTLY, both sides keep
        // their chosen sizes. Otherwise the view becomes a square of the smaller side.
        if (chosenWidth < chosenHeight) {
            if (heightMode != MeasureSpec.EXACTLY) {
                chosenHeight = chosenWidth;
            } else {
                int temp = chosenHeight;
                chosenHeight = chosenWidth;
                chosenWidth = temp;
            }
        } else if (chosenHeight < chosenWidth) {
            if (widthMode != MeasureSpec.EXACTLY) {
                chosenWidth = chosenHeight;
            } else {
                int temp = chosenHeight;
                chosenHeight = chosenWidth;
                chosenWidth = temp;
            }
        } else {
            int temp = chosenHeight;
            chosenHeight = chosenWidth;
            chosenWidth = temp;
        }

        // Arguments go in as height then width, which undoes the swaps above. Example: width
        // EXACTLY 300 and height EXACTLY 500 swap to 500 and 300, and this call then sets 300 wide
        // by 500 high.
        setMeasuredDimension(chosenHeight, chosenWidth);

        // The dial is a square of the smaller side, centred later in onLayout.
        dialSize = getMeasuredHeight() < getMeasuredWidth() ? getMeasuredHeight() : getMeasuredWidth();

        // Example: a 386px dial at density 2 gives 386 / 193.33 ≈ 2.0.
        scale = (float) dialSize / ViewUtils.dpToPxFloat(resources, 96.667f);

        // The text view was created with scale 1, so it is resized now that scale is known.
        metricView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, metricTextSize());

        // Children get exactly dialSize in both directions, whatever the view's own size.
        int childSpec = MeasureSpec.makeMeasureSpec(dialSize,
                MeasureSpec.EXACTLY);

        // children are measured exactly to the dial's size in both directions
        measureChildren(MeasureSpec.makeMeasureSpec(dialSize, MeasureSpec.EXACTLY),
                childSpec);
    }


    /**
     * Set the bounds of the dial's arc and the positions of the metric and quantifier text
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Bounds and paints are rebuilt only on a size or position change. Other layout passes
        // reuse them.
        if (changed) {
            // Centres the dial in the longer side. A 500 by 300 view gives leftPadding 100 and
            // topPadding 0.
            int leftPadding = (getMeasuredWidth() - dialSize) / 2;
            int topPadding = (getMeasuredHeight() - dialSize) / 2;

            // Rebuilt with the measured centre and current scale. The empty paint picks up the
            // latest emptyColor.
            tickPaint = createGradientPaint();
            emptyArcPaint = createEmptyPaint();

            updateBounds(leftPadding, topPadding);

            int metricHeight = dialSize / 2;
            // Puts the top of the metric text 0.9 of its text size above the dial's centre.
            int metricTop = metricHeight - (int)(metricView.getTextSize() * 0.9);
            metricView.layout(leftPadding,
                    metricTop + topPadding,
                    getMeasuredWidth() - leftPadding,
                    metricTop + metricView.getMeasuredHeight() + topPadding);

            // Bottom of the quantifier view, chosen so its middle sits at three quarters of the
            // dial height. For example, a 200px dial and a 20px view span 140 to 160 before
            // padding.
            int quantifierHeight = (dialSize * 3) / 4 + quantifierView.getMeasuredHeight() / 2 ;
            quantifierView.layout(leftPadding,
                    quantifierHeight - quantifierView.getMeasuredHeight() + topPadding,
                    getMeasuredWidth() - leftPadding,
                    quantifierHeight + topPadding);
        }
    }

    /** Draws the dial, then lets the super's dispatchDraw() draw the text display */
    @Override
    public void dispatchDraw(Canvas canvas) {

        // Maps 0..1 onto the 240° dial; 0.5 gives 120°.
        float emptyStartAngle = dialValue * 240f;

        // Wipe the view and start over
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // Ticks go first, because the empty arc's SRC_ATOP paint only shows over existing pixels.
        drawTicks(canvas);
        // Starts half a degree early and sweeps one extra degree. For 0.5 it starts at 269.5° and
        // sweeps 121°.
        canvas.drawArc(arcBounds, 150f + emptyStartAngle - 0.5f, 1f + (240f - emptyStartAngle), false, emptyArcPaint); // starting points for empty arc is flush with end of full arc

        // draw background (fill in previous content)
        canvas.drawColor(backgroundColor, PorterDuff.Mode.DST_OVER);

        // draw the text views
        super.dispatchDraw(canvas);
    }

    private void drawTicks(Canvas canvas) {
        canvas.save();

        // Rotates 150° about the centre so angle 0 is the dial's lower-left start. The 240° span
        // ends at 30°, leaving the bottom 120° open.
        canvas.rotate(150f, canvas.getWidth() * 0.5f, canvas.getHeight() * 0.5f);
        // 240 / 103 ≈ 2.33° per segment. Only even segments are drawn, giving 52 ticks and 51
        // gaps, so an odd tickCount puts ticks at both ends.
        float segmentAngleDegrees = 240f / (float)tickCount;
        float startingAngleDegrees = 0f;
        for (int i = 0; i < tickCount; i++) {
            if (i % 2 == 0) {
                canvas.drawArc(arcBounds, startingAngleDegrees, segmentAngleDegrees, false, tickPaint);
            }
            startingAngleDegrees += segmentAngleDegrees;
        }

        canvas.restore();
    }

    /**
     * Set the value represented by this dial.  A value of zero represents an empty dial,
     * where as a value of 1.0 represents a completely full dial.
     * @param value Only values between 0.0 and 1.0 are acceptable
     */
    public void setDialValue(float value) {
        // The value is not clamped here; callers keep it within 0..1.
        dialValue = value;
        invalidate();
    }

    /**
     * Set the color that will paint the empty (unused) space in the dial
     * @param color Color reference for the empty color
     */
    public void setDialEmptyColor(int color) {
        // Stored as well as applied, since onLayout rebuilds the paint from this field.
        emptyColor = color;
        emptyArcPaint.setColor(emptyColor);
        invalidate();
    }

    /**
     * Set the metric text in the dial's center
     * @param text Metric text to show
     */
    public void setMetricText(String text) {
        metricText = text;
        metricView.setText(metricText);
        metricView.invalidate();
    }

    /**
     * Set the quantifier text under the metric view
     * @param text Quantifier text to show
     */
    public void setQuantifierText(String text) {
        quantifierText = text;
        quantifierView.setText(quantifierText);
        quantifierView.invalidate();
    }

    /**
     * Store a new metric and value pair for the dial
     * @param metric Value which will be shown in the dial's face
     * @param value Value correlated with the metric, which will be shown as a filled-in arc segment
     */
    public void setMetricAndValue(String metric, float value) {
        // The quantifier text is left as it is.
        dialValue = value;
        metricText = metric;
        metricView.setText(metricText);
        invalidate();
    }
}
