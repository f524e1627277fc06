/*
 * Compound link view that inflates a fixed layout of icon, header, title and arrow, then styles
 * those parts from XML attributes. Every constructor ends in initAttributes. It inflates first and
 * returns early when there are no attributes, leaving the layout's own defaults. Otherwise it
 * reads the view's styleable array once and passes it to four apply methods, each of which sets
 * visibility, colors or text on one child. It recycles the array after the last one.
 */
package com.garnenex.troubleshooting.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvimex.android.R;

public class TroubleshootingArticleLinkView extends FrameLayout {

    public TroubleshootingArticleLinkView(Context context) {
        // Passing null attributes means only the layout is inflated, with no styling.
        this(context, null, 0);
    }

    public TroubleshootingArticleLinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TroubleshootingArticleLinkView(Context context, AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @TargetApi(21)
    public TroubleshootingArticleLinkView(Context context, AttributeSet attrs,
                                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attributeSet) {
        // Must come before the apply methods, which look up the inflated children by id.
        inflate(getContext(),
                R.layout.troubleshooting_article_link,
                this);
        if (attributeSet == null) {
            return;
        }

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                                    attributeSet,
                                    R.styleable.TroubleshootingArticleLinkView,
                                    0,
                                    0);

        // White is the fallback for every color attribute that is missing.
        int colorDefault = getResources().getColor(android.R.color.white);

        applyIconAttributes(typedArray, colorDefault);
        applyHeaderAttributes(typedArray, colorDefault);
        applyTitleAttributes(typedArray, colorDefault);
        applyArrowAttributes(typedArray);

        // Recycled only after all four apply methods have read from it, since a recycled
        // TypedArray must not be read again.
        typedArray.recycle();
    }

    // Indices below refer to positions in the styleable attribute array.
    private void applyIconAttributes(TypedArray typedArray, int colorDefault) {
        // Index 0 controls icon visibility and defaults to visible; index 1 is the icon's tint
        // color.
        boolean visibility = typedArray.getBoolean(0, true);

        int iconColor = typedArray.getColor(1, colorDefault);

        ImageView imageView = (ImageView) findViewById(
                                  R.id.troubleshooting_article_link_icon);
        imageView.setColorFilter(iconColor);
        imageView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    private void applyHeaderAttributes(TypedArray typedArray, int colorDefault) {
        int headerTextColor = typedArray.getColor(2, colorDefault);

        TextView textView = (TextView) findViewById(
                                R.id.troubleshooting_article_link_header);
        textView.setTextColor(headerTextColor);
    }

    private void applyTitleAttributes(TypedArray typedArray, int colorDefault) {
        // Returns null if the title attribute is unset, and setText then leaves the title empty.
        String titleText = typedArray.getString(3);

        int titleColor = typedArray.getColor(4, colorDefault);

        TextView textView = (TextView) findViewById(
                                R.id.troubleshooting_article_link_title);
        textView.setText(titleText);
        textView.setTextColor(titleColor);
    }

    private void applyArrowAttributes(TypedArray typedArray) {
        // Index 5 hides the arrow when false. GONE also frees the arrow's space.
        boolean visibility = typedArray.getBoolean(5, true);

        View arrow = findViewById(R.id.troubleshooting_article_link_arrow);
        arrow.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
