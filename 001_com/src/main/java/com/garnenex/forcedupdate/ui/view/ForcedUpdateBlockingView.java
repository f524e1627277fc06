package com.garnenex.forcedupdate.ui.view;

import java.util.Observable;
import java.util.Observer;

/**
 * The forced update screen's view: what it shows and the update button's tap.
 */
public interface ForcedUpdateBlockingView {
    Observer getObserver();

    Observable getObservable();
}
