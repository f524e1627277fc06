/*
 * Draws one grid cell of a junk section: an icon that fades when unselected, plus a badge that
 * mirrors the same selected state. The fade level is read once from the theme during construction.
 * setSelected then pushes the state to both the icon alpha and the badge.
 */
package com.garnenex.storage.manager.junkcleaner.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvimex.android.R;

public class StorageManagerJunkCleanerTabSectionItemView extends FrameLayout {
    private ImageView icon;
    private StorageManagerJunkCleanerTabSectionItemBadgeView badge;

    /**
     * Icon alpha while unselected, filled once by loadUnselectedAlpha and annotated to stay within
     * 0 to 1.
     */
    @FloatRange(from = 0.0f, to = 1.0f)
    private float unselectedAlpha;

    public StorageManagerJunkCleanerTabSectionItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public StorageManagerJunkCleanerTabSectionItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StorageManagerJunkCleanerTabSectionItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.storage_manager_tab_junk_cleaner_section_item, this);

        icon = (ImageView) findViewById(R.id.storage_manager_tab_junk_cleaner_section_item_icon);
        badge = (StorageManagerJunkCleanerTabSectionItemBadgeView) findViewById(R.id.storage_manager_tab_junk_cleaner_section_item_badge);
        unselectedAlpha = loadUnselectedAlpha();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selected icons are fully opaque; with the default 0.5, an unselected icon is drawn at
        // half opacity.
        icon.setAlpha(selected ? 1.0f : unselectedAlpha);
        badge.setSelected(selected);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    /**
     * Resolves the theme attribute to a style resource id, then reads the unselected alpha from
     * that style. If the style does not set it, getFloat falls back to 0.5.
     */
    @FloatRange(from = 0.0f, to = 1.0f)
    private float loadUnselectedAlpha() {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.storageManagerJunkCleanerTabSectionItemStyle, typedValue, true);

        TypedArray array = getContext().getTheme().obtainStyledAttributes(typedValue.resourceId, new int[]{
                R.attr.storageManagerJunkCleanerTabSectionItemView_alphaUnselected
        });

        float unselectedAlpha = array.getFloat(0, 0.5f);
        // The TypedArray is recycled once its value is read, so it must not be touched afterwards.
        array.recycle();

        return unselectedAlpha;
    }
}
