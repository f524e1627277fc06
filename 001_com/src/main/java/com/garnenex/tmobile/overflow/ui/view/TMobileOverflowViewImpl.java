/*
 * Hosts the overflow screen layout and shows or hides itself from the Flag values it receives
 * through a lazily created observer. A true flag makes it VISIBLE. A false flag makes it GONE, so
 * the hidden screen takes no layout space.
 */
package com.garnenex.tmobile.overflow.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.garnenex.tmobile.observer.ObserverSource;
import com.garnenex.tmobile.value.Flag;
import com.garvimex.android.R;

import java.util.Observable;
import java.util.Observer;

public class TMobileOverflowViewImpl extends FrameLayout implements ObserverSource {

    private Observer observer = null;

    public TMobileOverflowViewImpl(
            @NonNull Context context) {
        super(context);
        inflate(context, R.layout.preferences_user,
                this);
    }

    @Override
    public Observer observer() {
        if (observer == null) observer = new VisibilityObserver();
        return observer;
    }

    private class VisibilityObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // Expects a Flag; any other payload throws ClassCastException.
            Flag viewState = (Flag) data;
            TMobileOverflowViewImpl.this.setVisibility(viewState.value ? View.VISIBLE : View.GONE);
        }
    }
}
