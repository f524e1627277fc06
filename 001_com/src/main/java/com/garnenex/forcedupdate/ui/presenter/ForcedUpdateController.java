package com.garnenex.forcedupdate.ui.presenter;

import java.util.Observable;
import java.util.Observer;

/**
 * The forced update screen's presenter: whether to block, and the update button's tap.
 */
public interface ForcedUpdateController {
    Observable getObservable();

    Observer getObserver();
}
