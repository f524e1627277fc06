/*
 * A vertical navigation entry that inflates an icon and a label and fills them from styled
 * attributes. It reads an active and an inactive color, both black by default, and setActive tints
 * the icon and the label together with one of them. Every instance starts inactive. The setters
 * change the icon or text later without affecting the tint.
 */
package com.garnenex.base.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvimex.android.R;

public class NavigationItemView extends LinearLayout {

    /**
     * Index 0 holds the active color and index 1 the inactive color.
     */
    private int[] colors;
    private ImageView iconView;
    private TextView labelView;

    /**
     * Only attribute-taking constructors exist, and attrs may be null, in which case every
     * attribute takes its default.
     */
    public NavigationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0, 0);
    }

    public NavigationItemView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NavigationItemView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initialize(context, attrs, defStyle, defStyleRes);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

        setOrientation(VERTICAL);
        // The layout must be inflated into this view before the findViewById calls below can find
        // the icon and label.
        View.inflate(getContext(), R.layout.navigation_item, this);

        iconView = (ImageView)findViewById(R.id.navigation_item_icon);
        labelView = (TextView)findViewById(R.id.navigation_item_text);

        TypedArray a = context.obtainStyledAttributes(attrs, com.app.res.R.styleable.NavigationItemView, defStyle, defStyleRes);

        // A missing icon attribute yields null, which leaves the icon empty.
        iconView.setImageDrawable(a.getDrawable(1));
        labelView.setText(a.getString(0));

        this.colors = new int[2];
        this.colors[0] = a.getColor(2, ContextCompat.getColor(context, android.R.color.black));
        this.colors[1] = a.getColor(3, ContextCompat.getColor(context, android.R.color.black));
        // The tint needs colors filled in first, so setActive comes after the array is built.
        setActive(false);

        a.recycle();
    }

    public void setIcon(Drawable iconDrawable) {
        iconView.setImageDrawable(iconDrawable);
    }

    public void setIcon(@DrawableRes int iconResId) {
        iconView.setImageResource(iconResId);
    }

    public void setText(String text) {
        labelView.setText(text);
    }

    public void setActive(boolean active)
    {
        // One color is applied as a color filter on the icon and as the label's text color, so
        // both always match.
        int color = this.colors[active ? 0 : 1];
        iconView.setColorFilter(color);
        labelView.setTextColor(color);
    }
}
