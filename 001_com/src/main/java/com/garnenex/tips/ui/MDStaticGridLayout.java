/*
 * Draws a grid of labelled cells and rebuilds every cell from items on each measure pass. Each
 * cell is inflated, coloured, tagged with its index as a string, and linked to a click listener
 * that reports that index to the IndicatorListener given in setContent. The layout background is
 * the separator colour, and thin cell margins let it show through as lines. After a first measure,
 * shorter cells are stretched to the tallest one and the grid is measured again.
 */
package com.garnenex.tips.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenex.base.ui.util.ResourceHelper;
import com.garnenex.base.ui.util.ViewUtils;
import com.garvimex.android.R;

public class MDStaticGridLayout extends GridLayout
        {

    /**
     * Replaced by setContent. With an empty array, no cells are built.
     */
    public String[] items = {};
    /**
     * A gap of 1 dp around cells, set in the constructor, that exposes the separator colour behind
     * them.
     */
    private int margin = 0;

    private IndicatorListener itemClickListener;
    private int gridBackgroundColor = 0;
    private int gridSeparatorColor = 0;

    public MDStaticGridLayout(Context context) {
        this(context, null);
    }

    public MDStaticGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MDStaticGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.cloudsafe_vault_item);

        try {
            // Attributes 7 and 8 of that styleable are read with Integer.MIN_VALUE as the "absent"
            // value, and the setters turn that value into a resource default.
            setGridBackgroundColor(a.getColor(7, Integer.MIN_VALUE));
            setGridSeparatorColor(a.getColor(8, Integer.MIN_VALUE));
        } finally {
            a.recycle();
        }

        margin = ViewUtils.dpToPx(getResources(), 1);
    }

    public void setContent(String[] items, IndicatorListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
        requestLayout();
        invalidate();
    }

    /**
     * Sets the background color of the boxes
     *
     * @param gridBackgroundColor - background color to be used for the boxes, Integer.MIN_VALUE for the default
     */
    public void setGridBackgroundColor(@ColorInt int gridBackgroundColor) {
        // Because Integer.MIN_VALUE is the sentinel, passing 0x80000000 as a colour also gives the
        // default.
        this.gridBackgroundColor = gridBackgroundColor == Integer.MIN_VALUE ? defaultBackgroundColor() : gridBackgroundColor;
    }

    private int defaultBackgroundColor() {
        return ResourceHelper.getColor(getContext(), R.color.dark_accent);
    }

    /**
     * Sets the box border color
     *
     * @param gridSeparatorColor - the color of the border, Integer.MIN_VALUE for the default
     */
    public void setGridSeparatorColor(@ColorInt int gridSeparatorColor) {
        this.gridSeparatorColor = gridSeparatorColor == Integer.MIN_VALUE ? defaultSeparatorColor() : gridSeparatorColor;
    }

    private int defaultSeparatorColor() {
        return ResourceHelper.getColor(getContext(), R.color.first_zebra_stripe);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // An unspecified width becomes MATCH_PARENT (-1), which later sends cells down the
        // unspecified measure path.
        int parentWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? LayoutParams.MATCH_PARENT : MeasureSpec.getSize(widthMeasureSpec);

        // Views, listeners and tags are all discarded and recreated on every measure, so
        // setContent only needs to request a new layout.
        removeAllViews();

        setBackgroundColor(gridSeparatorColor);
        for (int i = 0; i < items.length; ++i) {
            addView(createItemView(i, parentWidth), cellLayoutParams(parentWidth));
        }

        setBackgroundColor(gridSeparatorColor);
        // The first measure gives each cell its natural height; equalizeChildHeights changes
        // layout params, and the second measure applies them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        equalizeChildHeights();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private View createItemView(int index, int parentWidth) {
        View child = inflate(getContext(), R.layout.tips_category_grid_item, null);

        FrameLayout layout = (FrameLayout) child.findViewById(R.id.tips_category_layout_item);
        layout.setLayoutParams(itemLayoutParams(index));
        layout.setBackgroundColor(this.gridBackgroundColor);

        ((TextView) child.findViewById(R.id.tips_category_grid_item_title)).setText(items[index]);
        ((ImageView) child.findViewById(R.id.tips_category_grid_item_chevron)).setColorFilter(gridSeparatorColor);

        child.setOnClickListener(createItemClickListener());
        child.setTag(String.valueOf(index));
        // The width comes from getWidth(), the last laid-out width, not parentWidth; before the
        // first layout that is 0, so a cell measures 0 wide.
        child.measure(childWidthSpec(parentWidth), zeroMeasureSpec());

        return child;
    }

    private int childWidthSpec(int width) {
        // A spec of size 0 with mode 0 is UNSPECIFIED, the same spec zeroMeasureSpec returns.
        return width >= 0 ? MeasureSpec.makeMeasureSpec(getWidth() / getColumnCount(), MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, 0);
    }

    private int zeroMeasureSpec() {
        return MeasureSpec.makeMeasureSpec(0, 0);
    }

    /**
     * Finds the tallest measured cell, then sets that height on every shorter cell. For example,
     * heights 120 and 160 both become 160 after the next measure.
     */
    private void equalizeChildHeights() {
        int max = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getMeasuredHeight() > max) {
                max = child.getMeasuredHeight();
            }
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getMeasuredHeight() != max) {
                child.getLayoutParams().height = max;
            }
        }
    }

    private LinearLayout.LayoutParams cellLayoutParams(int width) {
        // Uses integer division: parentWidth -1 with one column stays -1 (MATCH_PARENT), and with
        // two columns it becomes 0.
        return new LinearLayout.LayoutParams(width / getColumnCount(), LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private LinearLayout.LayoutParams itemLayoutParams(int index) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Even indexes also get a right margin. In a two-column grid these are the left cells, so
        // that margin shows as the vertical separator. Every cell gets a top margin, and its left
        // and bottom margins are -1 px.
        if (isEvenIndex(index)) {
            params.setMargins(-1, margin, margin, -1);
        } else
            params.setMargins(-1, margin, -1, -1);

        return params;
    }

    boolean isEvenIndex(int index) {
        return !isOddIndex(index);
    }

    boolean isOddIndex(int index) {
        // Tests the low bit; for example, 3 & 1 is 1, so 3 is odd. This also holds for negative
        // values.
        return (index & 1) != 0;
    }

    private OnClickListener createItemClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the decimal index set in createItemView, so it parses back to the
                // same cell. A missing tag reports index 0. Clicks require setContent to have
                // supplied a listener.
                if (v.getTag() != null && v.getTag() instanceof String) {
                    final int index = Integer.parseInt(v.getTag().toString());
                    itemClickListener.onIndexChanged(index);
                } else {
                    itemClickListener.onIndexChanged(0);
                }
            }
        };
    }

}
