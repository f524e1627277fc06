/*
 * Measures one local content type and reports how much of it is pending, using the collaborators
 * held by SyncServiceChecker. checkLocalContents picks a branch by type name. Contacts, call logs
 * and messages fill only a pending count, while the media branch sums total and pending counts and
 * sizes of scanned items. Each branch resets the asset scanner state before it returns or throws.
 * The result is returned, and for documents, call logs, messages and contacts it is also stored in
 * the injected updater.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.provider.ContactsContract;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionConstant;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.cloud.sdk.scan.NonMediaScanningResult;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.nab.sync.NabSyncHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LocalDescriptionChecker {
    public final SyncServiceChecker syncServiceChecker;
    public final LocalContentsInfoUpdater updater;

    /**
     * Counts and byte sizes for one type. Fields a branch does not set stay 0, so the contacts,
     * call log and message branches report zero totals.
     */
    public static class LocalContentsInfo {
        public final String type;
        public int pendingCount;
        public long pendingSize;
        public int totalCount;
        public long totalSize;

        public LocalContentsInfo(String localContentType) {
            this.type = localContentType;
        }

        @Override
        public final String toString() {
            // With type "SONG", 3 items of 1200 bytes in all and 1 pending item of 400 bytes, the
            // text is "[SONG] {tc, ts; pc, ps}: {3, 1200;1,400}".
            StringBuilder sb = new StringBuilder("[");
            sb.append(this.type).append("] {tc, ts; pc, ps}: {")
                    .append(this.totalCount).append(", ").append(this.totalSize).append(";")
                    .append(this.pendingCount).append(",");
            return sb.append(this.pendingSize).append("}").toString();
        }
    }

    /**
     * Has no methods. checkLocalContents casts the injected instance to NonMediaScanningResult, so
     * any other implementation fails there with a ClassCastException.
     */
    public interface LocalContentsInfoUpdater {
    }

    @Inject
    public LocalDescriptionChecker(SyncServiceChecker syncServiceChecker,
            LocalContentsInfoUpdater updater) {
        this.syncServiceChecker = syncServiceChecker;
        this.updater = updater;
    }

    public final LocalContentsInfo checkLocalContents(String mediaType) throws ModelException {
        SyncServiceChecker checker = this.syncServiceChecker;
        LocalContentsInfo info;

        // Set to false at the start of each call, before any branch runs, so a cancellation flag
        // left by an earlier call does not carry into this one.
        checker.assetScannerSdkManager.scanCancelled.set(false);
        if ("CONTACTS".equals(mediaType)) {
            // Without the permission, the scanner state is still reset before the ModelException
            // is thrown. Nothing reaches the updater, because the method exits here.
            if (!checker.permissionManager.hasPermissions(checker.context, PermissionConstant.CONTACTS_PERMISSIONS)) {
                checker.resetAssetScannerState();
                throw new ModelException("err_no_permission_granted");
            }
            info = new LocalContentsInfo("CONTACTS");
            NabUtil nabUtil = checker.nabUtil;
            // The stored phone number preference when there is one, else the SIM's.
            String phoneNumber = nabUtil.getPhoneNumber();
            // Only the pending count is filled, from the sync helper asked for the contacts
            // provider authority.
            info.pendingCount = NabSyncHelper.retrievePendingContacts(checker.nabSyncManager, ContactsContract.AUTHORITY);
            checker.resetAssetScannerState();
        } else if ("CALL_LOGS".equals(mediaType)) {
            if (!checker.permissionManager.hasPermissions(checker.context, PermissionConstant.CALL_LOGS_PERMISSIONS)) {
                checker.resetAssetScannerState();
                throw new ModelException("err_no_permission_granted");
            }
            info = new LocalContentsInfo(mediaType);
            // A MessageException is logged and swallowed, leaving pendingCount at 0, so the caller
            // still gets an info object and it is still stored.
            try {
                info.pendingCount = checker.messageMinderSDKManager.refreshCallLogs();
            } catch (MessageException e) {
                ((LogImpl) checker.log).error("SyncServiceChecker", "ERROR in loadPendingCallLogs() ", e, new Object[0]);
            }
            checker.resetAssetScannerState();
        } else if ("MESSAGES".equals(mediaType)) {
            if (!checker.permissionManager.hasPermissions(checker.context, PermissionConstant.MESSAGES_PERMISSIONS)) {
                checker.resetAssetScannerState();
                throw new ModelException("err_no_permission_granted");
            }
            info = new LocalContentsInfo(mediaType);
            try {
                info.pendingCount = checker.messageMinderSDKManager.refreshMessages();
            } catch (MessageException e) {
                ((LogImpl) checker.log).error("SyncServiceChecker", "There was a problem meanwhile counting the messages: ", e, new Object[0]);
            }
            checker.resetAssetScannerState();
        } else {
            ((LogImpl) checker.log).debug("SyncServiceChecker", "loadPendingMedia called for mediaType %s", new Object[] {mediaType});
            info = new LocalContentsInfo(mediaType);
            ArrayList<DescriptionItem> items = new ArrayList<>();
            ListQueryDtoImpl query = new ListQueryDtoImpl();
            query.setName(mediaType);
            query.density = ListQueryDto.QueryDensity.SLIM_QUERY;
            if ("PICTURE".equals(mediaType)) {
                AssetScannerSdkManager scanner = checker.assetScannerSdkManager;
                ListQueryDtoImpl pictureQuery = new ListQueryDtoImpl();
                // Missing base permissions give an empty list and zero counts, not an exception as
                // in the branches above. The SONG and DOCUMENT paths make no permission check
                // here.
                if (checker.permissionManager.hasBasePermissions()) {
                    items = scanner.getLocalPhotoVideoItems(1);
                } else {
                    items = new ArrayList<>();
                }
            } else if ("SONG".equals(mediaType)) {
                AssetScannerSdkManager scanner = checker.assetScannerSdkManager;
                items = scanner.getLocalMusic();
            } else if ("MOVIE".equals(mediaType)) {
                AssetScannerSdkManager scanner = checker.assetScannerSdkManager;
                ListQueryDtoImpl movieQuery = new ListQueryDtoImpl();
                if (checker.permissionManager.hasBasePermissions()) {
                    items = scanner.getLocalPhotoVideoItems(2);
                } else {
                    items = new ArrayList<>();
                }
            } else if ("DOCUMENT".equals(mediaType)) {
                AssetScannerSdkManager scanner = checker.assetScannerSdkManager;
                items = scanner.getLocalDocuments();
            }
            // An empty scan skips the size sums and the DAO call, leaving every counter at 0.
            if (!items.isEmpty()) {
                long totalSize = 0L;
                for (DescriptionItem item : items) {
                    // Sizes add into a long. Two items of 1000 and 2500 bytes give totalSize 3500
                    // and totalCount 2.
                    totalSize += item.getFileInfo().getSize();
                }
                info.totalSize = totalSize;
                info.totalCount = items.size();
                List<DescriptionItem> pendingItems;
                // The DAO filter runs while holding SyncServiceChecker.LOCK, so it never overlaps
                // other blocks synchronized on that lock. The list it returns is what gets counted
                // as pending.
                synchronized (SyncServiceChecker.LOCK) {
                    pendingItems = (List<DescriptionItem>) checker.localFileDaoWrapper.localFileDao.filterExisting2(items);
                }
                // If the filter returns only the 2500-byte item, pendingCount is 1 and pendingSize
                // is 2500.
                info.pendingCount = pendingItems.size();
                long pendingSize = 0L;
                for (DescriptionItem item : pendingItems) {
                    pendingSize += item.getFileInfo().getSize();
                }
                info.pendingSize = pendingSize;
                ((LogImpl) checker.log).debug("SyncServiceChecker", "localContentsInfo: %s", new Object[] {info});
            }
            checker.resetAssetScannerState();
        }
        // Stores the result under the updater's own monitor. PICTURE, SONG, MOVIE and any other
        // type are returned but not stored.
        NonMediaScanningResult result = (NonMediaScanningResult) this.updater;
        synchronized (result) {
            if ("DOCUMENT".equals(mediaType)) {
                result.documentInfo = info;
            } else if ("CALL_LOGS".equals(mediaType)) {
                result.callLogsInfo = info;
            } else if ("MESSAGES".equals(mediaType)) {
                result.messagesInfo = info;
            } else if ("CONTACTS".equals(mediaType)) {
                result.contactsInfo = info;
            }
        }
        return info;
    }
}
