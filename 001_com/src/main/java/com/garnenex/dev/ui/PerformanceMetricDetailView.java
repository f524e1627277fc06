/*
 * Composite view that shows a title and a value in two text views inflated from its own layout;
 * the metric detail fragment uses it for the mean and standard deviation.
 */
package com.garnenex.dev.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvimex.android.R;

public class PerformanceMetricDetailView extends FrameLayout {

    TextView titleView;
    TextView valueView;

    public PerformanceMetricDetailView(Context context) {
        this(context, null);
    }

    public PerformanceMetricDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here. The layout must contain views with these two ids,
     * or the setters throw NullPointerException.
     */
    public PerformanceMetricDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.performance_metric_detail_view, this);

        titleView = (TextView) findViewById(android.support.v4.R.id.title);
        valueView = (TextView) findViewById(R.id.value);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setValue(CharSequence value) {
        valueView.setText(value);
    }
}
