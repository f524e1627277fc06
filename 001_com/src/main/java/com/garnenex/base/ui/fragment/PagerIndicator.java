/*
 * A row of dot images that marks the current page of a ViewPager by tinting. The two colors come
 * from styled attributes in the constructor. setSize then creates one dot per page and selects
 * page 0, and onPageSelected re-tints the dots as the pager moves. setSize must run before any
 * page event, since the dot array is null until then.
 */
package com.garnenex.base.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnenex.base.ui.util.ViewUtils;
import com.garvimex.android.R;

public class PagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private Context context;
    private ImageView[] indicators;
    private int selectedColor;
    /**
     * -1 means no dot has been tinted yet, so the first setCurrentPage call skips restoring a
     * previous dot.
     */
    private int currentPage = -1;
    private int normalColor;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public PagerIndicator(Context context) {
        this(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.PagerIndicator, defStyle, 0);

        // Indexes 0 and 1 of the styleable give the two colors, falling back to the content and
        // light_accent color resources when unset.
        normalColor = a.getColor(0, ContextCompat.getColor(context, R.color.content));
        selectedColor = a.getColor(1, ContextCompat.getColor(context, R.color.light_accent));

        a.recycle();
    }

    /**
     * Each dot gets 5 dp margins on both sides and starts tinted with selectedColor;
     * setCurrentPage(0) then gives the first dot normalColor.
     */
    public void setSize(int pageCount) {
        indicators = new ImageView[pageCount];

        for (int i = 0; i < indicators.length; i++) {
            ImageView img = new ImageView(context);

            LayoutParams imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imgParams.leftMargin = imgParams.rightMargin = ViewUtils.dpToPx(getResources(), 5);
            imgParams.gravity = Gravity.CENTER;

            img.setImageResource(R.drawable.warning_pager_indicator_item);
            Drawable drawable = img.getDrawable();
            // mutate gives this dot's drawable its own state instead of sharing it with other
            // drawables loaded from the same resource.
            drawable.mutate();
            img.setColorFilter(selectedColor);
            indicators[i] = img;
            addView(img, imgParams);
        }

        setCurrentPage(0);
    }

    /**
     * With zero pages it returns before indexing anything. Otherwise the previous dot, if in
     * range, goes back to selectedColor and the new dot takes normalColor.
     */
    private void setCurrentPage(int newPosition) {
        if (indicators.length == 0) {
            return;
        }
        if (currentPage >= 0 && currentPage < indicators.length) {
            indicators[currentPage].setColorFilter(selectedColor);
        }

        currentPage = newPosition;
        indicators[currentPage].setColorFilter(normalColor);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
