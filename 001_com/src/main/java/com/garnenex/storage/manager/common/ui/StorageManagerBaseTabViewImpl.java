/*
 * Base frame for tab views. It inflates a shared shell layout, then inflates the subclass layout
 * from getLayoutId into the shell's content container. It forwards scroll offsets from the shell's
 * ObservableScrollView to whichever listener was set last.
 */
package com.garnenex.storage.manager.common.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garnenex.home.ui.control.ObservableScrollView;
import com.garvimex.android.R;

abstract public class StorageManagerBaseTabViewImpl extends FrameLayout implements StorageManagerBaseTabView {
    protected ObservableScrollView scrollView;
    private TabClickListener scrollListener;

    public StorageManagerBaseTabViewImpl(Context context) {
        super(context);
        inflate(context, R.layout.storage_manager_tab_base, this);
        // getLayoutId is called during construction, before subclass fields are initialized, so
        // overrides must return a constant.
        inflate(context, getLayoutId(), (ViewGroup) findViewById(R.id.storage_manager_tab_base_content_container));
        scrollView = (ObservableScrollView) findViewById(R.id.storage_manager_tab_base_scrollview);
        scrollView.setCallbacks(new ObservableScrollView.ScrollListener() {
            @Override public void onScrolled(int scrollY) {
                // Scrolls that happen before a listener is set are dropped.
                if(scrollListener!= null){
                    scrollListener.onScrollChanged(scrollY);
                }
            }
        });
    }

    @Override public void setOnScrollChangeListener(TabClickListener listener) {
        this.scrollListener = listener;
    }

    @LayoutRes protected abstract int getLayoutId();
}
