/*
 * Decides whether a backup run has work to do. checkSyncNeeded returns false at once when no sync
 * setting is enabled. Otherwise it collects local media from the asset scanner for each category
 * that is both enabled and permitted, passes the items through the local file DAO's
 * filterExisting2, and drops names already in the upload queue. It reports true if anything
 * remains. When no media remains, it checks call logs and messages against the sync.prefs flags
 * and pending transfers. resetAssetScannerState clears the scanner's in-progress flag for the next
 * scan.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.nab.sync.NabSyncManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class SyncServiceChecker {

    private static final String TAG = "SyncServiceChecker";

    public static final Object LOCK = new Object();

    public final Context context;
    public final Log log;
    /**
     * Holds the filtered candidate list only while checkSyncNeeded runs; every path past the
     * settings check resets it to null before returning.
     */
    public List syncList;
    public final MessageMinderSDKManager messageMinderSDKManager;
    public final DigitalVaultBackUpService digitalVaultBackUpService;
    public final SyncConfigurationPrefHelper syncConfigurationPrefHelper;
    public final NabSyncManager nabSyncManager;

    public final NabUtil nabUtil;
    public final PermissionManager permissionManager;
    public final LocalFileDaoWrapper localFileDaoWrapper;
    public final AssetScannerSdkManager assetScannerSdkManager;
    public final Provider syncUtilsProvider;

    @Inject
    public SyncServiceChecker(final Context context, final Log log, final Provider<SyncUtils> syncUtilsProvider,
                       final MessageMinderSDKManager messageMinderSDKManager,
                       final DigitalVaultBackUpService digitalVaultBackUpService,
                       final SyncConfigurationPrefHelper syncConfigurationPrefHelper,
                       final NabSyncManager nabSyncManager,
                       final NabUtil nabUtil,
                       final PermissionManager permissionManager,
                       final LocalFileDaoWrapper localFileDaoWrapper,
                       final AssetScannerSdkManager assetScannerSdkManager

    ) {
        this.context = context;
        this.log = log;
        this.syncUtilsProvider = syncUtilsProvider;
        this.messageMinderSDKManager = messageMinderSDKManager;
        this.digitalVaultBackUpService = digitalVaultBackUpService;
        this.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
        this.nabSyncManager = nabSyncManager;
        this.nabUtil = nabUtil;
        this.permissionManager = permissionManager;
        this.localFileDaoWrapper = localFileDaoWrapper;
        this.assetScannerSdkManager = assetScannerSdkManager;
    }

    /**
     * This method cleans the AssetScanner state to mark it ready for next scan.
     */
    public final void resetAssetScannerState() {
        // Only the in-progress flag is cleared here; the cancelled and stopped flags are reset at
        // the start of checkSyncNeeded instead.
        assetScannerSdkManager.scanInProgress.set(false);
    }

    /**
     * Checks whether there are local changes that need to be backed up.
     *
     * @return true if there are changes to back up otherwise false
     */
    public final boolean checkSyncNeeded() {
        // With every sync setting off, the method returns before touching the scanner, so the
        // scanner flags and syncList keep their previous values.
        if (!syncConfigurationPrefHelper.isAnySyncSettingEnabled()) {
            return false;
        }
        boolean needToUpload = false;
        log.d(TAG, "prepareLocalItems start");
        ListQueryDtoImpl listQueryDto = new ListQueryDtoImpl();
        listQueryDto.density = ListQueryDto.QueryDensity.SLIM_QUERY;
        // reset the scanner flags before scanning
        assetScannerSdkManager.scanCancelled.set(false);
        assetScannerSdkManager.scanStopped.set(false);

        List localFileDtos = new ArrayList();
        PermissionManager scannerPermissionManager = permissionManager;
        // Either the photo setting or the video setting triggers the single
        // getLocalPhotoVideoItems call; without base permissions, nothing is added for these
        // categories.
        if (assetScannerSdkManager.isPhotosSyncEnabled() || assetScannerSdkManager.isVideosSyncEnabled()) {
            if (scannerPermissionManager.hasBasePermissions()) {
                List filesInfo = new ArrayList();
                if (scannerPermissionManager.hasBasePermissions()) {
                    filesInfo = assetScannerSdkManager.getLocalPhotoVideoItems(3);
                }
                localFileDtos.addAll(filesInfo);
            }
        }
        // Each later category needs its own permission: media audio for music and all-files access
        // for documents. A missing permission skips that category silently instead of failing the
        // check.
        if (assetScannerSdkManager.isMusicSyncEnabled() && scannerPermissionManager.hasMediaAudioPermission()) {
            localFileDtos.addAll(assetScannerSdkManager.getLocalMusic());
        }
        if (assetScannerSdkManager.isDocumentsSyncEnabled() && scannerPermissionManager.hasAllFilesAccess()) {
            localFileDtos.addAll(assetScannerSdkManager.getLocalDocuments());
        }
        // When no category produced items, media cannot require upload, and the check moves
        // straight on to call logs and messages.
        if (!localFileDtos.isEmpty()) {
            syncList = localFileDaoWrapper.localFileDao.filterExisting2((ArrayList) localFileDtos);

            // Exclude files that are already queued for upload to avoid duplication
            if (digitalVaultBackUpService.isReadyToUpload()) {
                // Items are matched by name only. After a match, item i is removed and i is
                // decremented, so the next item, which shifts into index i, is not skipped.
                // Example: syncList [a,b,c] and queue [b]: at i=1 b is removed, i drops to 0, the
                // loop raises it to 1 and c is checked next.
                List queueList = digitalVaultBackUpService.getUploadManager().getUploadItems();
                for (int i = 0; i < syncList.size(); i++) {
                    for (int k = 0; k < queueList.size(); k++) {
                        FolderItem queueListItem = (FolderItem) queueList.get(k);
                        // Queue entries that are not DescriptionItem, or whose name is null, never
                        // match and are left in place.
                        if (queueListItem instanceof DescriptionItem) {
                            String dvname = ((DescriptionItem) queueListItem).name;
                            if (dvname != null) {

                                DescriptionItem syncListItem = (DescriptionItem) syncList.get(i);
                                if (syncListItem != null && dvname.equals(syncListItem.name)) {
                                    log.i(TAG, "remove syncList item: %s, queueList.size: %d", ((DescriptionItem) syncList.get(i)).name, queueList.size());
                                    syncList.remove(i);
                                    i--;

                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (syncList != null && !syncList.isEmpty()) {
                needToUpload = true;
            }
        }
        syncList = null;

        /*
         * check whether call logs or messages still need to be backed up
         */
        if (!needToUpload) {
            // A missing key reads as false, so a call-log or message type never marked as synced
            // counts as pending.
            SharedPreferences prefs = context.getSharedPreferences("sync.prefs", Context.MODE_PRIVATE);
            // Call logs need upload when their setting is on and either calls.synced is false or
            // checkPendingTransfers(1L) is true. Messages need upload when their setting is on and
            // any of the sms, mms or rcs flags is false, or checkPendingTransfers(8L) is true.
            // Short-circuiting means a transfer check runs only when its synced flags are all
            // true.
            if ((syncConfigurationPrefHelper.isSettingEnabled("calllogs.sync") && (!prefs.getBoolean("calls.synced", false) || messageMinderSDKManager.checkPendingTransfers(1L)))
                    || (syncConfigurationPrefHelper.isSettingEnabled("messages.sync") && (!prefs.getBoolean("sms.synced", false) || !prefs.getBoolean("mms.synced", false) || !prefs.getBoolean("rcs.synced", false) || messageMinderSDKManager.checkPendingTransfers(8L)))) {
                needToUpload = true;
            }

        }
        return needToUpload;
    }
}
