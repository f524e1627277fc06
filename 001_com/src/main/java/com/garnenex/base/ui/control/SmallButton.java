/*
 * Image button whose one- and two-argument constructors use the smallButton theme attribute as the
 * default style, so the theme styles it when the layout gives no explicit style.
 */
package com.garnenex.base.ui.control;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.garvimex.android.R;

/**
 * Image button styled with the smallButton theme attribute
 */
public class SmallButton extends AppCompatImageButton {
    public SmallButton(Context context) {
        this(context, null);
    }

    public SmallButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.smallButton);
    }

    public SmallButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
