package com.garnenex.dm.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.android.R;

/**
 * One row of a protection section: an icon beside a title and a body text. Rows that report a
 * check show a pass or fail text and tint the icon to match.
 */
public class ProtectionFeatureItem extends LinearLayout {
    private static final int PASS_COLOR = 0xFF2E7D32;
    private static final int FAIL_COLOR = 0xFFC62828;

    protected final ImageView iconView;
    protected final TextView titleView;
    protected final TextView bodyView;
    protected final LinearLayout textColumn;

    public ProtectionFeatureItem(Context context) {
        this(context, null);
    }

    public ProtectionFeatureItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.ic_tray);
        addView(iconView);
        textColumn = new LinearLayout(context);
        textColumn.setOrientation(VERTICAL);
        titleView = new TextView(context);
        bodyView = new TextView(context);
        textColumn.addView(titleView);
        textColumn.addView(bodyView);
        addView(textColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setBodyText(CharSequence text) {
        bodyView.setText(text);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBodyTextColor(int color) {
        bodyView.setTextColor(color);
    }

    public void setIconTint(int color) {
        iconView.setColorFilter(color);
    }

    public void setPassText(CharSequence text) {
        bodyView.setText(text);
    }

    public void setFailText(CharSequence text) {
        bodyView.setText(text);
    }

    /**
     * Tints the icon green when the check passes and red when it fails.
     */
    public void setPassFailState(boolean pass) {
        setIconTint(pass ? PASS_COLOR : FAIL_COLOR);
    }
}
