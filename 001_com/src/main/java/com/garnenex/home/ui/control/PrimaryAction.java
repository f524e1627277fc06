/*
 * A button-like row with an icon and a text label from primary_action_layout. init inflates the
 * layout and binds both views, then applies styled attributes only when an AttributeSet is given.
 * It also sets a default background if none was set and makes the whole view focusable and
 * clickable. setTitle and setImage replace the label and the icon after construction.
 */
package com.garnenex.home.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.widgets.attrs.CloudBackend;
import com.garvimex.android.R;

public class PrimaryAction extends RelativeLayout {
    TextView text;
    ImageView icon;

    public PrimaryAction(Context context) {
        this(context, null);
    }

    public PrimaryAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PrimaryAction(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.primary_action_layout, this);

        text = (TextView) findViewById(R.id.primary_action_text);
        icon = (ImageView) findViewById(R.id.primary_action_icon);

        if(attrs != null) {
            // Attribute lookup always uses alertPrimaryActionStyle; the defStyle of the
            // three-argument constructor reaches only the superclass. Indices are 0 icon drawable,
            // 1 icon color, 2 text and 3 text color.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, CloudBackend.Styleable.PrimaryActionStyleable, R.attr.alertPrimaryActionStyle, 0);
            applyText(a);
            applyTextColor(a);
            applyIcon(a);
            a.recycle();
        }

        // Checked after the attributes so that a background set in XML or by the style keeps
        // priority over the alert color.
        if(getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.alert));
        }

        setFocusable(true);
        setClickable(true);
    }

    private void applyText(TypedArray a) {
        if(a.hasValue(2)) {
            text.setText(a.getString(2));
        }
    }

    private void applyTextColor(TypedArray a) {
        int textColor = a.getColor(3, Color.WHITE);
        // White means unset, so an explicit white text color is not applied and the color from the
        // layout stays.
        if(textColor != Color.WHITE) {
            text.setTextColor(textColor);
        }
    }

    private void applyIcon(TypedArray a) {
        ImageView icon = (ImageView) findViewById(R.id.primary_action_icon);
        if(a.hasValue(0)) {
            icon.setImageDrawable(a.getDrawable(0));
        }
        int iconColor = a.getColor(1, Color.WHITE);
        if(iconColor != Color.WHITE) {
            icon.setColorFilter(iconColor);
        }
    }

    public void setTitle(String title) {
        text.setText(title);
    }

    public void setImage(Drawable image) {
        icon.setImageDrawable(image);
    }
}
