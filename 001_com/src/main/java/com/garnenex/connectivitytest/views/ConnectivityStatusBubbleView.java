/*
 * Draws a rounded speech-bubble outline around its children, with a small arrow on the top edge
 * pointing up at the cellular or Wi-Fi icon, tinted by connection state. The owning control
 * supplies the arrow x-positions and calls setConnectionType and setConnectionState, each of which
 * invalidates. dispatchDraw rebuilds the path for the canvas size and fills it faintly. It then
 * draws the children, paints the window background over everything outside the path, and strokes
 * the outline last. Nothing is drawn, children included, while state or type is 3.
 */
package com.garnenex.connectivitytest.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.util.ViewUtils;
import com.garvimex.android.R;

public class ConnectivityStatusBubbleView extends FrameLayout {

    private int margin;
    private int arrowSize;
    private int cornerRadius;
    private int strokeWidth;
    /**
     * Indexed by connectionState: 0 connected, 1 error, 2 connecting, 3 a fixed accent colour;
     * filled only when attributes are supplied.
     */
    private int[] colors;
    private int backgroundColor;

    private Path path;
    /**
     * Arrow x-positions in pixels, index 0 cellular and 1 Wi-Fi; both are 0 until the setters run.
     */
    private float[] arrowPositions;

    private Paint paint;

    // 0 = cellular, 1 = Wi-Fi, 3 = none
    private int connectionType;
    // 0 = connected, 1 = error, 2 = connecting, 3 = none
    private int connectionState;

    public ConnectivityStatusBubbleView(Context context) {
        this(context, null);
    }

    public ConnectivityStatusBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectivityStatusBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ConnectivityStatusBubbleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void init(AttributeSet attrs) {
        // Starts hidden: dispatchDraw skips all drawing until a real state and type have been set.
        connectionState = 3;

        if (attrs != null) {
            TypedArray styleable = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ConnectivityStatusBubbleView, 0, 0);
            readDimensions(styleable);
            readColors(styleable);
            styleable.recycle();
        }

        initPaint();

        // drawOutsideMask paints this colour to hide anything children draw beyond the bubble.
        backgroundColor = ThemeHelper.resolveColorAttr(getContext(), android.R.attr.windowBackground);

        path = new Path();
        arrowPositions = new float[2];

        connectionType = 3;
    }

    private void readDimensions(TypedArray styleable) {
        // Styleable indices are positional: 0 stroke width, 1 margin, 2 arrow size, 3 corner
        // radius. Defaults are given in dp and converted to pixels, for example a 20dp margin.
        margin = styleable.getDimensionPixelSize(1, ViewUtils.dpToPx(getResources(), 20));
        arrowSize = styleable.getDimensionPixelSize(2, ViewUtils.dpToPx(getResources(), 10));
        cornerRadius = styleable.getDimensionPixelSize(3, ViewUtils.dpToPx(getResources(), 10));
        strokeWidth = styleable.getDimensionPixelSize(0, ViewUtils.dpToPx(getResources(), 1));
    }

    private void readColors(TypedArray styleable) {
        colors = new int[4];
        // Attribute indices 4 to 6 give the connected, error and connecting colours; slot 3 always
        // takes the accent colour resource.
        colors[0] = styleable.getColor(4, getResources().getColor(R.color.help));
        colors[1] = styleable.getColor(5, getResources().getColor(R.color.alert));
        colors[2] = styleable.getColor(6, ThemeHelper.anchorColor(getContext()));
        colors[3] = getResources().getColor(R.color.light_accent);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Stroke width is read by readDimensions before this runs, so initPaint must come after
        // it.
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // Children are drawn between the fill and the mask, so the faint fill lies under them and
        // the mask crops them to the bubble shape.
        if ((connectionState != 3) && (connectionType != 3)) {
            buildPath(canvas.getWidth(), canvas.getHeight());
            drawFill(canvas);
            super.dispatchDraw(canvas);
            drawOutsideMask(canvas);
            drawStroke(canvas);
        }
    }

    /**
     * Traces clockwise from the left edge just below the top-left corner. The body starts
     * arrowSize pixels down so the arrow tip can reach y=0. Each corner is a quadratic curve whose
     * control point is the square corner. For example, with margin 20, arrow size 10 and radius
     * 10, the top-left curve runs from (20, 20) to (30, 10).
     */
    private void buildPath(int width, int height) {
        path.rewind();

        path.moveTo(margin, arrowSize + cornerRadius);
        path.quadTo(margin, arrowSize, margin + cornerRadius, arrowSize);

        // The arrow is spliced into the top edge here, so the line to the top-right corner
        // continues from the arrow's right foot.
        drawArrow();

        path.lineTo(width - margin - cornerRadius, arrowSize);
        path.quadTo(width - margin, arrowSize, width - margin, arrowSize + cornerRadius);

        path.lineTo(width - margin, height - cornerRadius);
        path.quadTo(width - margin, height, width - margin - cornerRadius, height);

        path.lineTo(margin + cornerRadius, height);
        path.quadTo(margin, height, margin, height - cornerRadius);

        path.close();
    }

    private void drawOutsideMask(Canvas canvas) {
        // The inverse fill covers everything outside the path with opaque background, erasing any
        // fill or child pixels that spill past the bubble.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(backgroundColor);
        paint.setAlpha(255);

        canvas.drawPath(path, paint);
    }

    private void drawFill(Canvas canvas) {
        path.setFillType(Path.FillType.WINDING);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(colors[connectionState]);
        // Alpha 26 of 255 is about 10%, a faint tint; setting alpha after setColor replaces the
        // colour's own alpha.
        paint.setAlpha(26);

        canvas.drawPath(path, paint);
    }

    private void drawStroke(Canvas canvas) {
        // The fill type is reset because drawOutsideMask leaves the shared path inverted.
        path.setFillType(Path.FillType.WINDING);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(colors[connectionState]);
        paint.setAlpha(255);

        canvas.drawPath(path, paint);
    }

    private void drawArrow() {
        // Adds the arrow only for a real type whose stored position is not 3.0. The triangle spans
        // arrowSize on each side of the position: x=100 with size 10 puts the feet at 90 and 110
        // and the tip at (100, 0).
        if ((connectionType != 3) && (arrowPositions[connectionType] != 3.0F)) {
            path.lineTo(arrowPositions[connectionType] - arrowSize, arrowSize);
            path.lineTo(arrowPositions[connectionType], 0);
            path.lineTo(arrowPositions[connectionType] + arrowSize, arrowSize);
        }
    }

    /**
     * Only stores the value; the arrow moves on the next redraw.
     */
    public void setArrowPositionOnCellConnection(float arrowPosition) {
        arrowPositions[0] = arrowPosition;
    }

    public void setArrowPositionOnWifiConnection(float arrowPosition) {
        arrowPositions[1] = arrowPosition;
    }

    /**
     * Expected to be 0 (cellular), 1 (Wi-Fi) or 3 (none), since drawArrow indexes the two-slot
     * arrowPositions with it.
     */
    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
        invalidate();
    }

    /**
     * drawFill and drawStroke index colors with this value directly, so it must be 0 to 3.
     */
    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
        invalidate();
    }

}
