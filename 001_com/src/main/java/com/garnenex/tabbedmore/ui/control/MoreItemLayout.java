/*
 * Inflates an icon, title and arrow row into itself; every constructor ends in initView, the
 * one-argument form through the two-argument form with no attributes and a default style of 0.
 * Values read there only seed the views; the setters change the views directly and leave the
 * fields as they were.
 */
package com.garnenex.tabbedmore.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.backend.CloudBackend;
import com.garvimex.android.R;

/**
 * MoreItemLayout View for the icon, title and arrow layout.
 * The icon and title are read from the styled attributes.
 */
public class MoreItemLayout extends LinearLayout {

    Context context;
    Drawable iconDrawable;
    /**
     * Replaced in initView by the styled title, which is null when the attribute is absent.
     */
    CharSequence title = "";
    ImageView arrowView;
    ImageView iconView;
    TextView titleView;

    public MoreItemLayout(Context context) {
        this(context, null);
    }

    public MoreItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MoreItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    protected void initView(Context context, AttributeSet attrs, int defStyle) {
        View.inflate(context, R.layout.tabbed_more_item, this);
        this.context = context;

        iconView = (ImageView) findViewById(R.id.more_item_icon);
        titleView = (TextView) findViewById(R.id.more_item_title);
        arrowView = (ImageView) findViewById(R.id.more_item_arrow);

        // The attributes are read and the array recycled before the views are filled, so no
        // TypedArray outlives this call.
        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(attrs, CloudBackend.Styleable.iconTitleAttrs, defStyle, 0);
        // index 1 holds the title, index 0 the icon
        title = attributeArray.getString(1);
        iconDrawable = attributeArray.getDrawable(0);
        attributeArray.recycle();

        titleView.setText(title);
        iconView.setImageDrawable(iconDrawable);

    }

    /**
     * Set the Title of the layout.
     */
    public void setSettingsTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Set the Icon of the layout.
     */
    public void setItemIconDrawable(Drawable drawable) {
        this.iconView.setImageDrawable(drawable);
    }

}
