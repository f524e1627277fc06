/*
 * Draws a horizontally scrolling row of tabs, one per page of a ViewPager, with an indicator under
 * the current tab that slides between tabs as the pager scrolls, a full-width underline and
 * dividers between tabs. setViewPager must come first: it installs the inner relay as the pager's
 * listener and builds the tabs from the adapter, as icon tabs if the adapter implements
 * TabIconProvider and as text tabs otherwise. The relay keeps selectedPosition and positionOffset
 * current, recolors tabs and scrolls the strip, and onDraw reads those two fields to place the
 * indicator. Callers that also need pager events register through setOnPageChangeListener, because
 * the relay forwards every event to that listener.
 */
package com.garnenex.base.ui.control;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.android.R;

import java.util.Locale;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Positions in this array are the indices read from the first TypedArray in the constructor: 0
     * is text size, 1 is text color and 2 is height, so reordering it changes what each read
     * returns.
     */
    private static final int[] textAttrs = new int[]{
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.height
    };

    /**
     * Outside listener that receives every pager event after the strip has handled it; when null,
     * events are not forwarded.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    private final PageChangeRelay internalPageListener = new PageChangeRelay();
    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int tabCount;
    /**
     * Index of the page at the left of the current scroll, as reported by onPageScrolled; the
     * indicator is drawn from this tab toward the next one.
     */
    private int selectedPosition = 0;
    /**
     * Fraction from 0 to 1 that the pager has moved from selectedPosition toward the next page.
     */
    private float positionOffset = 0.0f;
    /**
     * Page nearest to the current scroll, kept so that tab colors are only rewritten when it
     * changes.
     */
    private int lastRoundedPosition = 0;
    private Paint indicatorPaint;
    private Paint dividerPaint;
    private boolean indicatorVisible = false;
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;

    private int selectedTextColor = 0xFFFFFFFF;
    private int unselectedTextColor = 0xFFFFFFFF;

    private boolean shouldExpand = false;
    private boolean allCaps = true;

    /**
     * This and the sizes below start in dp (textSize in sp) and are converted to pixels in the
     * constructor; scrollOffset is the gap kept between the strip's left edge and the tab scrolled
     * to.
     */
    private int scrollOffset = 52;

    private int indicatorHeight = 8;
    private int underlineHeight = 2;

    private int dividerPadding = 12;
    private int tabPaddingLeftRight = 24;
    private LinearLayout.LayoutParams equalTabLayoutParams;
    private LinearLayout.LayoutParams wrapTabLayoutParams;

    private int dividerWidth = 1;

    private float tabScale = 1.0f;
    private int textSize = 12;
    private int textColor = 0xFF666666;
    private Typeface typeface = null;
    private int typefaceStyle = Typeface.BOLD;

    /**
     * Last scroll position applied, so scrollToChild skips repeated scrollTo calls with the same
     * value.
     */
    private int lastScrollX = 0;

    /**
     * Drawable resource that updateTabStyles sets as the background of each tab.
     */
    private int tabBackground = R.drawable.background_tab;

    private Locale locale;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);

        // Converts the dp and sp defaults to pixels for this screen before the attributes are
        // read, because the attribute reads return pixel sizes and only replace these values when
        // set; for example a 52 dp scroll offset becomes 104 px at density 2.
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, displayMetrics);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, displayMetrics);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, displayMetrics);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, displayMetrics);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, displayMetrics);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, displayMetrics);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, displayMetrics);

        TypedArray a = context.obtainStyledAttributes(attrs, textAttrs);
        textSize = a.getDimensionPixelSize(0, textSize);
        textColor = a.getColor(1, textColor);
        // A text color given colors every tab unless the selected and unselected colors read
        // below are given too.
        if (a.hasValue(1)) {
            selectedTextColor = unselectedTextColor = textColor;
        }
        // -1 equals LayoutParams.MATCH_PARENT, so without a height attribute the tab container
        // fills the strip's height.
        int paramHeight = a.getDimensionPixelSize(2, -1);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams tabsContainerLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, paramHeight);
        tabsContainer.setLayoutParams(tabsContainerLayoutParams);
        // The container is the scroll view's only child, and every tab goes into it.
        addView(tabsContainer);
        a.recycle();
        // Indices from here on are positions in the PagerSlidingTabStrip styleable.
        a = context.obtainStyledAttributes(attrs, com.shared.res.R.styleable.PagerSlidingTabStrip);

        indicatorVisible = a.getBoolean(2, indicatorVisible);
        indicatorColor = a.getColor(3, indicatorColor);
        underlineColor = a.getColor(4, underlineColor);
        dividerColor = a.getColor(5, dividerColor);

        indicatorHeight = a.getDimensionPixelSize(6, indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(7, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(8, dividerPadding);
        tabPaddingLeftRight = a.getDimensionPixelSize(9, tabPaddingLeftRight);
        tabBackground = a.getResourceId(11, tabBackground);
        shouldExpand = a.getBoolean(12, shouldExpand);
        scrollOffset = a.getDimensionPixelSize(10, scrollOffset);
        allCaps = a.getBoolean(14, allCaps);
        tabScale = a.getFloat(13, tabScale);

        // Read after the text color above, so explicit selected and unselected colors take
        // precedence over it.
        selectedTextColor = a.getColor(0, selectedTextColor);
        unselectedTextColor = a.getColor(1, unselectedTextColor);

        a.recycle();
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        // Used when shouldExpand is set: each tab has MATCH_PARENT width and weight 1, which makes
        // the row divide the container width equally among the tabs.
        equalTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        equalTabLayoutParams.weight = 1;
        // Used otherwise: each tab keeps its content width and any spare container width is shared
        // out equally on top of it.
        wrapTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f);

        // The field is still null at this point, so it takes the locale from the current
        // configuration.
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
    }

    /**
     * Throws IllegalStateException if the pager has no adapter; the pager reference is stored
     * before that check. Installing the relay replaces any listener set earlier through the
     * pager's own setOnPageChangeListener.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager.setOnPageChangeListener(internalPageListener);
        populateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Rebuilds every tab from the adapter's current count, so it must run again after the
     * adapter's pages change; styles are applied right away, while syncing with the pager's
     * current item waits for the next layout pass.
     */
    public void populateTabs() {
        tabsContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            if (viewPager.getAdapter() instanceof TabIconProvider) {
                int imageId = ((TabIconProvider) viewPager.getAdapter()).getPageIcon(i);
                addIconTab(i, imageId);
            } else {
                String title;
                // Text tabs show the adapter's page title.
                title = viewPager.getAdapter().getPageTitle(i).toString();
                addTextTab(i, title);
            }
        }
        updateTabStyles();
        // One-shot listener: it removes itself on the first layout pass and only then copies the
        // pager's current item into selectedPosition.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        selectedPosition = viewPager.getCurrentItem();
                    }
                });
    }

    private void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setMaxLines(1);
        addTab(position, tab);
    }

    private void addIconTab(int position, int resId) {
        TabItemView tab = new TabItemView(resId);
        addTab(position, tab);
    }

    /**
     * Each tab is inserted at its page index, and clicking it moves the pager to that page. Layout
     * params are picked from shouldExpand at insertion time, so changing shouldExpand later leaves
     * existing tabs as they are until populateTabs runs again.
     */
    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        tabsContainer.addView(tab, position, shouldExpand ? equalTabLayoutParams : wrapTabLayoutParams);
    }

    /**
     * The tab at selectedPosition gets selectedTextColor and all others get unselectedTextColor;
     * icon tabs receive the same colors as an icon tint.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            v.setBackgroundResource(tabBackground);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tab.setTypeface(typeface, typefaceStyle);
                tab.setTextColor(i == selectedPosition ? selectedTextColor : unselectedTextColor);
                if (allCaps) {
                    tab.setAllCaps(true);
                }
            } else if (v instanceof TabItemView) {
                TabItemView tabItem = (TabItemView) v;
                tabItem.applySelectedColor(i == selectedPosition);
            }
        }
    }

    /**
     * Scrolls so that the point offset pixels into the given tab sits scrollOffset pixels from the
     * left edge; for example a tab at left 300 with offset 40 and scrollOffset 104 gives scrollX
     * 236. At position 0 with no offset the subtraction is skipped, so the strip rests at the
     * first tab's left edge.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }

        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;

        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or before any tab exists.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        if (indicatorVisible) {
            indicatorPaint.setColor(indicatorColor);

            // default: line below current tab
            View currentTab = tabsContainer.getChildAt(selectedPosition);
            float lineLeft = currentTab.getLeft();
            float lineRight = currentTab.getRight();

            // if there is an offset, start interpolating left and right coordinates between current and next tab
            if (positionOffset > 0f && selectedPosition < tabCount - 1) {
                View nextTab = tabsContainer.getChildAt(selectedPosition + 1);
                final float nextTabLeft = nextTab.getLeft();
                final float nextTabRight = nextTab.getRight();
                lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
                lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
            }
            canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
        }

        // draw underline
        indicatorPaint.setColor(underlineColor);
        // The underline spans the whole tab container, which can be wider than the visible part of
        // the strip.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, indicatorPaint);

        // draw divider
        dividerPaint.setColor(dividerColor);
        // One divider at the right edge of every tab except the last, inset by dividerPadding from
        // top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    /**
     * Setters here that only change drawing call invalidate; values named with Px are in pixels.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        this.dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    /**
     * Setters from here on reapply styles to the existing tabs through updateTabStyles.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    /**
     * Colors every tab, selected or not.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        selectedTextColor = unselectedTextColor = textColor;
        updateTabStyles();
    }

    /**
     * Like setTextColor but from a color resource, so both selection colors become the same.
     */
    public void setTextColorResource(int resId) {
        this.textColor = getResources().getColor(resId);
        selectedTextColor = unselectedTextColor = textColor;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        this.tabBackground = resId;
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state must be the SavedState built by onSaveInstanceState; only the selected
        // position is taken from it.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedPosition = savedState.savedPosition;
        requestLayout();
    }

    /**
     * Saves the selected position together with the scroll view's own state.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.savedPosition = selectedPosition;
        return savedState;
    }

    /**
     * Holds the selected tab index; it is written after the superclass state and read back in the
     * same order.
     */
    static class SavedState extends BaseSavedState {
        int savedPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            savedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(savedPosition);
        }

        /**
         * Rebuilds SavedState from a parcel, as Parcelable requires.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Implemented by a pager adapter that wants icon tabs; returns the drawable resource id for a
     * page.
     */
    public interface TabIconProvider {
        int getPageIcon(int position);
    }

    /**
     * Installed on the pager: each callback updates the strip first and then forwards the event to
     * pageChangeListener.
     */
    private class PageChangeRelay implements ViewPager.OnPageChangeListener {
        @SuppressWarnings("deprecation")
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Rounds to the page nearest the scroll: position 1 with offset 0.6 gives 2, so the
            // next tab takes the selected color once the pager is past halfway.
            int currentRoundedPosition = Math.round(position + positionOffset);
            if (currentRoundedPosition != lastRoundedPosition) {
                lastRoundedPosition = currentRoundedPosition;
                for (int i = 0; i < tabCount; i++) {
                    View v = tabsContainer.getChildAt(i);
                    if (v instanceof TabItemView) {
                        TabItemView tabItem = (TabItemView) v;
                        tabItem.applySelectedColor(i == currentRoundedPosition);
                    } else if (v instanceof TextView) {
                        ((TextView) v).setTextColor(i == currentRoundedPosition ? selectedTextColor : unselectedTextColor);
                    }
                }
            }
            selectedPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;
            // The scroll follows the drag: offset 0.5 on a 200 px wide tab scrolls 100 px into
            // that tab.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager settles, snaps the strip to the current item with no in-tab offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(viewPager.getCurrentItem(), 0);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * Icon tab with an optional badge, inflated from tabstrip_item and scaled by tabScale; the
     * badge background is a round image tinted with the alert color.
     */
    private class TabItemView extends FrameLayout {
        private final ImageView iconView;
        private final ImageView badgeBackgroundView;
        private final TextView badgeTextView;
        private final View badgeView;

        public TabItemView(int resId) {
            super(PagerSlidingTabStrip.this.getContext());
            View view = View.inflate(getContext(), R.layout.tabstrip_item, null);
            view.setScaleX(tabScale);
            view.setScaleY(tabScale);
            this.iconView = (ImageView) view.findViewById(R.id.tabstrip_item_icon);
            iconView.setImageResource(resId);
            this.badgeView = view.findViewById(R.id.tabstrip_item_badge);
            this.badgeBackgroundView = (ImageView) view.findViewById(R.id.tabstrip_item_badge_background);
            badgeBackgroundView.setImageResource(R.drawable.white_round_circle);
            badgeBackgroundView.setColorFilter(getResources().getColor(R.color.alert));
            this.badgeTextView = (TextView) view.findViewById(R.id.tabstrip_item_badge_text);
            addView(view);
        }

        /**
         * Setting text also shows the badge; hideBadge makes it invisible, which keeps its space
         * in the layout.
         */
        public void setBadgeText(String text) {
            badgeTextView.setText(text);
            badgeView.setVisibility(VISIBLE);
        }

        public void hideBadge() {
            badgeView.setVisibility(INVISIBLE);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void applySelectedColor(boolean selected) {
            if (selected) {
                iconView.setColorFilter(selectedTextColor);
            } else {
                iconView.setColorFilter(unselectedTextColor);
            }
        }
    }

    /**
     * Ignored for indices outside the tab range and for text tabs, which have no badge.
     */
    public void setTabBadgeText(int tabIndex, String badgeText) {
        if (tabIndex >= 0 && tabIndex < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(tabIndex);
            if (tab instanceof TabItemView) {
                ((TabItemView) tab).setBadgeText(badgeText);
            }
        }
    }

    /**
     * Follows the same index and tab type rules as setTabBadgeText.
     */
    public void clearTabBadge(int tabIndex) {
        if (tabIndex >= 0 && tabIndex < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(tabIndex);
            if (tab instanceof TabItemView) {
                ((TabItemView) tab).hideBadge();
            }
        }
    }
}
