package com.garnenex.base.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnenex.base.ui.util.RoundedRectPaths;
import com.garnenex.base.ui.util.ViewUtils;
import com.garvimex.android.R;

/**
 * Bordered rounded bar whose fill color follows usage thresholds. A 1dp indicator with a pin and a
 * "today" label marks expectedPercentage. Percentages are fractions where 1.0 spans usableWidth.
 */
public class DataForecastGraph extends ViewGroup {

	private TextView todayLabel;
	
	// Text Strings
	private String todayString;
	
	// Colors
	private int backgroundColor; // The color of the bar behind where the forecast % usage is shown.
	private int indicatorColor; // The color of the top indicator
	private int pinColor; // The color of the pin drawn on the indicator
	private int pinRingColor; // The color of thin ring behind the pin
	private int labelColor; // The color of the label text
	private int ringColor;
	private int unlimitedColor;
	private int dangerColor;
	private int warningColor;
	private int okColor;
	
	// Misc settings
	private int heightDp;
	private int borderWidthDp;
	private int borderWidth; //px
	private int pinRadiusDp; // Radius of the pin, in dp
	private int pinStrokeDp; // Width of colored pin ring.
	private int pinInnerRadius; //Radius of the pin ring: pin radius plus half the ring stroke, in px.
	private int pinOuterRadius; //Conversion of pinRadius to pixels.

	// Paints
	private Paint indicatorPaint;
	private Paint pinPaint;
	private Paint pinRingPaint;
	private Paint usagePaint;
	private Paint backgroundPaint;
	private Paint outerRingPaint;

	// Rectangles
	private RectF barRect;
	private RectF usedRect;
	private RectF indicatorRect;
	private RectF outerRingRect;

	// Unlimited
	private boolean unlimited;
	
	// Percentages
	private double percentageUsed;
	private double expectedPercentage;
	
	// Numbers in pixels  
	private int barHeight; //px
	private int arcRadius; // px
	private int ringRadius; // px
	private int labelOffset;// px
	private int indicatorWidth; //px
	private float indicatorX; //x position of the indicator center, in px
	private int graphWidth; // Total graph width in px
	private int usableWidth; // Width of usable graph bar (minus left & right borders)

	// Path
	private Path clipPath; 

	// Resources
	private Resources resources;

	private static final Boolean DEFAULT_SHOW_INDICATOR = true;
	private static final Boolean DEFAULT_SHOW_PIN = true;
	private boolean showIndicator;
	private boolean showPin;

	private double warningThreshold;
	private double dangerThreshold;

	public DataForecastGraph(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, com.base.res.R.styleable.DataForecastGraph, 0, 0);
		try {
			// 0 means the bar height is derived from the view height in onSizeChanged. Other
			// values are dp.
			heightDp = a.getInt(12, 0);
			borderWidthDp = a.getInt(13, 5);
			pinRadiusDp = a.getInt(14, 5);
			pinStrokeDp = a.getInt(15, 2);
			indicatorColor = a.getColor(1, 0xFF101010);
			pinColor = a.getColor(4, 0xFF101010);
			pinRingColor = a.getColor(5, 0xFF101010);
			labelColor = a.getColor(0, 0xFF101010);
			backgroundColor = a.getColor(2, 0xFF101010);
			ringColor = a.getColor(10, 0xFF101010);
			unlimitedColor = a.getColor(6, 0xFF101010);
			okColor = a.getColor(9, 0xFF101010);
			warningColor = a.getColor(8, 0xFF101010);
			dangerColor = a.getColor(7, 0xFF101010);
			todayString = a.getString(3);
			showIndicator = a.getBoolean(11, DEFAULT_SHOW_INDICATOR);
			showPin = a.getBoolean(16, DEFAULT_SHOW_PIN);
			dangerThreshold = a.getFloat(18, 0.9f);
			// A warning threshold of 0 or less disables the threshold test. Warning then depends
			// only on usage being ahead of expectedPercentage.
			warningThreshold = a.getFloat(17, 0.0f);
		} finally {
			a.recycle();
		}

		// The label, paints and rectangles exist only outside edit mode. Layout and drawing
		// dereference them.
		if(!isInEditMode()) {
			initViews(context);
			addView(todayLabel);
		}
	}

	@Override    
	protected void onMeasure(int origWidthMeasureSpec, int origHeightMeasureSpec) {

		// Layout children to get their measured height
		measureChildren(origWidthMeasureSpec, origHeightMeasureSpec);

		// Get requested width
		int width = MeasureSpec.getSize(origWidthMeasureSpec);
		int requestedHeight = MeasureSpec.getSize(origHeightMeasureSpec);
		int mode = MeasureSpec.getMode(origHeightMeasureSpec);
		int height = 0;

		// Set height and width for this View
		switch (mode) {
			case MeasureSpec.EXACTLY:
				// This is the only dimension we care about, so give us what we want
				height = requestedHeight;
				break;
			case MeasureSpec.AT_MOST:
				// Defaults to 130dp, but never taller than the parent allows.
				height = Math.min(ViewUtils.dpToPx(resources, 130), requestedHeight);
				break;
			case MeasureSpec.UNSPECIFIED:
				height = ViewUtils.dpToPx(resources, 130);
				break;
		}

		setMeasuredDimension(width, height);
	}

	public double getPercentageUsed() {
		return percentageUsed;
	}

	public void setPercentageUsed(double percentageUsed) {
		this.percentageUsed = percentageUsed;
		invalidate();
	}
	
	public double getExpectedPercentage() {
		return expectedPercentage;
	}

	public void setExpectedPercentage(double expectedPercentage) {
		this.expectedPercentage = expectedPercentage;
		layoutLabel();
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutLabel();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		// Set the height of the graph
		if (heightDp == 0) {
			// Example: h = 260px gives barHeight 67.
			barHeight = (int) (0.26 * h);
		} else {
			barHeight = ViewUtils.dpToPx(resources, heightDp);
		}

		// Set the graph width
		graphWidth = w;

		// Set the graph radius
		ringRadius = barHeight/2;

		// Calculate the width of the usable section of the graph
		usableWidth = graphWidth - 2*borderWidth;

		// Calculate the label offset;
		labelOffset = (int) (1.5*barHeight);

		// Example: barHeight 60 and borderWidth 10 give arcRadius 25.
		arcRadius = (barHeight - borderWidth)/2;

		// Set the ring bounds
		outerRingRect.left = borderWidth/2;
		outerRingRect.right = graphWidth - borderWidth/2;
		outerRingRect.top = borderWidth/2;
		outerRingRect.bottom = barHeight - borderWidth/2;

		// Set the left and top bounds of the bar
		barRect.left = borderWidth;
		barRect.top = borderWidth;

		// Set the right and bottom bounds of the bar
		barRect.right = graphWidth - borderWidth;
		barRect.bottom = barHeight - borderWidth;
			
		// Set the bounds of the used bar; the right edge is set when drawing
		usedRect.left = borderWidth;	
		usedRect.top = borderWidth;
		usedRect.bottom = barHeight - borderWidth;
		
		// The indicator runs from the bar's vertical middle down to the label top.
		indicatorRect.top = barHeight/2;
		indicatorRect.bottom = barHeight + labelOffset;

		clipPath = RoundedRectPaths.createRoundedRectPath(barRect, arcRadius, 2);

		// Display the proper label
		layoutLabel();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// Draw the background color
		canvas.drawRect(barRect, backgroundPaint);

		if(getPercentageUsed() > 0) {

			canvas.save();
			// Intersects the current clip with the rounded bar shape, so the fill's
			// corners follow the bar. Values above 1 widen usedRect but are cut off here.
			canvas.clipPath(clipPath);
			// Example: usableWidth 380, 0.5 used and left 10 give right = 200.
			usedRect.right = (float) (usableWidth*getPercentageUsed()) + usedRect.left;

			// Draw the primary portion of usage
			if(unlimited) {
				usagePaint.setColor(unlimitedColor);
				canvas.drawRect(usedRect, usagePaint);
			}
			else {
				// Precedence: unlimited first, then danger, then warning (ahead of the expected
				// pace or past the warning threshold), else ok. For example, 0.95 used with danger
				// 0.9 is danger even when below the expected pace.
				if (getPercentageUsed() >= dangerThreshold) {
					usagePaint.setColor(dangerColor);
					canvas.drawRect(usedRect, usagePaint);
				}
				else if (getPercentageUsed() > getExpectedPercentage() || isAboveWarningThreshold()) {
					usagePaint.setColor(warningColor);
					canvas.drawRect(usedRect, usagePaint);
				}
				else {
					usagePaint.setColor(okColor);
					canvas.drawRect(usedRect, usagePaint);
				}
			}

			canvas.restore();
		}

		// Draw border ring
		canvas.drawRoundRect(outerRingRect, ringRadius, ringRadius, outerRingPaint);

		// Draw the indicator bar
		indicatorRect.left = indicatorX - indicatorWidth/2;
		indicatorRect.right = indicatorRect.left + indicatorWidth;

		if (showIndicator) {
			canvas.drawRect(indicatorRect, indicatorPaint);
		}

		if (showPin) {
			//Draw the pin indicator outer.
			canvas.drawCircle((indicatorRect.left + indicatorRect.right)/2, indicatorRect.top, pinOuterRadius, pinPaint);

			//Draw the ring around the pin indicator.
			canvas.drawCircle((indicatorRect.left + indicatorRect.right)/2, indicatorRect.top, pinInnerRadius, pinRingPaint);
		}
	}

	private boolean isAboveWarningThreshold() {
		return warningThreshold > 0 && getPercentageUsed() >= warningThreshold;
	}

	private void layoutLabel() {		
		// The clamp keeps the pin center at least pinInnerRadius from either end of the bar.
		float leftEdge = barRect.left + pinInnerRadius;
		float rightEdge = barRect.right - pinInnerRadius;

		// Example: usableWidth 380, 0.25 expected and barRect.left 10 give indicatorX = 105.
		indicatorX = (float) (usableWidth*getExpectedPercentage()) + barRect.left;

		if(indicatorX < leftEdge) {
			indicatorX = leftEdge;
		}
		else if(indicatorX > rightEdge) {
			indicatorX = rightEdge;
		}

		int labelWidth = todayLabel.getMeasuredWidth();
		int labelHeight = todayLabel.getMeasuredHeight();
		int offsetY = barHeight + labelOffset;

		int labelLeft = (int) indicatorX - (labelWidth/2);
		int labelRight = labelLeft + labelWidth;

		// Shifts the label sideways so it stays within the measured width.
		if (labelLeft < 0) {
			labelRight = labelWidth;
			labelLeft = 0;
		}
		else if (labelRight > getMeasuredWidth()) {
			labelLeft = getMeasuredWidth() - labelWidth;
			labelRight = getMeasuredWidth();
		}
		todayLabel.layout(labelLeft, offsetY, labelRight, offsetY + labelHeight);
	}

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void initViews(Context context) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        resources = getResources();
        borderWidth = ViewUtils.dpToPx(resources, borderWidthDp);
        indicatorWidth = ViewUtils.dpToPx(resources, 1);
        pinOuterRadius = ViewUtils.dpToPx(resources, pinRadiusDp);
        // Half the stroke, in whole pixels, is added to the pin radius. This is the radius the
        // ring stroke is centered on.
        pinInnerRadius = pinOuterRadius + ViewUtils.dpToPx(resources, pinStrokeDp)/2;

        todayLabel = new TextView(context, null, R.attr.dataPlanForecastTodayAppearance);
        todayLabel.setAllCaps(false);
        todayLabel.setText(todayString);
        // 0xFF101010 is the default passed to getColor. If it comes back unchanged, the label
        // keeps its style's text color.
        if (labelColor != 0xFF101010) {
            todayLabel.setTextColor(labelColor);
        }

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(indicatorColor);

        pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pinPaint.setColor(pinColor);

        pinRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pinRingPaint.setColor(pinRingColor);
        pinRingPaint.setStyle(Paint.Style.STROKE);
        pinRingPaint.setStrokeWidth(ViewUtils.dpToPx(resources, pinStrokeDp));

        usagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only a starting value; dispatchDraw sets the color on every draw.
        usagePaint.setColor(unlimitedColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);


        outerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerRingPaint.setColor(ringColor);
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setStrokeWidth(borderWidth);

        usedRect = new RectF();
        barRect = new RectF();
        indicatorRect = new RectF();
        outerRingRect = new RectF();
    }
	
	public void setTodayString (String todayString) {
		this.todayString = todayString;
		todayLabel.setText(todayString);
		invalidate();
	}

	public void setIsUnlimited(boolean b) {
		this.unlimited = b;
		invalidate();
	}

	public void setBaseColor(int backgroundColor) {
		this.backgroundPaint.setColor(backgroundColor);
		invalidate();
	}

	public void setOuterRingPaint(int color, int width, PathEffect pathEffect) {
		this.outerRingPaint.setColor(color);
		// width is in dp and is converted to pixels here.
		this.outerRingPaint.setStrokeWidth(ViewUtils.dpToPx(getResources(),width));
		this.outerRingPaint.setPathEffect(pathEffect);
		invalidate();
	}

	public void setHasIndicatorPinShown(boolean hasIndicatorPinShown) {
		this.showPin = hasIndicatorPinShown;
		invalidate();
	}
}
