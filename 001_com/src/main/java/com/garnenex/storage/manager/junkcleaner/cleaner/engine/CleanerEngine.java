/*
 * Contract for running a progress animation with start, progress and end callbacks, then finishing
 * with a result.
 */
package com.garnenex.storage.manager.junkcleaner.cleaner.engine;

public interface CleanerEngine {

    interface CleanEventListener {
        void onStart();
        void onEnd();
        void onProgress(float value);
    }

    void animateProgress(CleanEventListener listener);
    void finishWithResult();
}
