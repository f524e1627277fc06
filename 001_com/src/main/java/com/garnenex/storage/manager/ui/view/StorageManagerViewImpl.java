/*
 * Android view that inflates the storage manager layout and binds a ViewPager to the given adapter
 * and tab strip. A page the pager selects fans out to every listener in pageChangeListeners, and
 * the start of a drag shows the quick-return layout. In the other direction, the selection
 * callback smooth-scrolls the pager to newId.value. The tab callback passes an index to the
 * quick-return layout's scroll listener. Both callbacks are created once in the constructor, so
 * their getters always return the same instances.
 */
package com.garnenex.storage.manager.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.garnenex.base.ui.control.PagerSlidingTabStrip;
import com.garnenex.home.ui.control.QuickReturnLayout;
import com.garnenex.storage.manager.ui.presenter.StorageManagerPresenter;
import com.garnenex.storage.manager.ui.value.ItemId;
import com.garnenex.storage.manager.ui.view.adapter.StorageManagerPagerAdapter;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class StorageManagerViewImpl extends FrameLayout implements StorageManagerView {
    private List<PageChangeListener> pageChangeListeners = new ArrayList<>();

    private QuickReturnLayout quickReturnLayout;

    private ViewPager viewPager;

    private PagerSlidingTabStrip tabStrip;

    private StorageManagerPresenter.OnSelectionChangedListener selectionListener;

    private StorageManagerPresenter.OnTabSelectedListener tabClickListener;

    public StorageManagerViewImpl(Context context, StorageManagerPagerAdapter adapter) {
        super(context);
        inflate(context, R.layout.storage_manager, this);

        quickReturnLayout = (QuickReturnLayout)findViewById(R.id.storage_manager_view_quick_return);

        viewPager = (ViewPager)findViewById(R.id.storage_manager_view_tab_host);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // no op
            }

            @Override
            public void onPageSelected(int i) {
                // Reports the new page to every registered listener, in the order the listeners
                // were added.
                notifyPageChanged(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the start of a drag reveals the quick-return layout; the idle and settling
                // states leave it as it is.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) quickReturnLayout.show();
            }
        });

        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.storage_manager_view_tabstrip);
        tabStrip.setViewPager(viewPager);
        // 179 of 255 is about 70%. mutate() gives this view its own drawable state, so the alpha
        // change does not reach other views that share the same background drawable.
        tabStrip.getBackground().mutate().setAlpha(179); // 70% opacity

        selectionListener = new StorageManagerPresenter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(ItemId newId) {
                // The second argument requests an animated scroll rather than a jump; newId.value
                // is used directly as the pager index.
                viewPager.setCurrentItem(newId.value, true);
            }
        };

        tabClickListener = new StorageManagerPresenter.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // The tab index is passed on as the scroll value, unchanged.
                quickReturnLayout.getScrollListener().onScrolled(index);
            }
        };
    }

    @Override
    public StorageManagerPresenter.OnSelectionChangedListener getSelectionListener() {
        return selectionListener;
    }

    @Override
    public StorageManagerPresenter.OnTabSelectedListener getTabClickListener() {
        return tabClickListener;
    }

    @Override
    public void addPageChangeListener(PageChangeListener listener) {
        // Nulls are ignored, so notifyPageChanged never calls a null listener. Duplicates are not
        // rejected, so a listener added twice is notified twice.
        if (listener != null) pageChangeListeners.add(listener);
    }

    @Override
    public void removePageChangeListener(PageChangeListener listener) {
        // List.remove drops only the first equal entry, so a listener added twice remains
        // registered once.
        if (listener != null) pageChangeListeners.remove(listener);
    }

    /**
     * The live list is iterated, so listeners must not add or remove listeners from inside
     * onPageChanged, because ArrayList's iterator fails on concurrent modification.
     */
    private void notifyPageChanged(int page) {
        for (PageChangeListener listener : pageChangeListeners) {
            listener.onPageChanged(page);
        }
    }
}
