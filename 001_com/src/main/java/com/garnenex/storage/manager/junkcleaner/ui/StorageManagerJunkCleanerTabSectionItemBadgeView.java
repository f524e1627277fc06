/*
 * Shows one of two stacked badge icons and swaps them whenever the selected state changes. Every
 * constructor inflates the same layout into this frame and caches both icons, so setSelected works
 * at any point after construction.
 */
package com.garnenex.storage.manager.junkcleaner.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvimex.android.R;

public class StorageManagerJunkCleanerTabSectionItemBadgeView extends FrameLayout {
    private ImageView selectedIcon;
    private ImageView unselectedIcon;

    public StorageManagerJunkCleanerTabSectionItemBadgeView(@NonNull Context context) {
        super(context);
        init();
    }

    public StorageManagerJunkCleanerTabSectionItemBadgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StorageManagerJunkCleanerTabSectionItemBadgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StorageManagerJunkCleanerTabSectionItemBadgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor path ends here. The icons must be found before setSelected runs, or it
     * would dereference null fields.
     */
    private void init() {
        inflate(getContext(), R.layout.storage_manager_tab_junk_cleaner_section_item_badge, this);

        selectedIcon = (ImageView) findViewById(R.id.storage_manager_tab_junk_cleaner_section_item_badge_selected);
        unselectedIcon = (ImageView) findViewById(R.id.storage_manager_tab_junk_cleaner_section_item_badge_unselected);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden icon's space, so the badge has the same size in
     * both states.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        selectedIcon.setVisibility(selected ? VISIBLE : INVISIBLE);
        unselectedIcon.setVisibility(selected ? INVISIBLE : VISIBLE);
    }
}
