/*
 * A labelled status row for a scan category that starts with a progress view showing and switches
 * to an ok or an alert icon. The constructors read the label text and the per-state colors and
 * icons before inflating scan_category. initViews then shows the progress state. Index 0 of
 * stateColors and stateIcons holds the ok state and index 1 the alert state.
 */
package com.garnenex.home.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.UiThread;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.widgets.attrs.CloudBackend;
import com.garvimex.android.R;

public class ScanCategoryView extends FrameLayout {
    private TextView text;

    private View progressView;
    private ImageView finishedIcon;

    private String label;
    private int[] stateColors = new int[2];
    private int[] stateIcons = new int[2];

    public ScanCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, R.attr.scanCategoryStyle, 0);
        initViews();
    }

    public ScanCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
        initViews();
    }

    @TargetApi(21)
    public ScanCategoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * attrs must not be null, since android:text is read from it directly as a string resource id;
     * without one the label is empty. Colors default to 0 and icons to the check and alert
     * drawables.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int textStringId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", -1);
        label = textStringId == -1 ? "" : getResources().getString(textStringId);

        // Styleable indices 2 and 3 feed the ok state, and indices 0 and 1 feed the alert state.
        TypedArray a = context.obtainStyledAttributes(attrs, CloudBackend.Styleable.ScanCategoryStyleable, defStyleAttr, defStyleRes);
        stateColors[0] = a.getColor(2, 0);
        stateIcons[0] = a.getResourceId(3, R.drawable.ic_action_circle_check);

        stateColors[1] = a.getColor(0, 0);
        stateIcons[1] = a.getResourceId(1, R.drawable.ic_action_alert);
        a.recycle();
    }

    private void initViews() {
        inflate(getContext(), R.layout.scan_category, this);
        text = (TextView) findViewById(R.id.scan_category_text);
        text.setText(label);

        progressView = findViewById(R.id.scan_category_icon_progress);
        finishedIcon = (ImageView) findViewById(R.id.scan_category_icon_finished);

        setInProgress();
    }

    @UiThread
    public void setInProgress() {
        progressView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps each view's space in the layout while the other one is
        // shown.
        finishedIcon.setVisibility(INVISIBLE);
    }

    @UiThread
    public void setOk() {
        progressView.setVisibility(INVISIBLE);
        finishedIcon.setImageResource(stateIcons[0]);
        finishedIcon.setColorFilter(stateColors[0]);
        finishedIcon.setVisibility(VISIBLE);
    }

    @UiThread
    public void setAlert() {
        progressView.setVisibility(INVISIBLE);
        finishedIcon.setImageResource(stateIcons[1]);
        finishedIcon.setColorFilter(stateColors[1]);
        finishedIcon.setVisibility(VISIBLE);
    }
}
