/*
 * Text view that shows a one-based "current of count" position for the tip items, and wraps around
 * when stepping past either end. The position and count are stored here; only setCurrentIndicator,
 * showNext and showPrevious redraw the text, so changing the count alone shows nothing until the
 * next move.
 */
package com.garnenex.tips.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.garvimex.android.R;

public class TipsContentIndicator extends AppCompatTextView {

    private int currentIndex;
    private int indicatorCount;

    public TipsContentIndicator(Context context) {
        super(context);
        applyTextColor();
    }

    public TipsContentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextColor();
    }

    public TipsContentIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTextColor();
    }

    /**
     * Runs in every constructor, so it overrides any text color set in XML.
     */
    private void applyTextColor() {
        setTextColor(getContext().getResources().getColor(R.color.content));
    }

    /**
     * Wraps from the last item back to the first: with a count of 3, index 2 goes to 0.
     */
    public void showNext() {

        if (currentIndex == getLastIndex()) {
            setCurrentIndicator(0);
        } else {
            setCurrentIndicator(currentIndex + 1);
        }
    }

    /**
     * Wraps from the first item to the last: with a count of 3, index 0 goes to 2.
     */
    public void showPrevious() {

        if (currentIndex == 0) {
            setCurrentIndicator(getLastIndex());
        } else {
            setCurrentIndicator(currentIndex - 1);
        }
    }

    private int getLastIndex() {
        return indicatorCount - 1;
    }

    public void setIndicatorCount(int itemCount) {
        indicatorCount = itemCount;
    }

    public void setCurrentIndicator(int index) {
        currentIndex = index;
        updateText();
    }

    private void updateText() {
        // The stored index is zero-based, so index 0 with a count of 3 formats the string with 1
        // and 3.
        setText(getResources().getString(R.string.tip_content_indicator_text, currentIndex + 1, indicatorCount));
    }
}
