/*
 * Drives a two-page backup and restore screen: page 0 lists backup categories, page 1 lists
 * snapshots to restore, and one action button starts the operation for the visible page. The
 * fragment binds to BackupService and RestoreService in onAttach and installs one shared progress
 * listener on both. The latest ProgressInfo goes into currentProgress, so later callbacks know
 * which operation was running and whether the lists must stay locked. BackupItemCollector and
 * SnapshotListLoader fill the two lists and report back through onComplete. A local
 * summary-updated broadcast refreshes storage usage, onPause saves the chosen backup options, and
 * a menu item deletes every cloud backup on a background task.
 */
package com.garnenex.backup.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garnenex.backup.BackupAnalyticsReporter;
import com.garnenex.backup.BackupConfirmDialog;
import com.garnenex.backup.BackupDetailsBase;
import com.garnenex.backup.BackupItemCollector;
import com.garnenex.backup.BackupSelection;
import com.garnenex.backup.SnapshotListLoader;
import com.garnenex.backup.SnapshotSelection;
import com.garnenex.backup.analytics.BackupStatus;
import com.garnenex.backup.api.CloudBackupApi;
import com.garnenex.backup.api.CloudBackupProvider;
import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.data.BackupDatabase;
import com.garnenex.backup.data.dao.CloudFilesDao;
import com.garnenex.backup.data.model.SnapshotDescription;
import com.garnenex.backup.manager.BackupChangeManager;
import com.garnenex.backup.manager.BackupOptionsManager;
import com.garnenex.backup.provider.progress.BackupProgressListener;
import com.garnenex.backup.provider.progress.BackupProgressListener.ProgressInfo;
import com.garnenex.backup.network.NetworkUtils;
import com.garnenex.backup.notification.BackupProgressNotifier;
import com.garnenex.backup.notification.BackupResultNotifier;
import com.garnenex.backup.notification.RestoreProgressNotifier;
import com.garnenex.backup.notification.RestoreResultNotifier;
import com.garnenex.backup.service.BackupService;
import com.garnenex.backup.service.BackupSummaryService;
import com.garnenex.backup.service.RestoreService;
import com.garnenex.backup.sms.SmsRoleHandler;
import com.garnenex.backup.sms.SmsRoleHelper;
import com.garnenex.backup.ui.control.BackupItemList;
import com.garnenex.backup.ui.control.RestoreItemList;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.service.AbstractService;
import com.garnenex.base.ui.control.BackupProgressGraph;
import com.garnenex.base.ui.control.ProgressButton;
import com.garnenex.base.ui.control.ViewPagerAdapter;
import com.garnenex.base.ui.fragment.BaseActionBarFragment;
import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.DataUnits;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.UserMetricsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * Registered as the CompletionListener of both the backup item collector and the snapshot loader,
 * so either one finishing runs onComplete.
 */
public class ActionBarBackupRestoreFragment extends BaseActionBarFragment implements BackupDetailsBase.CompletionListener {


    private ViewPager viewPager;
    private Button backupTab;
    private Button restoreTab;
    private BackupProgressGraph backupProgressGraph;
    private TextView warningBanner;
    private ProgressButton actionButton;
    /**
     * Supplies the size limit, the last backup date and the retention check used by the status
     * banner; it is created in onCreateView.
     */
    private BackupStatus backupSizeLimiter;
    private CloudFilesDao cloudFilesDao;
    private BackupOptionsManager backupOptionsStore;
    private CloudBackupProvider cloudBackupProvider;

    private BackupItemList backupItemList;
    private BackupItemCollector backupController;
    /**
     * Backup choices and their running total, read by the button check and saved in onPause and
     * startBackup.
     */
    private BackupSelection backupSummary;
    private RestoreItemList restoreItemList;
    private SnapshotListLoader restoreController;
    /**
     * Snapshot list, checked restore categories and selected position, used by the restore button
     * check and startRestore.
     */
    private SnapshotSelection restoreState;
    /**
     * Last progress seen from either service, or null when idle. Several checks treat null,
     * COMPLETE, CANCEL and STOP alike as no operation running, and any other phase as busy.
     */
    private ProgressInfo currentProgress;
    /**
     * Replaced by the handler that ensureDefaultSmsApp returns when the user confirms an SMS
     * restore.
     */
    private SmsRoleHandler smsBackupStatus;
    private TextView backupLimitText;
    /**
     * Starts at 2 * 1024 * 1024 * 1024 = 2,147,483,648 bytes. The int partial product 2,097,152
     * fits and the trailing L makes the last multiply long, so nothing overflows. onCreateView
     * overwrites the value with the limit from BackupStatus before any view uses it.
     */
    private long backupSizeLimitBytes = 2 * 1024 * 1024 * 1024L;

    private final LogTag logger = new LogTag(ActionBarBackupRestoreFragment.class.getSimpleName());

    /**
     * Set when the user is asked to make this app the default SMS app before a restore. onResume
     * starts the restore once the role is held and then clears the flag.
     */
    private boolean smsRestorePending = false;

    private AnalyticsTracker analyticsEvents;
    private UserMetricsTracker dataUsageEvents;

    /**
     * Handles the summary-updated local broadcast registered in onResume. It pushes the new stored
     * size into the selection and the graph, and reloads both lists only when no operation is
     * running, so lists stay locked during a backup or restore.
     */
    public BroadcastReceiver dataUsageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long dataUsage = cloudFilesDao.getDataUsed();
            backupSummary.setInitialSize(dataUsage);
            updateDataUsage(dataUsage);

            if (currentProgress == null || currentProgress.phase == ProgressInfo.Phase.COMPLETE ||
                    currentProgress.phase == ProgressInfo.Phase.CANCEL || currentProgress.phase == ProgressInfo.Phase.STOP) {
                backupController.collectItemDetails(getActivity(), backupSummary.getItems());
                restoreController.loadSnapshots(restoreState.getSnapshots());
            }
            // Integer division reports whole megabytes and drops the remainder; for example, if
            // MB.getValue() is 1,048,576, then 3,500,000 bytes reports 3.
            dataUsageEvents.setAttribute("Backup data usage", dataUsage / DataUnits.MB.getValue());
        }
    };


    /**
     * Empty until the binding connects; every use checks hasValue first.
     */
    private Maybe<BackupService> backupService = Maybe.nothing();
    /**
     * Wrapped in Maybe so onDetach can skip unbinding once onServiceDisconnected has dropped the
     * connection.
     */
    private Maybe<? extends ServiceConnection> backupServiceConnection = Maybe.just(new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder serviceStub) {
            AbstractService.LocalBinder<BackupService> binder = (AbstractService.LocalBinder<BackupService>) serviceStub;
            backupService = Maybe.just(binder.getService());

            if(backupService.hasValue()) {
                // Replays the service's current progress through the shared listener so a backup
                // already running shows on the button when the screen opens. A progress other than
                // COMPLETE also locks both lists.
                backupService.getValue().setProgressListener(progressListener);

                ProgressInfo progressInfo = backupService.getValue().currentProgress;

                // A stopping service or a missing progress leaves nothing to show, so any leftover
                // backup progress notification is cancelled.
                if (progressInfo != null && !backupService.getValue().isStopping()) {
                    progressListener.onProgress(progressInfo);
                    currentProgress = progressInfo;
                    if (progressInfo.phase != ProgressInfo.Phase.COMPLETE) {
                        resetItemLists();
                    }
                } else {
                    new BackupProgressNotifier(getContext()).cancel();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clearing the connection as well means onDetach will not call unbindService for it.
            backupService = Maybe.nothing();
            backupServiceConnection = Maybe.nothing();
        }
    });

    private Maybe<RestoreService> restoreService = Maybe.nothing();
    private Maybe<? extends ServiceConnection> restoreServiceConnection = Maybe.just(new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder serviceStub) {
            AbstractService.LocalBinder<RestoreService> binder = (AbstractService.LocalBinder<RestoreService>) serviceStub;
            restoreService = Maybe.just(binder.getService());

            if(restoreService.hasValue()) {
                restoreService.getValue().setListener(progressListener);

                // Mirrors the backup case, but reads lastProgress and has no stopping check.
                ProgressInfo progressInfo = restoreService.getValue().lastProgress;

                if (progressInfo != null) {
                    progressListener.onProgress(progressInfo);
                    currentProgress = progressInfo;
                    if (progressInfo.phase != ProgressInfo.Phase.COMPLETE) {
                        resetItemLists();
                    }
                } else {
                    new RestoreProgressNotifier(getContext()).cancel();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            restoreService = Maybe.nothing();
            restoreServiceConnection = Maybe.nothing();

        }
    });

    /**
     * Each tick or untick of a backup category re-evaluates whether the action button can be
     * enabled.
     */
    private BackupItemList.OnBackupOptionClickedListener backupItemListener = new BackupItemList.OnBackupOptionClickedListener() {

        @Override
        public void onOptionClicked() {
            updateBackupButtonState();
        }
    };

    private RestoreItemList.OnRestoreOptionClickedListener restoreItemListener = new RestoreItemList.OnRestoreOptionClickedListener() {

        @Override
        public void onOptionClicked() {
            updateRestoreButtonState();
        }
    };

    /**
     * Serves both pages, because startBackupOrRestore picks backup or restore from the current
     * page. Without Wi-Fi the user must first confirm through a dialog.
     */
    private View.OnClickListener backupButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (!NetworkUtils.isWifiConnected(getActivity())) {
                showOverWifiWarning();
            } else {
                startBackupOrRestore();
            }
        }
    };

    /**
     * Shared by both services. Screen changes run only while the fragment is attached, but
     * currentProgress is updated in every case, so the STOP and COMPLETE branches can look at the
     * phase that came before.
     */
    public BackupProgressListener progressListener = new BackupProgressListener() {

        @Override
        public void onProgress(ProgressInfo info) {
            if (isAdded()) {
                switch (info.phase) {
                    case PREPARING:
                        actionButton.setState(ProgressButton.ButtonState.STARTING);
                        actionButton.setText(getString(R.string.backup_preparing_backup));
                        break;
                    case BACKUP:
                    case UPLOADING:
                        updateProgress(info);
                        actionButton.setText(getString(R.string.backup_in_progress));
                        break;
                    case RESTORE:
                        updateProgress(info);
                        actionButton.setText(getString(R.string.restore_in_progress));
                        break;
                    case STOP:
                        // Only a stop that interrupts a backup is shown as cancelled; a stop in
                        // any other phase changes nothing on screen.
                        if (currentProgress != null && currentProgress.phase == ProgressInfo.Phase.BACKUP) {
                            showBackupCancelled();
                        }
                        break;
                    case COMPLETE:
                        // The previous phase decides which handler runs: BACKUP means a backup
                        // just finished, and any other phase, or none, is treated as a restore.
                        if (currentProgress != null && currentProgress.phase == ProgressInfo.Phase.BACKUP) {
                            handleBackupFinished(info);
                        } else {
                            handleRestoreFinished(info);
                        }
                        break;
                    default:
                        break;
                }
            }
            currentProgress = info;
        }
    };

    @Override
    public String getTitle() {
        return "backup";
    }

    @Override
    public int getLayoutResId() {
        return R.string.home_item_backup_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.actionbar_backup_restore_fragment, container, false);

        // Must run first, since later steps write into backupLimitText, the usage graph and the
        // action button.
        initViews(rootView);

        analyticsEvents = LeanServices.getAnalytics(getActivity());
        dataUsageEvents = LeanServices.getUserMetrics(getActivity());

        // The limit is read before updateDataUsage and getBackupLimitText, because both divide by
        // backupSizeLimitBytes.
        backupSizeLimiter = BackupStatus.createStatus(getContext());
        backupSizeLimitBytes = backupSizeLimiter.getBackupLimit();

        cloudBackupProvider = new CloudBackupApi(getActivity());

        BackupDatabase db = BackupDatabase.getInstance(getActivity());
        cloudFilesDao = db.getCloudFilesDao();
        // The stored size seeds both the graph and the starting total of the BackupSelection.
        long backupSize = cloudFilesDao.getDataUsed();

        updateDataUsage(backupSize);

        backupItemList = new BackupItemList(getActivity());

        backupLimitText.setText(getBackupLimitText());

        backupController = new BackupItemCollector();

        backupSummary = new BackupSelection(backupController.createEmptyDetails(), backupSizeLimiter, backupSize);
        // The listener is set after the summary exists, because onComplete refreshes
        // backupSummary.
        backupController.setListener(this);

        backupOptionsStore = new BackupOptionsManager(getActivity());
        // Applies the previously saved category choices to the fresh selection before the list
        // shows it.
        backupOptionsStore.applySelection(backupSummary.getItems());

        backupSummary.setAutoSelect(backupOptionsStore.isAutoBackup());
        backupSummary.setOverLimit(backupOptionsStore.isBackupOverWifi());

        backupItemList.setAllItemDetails(backupSummary, getExceedsLimitText());
        backupItemList.setOnBackupOptionClickedListener(backupItemListener);
        // Sets the starting enabled state before the user touches anything; the same click
        // listener also serves the restore page.
        updateBackupButtonState();
        actionButton.setOnClickListener(backupButtonClickListener);

        restoreItemList = new RestoreItemList(getActivity());

        restoreController = new SnapshotListLoader(BackupDatabase.getInstance(getActivity()).getSnapshotDao());
        // Starts with an empty snapshot list, which loadSnapshots in onResume fills; the device id
        // is passed in alongside.
        restoreState = new SnapshotSelection(restoreController.createEmptyDetails(), new ArrayList<SnapshotDescription>(),
                CoreMetadata.getInstance(getActivity()).getDeviceId());
        restoreController.setListener(this);
        restoreItemList.setAllItemDetails(restoreState);
        restoreItemList.setOnRestoreOptionClickedListener(restoreItemListener);

        setHasOptionsMenu(true);

        return rootView;
    }

    private void initViews(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        backupTab = (Button) rootView.findViewById(R.id.backup_tab);
        restoreTab = (Button) rootView.findViewById(R.id.restore_tab);
        actionButton = (ProgressButton) rootView.findViewById(R.id.backup_restore_action_button);
        backupProgressGraph = (BackupProgressGraph) rootView.findViewById(R.id.backup_storage_used);
        warningBanner = (TextView) rootView.findViewById(R.id.backup_warning_banner);
        backupLimitText = (TextView) rootView.findViewById(R.id.backup_limit_size);
    }

    /**
     * Rounds the limit up to whole gigabytes. For example, with GB.getValue() of 1,073,741,824, a
     * limit of 2,147,483,648 shows 2, and one byte more shows 3.
     */
    private String getBackupLimitText() {
        long sizeGB = (long) Math.ceil((double) backupSizeLimitBytes/DataUnits.GB.getValue());
        return getActivity().getResources().getString(R.string.max_gb, sizeGB);
    }

    /**
     * Builds the over-limit warning passed to the backup list, with the rounded limit text
     * embedded.
     */
    private String getExceedsLimitText() {
        return getActivity().getResources().getString(R.string.exceeds_limit_warning_text, getBackupLimitText());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smsBackupStatus = SmsRoleHelper.getRoleHandler(getActivity());
        backupTab.setSelected(true);

        backupTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showBackupTab();
            }
        });

        restoreTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showRestoreTab();
            }
        });

        // Page 0 is the backup list and page 1 the restore list. The tab buttons, showBackupTab,
        // showRestoreTab and the button logic all rely on this order.
        viewPager.setAdapter(new ViewPagerAdapter() {

            // Built once per adapter from both lists; getCount must stay in step with its size.
            final ArrayList<View> views = new ArrayList<View>() {

                {
                    add(backupItemList);
                    add(restoreItemList);
                }
            };

            @Override
            public View getPageView(int position) {
                return views.get(position);
            }

            @Override
            public int getCount() {
                return 2;
            }

        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Starts at 0, matching the backup page the pager opens on.
            int lastPage;

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab buttons in step with swipes as well as taps.
                backupTab.setSelected(position == 0);
                restoreTab.setSelected(position == 1);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs once per change of the leftmost visible page rather than on every scroll
                // frame. The button is relabelled for the new page only when nothing is running,
                // so an active operation keeps its progress display.
                if (position != lastPage) {
                    lastPage = position;
                    if (currentProgress == null || currentProgress.phase == ProgressInfo.Phase.COMPLETE ||
                            currentProgress.phase == ProgressInfo.Phase.CANCEL || currentProgress.phase == ProgressInfo.Phase.STOP) {
                        if (position == 1) {
                            updateRestoreButtonState();
                        } else {
                            updateBackupButtonState();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts the summary service; dataUsageReceiver, registered in onResume, handles the
        // summary-updated broadcast.
        getActivity().startService(new Intent(getActivity(), BackupSummaryService.class));
        selectInitialTab();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.backup_restore_menu, menu);
        // The delete item opens a confirmation dialog before any backup is removed.
        MenuItem deleteItem = menu.findItem(R.id.delete_backups);
        deleteItem.setOnMenuItemClickListener(deleteMenuItemListener);
    }

    public void showBackupTab() {
        viewPager.setCurrentItem(0);
    }

    public void showRestoreTab() {
        viewPager.setCurrentItem(1);
    }

    /**
     * Callers can open the restore page by passing 1 under backup_restore_view. Without arguments,
     * or without that key, the pager stays on page 0.
     */
    private void selectInitialTab() {
        if (getArguments() != null) {
            viewPager.setCurrentItem(getArguments().getInt("backup_restore_view", 0));
        }
    }

    /**
     * Recomputes currentProgress from the bound services and prefers an unfinished backup over an
     * unfinished restore. For example, a COMPLETE backup with a RESTORE-phase restore yields the
     * restore's progress, and two COMPLETE ones yield null.
     */
    @Override
    public void onResume() {
        super.onResume();

        ProgressInfo backupProgress = null;
        if(backupService.hasValue()) {
            backupProgress = backupService.getValue().currentProgress;
        }

        ProgressInfo restoreProgress = null;
        if(restoreService.hasValue()) {
            restoreProgress = restoreService.getValue().lastProgress;
        }

        if (backupProgress != null && backupProgress.phase != ProgressInfo.Phase.COMPLETE) {
            currentProgress = backupProgress;
        } else if (restoreProgress != null && restoreProgress.phase != ProgressInfo.Phase.COMPLETE) {
            currentProgress = restoreProgress;
        } else {
            currentProgress = null;
        }

        updateStatusBanner();

        if (viewPager.getCurrentItem() == 0) {
            updateBackupButtonState();
        } else {
            updateRestoreButtonState();
        }
        // Reinstalls the listener that onPause removed from the backup service.
        if (backupService.hasValue()) {
            backupService.getValue().setProgressListener(progressListener);
        }
        if (restoreService.hasValue()) {
            restoreService.getValue().setListener(progressListener);
        }
        // Reloads both lists each time the screen returns; each load ends in onComplete.
        backupController.collectItemDetails(getActivity(), backupSummary.getItems());
        restoreController.loadSnapshots(restoreState.getSnapshots());
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dataUsageReceiver,
                new IntentFilter("com.garnenex.backup.SUMMARY_UPDATED"));
        // Both result notifications are dismissed because the user is now on this screen.
        new BackupResultNotifier(getContext()).cancel();
        new RestoreResultNotifier(getContext()).cancel();
        // Resumes a restore that was waiting for the SMS role. It runs only once the handler
        // reports this app as the default, and the flag is cleared after the restore starts.
        if(smsBackupStatus.isDefault() && smsRestorePending) {
            startRestore();
            smsRestorePending = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists the selection, its total and the auto and over-limit flags, so onCreateView can
        // apply them next time.
        backupOptionsStore.saveOptions(backupSummary.getItems(), backupSummary.getTotalSize());
        backupOptionsStore.setAutoBackup(backupSummary.isAutoSelect());
        backupOptionsStore.setBackupOverWifi(backupSummary.isOverLimit());
        // Stops receiving summary broadcasts while the fragment is not visible; onResume registers
        // the receiver again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dataUsageReceiver);
        if (backupService.hasValue()) {
            backupService.getValue().setProgressListener(null);
        }
    }

    /**
     * Undoes the two bindings made in onAttach.
     */
    @Override
    public void onDetach() {
        // The restore listener stays while paused, so a restore that ends then is still handled.
        if (restoreService.hasValue()) {
            restoreService.getValue().setListener(null);
        }
        if(backupServiceConnection.hasValue()) {
            getActivity().unbindService(backupServiceConnection.getValue());
        }
        if(restoreServiceConnection.hasValue()) {
            getActivity().unbindService(restoreServiceConnection.getValue());
        }
        super.onDetach();
    }

    /**
     * Binds both services with BIND_AUTO_CREATE, so each service is created if it is not running,
     * and with BIND_IMPORTANT. The connection callbacks then hook up the shared listener and
     * replay any progress.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        activity.bindService(new Intent(activity, BackupService.class),
                backupServiceConnection.getValue(),
                Context.BIND_IMPORTANT |
                        Context.BIND_AUTO_CREATE);
        activity.bindService(new Intent(activity, RestoreService.class),
                restoreServiceConnection.getValue(),
                Context.BIND_IMPORTANT |
                        Context.BIND_AUTO_CREATE);
    }

    /**
     * Enabled only when at least one category is checked and the total is no larger than the
     * limit. For example, a total of 2,147,483,649 bytes against a limit of 2,147,483,648 disables
     * it. The label resets to the begin-backup text either way.
     */
    private void updateBackupButtonState() {
        if (backupSummary.hasCheckedItems() && backupSummary.getTotalSize() <= backupSizeLimitBytes) {
            actionButton.setState(ProgressButton.ButtonState.READY);
        } else {
            actionButton.setState(ProgressButton.ButtonState.DISABLED);
        }
        actionButton.setText(getString(R.string.backup_begin_backup));
    }

    private void updateRestoreButtonState() {
        if (restoreState.hasCheckedItems() && hasValidRestoreSnapshot()) {
            actionButton.setState(ProgressButton.ButtonState.READY);
        } else {
            actionButton.setState(ProgressButton.ButtonState.DISABLED);
        }
        actionButton.setText(getString(R.string.restore_begin_restore));
    }

    /**
     * The position must index an existing snapshot. With 3 snapshots, positions 0 to 2 pass and -1
     * or 3 fail, so startRestore's list lookup is never reached through the button with an
     * unselected position.
     */
    private boolean hasValidRestoreSnapshot() {
        return restoreState.getPosition() >= 0 && restoreState.getSnapshots().size() > 0
                && restoreState.getPosition() < restoreState.getSnapshots().size();
    }

    private void showOverWifiWarning() {
        BackupConfirmDialog.show(getActivity(), R.string.backup_over_wifi_manual_alert_title, R.string.backup_over_wifi_manual_alert_message, createConnectivityCallback());
    }

    /**
     * The dialog reports true on confirmation, and false does nothing. After a confirmation, a
     * device with no connection at all gets a notice it cannot cancel and nothing starts;
     * otherwise the operation begins.
     */
    private Callback<Boolean> createConnectivityCallback() {
        return new Callback<Boolean>() {

            @Override
            protected void onComplete(Boolean r) {
                handleConnectivityResult(r);
            }

            protected void handleConnectivityResult(boolean result) {
                if (result) {
                    if (!NetworkUtils.isConnected(getActivity())) {

                        AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
                        alert.setButton(AlertDialog.BUTTON_POSITIVE, getText(R.string.button_ok), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alert.setCancelable(false);
                        alert.setMessage(getActivity().getResources().getString(R.string.registration_no_connectivity));
                        alert.show();
                    } else {
                        startBackupOrRestore();
                    }
                }
            }
        };
    }

    /**
     * Shows the preparing state at once, before the service reports anything, then dispatches on
     * the visible page: 0 backs up, and any other page restores.
     */
    private void startBackupOrRestore() {
        actionButton.setState(ProgressButton.ButtonState.STARTING);
        actionButton.setText(getString(R.string.backup_preparing_backup));
        if (viewPager.getCurrentItem() == 0) {
            startBackup();
        } else {
            startRestore();
        }
    }

    /**
     * Locks both lists and seeds currentProgress with a BACKUP phase, so a later COMPLETE or STOP
     * is handled as a backup even before the service's first update. Options are saved first so
     * that getOptions below carries this selection.
     */
    private void startBackup() {
        resetItemLists();
        currentProgress = new ProgressInfo(BackupCategory.NONE, ProgressInfo.Phase.BACKUP, 0, 0, true);
        backupOptionsStore.saveOptions(backupSummary.getItems(), backupSummary.getTotalSize());
        new BackupAnalyticsReporter().reportBackupSelection(analyticsEvents, Analytic.Event.BACKUP_BEGUN, backupSummary.getItems());

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        Intent intent = new Intent(getActivity(), BackupService.class);
        // The label is the start time as a decimal count of milliseconds.
        intent.putExtra("backup_label", String.valueOf(System.currentTimeMillis()));
        intent.putExtra("backup_auto", false);
        intent.putExtra("backup_options", backupOptionsStore.getOptions());
        // The network type is added only when a network is active; otherwise the service gets no
        // current_network extra.
        if(activeNetwork != null) {
            intent.putExtra("current_network", activeNetwork.getType());
        }
        getActivity().startService(intent);
    }

    /**
     * If SMS is checked while this app is not the default SMS app, the restore waits. Confirming
     * or cancelling the dialog both request the role and mark the restore as pending for onResume.
     */
    private void startRestore() {
        if(shouldShowSmsRestoreDialog() && isAdded()) {
            new android.support.v7.app.AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.restore_sms_dialog_title))
                    .setMessage(getString(R.string.restore_sms_dialog_text))
                    .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onSmsRestoreConfirmed();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            onSmsRestoreConfirmed();
                        }
                    })
                    .show();
        } else {
            resetItemLists();
            currentProgress = new ProgressInfo(BackupCategory.NONE, ProgressInfo.Phase.BACKUP, 0, 0, true);
            Intent intent = new Intent(getActivity(), RestoreService.class);
            // Builds restore options from the checked categories and the selected snapshot's id.
            // The position must be valid here, and the restore button is enabled only when
            // hasValidRestoreSnapshot holds.
            intent.putExtra("backup_options", backupOptionsStore.buildOptions(
                    restoreState.getItems(), -1,
                    restoreState.getSnapshots().get(restoreState.getPosition()).id));
            getActivity().startService(intent);
            new BackupAnalyticsReporter().reportBackupSelection(analyticsEvents, Analytic.Event.RESTORE_BEGUN, restoreState.getItems());
        }
    }

    /**
     * Swaps in the handler from ensureDefaultSmsApp and marks the restore pending. The restore
     * itself starts in onResume, once the fragment returns and the role is held.
     */
    private void onSmsRestoreConfirmed() {
        smsBackupStatus = SmsRoleHelper.ensureDefaultSmsApp(getActivity());
        smsRestorePending = true;
    }

    private boolean shouldShowSmsRestoreDialog() {
        return restoreState.isItemChecked(BackupCategory.SMS) && !smsBackupStatus.isDefault();
    }

    /**
     * Unlocks the lists, then progress.finished picks the success or failure display.
     */
    private void handleBackupFinished(ProgressInfo progress) {
        makeItemsClickable();
        if (progress.finished) {
            showBackupSuccess();
        } else {
            showBackupFailure();
        }
    }

    /**
     * Sets the fill fraction to current / total, for example 30 of 120 gives 0.25. When current
     * equals total, including 0 of 0, the fraction is left as it was, so a 0 of 0 update never
     * produces NaN.
     */
    private void updateProgress(ProgressInfo progress) {
        actionButton.setState(ProgressButton.ButtonState.IN_PROGRESS);
        if (progress.current != progress.total) {
            actionButton.setCurrentProgress((float) progress.current / progress.total);
        }

    }

    private void showBackupSuccess() {
        actionButton.setState(ProgressButton.ButtonState.FINISHED);
        // Starts the summary service again, as onViewCreated does, so usage can be recomputed
        // after the upload.
        getActivity().startService(new Intent(getActivity(), BackupSummaryService.class));
        actionButton.setText(getString(R.string.backup_complete));

        warningBanner.setTextColor(getActivity().getResources().getColor(R.color.content));
        warningBanner.setBackgroundColor(getActivity().getResources().getColor(R.color.help));
        // Both timestamps are read at this moment, so the elapsed time passed to formatTimeAgo is
        // about zero.
        warningBanner.setText(getString(R.string.backup_notification_title) + " " +
                formatTimeAgo(new Date().getTime(), System.currentTimeMillis()));
    }

    /**
     * Leaves the button READY with a failure label, so the user can start again directly.
     */
    private void showBackupFailure() {
        actionButton.setState(ProgressButton.ButtonState.READY);
        actionButton.setText(getString(R.string.backup_failed_button));
        warningBanner.setTextColor(getActivity().getResources().getColor(R.color.dark_background));
        warningBanner.setBackgroundColor(getActivity().getResources().getColor(R.color.alert));
        warningBanner.setText(getString(R.string.backup_failed_warning) + " " + formatTimeAgo(new Date().getTime(), System.currentTimeMillis()));
    }

    /**
     * Reached from a STOP that arrives during a backup; the lists are unlocked and the button is
     * ready again.
     */
    private void showBackupCancelled() {
        makeItemsClickable();
        actionButton.setState(ProgressButton.ButtonState.READY);
        actionButton.setText(getString(R.string.backup_failed_button));
        warningBanner.setTextColor(getActivity().getResources().getColor(R.color.dark_background));
        warningBanner.setBackgroundColor(getActivity().getResources().getColor(R.color.alert));
        warningBanner.setText(getString(R.string.backup_cancelled_connectivity_changed));
    }

    /**
     * Works like handleBackupFinished, but calls requestDefault on the SMS handler before the
     * result is shown.
     */
    private void handleRestoreFinished(ProgressInfo progress) {
        makeItemsClickable();
        smsBackupStatus.requestDefault();
        if (progress.finished) {
            showRestoreSuccess();
        } else {
            showRestoreFailure();
        }

    }

    private void showRestoreSuccess() {
        actionButton.setState(ProgressButton.ButtonState.FINISHED);
        getActivity().startService(new Intent(getActivity(), BackupSummaryService.class));
        actionButton.setText(getString(R.string.restore_complete));

        warningBanner.setTextColor(getActivity().getResources().getColor(R.color.content));
        warningBanner.setBackgroundColor(getActivity().getResources().getColor(R.color.help));
        warningBanner.setText(getString(R.string.restore_notification_title) + " " + formatTimeAgo(new Date().getTime(), System.currentTimeMillis()));

    }

    private void showRestoreFailure() {
        actionButton.setState(ProgressButton.ButtonState.READY);
        actionButton.setText(getString(R.string.restore_retry));
        warningBanner.setTextColor(getActivity().getResources().getColor(R.color.dark_background));
        warningBanner.setBackgroundColor(getActivity().getResources().getColor(R.color.alert));
        warningBanner.setText(getString(R.string.restore_failed) + " " + formatTimeAgo(new Date().getTime(), System.currentTimeMillis()));
    }

    /**
     * Both graph values are the used fraction of the limit; for example, 536,870,912 bytes used of
     * 2,147,483,648 gives 0.25.
     */
    private void updateDataUsage(long dataUsed) {
        backupProgressGraph.setPercentageUsed((double) dataUsed / (double) backupSizeLimitBytes);
        backupProgressGraph.setExpectedPercentage((double) dataUsed / (double) backupSizeLimitBytes);

        backupProgressGraph.setTodayString(
                new StringBuilder(new DataSizeFormatter(getActivity()).formatSizeInParentheses(dataUsed))
                        .append(" ").append(getString(R.string.used)).toString());
    }

    /**
     * Blocks option changes while an operation runs; makeItemsClickable is the counterpart called
     * when one ends.
     */
    private void resetItemLists() {
        backupItemList.disableClicks();
        restoreItemList.disableClicks();
    }

    private void makeItemsClickable() {
        backupItemList.setItemsClickable();
        restoreItemList.setItemsClickable();
    }

    /**
     * The branch order matters. A record that is cancelled but not successful wins first. Next, a
     * missing date or result means no backup was found, then a failed result shows its age. A
     * backup older than the retention window keeps the normal text but uses alert colours.
     * Boolean.parseBoolean returns false for null, so a missing cancelled value never selects the
     * first branch.
     */
    private void updateStatusBanner() {

        CoreDatabaseHelper coreDb = CoreDatabaseHelper.getInstance(getActivity());
        FileKeyValueDao fkvDao = coreDb.getKeyValueDao();
        String lastBackupResult = fkvDao.readValue("last_backup_result");
        String lastBackupCancelled = fkvDao.readValue("last_backup_cancelled");
        Date lastBackupDate = backupSizeLimiter.getLastBackupDate();
        if (Boolean.parseBoolean(lastBackupCancelled) && !Boolean.parseBoolean(lastBackupResult)) {
            warningBanner.setBackgroundColor(getActivity().getResources().getColor(R.color.alert));
            warningBanner.setTextColor(getActivity().getResources().getColor(R.color.dark_background));
            warningBanner.setText(getString(R.string.backup_cancelled_connectivity_changed));
        } else if (lastBackupDate == null || lastBackupResult == null) {
            warningBanner.setBackgroundColor(getActivity().getResources().getColor(R.color.alert));
            warningBanner.setTextColor(getActivity().getResources().getColor(R.color.dark_background));
            warningBanner.setText(getString(R.string.backup_not_found));
        } else if (!Boolean.parseBoolean(lastBackupResult)) {
            warningBanner.setBackgroundColor(getActivity().getResources().getColor(R.color.alert));
            warningBanner.setTextColor(getActivity().getResources().getColor(R.color.dark_background));
            warningBanner.setText(getString(R.string.backup_failed_warning) + " " + formatTimeAgo(lastBackupDate.getTime(), System.currentTimeMillis()));
        } else if (backupSizeLimiter.isOlderThanRetention(System.currentTimeMillis())) {
            warningBanner.setBackgroundColor(getActivity().getResources().getColor(R.color.alert));
            warningBanner.setTextColor(getActivity().getResources().getColor(R.color.dark_background));
            warningBanner.setText(getString(R.string.backup_notification_title) + " " + formatTimeAgo(lastBackupDate.getTime(), System.currentTimeMillis()));
        } else {
            warningBanner.setTextColor(getActivity().getResources().getColor(R.color.content));
            warningBanner.setBackgroundColor(getActivity().getResources().getColor(R.color.help));
            warningBanner.setText(getString(R.string.backup_notification_title) + " " +
                    formatTimeAgo(lastBackupDate.getTime(), System.currentTimeMillis()));
        }
    }

    /**
     * Passes the elapsed milliseconds, now - timeStamp, to humanFormatTime together with the
     * time-ago suffix.
     */
    private String formatTimeAgo(long timeStamp, long now) {
        long timeDiff = now - timeStamp;
        return TimeUtils.humanFormatTime(getActivity(), timeDiff, getActivity().getString(com.garvimex.alerts.R.string.md_time_ago));
    }

    @Override
    public void onComplete() {
        // A missing phase, or a COMPLETE, CANCEL or STOP phase, leaves the refreshed lists
        // unlocked; any other phase keeps them locked.
        boolean backupInProgress = currentProgress != null && currentProgress.phase != ProgressInfo.Phase.COMPLETE
                && currentProgress.phase != ProgressInfo.Phase.CANCEL && currentProgress.phase != ProgressInfo.Phase.STOP;
        // Totals and the restore position are recomputed before the lists redraw from them.
        backupSummary.refreshTotal();
        backupItemList.refreshItems(backupInProgress);
        restoreState.syncPosition();
        restoreItemList.refreshItems(backupInProgress);
    }

    /**
     * Deletion starts only from the dialog's Delete button, and Cancel just closes the dialog.
     * Returning true marks the click as handled.
     */
    private final MenuItem.OnMenuItemClickListener deleteMenuItemListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.backup_delete_dialog)
                    .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            deleteAllBackups();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    })
                    .show();
            return true;
        }
    };

    /**
     * Runs the cloud delete on a background thread. The application context is captured up front,
     * so the toast in onPostExecute does not need the activity. On success the change tracker is
     * refreshed and last_backup_result is removed, so updateStatusBanner shows the no-backup text
     * next time. A provider exception is logged and reported as a failure.
     */
    private AsyncTask deleteAllBackups() {
        final Context appContext = getActivity().getApplicationContext();
        return new ParallelAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    cloudBackupProvider.deleteAll();
                    BackupChangeManager.refreshChanges(appContext);
                    CoreDatabaseHelper coreDb = CoreDatabaseHelper.getInstance(appContext);
                    FileKeyValueDao fkvDao = coreDb.getKeyValueDao();
                    fkvDao.remove("last_backup_result");
                    return true;
                } catch (CloudBackupProvider.Exception e) {
                    ErrorReporter2.getInstance().logError("Error deleting backups", e);
                    return false;
                }
            }

            @Override
            public void onPostExecute(Boolean result) {
                showResult(result);
            }

            public void showResult(Boolean result) {
                if (result) {
                    Toast.makeText(appContext, R.string.deleted_backup_text, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(appContext, R.string.delete_backup_error_text, Toast.LENGTH_LONG).show();
                }
            }
        }.executeInParallel();
    }
}
