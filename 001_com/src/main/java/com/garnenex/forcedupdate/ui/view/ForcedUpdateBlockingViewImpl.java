/*
 * Builds a blocking screen from the forced-update layout, with the app name filled into its
 * message, and links its button to a java.util Observable and Observer pair. Button clicks are
 * broadcast through a lazily created observable. Updates received through a lazily created
 * observer enable or disable the button from the event.
 */
package com.garnenex.forcedupdate.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenex.forcedupdate.ui.event.ForcedUpdateEvent;
import com.garvimex.android.R;

import java.util.Observable;
import java.util.Observer;

public class ForcedUpdateBlockingViewImpl extends LinearLayout implements ForcedUpdateBlockingView {

    private Button blockerButton;
    private Observer observer = null;
    /**
     * Stays null until getObservable is first called, so button clicks before then notify no one.
     */
    private Observable observable = null;

    public ForcedUpdateBlockingViewImpl(Context context) {
        super(context);

        setOrientation(VERTICAL);

        View view = inflate(context, R.layout.forced_update_blocker, this);
        TextView textView = (TextView) view.findViewById(R.id.forced_update_blocker_message);
        textView.setText(getResources().getString(R.string.forced_update_blocker_message).replace("{app_name}",
                getResources().getString(R.string.app_name)));

        blockerButton = (Button) view.findViewById(R.id.forced_update_blocker_button);
        blockerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != observable) {
                    observable.notifyObservers();
                }
            }
        });

    }

    @Override
    public Observer getObserver() {
        if (null == observer) {
            observer = new UpdateObserver();
        }
        return observer;
    }

    @Override
    public Observable getObservable() {
        if (null == observable) {
            observable = new ObservableNotifier();
        }
        return observable;
    }

    private static class ObservableNotifier extends Observable {

        @Override
        public void notifyObservers() {
            // java.util.Observable only notifies observers while its changed flag is set, so the
            // flag is raised before each broadcast and cleared after it; the no-argument
            // notifyObservers passes null as the data.
            setChanged();
            super.notifyObservers();
            clearChanged();
        }
    }

    private class UpdateObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // Expects the data to be a ForcedUpdateEvent, whose visible flag becomes the button's
            // enabled state.
            ForcedUpdateEvent event = (ForcedUpdateEvent) data;
            blockerButton.setEnabled(event.visible);
        }
    }
}
