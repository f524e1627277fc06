/*
 * Decides when a client sync is started and relays each sync's outcome to listeners. Newer
 * data-change timestamps written to the watched preferences reach onSharedPreferenceChanged, which
 * calls requestSync2. That method picks a request type and delay and posts the single SyncRunnable
 * on a main-looper handler, replacing any pending post. The runnable drops requests too close to
 * the last issued one; otherwise triggerSync resolves the account, checks reachability, registers
 * this object with a new ClientSyncManager and requests the sync once an auth token is ready. The
 * sync callbacks update the timing and accumulation fields and notify OnVaultSyncListener entries
 * and pendingRequests observers.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.bridato.syncdrive.android.model.R;
import com.bridato.syncdrive.android.model.auth.GetAuthTokenBackgroundTask;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.impl.BaseReachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.clientsync.observables.ClientSyncObserving;
import com.minonia.mobilecomponents.android.clientsync.observables.NodeIdMigrationObservable;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.text.TextUtils;


import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;

/**
 * <ol>
 * <li> consolidate all sync requests send to data engine
 * <li> notify listeners when sync started/completed/failed
 * <li> use mobilecomponents to send sync request to data engine
 * </ol>
 */
@Singleton
public class VaultSyncManager implements SharedPreferences.OnSharedPreferenceChangeListener,
        ClientSyncObserving, NodeIdMigrationObservable {

    /**
     * Preference keys whose values are millisecond timestamps of local data changes. The
     * constructor seeds latestLocalChangeTime from them, and onSharedPreferenceChanged reacts only
     * to writes under these keys.
     */
    public static final String[] dataChangeTimestampKeys = {
            "data_change_type_all_timestamp",
            "data_change_type_delete_timestamp",
            "data_change_type_favorite_timestamp",
            "data_change_type_upload_timestamp",
            "data_change_type_print_folder_timestamp"
    };

    public final Log log;
    public final Handler handler;
    public final String syncAuthority;
    public final PreferencesEndPoint preferencesEndPoint;
    public final PreferenceManager preferenceManager;

    /**
     * Set by triggerSync to the first account of the configured type. A later failed lookup keeps
     * the previous value, and no sync is issued while it is null.
     */
    public volatile Account account;
    public volatile boolean initialSyncComplete; // Once true, it is never changed to false
    public volatile boolean initialSyncFinished; // Can be changed to false
    /**
     * True from onSyncStarted until a completion or onFolderItemsChanged. While it is set,
     * requestSync2 doubles its base spacing from 2500 to 5000 ms and deltaSync2 does nothing.
     */
    public volatile boolean syncInProgress;

    /**
     * Counts syncs that triggerSync has handed to a ClientSyncManager; triggerSync logs it.
     */
    public int triggeredSyncCount;

    /**
     * Wall-clock time of the last successful completion. It is compared with latestLocalChangeTime
     * in isDirtyLocalDb and is part of the NORMAL-request timing in requestSync2.
     */
    public volatile long lastSyncCompletedTime;
	/**
	 * Largest data-change timestamp seen so far. It is raised by the constructor scan and by
	 * onSharedPreferenceChanged when a newer value arrives.
	 */
	public volatile long latestLocalChangeTime;
    /**
     * Time triggerSync last issued a sync, and 0 before the first. It drives the initial-sync
     * guard, the DATA_CHANGED check and SyncRunnable's noise interval.
     */
    public long lastIssuedTime;
    /**
     * Holds the withChanges flag of the latest completion while onSyncStateChanged runs, and is
     * reset to false before listeners are notified. requestSync2 takes its NORMAL branch only when
     * this is true.
     */
    public boolean syncWithChanges;
    /**
     * Time of the first change-free completion in the current accumulation run, or 0 when no run
     * is open.
     */
    public volatile long startOfAccumulation;
    /**
     * Set by SyncRunnable whenever it runs a DATA_CHANGED or PULL_TO_REFRESH request, even one it
     * then drops as noise. requestSync2 uses it to space pull-to-refresh requests.
     */
    public long lastPullToRefreshTime;
    /**
     * Number of consecutive completed syncs without changes. It grows the accumulation delay in
     * requestSync2 and is reset by a sync with changes, by onFolderItemsChanged or after an hour.
     */
    public final AtomicInteger accumulatedSyncCount = new AtomicInteger(0);
    /**
     * The single runnable that is posted to and removed from handler. Because its request type is
     * a field, the latest requestSync2 call decides the type of the pending run.
     */
    public final SyncRunnable syncRunnable;

    /**
     * Raw list of OnVaultSyncListener. Every access in this class synchronizes on the list itself,
     * and changes go through AddListenerRunnable and RemoveListenerRunnable on their own threads.
     */
    public final ArrayList listeners = new ArrayList();
    public volatile boolean lastSyncSuccess = true;
	/**
	 * Set by deltaSync2 and cleared by onSharedPreferenceChanged after its requestSync2 call.
	 * While it is set, isDirtyLocalDb returns false.
	 */
	public volatile boolean dirtyLocalDb;
    /**
     * Raw list read by pendingObservers under its own monitor. Entries that implement
     * ClientSyncObserving receive each sync callback after the listeners have been notified.
     */
    public final ArrayList pendingRequests = new ArrayList();
	public final AndroidAccountHelper accountHelper;
    /**
     * Set in onSyncStarted; updateVariablesValuesAfterSync logs lastSyncCompletedTime minus this
     * value as the sync duration.
     */
    public long syncStartTime;
    public final ThreadFactory threadFactory;
    public final TextUtils textUtils;
    public final ClientSyncConfigurableImpl clientSyncConfig;
	public final AuthenticationManager authenticationManager;
	public final ClientSyncManagerFactory clientSyncManagerFactory;
	public final Provider<FeatureManager> featureManagerProvider;
	public final AnalyticsService analyticsService;
	public final Reachability reachability;
	public final CoroutineContextProvider coroutineContextProvider;

    /**
     * Keeps the injected collaborators and builds the handler on the main looper, so SyncRunnable
     * runs on the main thread. It registers itself for changes to the preferences behind
     * preferencesEndPoint, which must be a PreferencesEndPointImpl or the casts throw
     * ClassCastException.
     */
    @Inject
    public VaultSyncManager(Log log, Context context, PreferencesEndPoint preferencesEndPoint,
                     PreferenceManager preferenceManager, LooperUtils looperUtils,
                     ThreadFactory threadFactory, ApiConfigManager apiConfigManager, NabUtil nabUtil,
                     AndroidAccountHelper accountHelper, ClientSyncManagerFactory clientSyncManagerFactory,
                     TextUtils textUtils, ClientSyncConfigurableImpl clientSyncConfigurable,
                     AuthenticationManager authenticationManager,
                     Provider<FeatureManager> featureManagerProvider,
                     AnalyticsService analyticsService,
                     Reachability reachability,
                     CoroutineContextProvider coroutineContextProvider) {
        this.log = log;
		this.accountHelper = accountHelper;
		syncAuthority = context.getPackageName() + ".vault.sync";

        this.preferencesEndPoint = preferencesEndPoint;
        this.preferenceManager = preferenceManager;
        this.initialSyncFinished = preferenceManager.isInitialSyncFinished();
        looperUtils.getClass();
        Looper mainLooper = Looper.getMainLooper();
        handler = new Handler(mainLooper);

        ((PreferencesEndPointImpl)preferencesEndPoint).getPreferences().registerOnSharedPreferenceChangeListener(this);
        // Seeds latestLocalChangeTime with the largest stored timestamp among the watched keys.
        for(String key : VaultSyncManager.dataChangeTimestampKeys) {
            long t = ((PreferencesEndPointImpl)this.preferencesEndPoint).getLong2(0,key);
            if(t > latestLocalChangeTime) {
                latestLocalChangeTime = t;
            }
        }

        syncRunnable = new SyncRunnable();
        this.threadFactory = threadFactory;
        this.textUtils = textUtils;
        this.clientSyncConfig = clientSyncConfigurable;
		this.authenticationManager = authenticationManager;
		this.clientSyncManagerFactory = clientSyncManagerFactory;
		this.featureManagerProvider = featureManagerProvider;
		this.analyticsService = analyticsService;
		this.reachability = reachability;
		this.coroutineContextProvider = coroutineContextProvider;
    }

    /**
     * Marks the sync as running and stamps its start. It notifies listeners while holding their
     * lock, then forwards the event to pendingRequests observers from a copy, so those observers
     * run without any lock held.
     */
    @Override
    public final void onSyncStarted(ClientSyncManager syncManager) {
        syncInProgress = true;
        syncStartTime = System.currentTimeMillis();
        synchronized (listeners) {
            for(Object obj : listeners) {
                OnVaultSyncListener listener = (OnVaultSyncListener) obj;
                if (null != listener) {
                    listener.onSyncStarted();
                }
            }
        }
        for (ClientSyncObserving observer : pendingObservers()) {
            observer.onSyncStarted(syncManager);
        }
    }

    /**
     * Success path of a sync, in this order: record the completion time, persist the one-time
     * initial-sync flag, clear the partial-sync flag, update the accumulation state, then notify
     * listeners and finally pendingRequests observers.
     */
    @Override
    public final void onSyncStateChanged(ClientSyncManager syncManager, boolean withChanges) {
        syncWithChanges = withChanges;
        lastSyncCompletedTime = System.currentTimeMillis();
        initialSyncFinished = preferenceManager.isInitialSyncFinished();
        // Persists initial_sync_finished with apply() only the first time; later completions find
        // it already stored and skip the write.
        if(!initialSyncFinished) {
            Object[] objArray = {Boolean.TRUE};
            ((LogImpl) preferenceManager.log).d("PreferenceManager", "saveInitialSyncFinished(%b)", objArray);
            SharedPreferences.Editor editor = preferenceManager.getPreferences().edit();
            editor.putBoolean("initial_sync_finished", true);
            editor.apply();
            initialSyncFinished = true;
        }
        // Set even when the stored flag was already true, which lifts requestSync2's early-return
        // guard for this instance.
        initialSyncComplete = true;

        lastSyncSuccess = true;
        syncInProgress = false;
        // partially_sync_started is cleared on every successful completion.
        Object[] objArray = {Boolean.FALSE};
        ((LogImpl) preferenceManager.log).d("PreferenceManager", "savePartiallySyncStatus(%b)", objArray);
        SharedPreferences.Editor editor = preferenceManager.getPreferences().edit();
        editor.putBoolean("partially_sync_started", false);
        editor.apply();
        // Receives the callback's withChanges value; a change-free completion extends the
        // accumulation run and a completion with changes closes it.
        updateVariablesValuesAfterSync(syncWithChanges);

        Object[] objArray1 = {withChanges};
        ((LogImpl) log).d("VaultSyncManager", "syncCompleted for request id : withChanges %b ", objArray1);
        String requestId = syncManager.requestId;
        // Cleared before listeners are called, so they, and any requestSync2 they trigger, see
        // false.
        syncWithChanges = false;

        synchronized (listeners) {
            for(Object obj : listeners) {
                OnVaultSyncListener listener = (OnVaultSyncListener) obj;
                if (null != listener) {
                    listener.onSyncCompleted();
                }
            }
        }
        for (ClientSyncObserving observer : pendingObservers()) {
            observer.onSyncStateChanged(syncManager, withChanges);
        }
    }

    /**
     * Handled as the failure outcome. It ends the sync, marks it unsuccessful and clears the
     * accumulation run, so the next change-free request starts at ACCUMULATION_INIT. It then
     * signals onSyncFailed before forwarding the folders to pendingRequests observers.
     */
    @Override
    public final void onFolderItemsChanged(ClientSyncManager syncManager, List<? extends FolderItem> folders) {
        initialSyncComplete = true;
        lastSyncSuccess = false;
        syncInProgress = false;
        accumulatedSyncCount.set(0);
        startOfAccumulation = 0;
        notifySyncFailed();
        for (ClientSyncObserving observer : pendingObservers()) {
            observer.onFolderItemsChanged(syncManager, folders);
        }
    }

    /**
     * A copy of the observers registered in pendingRequests (e.g. DataClassManager), taken under
     * the list's lock, so that they are called without holding it.
     */
    public final List<ClientSyncObserving> pendingObservers() {
        List<ClientSyncObserving> observers = new ArrayList<>();
        synchronized (pendingRequests) {
            // Only entries implementing ClientSyncObserving are copied; other objects in the list
            // are ignored.
            for (Object obj : pendingRequests) {
                if (obj instanceof ClientSyncObserving) {
                    observers.add((ClientSyncObserving) obj);
                }
            }
        }
        return observers;
    }

    /**
     * Adds the listener asynchronously on a new thread from threadFactory, so it may not be
     * registered yet when this returns. An instance already present is not added again.
     */
    public final void registerListener(OnVaultSyncListener listener) {
        Runnable runnable = new AddListenerRunnable(this, listener);
        Thread t = threadFactory.newThread(runnable);
        t.start();
    }

    /**
     * When no sync is running, marks the local database dirty and writes the current time under
     * data_change_type_all_timestamp, one of the keys onSharedPreferenceChanged watches. During a
     * sync the call is only logged.
     */
    public final void deltaSync2() {
        if(!syncInProgress) {
            dirtyLocalDb = true;
            ((PreferencesEndPointImpl) preferencesEndPoint).putLong(System.currentTimeMillis(), "data_change_type_all_timestamp");
        } else {
            Log l = this.log;
            Object[] objArray = new Object[0];
            ((LogImpl) l).w("VaultSyncManager", "deltaSync() ignored sync is in progress!", objArray);
        }
    }

	/**
	 * Returns false whenever dirtyLocalDb is set or the last sync failed. Otherwise it returns
	 * true while the initial sync is incomplete or the newest local change is older than the last
	 * completion. requestSync2 negates the result, so false leads to its DATA_CHANGED check.
	 * Example: a successful sync completed at t=1000 with the latest change at 900 returns true,
	 * and requestSync2 skips that check.
	 */
	public final boolean isDirtyLocalDb() {
        if (dirtyLocalDb || !lastSyncSuccess ) {
            Log l = this.log;
            Object[] objArray = new Object[2];
            objArray[0] = dirtyLocalDb;
            objArray[1] = lastSyncSuccess;
            ((LogImpl) l).d("VaultSyncManager", "dirtyLocalDb: %b, lastSyncSuccess: %b", objArray);
            return false;
        }
        return !initialSyncComplete || latestLocalChangeTime < lastSyncCompletedTime;
    }

    /**
     * Calls onSyncFailed on each non-null listener while holding the list's lock, so a listener
     * that blocks also holds up pending adds, removes and other notifications.
     */
    public final void notifySyncFailed() {
        synchronized (listeners) {
            for(Object obj : listeners) {
                OnVaultSyncListener listener = (OnVaultSyncListener) obj;
                if (null != listener) {
                    listener.onSyncFailed();
                }
            }
        }
    }

    /**
     * Removal runs on its own new thread, like registration, so a register followed at once by an
     * unregister of the same listener may run in either order.
     */
    public final void unregisterListener(OnVaultSyncListener listener) {
        Runnable runnable = new RemoveListenerRunnable(this, listener);
        Thread t = threadFactory.newThread(runnable);
        t.start();
    }

    /**
     * Check conditions to determine if request a sync or not
     */
    public final void requestSync2(ListQueryDto query) {
	    Log l = this.log;
	    Object[] objArray;
	    objArray = new Object[1];
	    objArray[0] = query;
	    ((LogImpl) l).d("VaultSyncManager", "requestSync(%s)", objArray);
        long now = System.currentTimeMillis();
        // The base spacing is 2500 ms, doubled to 5000 ms while a sync runs; every later delay in
        // this method is derived from it.
        long minInterval = syncInProgress ? 5000 : 2500;
        // Until the first completion, requests closer than minInterval to the last issued sync are
        // dropped. lastIssuedTime is 0 before the first trigger, so the first request passes.
        if (!initialSyncComplete && ((now) - lastIssuedTime) < minInterval) {
            l = this.log;
            objArray = new Object[0];
            ((LogImpl) l).d("VaultSyncManager", "session initial sync is not complete, just ignore!", objArray);
            return;
        }
        // Any earlier post of syncRunnable is cancelled here, and each path after this point posts
        // it exactly once, so at most one run is pending.
        handler.removeCallbacks(syncRunnable);
        boolean issueSyncRequest = false;
        // Check if there are any updates since last issued sync time
        boolean afterPreviousUpdate = !isDirtyLocalDb();
        if (afterPreviousUpdate) {
            // The sync is immediate when a local change is newer than the last issue, or when
            // nothing has been issued yet. Example: lastIssuedTime 1000 and latestLocalChangeTime
            // 1500 give DATA_CHANGED with delay 0.
            if (lastIssuedTime < latestLocalChangeTime || 0 == lastIssuedTime) {
                syncRunnable.currentRequestType = RequestSyncType.DATA_CHANGED;
                handler.postDelayed(syncRunnable, 0);
                issueSyncRequest = true;
            } else {
                l = this.log;
                objArray = new Object[2];
                objArray[0] = lastIssuedTime;
                objArray[1] = latestLocalChangeTime;
                ((LogImpl) l).d("VaultSyncManager", "latestIssued: %dms, localChanged: %dms", objArray);
            }
        }
        if (!issueSyncRequest && null != query) {
            // Skip request if it is not the first page.
            boolean pageOne = 1 >= ((ListQueryDtoImpl) query).startIndex;
            if (pageOne) {
                syncRunnable.currentRequestType = RequestSyncType.PULL_TO_REFRESH;
                // Pull-to-refresh runs at once when the last user-initiated run was more than
                // twice minInterval ago, otherwise after minInterval. Example: idle with a 2500 ms
                // base and the last run 3000 ms ago; 3000 is not over 5000, so it waits 2500 ms.
                long minPTRInterval = 2 * minInterval;
                if ((now - lastPullToRefreshTime) > minPTRInterval) {
                    handler.postDelayed(syncRunnable, 0);
                } else {
                    handler.postDelayed(syncRunnable, minPTRInterval / 2);
                }
                issueSyncRequest = true;
            }
        }
        if (!issueSyncRequest) {
            // Check acc delay before issuing an acc sync request
            long delayInMillis = minInterval;
            // With no changes in the last sync, the delay grows with the number of change-free
            // syncs, and the run restarts once it is an hour old.
            if (!syncWithChanges) {
                boolean resetCount = false;
                // A run older than oneSyncRound, which is one hour, is closed: the count goes back
                // to 0 and the request becomes an ACCUMULATION_RESET with delay 0.
                final long oneSyncRound = 60 * 60 * 1000;
                // not reset count if one sync round has not passed since the start of accumulation
                if (0 != startOfAccumulation && oneSyncRound <= now - startOfAccumulation) {
                    startOfAccumulation = 0;
                    resetCount = true;
                    accumulatedSyncCount.set(0);
                    syncRunnable.currentRequestType = RequestSyncType.ACCUMULATION_RESET;
                }
                // A count of 0 without a reset is ACCUMULATION_INIT at the base delay,
                // minInterval.
                if (0 == accumulatedSyncCount.get()) {
                    if (!resetCount) {
                        syncRunnable.currentRequestType = RequestSyncType.ACCUMULATION_INIT;
                    } else {
                        delayInMillis = 0;
                    }
                } else if (3 >= accumulatedSyncCount.get()) {
                    syncRunnable.currentRequestType = RequestSyncType.ACCUMULATION_PROJECTION;
                    // Counts 1 to 3 use count cubed times minInterval, but at least 90 s. With a
                    // 2500 ms base that gives 2500, 20000 and 67500 ms, all raised to 90000 ms.
                    delayInMillis = Math.max(90 * 1000,
                            minInterval * accumulatedSyncCount.get() * accumulatedSyncCount.get()
                                    * accumulatedSyncCount.get());
                } else {
                    syncRunnable.currentRequestType = RequestSyncType.ACCUMULATION_PROJECTION;
                    // From count 4 on, the delay is count to the fourth power times minInterval,
                    // capped at one hour. Example: count 4 gives 2500*256 = 640000 ms; count 7
                    // gives 6002500 ms, capped to 3600000 ms.
                    delayInMillis = Math.min(
                            minInterval * accumulatedSyncCount.get() * accumulatedSyncCount.get()
                                    * accumulatedSyncCount.get() * accumulatedSyncCount.get(),
                            oneSyncRound);
                }
                // Make sure that the latest accumulation won't go beyond one sync round with
                // reset as it will reset count to 0 once it goes beyond one sync round
                long leftTimeSinceStartAccumulation =
                        Math.abs(oneSyncRound - (now - startOfAccumulation));
                // Example: a run that started 3000000 ms ago leaves 600000 ms, so a 640000 ms
                // delay shrinks to 600000. With startOfAccumulation 0 the distance is about now
                // itself, so the delay is not shortened.
                delayInMillis = Math.min(delayInMillis, leftTimeSinceStartAccumulation);

                handler.postDelayed(syncRunnable, delayInMillis);
            } else {
                // Example: last completion 90 s ago but last issue 20 s ago fails the second test,
                // so the run waits 30000 ms.
                syncRunnable.currentRequestType = RequestSyncType.NORMAL;
                // Sync right away unless a sync completed or was issued recently;
                // otherwise wait with a longer delay.
                if ((60 * 1000 < (now - lastSyncCompletedTime))
                        && (30 * 1000 <= (now - lastIssuedTime))) {
                    handler.postDelayed(syncRunnable, 0);
                }else {
                    handler.postDelayed(syncRunnable, 30 * 1000);
                }
            }
        }
    }

    /**
     * Issues one sync of the given type. It makes sure an account of the configured type exists
     * and keeps the first one found in account. When an account is set and any connection is
     * reachable, it starts a ClientSyncManager request behind an auth-token fetch. Returns true
     * once that request is set up, before the token result is known, and false otherwise.
     */
    public final boolean triggerSync(RequestSyncType requestSyncType) {
		AndroidAccountHelper helper = this.accountHelper;
		String accountType = helper.resources.getString(R.string.nab_account_type);
		Account[] accounts = null;
		boolean success = false;
		Account[] accountsByType;
		try {
			// A RuntimeException from the account lookup is logged and treated as no accounts,
			// which leads to an attempt to add one.
			accountsByType = helper.accountManager.getAccountsByType(accountType);
		} catch (RuntimeException ex) {
			Object[] objArray = new Object[0];
			((LogImpl) helper.log).e("AndroidAccountHelper", "Exception while calling getAccountsByType() - ", ex, objArray);
			accountsByType = null;
		}
		// Add the account when none of this type exists yet
		if (accountsByType == null || accountsByType.length == 0) {
			Account newAccount = helper.getAccount();
			boolean added;
			try {
				// A SecurityException while adding is logged and treated as not added. Only a
				// newly added account is made syncable for the contacts authority, with automatic
				// sync turned on.
				added = helper.accountManager.addAccountExplicitly(newAccount, null, null);
			} catch (SecurityException ex) {
				Object[] objArray = new Object[0];
				((LogImpl) helper.log).e("AndroidAccountHelper", "Error in addAccount()", ex, objArray);
				added = false;
			}
			if (added) {
				Account addedAccount = helper.getAccount();
				ContentResolver.setIsSyncable(addedAccount, "com.android.contacts", 1);
				ContentResolver.setSyncAutomatically(addedAccount, "com.android.contacts", true);
			}
		}
		AndroidAccountHelper helper1 = this.accountHelper;
		String accountType1 = helper1.resources.getString(R.string.nab_account_type);
		try {
			// Reads the accounts again so a just-added one is picked up. If this lookup throws,
			// accounts stays null and the previous account value is kept.
			accounts = helper1.accountManager.getAccountsByType(accountType1);
		} catch (RuntimeException ex) {
			Object[] objArray = new Object[0];
			((LogImpl) helper1.log).e("AndroidAccountHelper", "Exception while calling getAccountsByType() - ", ex, objArray);
		}
		if (accounts != null && accounts.length > 0) {
			Object[] objArray;
			objArray = new Object[1];
			objArray[0] = accounts[0];
			((LogImpl) this.log).d("VaultSyncManager", "setAccount: %s", objArray);
			this.account = accounts[0];
		}
		String requestId = UUID.randomUUID().toString();
		Object[] objArray1;
		objArray1 = new Object[2];
		objArray1[0] = requestSyncType;
		objArray1[1] = requestId;
		((LogImpl) this.log).d("VaultSyncManager", "sync(%s, %s)", objArray1);
		boolean isNetworkReachable = ((BaseReachability) this.reachability).matchesConnectionType("Any");
		if (this.account != null && isNetworkReachable) {
			ClientSyncManager csManager = this.clientSyncManagerFactory.create(requestSyncType);
			csManager.requestId = requestId;
			// Hears how this sync ends (onSyncStateChanged or onFolderItemsChanged).
			csManager.register(this, true);
			// Cancels a pending syncRunnable post, since this sync takes its place.
			handler.removeCallbacks(this.syncRunnable);
			success = true;
			triggeredSyncCount++;
			long now = System.currentTimeMillis();
			Object[] objArray2 = new Object[3];
			objArray2[0] = now - lastIssuedTime;
			objArray2[1] = now;
			objArray2[2] = triggeredSyncCount;
			((LogImpl) this.log).d("VaultSyncManager", "trigger a sync, interval: %dms, nowIssued: %dms, total triggered: %d",
				objArray2);
			// Stamped before the token arrives, so the noise filter and requestSync2's spacing
			// count from the moment of issue even if the token never becomes ready.
			lastIssuedTime = now;
			initialSyncFinished = this.preferenceManager.isInitialSyncFinished();

			GetAuthTokenBackgroundTask getATPTokenTask = new GetAuthTokenBackgroundTask(this.log, this.coroutineContextProvider);
			// Once a token is at hand the client sync runs; without one it is left for the next trigger.
			getATPTokenTask.executeGetAuthTokenInBackground(this.authenticationManager, tokenReady -> {
				if (tokenReady) {
					csManager.requestSync(requestSyncType, clientSyncConfig);
				}
				// The callback is a Kotlin function type, so it must return kotlin.Unit.
				return kotlin.Unit.INSTANCE;
			});
		} else {
			Object[] objArray2 = new Object[1];
			objArray2[0] = isNetworkReachable;
			((LogImpl) this.log).w("VaultSyncManager", "sync(), ignored mAccount is null or no network connection %b", objArray2);
		}
		return success;
	}

    /**
     * Counts consecutive change-free completions. The first increment, from 0 to 1, opens a run
     * and stamps its start; a completion with changes drops both back to 0. Example: three
     * change-free syncs give count 3 with the first one's start time, and a fourth with changes
     * gives 0 and 0.
     */
    private void updateVariablesValuesAfterSync(boolean withChanges) {
        syncWithChanges = withChanges;
        if (1 == accumulatedSyncCount.incrementAndGet()) {
            startOfAccumulation = System.currentTimeMillis();
        }
        if (syncWithChanges) {
            accumulatedSyncCount.set(0);
            startOfAccumulation = 0;
        }
        Object[] objArray = new Object[4];
        objArray[0] = lastSyncCompletedTime - syncStartTime;
        objArray[1] = syncWithChanges;
        objArray[2] = startOfAccumulation;
        objArray[3] = accumulatedSyncCount.get();
        ((LogImpl) log).d("VaultSyncManager", "updateVariablesValuesAfterSync" +
                " , took %dms, withChanges: %b, startOfAcc: %dms, accSyncs: %d", objArray);

    }

    /**
     * When listen one of data event changes, request a sync with appropriate data.
     *
     * @param s event types
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
		// Only the watched timestamp keys matter. A value newer than latestLocalChangeTime raises
		// it and calls requestSync2 without a query; other keys do nothing.
		for (String key : dataChangeTimestampKeys) {
			if (key.equals(s)) {
				long changedT = ((PreferencesEndPointImpl) preferencesEndPoint).getLong2(0l, s);
				Log l = this.log;
				Object[] objArray = new Object[3];
                objArray[0] = s;
                objArray[1] = changedT;
                objArray[2] = latestLocalChangeTime;
                ((LogImpl) l).d("VaultSyncManager", "key: %s, changedT: %dms, latestLocal: %dms", objArray);
                // latestLocalChangeTime is raised before requestSync2 runs, so its test of
                // lastIssuedTime against latestLocalChangeTime sees the new change.
                if (changedT > latestLocalChangeTime) {
                    latestLocalChangeTime = changedT;
                    requestSync2(null);
                }
				// Cleared only after requestSync2, so a write from deltaSync2 still finds the flag
				// set there. isDirtyLocalDb then returns false and the request takes the immediate
				// DATA_CHANGED path. The flag is cleared even when the value was not newer.
				dirtyLocalDb = false;
				break;
			}
		}
    }

    /**
     * Runs on the main looper and drops requests that come too soon after the last issued sync.
     * The window depends on whether the current and previous request types are user-initiated.
     */
    public class SyncRunnable implements Runnable {

        /**
         * Set by requestSync2 before each post and reset to UNKNOWN after every run; volatile so
         * that a write from any thread is seen by the main-thread run.
         */
        public volatile RequestSyncType currentRequestType = RequestSyncType.UNKNOWN;
        /**
         * Type of the previous run, whether or not that run was dropped as noise.
         */
        public RequestSyncType previousRequestType = RequestSyncType.UNKNOWN;

        @Override
        public final void run() {
            boolean isUserInitiatedAction = isUserInitiatedAction(currentRequestType);
            boolean justUserInitiated = isUserInitiatedAction(previousRequestType);
            long now = System.currentTimeMillis();
            long noiseInterval = now - lastIssuedTime;
            if (isUserInitiatedAction) {
                lastPullToRefreshTime = System.currentTimeMillis();
            }
            // Noise windows, measured from lastIssuedTime: non-user after non-user 30 s, non-user
            // after user 60 s, user after user 1250 ms, and user after non-user none. Example: a
            // PULL_TO_REFRESH 1000 ms after a DATA_CHANGED issue is dropped, while one 2000 ms
            // after is issued.
            if ((!isUserInitiatedAction && (((!justUserInitiated && 30 * 1000 >= noiseInterval))
                    || (justUserInitiated && 60 * 1000 >= noiseInterval)))
                    || (isUserInitiatedAction && justUserInitiated && (1250 >= noiseInterval))) {
                ((LogImpl) log).d("VaultSyncManager", "noise, ignore," +
                        " interval: %dms, cRST: %s, pRST: %s", noiseInterval,
                        currentRequestType, previousRequestType);
            } else {
                ((LogImpl) log).d("VaultSyncManager",
                        "SyncRunnable.run, RST: %s, withChanges: %b",currentRequestType,syncWithChanges);
                // Every request type that passes the noise filter issues a sync from this
                // runnable.
                triggerSync(currentRequestType);
            }
            // The type moves to previousRequestType even when the run was dropped, so a dropped
            // user request still widens the next non-user window to 60 s.
            previousRequestType = currentRequestType;
            currentRequestType = RequestSyncType.UNKNOWN;
        }

        /**
         * DATA_CHANGED and PULL_TO_REFRESH count as user-initiated; every other type, including
         * UNKNOWN, does not.
         */
        boolean isUserInitiatedAction(RequestSyncType requestSyncType) {
            boolean result = false;
            if ((RequestSyncType.DATA_CHANGED == requestSyncType)
                    || (RequestSyncType.PULL_TO_REFRESH == requestSyncType)) {
                result = true;
            }
            return result;
        }

    }

    /**
     * onSyncStarted and onSyncCompleted come from the ClientSyncManager callbacks, and
     * onSyncFailed from onFolderItemsChanged or notifySyncFailed. Each is called while the
     * listener list is locked.
     */
    public interface OnVaultSyncListener {

        void onSyncStarted();

        void onSyncFailed();

        void onSyncCompleted();
    }
}
