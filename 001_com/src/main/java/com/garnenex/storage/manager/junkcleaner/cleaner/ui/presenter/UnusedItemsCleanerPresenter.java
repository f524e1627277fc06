/*
 * Drives the cleaning flow as a state machine over CleanerResult codes: 0 is the pre-clean
 * message, 1 the fade with progress, 2 the background clean and 3 completion. Each change replaces
 * the result field and pushes it to the view. The constructor picks state 0 or 2. startClean makes
 * the engine animate, and CleanProgressListener moves through state 1 to state 2, which starts
 * CleanTask. The clean finishes either from CleanTask.onPostExecute or when onUsageAccessResult
 * has counted pendingAppCount down to zero. finishClean then records analytics, shows state 3 and
 * closes the screen one second later.
 */
package com.garnenex.storage.manager.junkcleaner.cleaner.ui.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.diagnostic.data.provider.AppInfoProvider;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.storage.manager.junkcleaner.cleaner.engine.CleanerEngine;
import com.garnenex.storage.manager.junkcleaner.cleaner.prefs.CleanerPreferences;
import com.garnenex.storage.manager.junkcleaner.cleaner.ui.CleanerView;
import com.garnenex.storage.manager.junkcleaner.cleaner.ui.model.CleanerResult;
import com.garnenex.storage.manager.usage.model.StorageUsageRepository;
import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.tools.StorageApi;
import com.garvimex.tools.data.UnusedFile;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UnusedItemsCleanerPresenter implements CleanerPresenter {

    private CleanerView view;

    private CleanerEngine cleanerEngine;

    private CleanerPreferences cleanerPrefs;

    private AnalyticsTracker analytics;

    private StorageApi storageApi;

    private StorageUsageRepository usageRepository;

    private AppInfoProvider appInfoProvider;

    /**
     * Current state. It is read on the background thread by CleanTask and replaced on the main
     * thread.
     */
    private CleanerResult result;

    /**
     * Number of app results still expected through onUsageAccessResult, starting at the size of
     * the app list.
     */
    private int pendingAppCount;

    public UnusedItemsCleanerPresenter(CleanerView view,
                                       CleanerEngine cleanerEngine,
                                       CleanerPreferences cleanerPrefs,
                                       StorageApi storageApi,
                                       StorageUsageRepository usageRepository,
                                       AppInfoProvider appInfoProvider,
                                       AnalyticsTracker analyticsTracker,
                                       @NonNull Maybe<List<UnusedApp>> unusedApps,
                                       @NonNull Maybe<List<UnusedFile>> unusedFiles,
                                       int resultCode) {
        this.view = view;
        this.cleanerEngine = cleanerEngine;
        this.cleanerPrefs = cleanerPrefs;
        this.storageApi = storageApi;
        this.usageRepository = usageRepository;
        this.appInfoProvider = appInfoProvider;
        this.analytics = analyticsTracker;
        // An empty list counts as a value. Only when both Maybes are nothing does the screen close
        // without showing anything.
        if (!unusedApps.hasValue() && !unusedFiles.hasValue()) {
            // Nothing to clean...
            cleanerEngine.finishWithResult();
        } else {
            boolean preCleanRequired = cleanerPrefs.shouldShowPrecleanMessage();
            this.pendingAppCount = unusedApps.hasValue() ? unusedApps.getValue().size() : 0;
            if (resultCode == -1) {
                // For example, 3 apps with the message preference on give 0. Files only, or the
                // preference off, give 2, and cleaning starts at once.
                resultCode = unusedApps.hasValue() && preCleanRequired ? 0 : 2;
                if (resultCode == 0) {
                    // The flag starts as the stored preference, so the activity shows the checkbox
                    // as its negation.
                    result = new CleanerResult(resultCode, unusedApps, unusedFiles, Maybe.just(cleanerPrefs.shouldShowPrecleanMessage()), Maybe.<Float>nothing());
                    view.showResult(result);
                } else {
                    result =  new CleanerResult(resultCode, unusedApps, unusedFiles, Maybe.<Boolean>nothing(), Maybe.<Float>nothing());
                    view.showResult(result);
                    startCleanTask();
                }
            } else {
                // A restored code is kept without a flag or progress. It is not shown again here,
                // and no clean task is restarted.
                result = new CleanerResult(resultCode, unusedApps, unusedFiles, Maybe.<Boolean>nothing(), Maybe.<Float>nothing());
            }
        }
    }

    @Override
    public void onUsageAccessResult(boolean hasUsageAccess) {
        // With 3 apps, the third result reaches 0 and finishes. Any result after that goes below 0
        // and does not finish again.
        this.pendingAppCount--;
        if (this.pendingAppCount == 0) {
            finishClean();
        }
    }

    @Override
    public void handleBackPress() {
        // In states 1 and 2, back does nothing, so the animation and the clean task cannot be left
        // half done from here.
        if (result.resultCode == 0 || result.resultCode == 3) {
            cleanerEngine.finishWithResult();
        }
    }

    @Override
    public void setDontShowAgain(boolean dontShow) {
        // Keeps the state code but drops any progress, then redraws so the checkbox matches the
        // new flag.
        this.result = new CleanerResult(result.resultCode, result.unusedApps, result.unusedFiles, Maybe.just(dontShow), Maybe.<Float>nothing());
        view.showResult(result);
    }

    @Override
    public void startClean() {
        // An absent flag counts as true. After a restore, the flag is always absent, because the
        // constructor does not keep it.
        boolean dontShowAgain = result.completed.hasValue() ? result.completed.getValue() : true;
        // The flag is stored as it is. The analytics property below gets its negation, which
        // matches the checkbox state.
        this.cleanerPrefs.setShowPrecleanMessage(dontShowAgain);
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.START_CLEANING_TAPPED)
                .withProperty(Analytic.Property.DONT_SHOW_ME_THIS_AGAIN, !dontShowAgain)
                .build());
        cleanerEngine.animateProgress(new CleanProgressListener());
    }

    private void startCleanTask() {
        // Each call starts a new task, so the caller must make sure it runs once per clean.
        new CleanTask().executeInParallel();
    }

    private void finishClean() {
        // For example, with apps of size 10 and 20, where the second is no longer installed, this
        // records selected 2 and 30, and uninstalled 1 and 20.
        int selectedApps = 0;
        int uninstalledApps = 0;
        long selectedAppsTotalSize = 0;
        long uninstalledAppsTotalSize = 0;
        if (result.unusedApps.hasValue()) {
            selectedApps = result.unusedApps.getValue().size();
            for (UnusedApp app : result.unusedApps.getValue()) {
                if (!appInfoProvider.isInstalled(app.getPackageName())) {
                    uninstalledApps++;
                    uninstalledAppsTotalSize += app.getTotalSize();
                }
                selectedAppsTotalSize += app.getTotalSize();
            }
        }
        analytics.track(new Analytic.Builder().withEvent(Analytic.Event.CLEAN_JUNK_COMPLETED)
                        .withProperty(Analytic.Property.UNINSTALLED_APPS_COUNT, uninstalledApps)
                        .withProperty(Analytic.Property.UNINSTALLED_APPS_SIZE, uninstalledAppsTotalSize)
                        .withProperty(Analytic.Property.SELECTED_APPS_COUNT, selectedApps)
                        .withProperty(Analytic.Property.SELECTED_APPS_SIZE, selectedAppsTotalSize)
                        .build());
        // State 3 is also what stops onPostExecute from finishing a second time.
        this.result = new CleanerResult(3, result.unusedApps, result.unusedFiles, Maybe.<Boolean>nothing(), Maybe.<Float>nothing());
        view.showResult(result);
        final Timer timer = new Timer();
        // Closes the screen one second after completion is shown, running on the Timer's own
        // thread. Cancelling the timer afterwards ends that thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (cleanerEngine != null) {
                    cleanerEngine.finishWithResult();
                }
                timer.cancel();
            }
        }, 1000);
    }

    private class CleanTask extends ParallelAsyncTask<Void, Void, Void> {
        protected Void doInBackground(Void... nothing) {

            // Short delay before the cleaning starts
            try {
                // An interrupt only shortens the wait, and cleaning still runs.
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }

            // The view is passed as the activity when it is one, so the storage API gets an
            // activity to work with, and otherwise it gets null.
            storageApi.clean(result.unusedFiles.getValue(), result.unusedApps.getValue(), (view instanceof Activity) ? (Activity)view : null);
            // Clears the usage cache after cleaning, so that storage usage is not served from
            // before the clean.
            usageRepository.clearCache();
            return null;
        }

        protected void onPostExecute(Void nothing) {
            // This reduces to "an app list is present and non-empty". The second operand is always
            // true whenever the first holds.
            boolean hasUnusedAppsAndHasPermission = result.unusedApps.hasValue() && (!result.unusedApps.hasValue() || !(result.unusedApps.getValue().isEmpty()));
            boolean infinitePendingActivities = result.unusedApps.hasValue() && pendingAppCount == 0 && result.resultCode != 3;
            // Finishes at once when there is no non-empty app list or every app result has already
            // arrived without finishing it. Otherwise onUsageAccessResult finishes it.
            if (!hasUnusedAppsAndHasPermission || infinitePendingActivities) {
                finishClean();
            }
        }
    }

    private class CleanProgressListener implements CleanerEngine.CleanEventListener {
        @Override
        public void onStart() {
            setProgress(0.0f);
        }

        @Override
        public void onProgress(float percentage) {
            setProgress(percentage);
        }

        private void setProgress(float percentage) {
            // Keeps the checkbox flag while moving to state 1 with the new progress value.
            result = new CleanerResult(1, result.unusedApps, result.unusedFiles, result.completed, Maybe.just(percentage));
            view.showResult(result);
        }

        @Override
        public void onEnd() {
            // Drops the flag and progress as the fade ends, then starts the actual clean in state
            // 2.
            result = new CleanerResult(2, result.unusedApps, result.unusedFiles, Maybe.<Boolean>nothing(), Maybe.<Float>nothing());
            view.showResult(result);
            startCleanTask();
        }
    }
}
