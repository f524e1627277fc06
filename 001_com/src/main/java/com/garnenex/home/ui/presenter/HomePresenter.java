/*
 * Drives the home screen's diagnostic scan. onFeedbackResult marks the screen active and then
 * either builds a diagnostic registry asynchronously or replays the last outcome. startScan then
 * walks the registry's items on a background ScanTask, posting each section's status and count to
 * the main thread. For items with a label, the task waits on a shared BlockableCallback until
 * completeCallback releases it. The int state field and the active flag together choose between
 * the active and background views of the same outcome. onPause cancels the task, drops the result
 * and resumes the alert notifications paused for the scan.
 */
package com.garnenex.home.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garnenex.alert.events.AlertFormatter;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.ui.activity.TabbedHomeActivity;
import com.garnenex.base.voip.PowerSaveState;
import com.garnenex.common.util.BlockableCallback;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.diagnostic.alerts.AlertCache;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry;
import com.garnenex.diagnostic.ui.label.ScanItemLabeler;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.lean.feedback.RatingPromptController;
import com.garvimex.alerts.Alert;
import com.garvimex.alerts.AlertsApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomePresenter implements HomeScanContract {

    /**
     * Scan states are compared only by equality, so their numeric values carry no order; each
     * outcome has an active and a background form.
     */
    private static final int STATE_INITIAL = 1;
    private static final int STATE_SCANNING = 0;

    private static final int STATE_NO_ALERTS = 2;
    private static final int STATE_NO_ALERTS_BACKGROUND = 3;

    private static final int STATE_ALERTS = 4;
    private static final int STATE_ALERTS_BACKGROUND = 5;

    private AlertsApi alertsApi;
    private ClientFeatureDao clientFeatureDao;
    private Context context;
    private int state = STATE_INITIAL;
    /**
     * True from onFeedbackResult until onPause; decides which form of an outcome the view is
     * shown.
     */
    private boolean active = false;
    private RatingPromptController ratingPrompt;
    private HomeView view;
    /**
     * Result of the last diagnostic build; set in the build callback, cleared by onPause, and
     * required non-null by startScan.
     */
    private DiagnosticRegistry scanResult;
    /**
     * Handshake between ScanTask and the UI: the task awaits it after each labelled item, and
     * completeCallback completes it and replaces it.
     */
    private BlockableCallback<Void> callback;
    private ScanItemLabeler summaryProvider;
    private PowerSaveState delayPolicy;
    private ScanTask scanTask;
    /**
     * Running alert total per section for the current scan; cleared each time ScanTask starts.
     */
    private Map<DiagnosticRegistry.DiagnosticItem.Section, Integer> categoryCounts = new EnumMap<DiagnosticRegistry.DiagnosticItem.Section, Integer>(DiagnosticRegistry.DiagnosticItem.Section.class);
    /**
     * Items for which no label was available; ScanTask neither shows these one by one nor waits on
     * them.
     */
    private Set<DiagnosticRegistry.DiagnosticItem> pendingCategories;

    public HomePresenter(Context context, HomeView view, ScanItemLabeler summaryProvider, AlertsApi alertsApi, ClientFeatureDao clientFeatureDao, RatingPromptController ratingPrompt, PowerSaveState powerSaveState) {
        this.context = context;
        this.view = view;
        this.summaryProvider = summaryProvider;
        this.alertsApi = alertsApi;
        this.clientFeatureDao = clientFeatureDao;
        this.ratingPrompt = ratingPrompt;
        this.delayPolicy = powerSaveState;
    }

    /**
     * Every action except UNHANDLED keeps reset true, so a fresh diagnostic build starts when no
     * scan result is held; UNHANDLED, or an existing result, replays the current state instead.
     * For example, ALL_ALERTS_RESOLVED with scanResult null first asks for a rating and then runs
     * diagnostics.
     */
    @Override
    public void onFeedbackResult(Maybe<Action> maybeResult) {
        active = true;
        boolean reset = true;
        if (maybeResult.hasValue()) {
            switch (maybeResult.getValue()) {
                case FEEDBACK_THANKS:
                    view.showThanksMessage();
                    break;
                case FEEDBACK_OPT_OUT:
                    view.showWontAskMessage();
                    break;
                case FEEDBACK_ASK_LATER:
                    view.showAskLaterMessage();
                    break;
                case UNHANDLED:
                    reset = false;
                    break;
                case ALL_ALERTS_RESOLVED:
                    requestRating();
                    break;
                case ACTION_TAKEN: // fall-through
                default:
                    break;
            }
        }

        if (reset && (scanResult == null)) {
            runDiagnostics();
        } else {
            restoreState();
        }
    }

    private void runDiagnostics() {
        // Requires the context to be a TabbedHomeActivity; any other context throws
        // ClassCastException here.
        TabbedHomeActivity mainActivity = (TabbedHomeActivity) context;
        mainActivity.refreshNotifiedAlerts();

        // Alert notifications stay paused for the scan and are resumed at the end of ScanTask or
        // in onPause.
        alertsApi.pauseAllAlertNotifications();

        // Only the kinds added here are built; the registry reaches the callback below, which
        // stores it even if the screen went inactive in the meantime.
        new DiagnosticRegistry.Builder(context).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.APP_DATA_USAGE).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.DATA_OVERAGE).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.APP_BATTERY_USAGE).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.APP_PERFORMANCE).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.BATTERY_HEALTH).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.BATTERY_VOLTAGE).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.BATTERY_LIFE).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.BATTERY_REMAINING).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.CHARGE_RATE).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.CHARGE_IRREGULAR).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.CHARGE_WEAK).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.TEMPERATURE).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.SIGNAL_QUALITY).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.LOW_STORAGE).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.WIFI_SECURITY).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.ROOTED).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.APP_UPDATE).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.MALWARE).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.BACKUP).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.LOST_DEVICE).addKind(DiagnosticRegistry.DiagnosticItem.DiagnosticKind.OBSOLETE_APPS).buildAsync(new UICallback() {
            @Override
            protected void onComplete(Object result) {
                handleScanResult((DiagnosticRegistry) result);
            }

            protected void handleScanResult(DiagnosticRegistry result) {
                scanResult = result;
                // A fresh scan is set up only while the screen is active and the registry holds at
                // least one diagnostic; the item walk itself starts later through startScan.
                if (active && (scanResult != null) && !scanResult.diagnostics.isEmpty()) {
                    pendingCategories = new HashSet<DiagnosticRegistry.DiagnosticItem>();

                    List<DiagnosticRegistry.DiagnosticItem> diagnosticItems = result.diagnostics;
                    int diagnosticCount = diagnosticItems.size();

                    for (DiagnosticRegistry.DiagnosticItem.Section section : DiagnosticRegistry.DiagnosticItem.Section.values()) {
                        view.setCategoryStatus(section, DiagnosticRegistry.DiagnosticItem.Section.SectionStatus.IN_PROGRESS);
                    }
                    updateCategoryVisibility();

                    // A new callback per scan, so waits from an earlier scan do not carry over.
                    callback = new BlockableCallback<Void>();

                    List summaries = new ArrayList(diagnosticCount);
                    // Items with a label are shown as summaries at once; the rest go into
                    // pendingCategories, so ScanTask skips the per-item display and wait for them.
                    for (DiagnosticRegistry.DiagnosticItem item : diagnosticItems) {
                        Maybe maybe = summaryProvider.getLabel(item.kind);
                        if (maybe.hasValue()) {
                            summaries.add(maybe.getValue());
                        } else {
                            pendingCategories.add(item);
                        }
                    }

                    view.showScanStarted(summaries);
                } else {
                    // Otherwise the last outcome is shown in the form matching active; INITIAL and
                    // SCANNING fall to default and leave the view unchanged. For example,
                    // STATE_ALERTS_BACKGROUND while active becomes STATE_ALERTS and shows the
                    // cached alert count.
                    switch (state) {
                        case STATE_NO_ALERTS:
                            if (active) {
                                state = STATE_NO_ALERTS;
                                view.showOk();
                            } else {
                                state = STATE_NO_ALERTS_BACKGROUND;
                                view.showOkInactive();
                            }
                            break;
                        case STATE_NO_ALERTS_BACKGROUND:
                            if (active) {
                                state = STATE_NO_ALERTS;
                                view.showOk();
                            } else {
                                state = STATE_NO_ALERTS_BACKGROUND;
                                view.showOkInactive();
                            }
                            break;
                        case STATE_ALERTS:
                            if (active) {
                                state = STATE_ALERTS;
                                view.showAlert(AlertCache.getInstance(alertsApi).getAlerts().size());
                            } else {
                                state = STATE_ALERTS_BACKGROUND;
                                view.showAlertInactive();
                            }
                            break;
                        case STATE_ALERTS_BACKGROUND:
                            if (active) {
                                state = STATE_ALERTS;
                                view.showAlert(AlertCache.getInstance(alertsApi).getAlerts().size());
                            } else {
                                state = STATE_ALERTS_BACKGROUND;
                                view.showAlertInactive();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Replays the stored outcome; SCANNING collapses to INITIAL, and while active a new diagnostic
     * build starts instead of the idle view being shown.
     */
    private void restoreState() {
        switch (state) {
            case STATE_SCANNING:
            case STATE_INITIAL:
                state = STATE_INITIAL;
                if (active) {
                    runDiagnostics();
                    break;
                }
                view.showScanInactive();
                break;
            case STATE_NO_ALERTS:
            case STATE_NO_ALERTS_BACKGROUND:
                if (active) {
                    state = STATE_NO_ALERTS;
                    view.showOk();
                } else {
                    state = STATE_NO_ALERTS_BACKGROUND;
                    view.showOkInactive();
                }
                break;
            case STATE_ALERTS:
            case STATE_ALERTS_BACKGROUND:
                if (active) {
                    state = STATE_ALERTS;
                    int alertCount = AlertCache.getInstance(alertsApi).countAlerts();
                    view.showAlert(alertCount);
                } else {
                    state = STATE_ALERTS_BACKGROUND;
                    view.showAlertInactive();
                }
                break;
            // Unknown state values also start a new build.
            default:
                runDiagnostics();
                break;
        }
    }

    /**
     * Shows each section that has at least one diagnostic in scanResult and hides the others,
     * posting each change to the main thread; needs scanResult non-null.
     */
    private void updateCategoryVisibility() {
        Set<DiagnosticRegistry.DiagnosticItem.Section> sections = new HashSet<DiagnosticRegistry.DiagnosticItem.Section>(DiagnosticRegistry.DiagnosticItem.Section.values().length);
        for (DiagnosticRegistry.DiagnosticItem diagnostic : scanResult.diagnostics) {
            sections.add(diagnostic.section);
        }

        for (DiagnosticRegistry.DiagnosticItem.Section section : DiagnosticRegistry.DiagnosticItem.Section.values()) {
            postCategoryVisibility(section, sections.contains(section));
        }
    }

    /**
     * Ignored while a scan is running or before any outcome exists; otherwise records the pull and
     * builds diagnostics again.
     */
    @Override
    public void onDialPulled() {
        if ((state == STATE_SCANNING) || (state == STATE_INITIAL)){
            return;
        }

        LeanServices.getAnalytics(context).track(new Analytic.Builder().withEvent(Analytic.Event.SCAN_DIAL_PULLED).build());
        runDiagnostics();
    }

    /**
     * Needs a registry from a completed build; after onPause has cleared it, only the idle view is
     * shown.
     */
    @Override
    public void startScan() {
        if (scanResult != null) {
            state = STATE_SCANNING;
            scanTask = new ScanTask();
            scanTask.executeInParallel(new Void[0]);
        } else {
            state = STATE_INITIAL;
            view.showScanInactive();
        }
    }

    /**
     * Releases the background task waiting after the current item and installs a fresh callback
     * for the next wait; callback must already exist, which handleScanResult ensures.
     */
    @Override
    public void completeCallback() {
        callback.complete(null);
        callback = new BlockableCallback<Void>();
    }

    /**
     * Cancels a running scan, drops its registry so startScan cannot reuse it, and moves to the
     * background form of the current outcome; any other state, SCANNING included, falls back to
     * INITIAL.
     */
    @Override
    public void onPause() {
        active = false;
        if (scanTask != null) {
            scanTask.cancel(true);
        }
        scanResult = null;
        alertsApi.resumeAllAlertNotifications();

        if ((state == STATE_NO_ALERTS) || (state == STATE_NO_ALERTS_BACKGROUND)) {
            state = STATE_NO_ALERTS_BACKGROUND;
            view.showOkInactive();
        } else if ((state == STATE_ALERTS) || (state == STATE_ALERTS_BACKGROUND)) {
            state = STATE_ALERTS_BACKGROUND;
            view.showAlertInactive();
        } else {
            state = STATE_INITIAL;
            view.showScanInactive();
        }
    }

    /**
     * Opens an overlay only in an active outcome state, but the analytics event is sent in every
     * state.
     */
    @Override
    public void onResultTapped() {
        if (state == STATE_NO_ALERTS) {
            view.openAllGoodOverlay();
        } else if (state == STATE_ALERTS) {
            view.openAlertOverlay();
        }

        // get alerts for analytics
        List<Alert> alerts = AlertCache.getInstance(alertsApi).getAlerts();
        LeanServices.getAnalytics(context).track(new Analytic.Builder().withEvent(Analytic.Event.SCAN_RESULT_TAPPED).withProperty(Analytic.Property.ALERTS, Arrays.toString(AlertFormatter.formatAlerts(alerts))).withProperty(Analytic.Property.COUNT, alerts.size()).build());
    }

    private void awaitCallback() throws Exception {
        callback.await();
    }

    /**
     * A missing section counts as zero, so the first item of a section starts its total.
     */
    private void addCount(DiagnosticRegistry.DiagnosticItem.Section section, int count) {
        int oldValue = categoryCounts.containsKey(section) ? categoryCounts.get(section) : 0;
        categoryCounts.put(section, oldValue + count);
    }

    /**
     * Shows the scanned item on the main thread, 350 ms later under power save and without delay
     * otherwise.
     */
    private void showDelayedResults() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                view.showItemScanned(delayPolicy.isPowerSaveEnabled());
            }
        }, getDelayMillis());
    }

    private long getDelayMillis() {
        return delayPolicy.isPowerSaveEnabled() ? 350 : 0;
    }

    /**
     * The state changes at once on the calling background thread, while the view update is queued
     * on the main thread.
     */
    private void showNoAlerts() {
        state = STATE_NO_ALERTS;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.showOk();
            }
        });
    }

    /**
     * As with showNoAlerts, the state is set before the queued view update runs.
     */
    private void postAlertCount(final int count) {
        state = STATE_ALERTS;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.showAlert(count);
            }
        });
    }

    private void postCategoryVisibility(final DiagnosticRegistry.DiagnosticItem.Section section, final boolean visible) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.setCategoryVisibility(section, visible);
            }
        });
    }

    private void postCategoryStatus(final DiagnosticRegistry.DiagnosticItem.Section section, final DiagnosticRegistry.DiagnosticItem.Section.SectionStatus status) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.setCategoryStatus(section, status);
            }
        });
    }

    /**
     * Does nothing unless the lean.request_rating feature is enabled; when a prompt is due, the
     * current time is recorded before the enjoyment prompt is shown.
     */
    private void requestRating() {
        if (clientFeatureDao.isEnabled("lean.request_rating")) {
            ratingPrompt.checkPromptDueAsync(System.currentTimeMillis(), new UICallback() {
                @Override
                protected void onComplete(Object result) {
                    handleRatingResult((Boolean) result);
                }

                protected void handleRatingResult(Boolean shouldPrompt) {
                    if (shouldPrompt) {
                        ratingPrompt.recordTimestampAsync(System.currentTimeMillis());
                        view.showEnjoymentPrompt();
                    }
                }
            });
        }
    }

    @Override
    public void onCloseTapped() {
        view.hideSlideOver();
    }

    @Override
    public void onSkipTapped() {
        view.hideSlideOver();
    }

    @Override
    public void onUpgradeTapped() {
        ratingPrompt.recordUpgrade();
        view.replaceWithRatingPrompt();
    }

    @Override
    public void onNotNowTapped() {
        view.replaceWithAskLaterMessage();
    }

    @Override
    public void onDetailsTapped() {
        view.hideSlideOver();
    }

    /**
     * Hides the slide-over and then swaps in the won't-ask message.
     */
    @Override
    public void onOptOutTapped() {
        view.hideSlideOver();
        view.replaceWithWontAskMessage();
    }

    @Override
    public void onDismissTapped() {
        view.hideSlideOver();
    }

    @Override
    public void onRateTapped() {
        view.replaceWithRatingPrompt();
    }

    /**
     * Records the share before hiding the slide-over and launching the share intent from the
     * presenter's context.
     */
    @Override
    public void onShareTapped() {
        ratingPrompt.recordShare();
        view.hideSlideOver();
        context.startActivity(ratingPrompt.getShareIntent());
    }

    @Override
    public void onHelpTapped() {
        view.openFeedback();
    }

    @Override
    public void onCancelTapped() {
        view.hideSlideOver();
    }

    @Override
    public void onLaterTapped() {
        view.hideSlideOver();
    }

    /**
     * Walks scanResult's items in list order on a background thread; section statuses and results
     * reach the view only through posts to the main thread.
     */
    private class ScanTask extends ParallelAsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return scanCategories((Void[]) params);
        }

        @SuppressWarnings("all")
        protected Void scanCategories(Void... v) {
            // Totals restart on each run, so a repeated scan does not add onto the previous one.
            categoryCounts.clear();

            // Check each alert type and count the number of alerts for each
            final DiagnosticRegistry registry = scanResult;
            if (registry == null) return null;
            // Cancellation is checked before each item, so a cancelled task stops between items
            // without posting totals.
            for (int diagIdx = 0; diagIdx < registry.diagnostics.size(); diagIdx++) {
                if (isCancelled()) return null;

                try {
                    DiagnosticRegistry.DiagnosticItem item = scanResult.diagnostics.get(diagIdx);

                    postCategoryStatus(item.section, DiagnosticRegistry.DiagnosticItem.Section.SectionStatus.IN_PROGRESS);

                    int categoryCount = item.getCount();

                    addCount(item.section, categoryCount);

                    boolean lastCategoryItem = false;

                    // A section counts as finished when the next item belongs to another section
                    // or there is none, so the items of one section must be contiguous. For
                    // example, A with 2 alerts, A with 0, then B with 0: after the second item A
                    // totals 2 and is posted as ALERT, and after the third B is posted as OK.
                    DiagnosticRegistry.DiagnosticItem nextCategoryItem = diagIdx + 1 >= scanResult.diagnostics.size() ? null : scanResult.diagnostics.get(diagIdx + 1);
                    if (nextCategoryItem == null || nextCategoryItem.section != item.section) {
                        lastCategoryItem = true;
                    }

                    if (lastCategoryItem) {
                        // Always present here, since addCount has just stored this section.
                        int ggcount = categoryCounts.get(item.section);
                        postCategoryStatus(item.section, (ggcount > 0) ? DiagnosticRegistry.DiagnosticItem.Section.SectionStatus.ALERT : DiagnosticRegistry.DiagnosticItem.Section.SectionStatus.OK);

                    }

                    // Only labelled items are shown one by one and block until completeCallback
                    // releases them.
                    if (!pendingCategories.contains(item)) {
                        // show results from items that are available immediately
                        showDelayedResults();
                        awaitCallback();
                    }
                } catch (Exception e) {
                    return null;
                }
            }

            // The sum across sections picks the outcome: totals of 2 and 0 give 2 and show that
            // count, while all zeros show the OK view.
            int allAlertCount = 0;
            for (Integer qty : categoryCounts.values()) {
                allAlertCount += qty;
            }

            if (allAlertCount > 0) {
                postAlertCount(allAlertCount);
            } else {
                showNoAlerts();
            }

            // prep the alerts for analytics
            AlertCache aCache = AlertCache.getInstance(alertsApi);
            // Alert groups and alerts are reloaded before reading, so the analytics use the cache
            // as it stands after the scan.
            aCache.reloadAlertGroups();
            aCache.reloadAlerts();
            List<Alert> alertList = aCache.getAlerts();

            LeanServices.getAnalytics(context).track(new Analytic.Builder().withEvent(Analytic.Event.SCAN_RESULT_DISPLAYED).withProperty(Analytic.Property.COUNT, alertList.size()).withProperty(Analytic.Property.ALERTS, Arrays.toString(AlertFormatter.formatAlerts(alertList))).build());

            // record that a scan finished
            FileKeyValueDao store = CoreDatabaseHelper.getInstance(context).getKeyValueDao();
            // Overall count of finished scans, raised once per completed walk.
            store.incrementInt("scan_finished", 1);

            Maybe<Date> timestampMaybe = store.getDate("scan_finished_week");

            // a week or more since the last weekly record restarts the weekly counter
            if (timestampMaybe.hasValue() && (TimeUtils.weeksInYearAgo(timestampMaybe.getValue().getTime()) > 0)) {
                // refresh the weekly counter
                store.putString("scan_finished_week", "1");
            } else {
                // Also the branch taken when no date is stored for the weekly key.
                store.incrementInt("scan_finished_week", 1);
            }

            // Ends the pause on alert notifications that runDiagnostics set before the build.
            alertsApi.resumeAllAlertNotifications();

            return null;
        }
    }
}
