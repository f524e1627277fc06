/*
 * Connects the app's cloud layer to Amazon S3: it logs in through the native HasJava library,
 * builds an AmazonS3Client from AccessKeys credentials, and runs transfers, listings, deletes and
 * usage statistics against one bucket. Nearly every operation calls createClient first, which can
 * replace the static client and bucket name that all instances share. Uploads and downloads run
 * through a TransferUtility inside a TransferTask. The calling thread blocks on a one-permit
 * semaphore until the progress listener or one of three watchdog threads reports the end and
 * releases it, and claimFinish lets only one of them do so per transfer id. Listings turn app
 * paths into S3 key prefixes with toFolderPrefix and toObjectKey, and collectFiles filters the raw
 * object list for listFiles, fileExists and computeUsageGb.
 */
package com.jalrorio.mediamagnet;

import android.content.Context;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.AmazonS3Exception;
import com.amazonaws.services.s3.model.DeleteObjectRequest;
import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.amazonaws.services.s3.model.DeleteObjectsResult;
import com.amazonaws.services.s3.model.ListObjectsRequest;
import com.amazonaws.services.s3.model.MultiObjectDeleteException;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.jalrorio.haslibjni.HasJava;
import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.FileInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;

import javax.net.ssl.SSLException;

/**
 * S3 implementation of the CloudProvider hooks. The inherited fields type, callback and context
 * are filled by initialize, and the cancelled flag read throughout comes from the same base.
 */
public class S3Backend extends CloudProvider {
    
    /**
     * Static, so every S3Backend instance uses the same client. createClient replaces it only when
     * accessKeys.refreshKeys() returns false; when that returns true, the client built earlier is
     * kept.
     */
    private static AmazonS3Client s3Client = null;
    
    /**
     * Set to true only by initAuthenticate and cleared by signout; isAuthenticated reports it
     * unchanged.
     */
    private boolean authenticated = false;
    
    public static final String AWS_REGION_KEY = "AWS-REGION";
    public static final String AWS_ROOT_BUCKET_KEY = "AWS-ROOT-BUCKET";

    public static final String AWS_SERVICE = "AWS-SERVICE";

    /**
     * Static bucket used by every request. createClient copies it from the access keys, and
     * toFolderPrefix fills it lazily when empty. toObjectKey strips it from the start of app
     * paths.
     */
    private static String bucketName = "";
    
    /**
     * Set once to 90000 ms in the constructor and applied to each client that createClient builds,
     * so a stalled socket read fails after 90 seconds.
     */
    final private int socketTimeoutMillis;
    
    /**
     * Created in initialize. createClient dereferences it without a null check, so initialize must
     * run before any transfer or listing.
     */
    private AccessKeys accessKeys;          // SUPPLIES THE CREDENTIALS
    /**
     * Rebuilt on every transfer() call and kept in this field so the watchdog timers and
     * cancelAllOperations cancel through the most recently created instance.
     */
    private TransferUtility transferUtility=null;
    /**
     * Gives access to transferManager, which keeps the failed transfer id of each target path
     * between a failed transfer and its resume.
     */
    private MediaMagnet magnet=null;

    public static final String MAGNETTYPE_AMAZONS3 = "AmazonS3";

    
    /**
     * Leaves accessKeys, magnet and the inherited callback and context unset until initialize is
     * called.
     */
    public S3Backend() {
        super();
        
        socketTimeoutMillis = 90000; // socket timeout
        
    }
    
    /**
     * Must be called before every other method: the transfer paths dereference magnet and context,
     * and createClient dereferences accessKeys.
     */
    protected void initialize(MagnetCallback callback, MediaMagnet magnet, Context context) {
        this.type = MagnetType.AMAZON_S3;
        this.callback = callback;
        this.magnet = magnet;
        this.context = context;
        accessKeys = new AccessKeys(callback, magnet,  context);
    }
    
    @Override
    protected boolean isReady() {
        return true;
    }
    
    /**
     * Synchronized so that two threads do not interleave while replacing the static client and
     * bucket. If refreshKeys() returns true, it returns true at once and leaves the existing
     * client and bucket in place. Otherwise it builds a new client with the current credentials
     * and the socket timeout, then returns the keys' validity flag. Callers read false as "no
     * usable client" and take the error code from the native library.
     */
    protected synchronized boolean createClient() {
        
        if (accessKeys.refreshKeys())
            return true;
        
        AWSCredentials credentials = accessKeys.getCredentials();
        ClientConfiguration cliCfg = new ClientConfiguration();
        cliCfg.setSocketTimeout(socketTimeoutMillis);
        s3Client = new AmazonS3Client(credentials, cliCfg);

        // The bucket is copied before the validity check, so bucketName is updated even when the
        // method then returns false.
        bucketName = accessKeys.keyInfo.bucket;
        
        return accessKeys.bIsValid;
    }
    
    /**
     * Logs in through the native library, first without credentials and then
     * with the stored username and password, if any.
     * 
     * @param status   The login result; its message is loaded if the login failed
     * @return         true if authenticated.
     */

    @Override
    protected boolean initAuthenticate(ErrorStatus status) {
        
        // With no native library object present, authentication counts as successful without any
        // login call.
        if ( MediaMagnet.hasData == null ) {
            authenticated = true;
            return authenticated;
        }

        HasJava hl = MediaMagnet.hasData;

        // The first attempt passes empty credentials. The returned int is used as an index into
        // ErrorCode.values(), so the native codes must follow the enum's declaration order; a
        // value outside that range throws ArrayIndexOutOfBoundsException.
        int lastError = hl.Login("","");
        status.code = ErrorStatus.ErrorCode.values()[lastError];

        if (status.code == ErrorStatus.ErrorCode.NoError){
            authenticated = true;
            return authenticated;
        }
        
        // Stored credentials are looked up under keys scoped to this provider type. isEmpty is
        // called on the results directly, so getKeyValue must return a non-null string for absent
        // keys.
        String username = callback.getKeyValue(CloudConstants.wrapperKey(this.type,"USERNAME"));
        String password = callback.getKeyValue(CloudConstants.wrapperKey(this.type,"PASSWORD"));
        
        if (!username.isEmpty() && !password.isEmpty()){
            lastError = hl.Login(username, password);
            status.code = ErrorStatus.ErrorCode.values()[lastError];

            if (status.code == ErrorStatus.ErrorCode.NoError) {
                authenticated = true;
                return authenticated;
            } 
            else {
                // On ResourceNotFound both stored values are blanked, so the next initAuthenticate
                // skips the second login. The password is overwritten through the encrypted
                // setter.
                if (status.code == ErrorStatus.ErrorCode.ResourceNotFound) { // REMOVE HAS CREDENTIALS
                    callback.putKeyValue(CloudConstants.wrapperKey(this.type,"USERNAME"), "");
                    callback.putEncryptedKeyValue(CloudConstants.wrapperKey(this.type,"PASSWORD"), "");
                }
                status.loadMessage(context);
                return authenticated;
            }
        }

        // Reached when either stored value is empty. status still carries the code from the
        // empty-credential login, and authenticated stays false.
        status.loadMessage(context);
        return authenticated;
    }

   @Override
   protected boolean finishAuthenticate() {
       return true;
    
    }
    
    @Override
    protected boolean isAuthenticated() {
        return authenticated;
    }

    @Override
    protected boolean logout() {
        return false;
    }

    @Override
    protected boolean signout() {
        // clear stored username/password
        callback.putKeyValue(CloudConstants.wrapperKey(this.type,"USERNAME"), "");
        callback.putKeyValue(CloudConstants.wrapperKey(this.type,"PASSWORD"), "");

        // signout always returns false, even though it clears the credentials and the
        // authenticated flag.
        authenticated = false;

        return false;
    }
    
    // reports the user's full name to the callback and returns it
    @Override
    protected String getRootPath() {
        // With no native library the empty string is returned and the callback is not called.
        String fullName = "";
        if ( MediaMagnet.hasData == null )
            return fullName;

        HasJava hl = MediaMagnet.hasData;

        fullName = hl.GetUserFullName();
        ErrorStatus status = new ErrorStatus();
        // GetLastError is read right after GetUserFullName, so the status passed to gotUserName
        // describes that call.
        status.code = ErrorStatus.ErrorCode.values()[hl.GetLastError()];
        if ( callback != null )
            callback.gotUserName(fullName, status);
        return fullName;
    }
    
    /**
     * Blocking upload with callbacks enabled. It returns false only when the client could not be
     * created or no transfer id was assigned; the actual outcome is in errStatus.
     */
    @Override
    protected boolean uploadFile(MagnetFileInfo fileInfo, ErrorStatus errStatus) {
        
        // A fresh UploadTransfer per call, so its semaphore, ids and byte counter start empty.
        UploadTransfer up = new UploadTransfer();
        boolean status = up.transfer(fileInfo, errStatus, true, false);
        final String listener = "actualTransfer returned " + status;
        
        // Stores the task's failed id under the target path, or -1 if none was recorded, so a
        // later resumeUploadFile can look it up.
        if (magnet.transferManager != null)
            magnet.transferManager.saveFailedTransferId(fileInfo.targetPath,up.failedTransferId);
        
        return status;
    }

    /**
     * Same flow as uploadFile for downloads. The failed id is saved under the local target path.
     */
    @Override
    protected boolean downloadFile(MagnetFileInfo fileInfo, ErrorStatus errStatus) {
        
        boolean flag = false;
        
        DownloadTransfer down = new DownloadTransfer();
        flag = down.transfer(fileInfo, errStatus, true, false);
        
        if (magnet.transferManager != null)
            magnet.transferManager.saveFailedTransferId(fileInfo.targetPath, down.failedTransferId);
        
        return flag;
    }

    /**
     * Restores the id saved by the last failed attempt for this target path before transferring,
     * and saves the new failed id afterwards. The id becomes -1 when the old transfer was resumed
     * and no new failure was recorded.
     */
    @Override
    public boolean resumeUploadFile(MagnetFileInfo fileInfo, ErrorStatus errStatus) {
        UploadTransfer up = new UploadTransfer();
        if (magnet.transferManager != null)
            up.setFailedTransferId(magnet.transferManager.getFailedTransferId(fileInfo.targetPath));
        boolean status = up.transfer(fileInfo, errStatus, true, true);
        final String listener = "actualTransfer returned " + status;
        if (magnet.transferManager != null)
            magnet.transferManager.saveFailedTransferId(fileInfo.targetPath, up.failedTransferId);

        return status;
    }

    /**
     * Download counterpart of resumeUploadFile. The stored id is used only under the size and path
     * checks in DownloadTransfer.transfer.
     */
    @Override
    public boolean resumeDownloadFile(MagnetFileInfo fileInfo, ErrorStatus errStatus) {
        DownloadTransfer dt = new DownloadTransfer();
        if (magnet.transferManager != null)
            dt.setFailedTransferId(magnet.transferManager.getFailedTransferId(fileInfo.targetPath));
        boolean status = dt.transfer(fileInfo, errStatus, true, true);
        if (magnet.transferManager != null)
            magnet.transferManager.saveFailedTransferId(fileInfo.targetPath, dt.failedTransferId);
        return status;
    }

    /**
     * Runs with callbacks off, so transferStarted, transferProgress and transferFinished are never
     * sent and the outcome comes back only in the returned status. Failed ids are not saved, so
     * this transfer cannot be resumed later.
     */
    @Override
    protected ErrorStatus uploadFileNoCallbacks(MagnetFileInfo fileData) {
        ErrorStatus status = new ErrorStatus();
        UploadTransfer up = new UploadTransfer();
        up.transfer(fileData, status, false, false);
        return status;
    }

    @Override
    protected ErrorStatus downloadFileNoCallbacks(MagnetFileInfo fileData) {
        ErrorStatus status = new ErrorStatus();
        DownloadTransfer down = new DownloadTransfer();
        down.transfer(fileData, status, false, false);
        return status;
    }

    /**
     * One blocking transfer at a time per instance. The calling thread, the TransferUtility
     * listener callbacks, a worker thread per final state and up to three timer threads all share
     * these fields, and the locks below guard the timer references and the counters.
     */
    abstract class TransferTask {

        /**
         * One permit. transfer() takes it on its first acquire and then blocks on a second acquire
         * until whichever thread wins claimFinish calls release. transfer() gives the permit back
         * at its end, so the task can run again.
         */
        protected Semaphore semaphore = null;
        /**
         * Id of the TransferUtility transfer being watched, or -1 when none is. Progress and state
         * events for any other id are ignored, and claimFinish resets it to -1.
         */
        protected int currentId=-1;
        /**
         * Id kept for resuming later. The timers set it on timeout, the listener sets it on most
         * failures, and a successful resume clears it to -1.
         */
        protected int failedTransferId=-1;
        protected FinalStateTimer finalStateTimer;
        protected Object finalStateLock = new Object();
        protected NetworkRecoveryTimer networkTimer;
        protected Object networkLock = new Object(); // protects network timer resets
        protected FeedbackMonitorTimer feedbackTimer;
        protected Object timerLock = new Object(); // protects feedbackTimer resets
        protected Object bytesLock = new Object(); // protects lastBytes value.

        /**
         * Result handed from the finishing thread to the blocked transfer() call, which reads it
         * after the second acquire. It is null until the first finish and is reset to NoError
         * after each read.
         */
        protected ErrorStatus.ErrorCode lastErrorCode;
        protected Exception lastException;
        /**
         * Wall-clock time in milliseconds, written by touchActivity under timerLock and read by
         * FeedbackMonitorTimer under the same lock.
         */
        protected long lastActivityTime = 0L; // needed by the feedback timer.
        protected long lastBytes = 0L;        // needed by feedback timer and 'finished' message.

        abstract protected boolean transfer(MagnetFileInfo fileInfo, ErrorStatus errStatus, boolean withCallbacks, boolean resume);

        /**
         * Touches activity first, so a reused timer does not time out at once on an old timestamp.
         * If a timer is still running, it is pointed at the new id and its tick count is zeroed;
         * otherwise a new thread is started.
         */
        protected void startFeedbackTimer(int reportingId, MagnetFileInfo fileInfo, boolean notify, com.jalrorio.magnetbasics.TransferType transferType) {
            touchActivity();
            synchronized (timerLock) {
                if (feedbackTimer != null && feedbackTimer.running)
                    feedbackTimer.resetTimer(reportingId, fileInfo);
                else {
                    feedbackTimer = new FeedbackMonitorTimer(reportingId, fileInfo, notify, transferType);
                    feedbackTimer.start();
                }
            }
        }

        /**
         * Each listener callback and each finishing worker thread calls this, which keeps the
         * 60-second no-activity watchdog from firing.
         */
        protected void touchActivity() {
            synchronized (timerLock) {
                lastActivityTime = Calendar.getInstance().getTimeInMillis();
            }
        }

        /**
         * Returns the bytes added since the previous progress report and stores the new total. For
         * example, reports of 1000 and then 2500 give 1000 and then 1500. The first call returns
         * the full value because lastBytes starts at 0.
         */
        protected long bytesDelta(long bytes) {
            long delta=0;
            synchronized (bytesLock) {
                delta = bytes - this.lastBytes;
                this.lastBytes = bytes;
            }
            return delta;
        }

        public void setFailedTransferId(int id) {
            failedTransferId = id;
        }

        /**
         * Synchronized on the task, so when the listener thread and the timers race for the same
         * id, only the first caller whose id matches currentId gets true. Every later caller gets
         * false and must neither report nor release the semaphore, which keeps the permit count at
         * one.
         */
        private synchronized boolean claimFinish(int id) {
            if (currentId != id)
                return false;
            currentId = -1;
            return true;
        }

        // Three timer threads watch a transfer:
        //    1. FeedbackMonitorTimer cancels it when no activity is seen for a minute.
        //    2. NetworkRecoveryTimer is started on WAITING_FOR_NETWORK and cancels it
        //       if the network doesn't come back in time.
        //    3. FinalStateTimer is started once all bytes are transferred and cancels it
        //       if no final state follows in time.

        // MONITOR S3 PROGRESS

        private class FeedbackMonitorTimer extends Thread {
            /**
             * Watchdog for a transfer that stops reporting. It polls every 100 ms, checks
             * lastActivityTime every 5 seconds, and cancels the transfer when more than 60 whole
             * seconds have passed since the last activity.
             */
            private int transferId;
            private int elapsedTicks = 0;
            private MagnetFileInfo fileInfo = null;
            private boolean notifyCaller = false;
            private com.jalrorio.magnetbasics.TransferType transferType;

            private final int timeoutSeconds = 60;
            /**
             * The sleep is 100 ms, so a check runs every pollsPerSecond * 10 = 50 ticks, which is
             * 5 seconds. With activity last seen at t=0, a check at 60.5 s gives 60 seconds (not
             * above the limit), and the next check at 65.5 s cancels.
             */
            private final int pollsPerSecond = 5;

            /**
             * Cleared by stopIfMatches or on timeout; either ends the loop in run.
             */
            private boolean running = true;
            private boolean timedOut = false;

            FeedbackMonitorTimer(int transferId, MagnetFileInfo fileInfo, boolean notify, com.jalrorio.magnetbasics.TransferType transferType) {
                this.transferId = transferId;
                this.fileInfo = fileInfo;
                this.notifyCaller = notify;
                this.transferType = transferType;
            }

            /**
             * Reuses the thread for a new id. Only the poll counter is zeroed; startFeedbackTimer
             * refreshes the activity time before calling this.
             */
            public void resetTimer(int transferId, MagnetFileInfo fileInfo) {
                final String listener = "in resetTimer for id " + transferId;
                this.transferId = transferId;
                this.fileInfo = fileInfo;
                elapsedTicks = 0;
            }

            /**
             * Stops only if the timer still watches this id, so a late stop for an earlier
             * transfer does not end the watch on a newer one.
             */
            public void stopIfMatches(int transferId) {
                if (this.transferId == transferId)
                    running = false;
            }

            @Override
            public void run() {
                // Also leaves the loop when the cancelled flag is set, so a user cancel is handled
                // within about 100 ms.
                while (running && !cancelled) {
                    try {
                        Thread.sleep(100);
                        elapsedTicks++;
                        // every 50 ticks (5 seconds)
                        if (elapsedTicks == pollsPerSecond * 10) {
                            synchronized (timerLock) {
                                // Division truncates, so 60999 ms counts as 60 seconds and does
                                // not exceed the limit.
                                long elapsedms = Calendar.getInstance().getTimeInMillis() - lastActivityTime;
                                long elapsedsecs = elapsedms / 1000;
                                if (elapsedsecs > timeoutSeconds) {
                                    final String listener = "too much time passed for id " + transferId;
                                    running = false;
                                    timedOut = true;
                                }
                            }
                            elapsedTicks = 0;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // The loop ended through stopIfMatches, which means the listener or another timer
                // is handling the finish, so nothing is reported here.
                if (!timedOut && !cancelled) {
                    final String listener = "MonitorS3FeedbackTimer onPostExecute TIME NOT ELAPSED with currentReportedId = " + currentId + " and id = " + transferId;
                }
                else {
                    if (cancelled) {
                        final String listener = "MonitorS3FeedbackTimer onPostExecute User cancelled with currentReportedId = " + currentId + " and id = " + transferId;
                    }
                    else if (timedOut) {
                        final String listener = "MonitorS3FeedbackTimer onPostExecute TIME ELPASED with currentReportedId = " + currentId + " and id = " + transferId;
                    }
                    // currentId is cleared only if it still names this transfer, so a newer
                    // transfer's id is kept. Otherwise another thread has already reported it.
                    if (!claimFinish(transferId)) {
                        return;
                    }
                    // Cancels the transfer in TransferUtility and records its id, so uploadFile or
                    // downloadFile saves it for a later resume.
                    transferUtility.cancel(transferId);
                    failedTransferId = transferId;
                    ErrorStatus errStatus = new ErrorStatus();
                    // On a user cancel, or with no fileInfo, no transferFinished is sent and the
                    // status keeps its default code.
                    if (fileInfo != null && (!cancelled)) {
                        errStatus.code = ErrorStatus.ErrorCode.TransferError;

                        if (notifyCaller && callback != null) {
                            callback.transferFinished(transferType, fileInfo.targetPath, fileInfo.fileType, errStatus, lastBytes);
                        }
                    }

                    // The code is handed over before the release, because the release wakes the
                    // blocked transfer() call, which reads it at once.
                    lastErrorCode = errStatus.getCode();
                    final String listener = "listener errCode set to " + errStatus.getCode();
                    if (semaphore != null) {
                        final String semphore = "releasing semaphore (2), available permits before " + semaphore.availablePermits();
                        semaphore.release();
                    }
                }
            }
        }

        //WAIT FOR NETWORK RECOVERY
        private class NetworkRecoveryTimer extends Thread {
            /**
             * Started when the transfer reports WAITING_FOR_NETWORK. It cancels the transfer after
             * 40 seconds unless progress or an IN_PROGRESS state stops it first.
             */
            private int transferId;
            private int elapsedTicks = 0;
            private MagnetFileInfo fileInfo = null;
            private boolean notifyCaller = false;
            private com.jalrorio.magnetbasics.TransferType transferType;

            /**
             * The limit is checked as maxTicks * 10 = 400 ticks of 100 ms, which is 40 seconds.
             */
            private final int maxTicks = 40;   // 40 seconds to auto cancel.

            private boolean waiting = true;
            private boolean expired = false;

            NetworkRecoveryTimer(int id, MagnetFileInfo fileInfo, boolean notify, com.jalrorio.magnetbasics.TransferType transferType) {
                transferId = id;
                this.fileInfo = fileInfo;
                this.notifyCaller = notify;
                this.transferType = transferType;
            }

            /**
             * Used when WAITING_FOR_NETWORK arrives again while this timer is still waiting; the
             * 40 seconds restart from zero.
             */
            public void resetTimer(int id, MagnetFileInfo fileInfo) {
                transferId = id;
                this.fileInfo = fileInfo;
                elapsedTicks = 0;
            }

            public void stopIfMatches(int id) {
                if (transferId == id)
                    waiting = false;
            }

            @Override
            public void run() {
                // The instanceof test guards the downcast, so a plain callback does not get the
                // waiting-for-network message.
                if (notifyCaller && (callback != null) && (callback instanceof MagnetCallback)) {
                    ((MagnetCallback) callback).appUserMessage(MagnetCallback.TRANSFER_WAITING_FOR_NETWORK, ErrorStatus.ErrorCode.NoError, "");
                }

                while (waiting && !cancelled) {
                    try {
                        Thread.sleep(100);
                        elapsedTicks++;
                        if (elapsedTicks == maxTicks * 10) {
                            waiting = false;
                            expired = true;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (!expired && !cancelled) {
                    final String listener = "WaitForNetworkRecoveryTimer onPostExecute TIME NOT ELAPSED with currentReportedId = " + currentId + " and id = " + transferId;
                } else {
                    // If the listener or another timer has already claimed this id, this thread
                    // stops without cancelling or releasing.
                    if (!claimFinish(transferId)) {
                        return;
                    }
                    boolean bCancelled = transferUtility.cancel(transferId);
                    failedTransferId = transferId;
                    final String listener = "WaitForNetworkRecoveryTimer onPostExecute TIME ELAPSED or User cancelled with id = " + transferId + ". cancelled: " + (bCancelled ? "true" : "false");
                    ErrorStatus errStatus = new ErrorStatus();
                    if (null != fileInfo && !cancelled) {
                        // Reported as LongNetworkDisconnect, which tells the app this apart from a
                        // transfer that stalled while it was connected.
                        errStatus.code = ErrorStatus.ErrorCode.LongNetworkDisconnect;

                        if (notifyCaller && callback != null) {
                            callback.transferFinished(transferType, fileInfo.targetPath, fileInfo.fileType, errStatus, lastBytes);
                        }
                    }
                    // Ends the feedback watchdog for this id too. Without this, that thread would
                    // keep polling until its own timeout and then find the id already claimed.
                    synchronized (timerLock) {
                        // stop the watchdog timer too, if it's still running.
                        if (feedbackTimer != null) {
                            feedbackTimer.stopIfMatches(transferId);
                        }
                    }
                    lastErrorCode = errStatus.getCode();
                    final String errorMsg = "WaitForNetworkRecoveryTimer: listener errCode set to " + errStatus.getCode();
                    if (semaphore != null) {
                        final String semphore = "WaitForNetworkRecoveryTimer: releasing semaphore (2), available permits before " + semaphore.availablePermits();
                        semaphore.release();
                    }
                }
            }
        }

        //WAIT FOR FINAL STATE

        private class FinalStateTimer extends Thread {

            // 20 SECONDS - 200 TICKS
            private int transferId;
            /**
             * Started when all bytes have been reported. If neither COMPLETED nor FAILED arrives
             * within maxTicks * 10 = 200 ticks, the transfer is cancelled as a TransferError.
             */
            private int elapsedTicks = 0;
            private MagnetFileInfo fileInfo = null;
            private boolean notifyCaller = false;
            private com.jalrorio.magnetbasics.TransferType transferType;
            private final int maxTicks = 20;
            private boolean waiting = true;
            private boolean expired = false;

            FinalStateTimer(int id, MagnetFileInfo fileInfo, boolean notify, com.jalrorio.magnetbasics.TransferType transferType) {
                transferId = id;
                this.fileInfo = fileInfo;
                this.notifyCaller = notify;
                this.transferType = transferType;
            }

            /**
             * Called when a new transfer on the same task also reaches its full byte count while
             * this timer is still waiting.
             */
            public void resetTimer(int id, MagnetFileInfo fileInfo) {
                transferId = id;
                this.fileInfo = fileInfo;
                elapsedTicks = 0;
            }

            public void stopIfMatches(int id) {
                if (transferId == id)
                    waiting = false;
            }

            @Override
            public void run() {

                while (waiting && !cancelled) {
                    try {
                        Thread.sleep(100);
                        elapsedTicks++;
                        if (elapsedTicks == maxTicks * 10) {
                            waiting = false;
                            expired = true;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Stopped by onStateChanged because a final state arrived, so there is nothing to
                // report.
                if (!expired && !cancelled) {
                    final String listener = "WaitForFinalStateTimer onPostExecute TIME NOT ELAPSED with currentReportedId = " + currentId + " and id = " + transferId;
                } else {
                    final String listener = "WaitForFinalStateTimer onPostExecute TIME ELAPSED or User cancelled with currentReportedId = " + currentId + " and id = " + transferId;
                    // Losing the claim means the final state or another timer has already reported
                    // this id.
                    if (!claimFinish(transferId)) {
                        return;
                    }
                    boolean bCancelled = transferUtility.cancel(transferId);
                    failedTransferId = transferId;
                    final String listener2 = "WaitForFinalStateTimer onPostExecute TIME ELAPSED or User cancelled with id = " + transferId + ". cancelled: " + (bCancelled ? "true" : "false");

                    ErrorStatus errStatus = new ErrorStatus();

                    if (null != fileInfo && !cancelled) {
                        // A transfer that moved every byte but never reached a final state is
                        // reported as TransferError, not as success.
                        errStatus.code = ErrorStatus.ErrorCode.TransferError;

                        if (notifyCaller && callback != null) {
                            callback.transferFinished(transferType, fileInfo.targetPath, fileInfo.fileType, errStatus, lastBytes);
                        }
                    }
                    synchronized (timerLock) {
                        // stop the watchdog timer too, if it's still running.
                        if (feedbackTimer != null)
                            feedbackTimer.stopIfMatches(transferId);
                    }

                    lastErrorCode = errStatus.getCode();
                    final String errorBmsg = "listener errCode set to " + errStatus.getCode();
                    if (null != semaphore) {
                        final String releaseMsg = "releasing semaphore (2), available permits before " + semaphore.availablePermits();
                        semaphore.release();
                    }
                }
            }
        }

        // TRANSFER PROGRESS LISTENER

        //  This class helps us call back to MediaMagnet / the app
        //  to report the progress of ongoing file transfers.

        protected class TransferProgressListener implements TransferListener {
            /**
             * Connects TransferUtility events to the app's callback and to the task's shared
             * state. Each transfer() call registers a new listener, holding that call's fileInfo,
             * notify flag and direction.
             */
            private Exception lastError;
            private MagnetFileInfo fileInfo = null;
            /**
             * Unboxed in each condition, so it must not be null.
             */
            private Boolean notify = true;
            private com.jalrorio.magnetbasics.TransferType transferType;

            TransferProgressListener(MagnetFileInfo fileInfo, Boolean notify, com.jalrorio.magnetbasics.TransferType transferType) {
                this.transferType = transferType;
                this.fileInfo = fileInfo;
                this.notify = notify;
            }

            /**
             * Only stores the exception; the finish is reported when the FAILED state arrives, and
             * classifyException then reads this value.
             */
            @Override
            public void onError(int id, Exception e) {
                touchActivity();
                final String errormsg = "for id " + id + " exception is class " + e.getClass() + " and cause " + e.getCause();
                lastError = e;
            }

            /**
             * Ignored after a cancel and for ids other than currentId. Each accepted report sends
             * the byte delta to the app, stops the network timer, and starts the final-state wait
             * once all bytes are moved.
             */
            @Override
            public void onProgressChanged(int id, long current, long total) {

                String strPercents = String.format("for id " + id + " onProgressChanged: %d, total: %d, current: %d", id, total, current);
                touchActivity();
                if (!cancelled) {
                    if (currentId == id) {
                        long delta = bytesDelta(current);

                        if (notify && callback != null && fileInfo != null) {
                            callback.transferProgress(transferType, fileInfo.targetPath, fileInfo.fileType, current, delta);
                        }

                        // Progress means the network is back, so the 40-second network timer for
                        // this id stops.
                        synchronized (networkLock) {
                            if (networkTimer != null)
                                networkTimer.stopIfMatches(id);
                        }

                        // The total is required to be non-zero, so an empty or unknown-size
                        // transfer reporting 0 of 0 does not start the final-state timer.
                        if (current == total && total != 0) {
                            if (notify && callback != null) {
                                // Only transfers above 10,000,000 bytes get the "saving" message.
                                // For example, a 12 MB upload triggers SAVING_FILE_TO_THE_CLOUD
                                // and a 5 MB one does not.
                                if ((total > 10000000) && (callback instanceof MagnetCallback)) {
                                    if (transferType == com.jalrorio.magnetbasics.TransferType.UPLOAD) {
                                        ((MagnetCallback) callback).appUserMessage(MagnetCallback.SAVING_FILE_TO_THE_CLOUD, ErrorStatus.ErrorCode.NoError, "");
                                    } else {
                                        ((MagnetCallback) callback).appUserMessage(MagnetCallback.SAVING_FILE_TO_DEVICE, ErrorStatus.ErrorCode.NoError, "");
                                    }
                                }
                            }

                            // A timer still waiting is reset to this id rather than started a
                            // second time.
                            synchronized (finalStateLock) {
                                if (finalStateTimer != null && finalStateTimer.waiting)
                                    finalStateTimer.resetTimer(id, fileInfo);
                                else {
                                    finalStateTimer = new FinalStateTimer(id, fileInfo, notify, transferType);
                                    finalStateTimer.start();
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Terminal states and WAITING_FOR_NETWORK for the watched id are handled on a new
             * thread. Other states and other ids only refresh the activity time, and IN_PROGRESS
             * also stops the network timer.
             */
            @Override
            public void onStateChanged(final int id, final TransferState state) {

                // Checking currentId against -1 ignores events that arrive after a timer has
                // already claimed and cleared the id.
                if (currentId != -1 && currentId == id &&
                        (state == TransferState.COMPLETED ||
                                state == TransferState.FAILED ||
                                state == TransferState.CANCELED ||
                                state == TransferState.WAITING_FOR_NETWORK)) {

                    Runnable runnable = new Runnable() {
                        public void run() {

                            touchActivity();

                            final String listener = "in onStateChanged with currentReportedId = " + currentId + " and id = " + id;
                            // Any of these four states ends the final-state wait for this id.
                            synchronized (finalStateLock) {
                                if (finalStateTimer != null) {
                                    finalStateTimer.stopIfMatches(id);
                                }
                            }

                            final String state2 = "============ onStateChanged : " + id + ", " + String.valueOf(state);

                            // WAITING_FOR_NETWORK does not end the transfer. It starts or resets
                            // the network timer and leaves currentId and the semaphore as they
                            // are.
                            if (state == TransferState.WAITING_FOR_NETWORK) {
                                synchronized (networkLock) {

                                    if (networkTimer != null && networkTimer.waiting)
                                        networkTimer.resetTimer(id, fileInfo);
                                    else {
                                        networkTimer = new NetworkRecoveryTimer(id, fileInfo, notify, transferType);
                                        networkTimer.start();
                                    }
                                }
                            } else {
                                // A terminal state ends both the network and the feedback watch
                                // for this id before the finish is claimed.
                                synchronized (networkLock) {
                                    if (networkTimer != null) {
                                        networkTimer.stopIfMatches(id);
                                    }
                                }

                                synchronized (timerLock) {
                                    if (feedbackTimer != null) {
                                        feedbackTimer.stopIfMatches(id);
                                    }
                                }

                                // currentId is cleared before the semaphore is released, so the
                                // next transfer on this task can take a new id. If a timer has
                                // already cleared it, that timer reports and releases instead.
                                if (!claimFinish(id)) {
                                    return;
                                }

                                ErrorStatus errStatus = new ErrorStatus();

                                if (null != fileInfo && !cancelled) {
                                    if (state == TransferState.FAILED) {

                                        // The failure is mapped from the exception stored by
                                        // onError. If onError never ran, that exception is null
                                        // and the status becomes GeneralError.
                                        classifyException(lastError, errStatus, transferType);

                                        // A missing local file or a full disk would fail again on
                                        // resume, so in those cases the id is not kept for
                                        // resuming.
                                        if (errStatus.code != ErrorStatus.ErrorCode.FileNotFound &&
                                                errStatus.code != ErrorStatus.ErrorCode.InsufficientStorage) {
                                            failedTransferId = id;
                                        }

                                        errStatus.loadMessage(context);
                                        errStatus.exception = lastError;

                                    } else if (state == TransferState.WAITING_FOR_NETWORK) {
                                        errStatus.code = ErrorStatus.ErrorCode.NetworkError;
                                        errStatus.loadMessage(context);
                                    } else {
                                        // COMPLETED lands here, and so does CANCELED when the
                                        // cancelled flag is clear; both report NoError.
                                        errStatus.code = ErrorStatus.ErrorCode.NoError;
                                    }
                                    if (notify && callback != null) {
                                        callback.transferFinished(transferType, fileInfo.targetPath, fileInfo.fileType, errStatus, lastBytes);
                                    }
                                } else if (cancelled) {
                                    // A user cancel is reported as Cancelled whatever the state
                                    // was.
                                    errStatus.code = ErrorStatus.ErrorCode.Cancelled;
                                    if (notify && callback != null) {
                                        callback.transferFinished(transferType, fileInfo.targetPath, fileInfo.fileType, errStatus, lastBytes);
                                    }
                                }

                                // The exception is handed over as well, so transfer() can attach
                                // it to the caller's status after it wakes.
                                lastErrorCode = errStatus.getCode();
                                lastException = errStatus.exception;
                                final String errorMsg = "listener errCode set to " + lastErrorCode;

                                if (semaphore != null) {
                                    final String semphore = "releasing semaphore (2), available permits before " + semaphore.availablePermits();
                                    semaphore.release();
                                }
                            }

                        }
                    };

                    // Each qualifying event gets its own thread, and that thread performs the
                    // finishing steps, including the semaphore release.
                    Thread thread = new Thread(runnable);
                    thread.start();
                }
                else {
                    // ultra-verbose state reporting. 
                    // just log it and touch activity while the transfer is in progress.
                    touchActivity();
                    
                    // a transfer back in progress means the network has recovered
                    synchronized (networkLock) {
                        // IN_PROGRESS after a network wait means the connection recovered, so the
                        // 40-second timer for this id stops.
                        if (state == TransferState.IN_PROGRESS && networkTimer != null)
                            networkTimer.stopIfMatches(id);
                    }

                    final String errorbMsg = "============== for id " + id + " onStateChanged not completed, failed or cancelled " + state;
                }
            }
        }
    }

    /**
     * Downloads fileInfo.path, used as is as the S3 key, into the local file at
     * fileInfo.targetPath.
     */
    class DownloadTransfer extends TransferTask {

        /**
         * Returns false only when the client cannot be created or no transfer id is assigned. In
         * every other case, including a caught exception, it returns true after the semaphore is
         * released, and the outcome is in errStatus.
         */
        @Override
        protected boolean transfer(MagnetFileInfo fileInfo, ErrorStatus errStatus, boolean notify, boolean resume) {
            boolean flag = false;

            // The start is reported with the remote key, while progress and finish are reported
            // with the local target path.
            if (notify && callback != null) {
                callback.transferStarted(com.jalrorio.magnetbasics.TransferType.DOWNLOAD, fileInfo.path, fileInfo.fileType, fileInfo.fileSize);
            }

            // Reads the native library's last error, so MediaMagnet.hasData must be set on this
            // path.
            if (!createClient()) {
                // THE S3 CLIENT COULD NOT BE CREATED, RETURN
                errStatus.code = ErrorStatus.fromInt(MediaMagnet.hasData.GetLastError()).code;
                errStatus.loadMessage(context);

                if (notify && callback != null) {
                    callback.transferFinished(com.jalrorio.magnetbasics.TransferType.DOWNLOAD, fileInfo.targetPath, fileInfo.fileType, errStatus, lastBytes);
                }
                return false;
            }

            // The new utility is stored in the outer field, so the timers and cancelAllOperations
            // act on the transfer started here.
            transferUtility = new TransferUtility(s3Client, context.getApplicationContext());
            TransferObserver observer = null;
            final File file = new File(fileInfo.targetPath);

            try {
                // the semaphore is acquired here and released by the listener or timers when the transfer ends.
                // the failing calls should release the semaphore so as not to hold things up.
                // this is a binary semaphore
                if (null == semaphore) {
                    semaphore = new Semaphore(1);
                }

                // this acquire() should block if the semaphore is already locked.
                try {
                    // Takes the only permit. If the same task is already running a transfer, this
                    // waits until that one finishes.
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                String debMsg = "resume flag is " + resume + " failedReportedId is " + failedTransferId + " filesize is " + fileInfo.fileSize;
                // Resume is tried only when an id was stored and the file is larger than 1048576
                // bytes (1 MiB). For example, a 500 KB file always restarts from the beginning.
                if (resume && failedTransferId != -1 && fileInfo.fileSize > 1048576L) {

                    TransferObserver existingDownloadItem = transferUtility.getTransferById(failedTransferId);
                    String hopingID2Resume = "hopefully resuming observer path = " + existingDownloadItem.getAbsoluteFilePath() + " and incoming path = " + fileInfo.targetPath;

                    // The stored id is reused only if that transfer wrote to the same local path;
                    // otherwise a new download starts.
                    if (existingDownloadItem.getAbsoluteFilePath().equals(fileInfo.targetPath)) {
                        String resuming = "resuming failed transfer with id " + failedTransferId;
                        observer = transferUtility.resume(failedTransferId);
                        // Cleared so that a new failure records a fresh id instead of the resumed
                        // one.
                        failedTransferId = -1;
                    } else {
                        observer = transferUtility.download(bucketName, fileInfo.path, file);
                    }
                } else {
                    observer = transferUtility.download(bucketName, fileInfo.path, file);
                }

                // Takes the new observer's id only when no transfer is being watched.
                if (currentId == -1) {
                    currentId = observer.getId();
                }

                // Still -1 means the transfer could not be set up. This is reported as
                // InsufficientStorage, and the permit taken above is returned before leaving.
                if (currentId == -1) {
                    errStatus.code = ErrorStatus.ErrorCode.InsufficientStorage;
                    errStatus.loadMessage(context);

                    if (notify && callback != null) {
                        callback.transferFinished(com.jalrorio.magnetbasics.TransferType.DOWNLOAD, fileInfo.targetPath, fileInfo.fileType, errStatus, lastBytes);
                    }
                    semaphore.release();
                    return flag;
                }

                // The watchdog starts before the listener is attached, so a transfer that never
                // sends an event still times out after about a minute.
                startFeedbackTimer(currentId, fileInfo, notify, com.jalrorio.magnetbasics.TransferType.DOWNLOAD);

                observer.setTransferListener(new TransferProgressListener(fileInfo, notify, com.jalrorio.magnetbasics.TransferType.DOWNLOAD));

                final String listener = String.format("============ downloadFileFromDrive (+ acquire semaphore): id = %d ", observer.getId()) + "for path " + fileInfo.path;
                try {
                    // The second acquire blocks until the listener or a timer claims the finish
                    // and releases the permit.
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // A null code means no finisher has set it since the task was created, and it is
                // reported as NoError.
                errStatus.code = lastErrorCode;
                if (errStatus.code == null) {
                    errStatus.code = ErrorStatus.ErrorCode.NoError;
                } else {
                    errStatus.exception = lastException;
                }
                // Reset so the next transfer on this task does not see this result.
                lastErrorCode = ErrorStatus.ErrorCode.NoError;
                lastException = null;
                final String canceled = "acquired semaphore (4) for observer id " + currentId + " errorStatus.code set from listener to " + errStatus.code;

            } catch (Exception e) {
                final String uncaughtExc = "for observer id " + currentId + " caught exception errorStatus.code = " + errStatus.code;

                // Unexpected exceptions are classified with DOWNLOAD, so an IOException cause
                // counts as InsufficientStorage. reportError requires the callback to be a
                // MagnetCallback.
                classifyException(e, errStatus, com.jalrorio.magnetbasics.TransferType.DOWNLOAD);
                errStatus.loadMessage(context);
                errStatus.exception = e;
                ((MagnetCallback) callback).reportError("DownloadFile Failed for " + fileInfo.targetPath, e);
                e.printStackTrace();

            }
            final String condRelease = "before release semaphore (5) available permits = " + semaphore.availablePermits();
            // Returns the permit taken by the second acquire, or the first one if an exception
            // skipped it, so the task is free for its next transfer.
            semaphore.release();
            flag = true;

            return flag;
        }
    }

    /**
     * Uploads the local file at fileInfo.accessblePath to the S3 key fileInfo.targetPath,
     * requesting AES256 server-side encryption for each new upload.
     */
    class UploadTransfer extends TransferTask {

        /**
         * Same flow and return rule as DownloadTransfer.transfer. Resume has no size limit here
         * and first checks the state of the earlier transfer.
         */
        @Override
        protected boolean transfer(MagnetFileInfo fileInfo, ErrorStatus errStatus, boolean notify, boolean resume) {
            boolean flag=false;
            if (notify && callback != null) {
                callback.transferStarted(com.jalrorio.magnetbasics.TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, fileInfo.fileSize);
            }

            if (!createClient()) {
                // THE S3 CLIENT COULD NOT BE CREATED, RETURN
                errStatus.code = ErrorStatus.fromInt(MediaMagnet.hasData.GetLastError()).code;
                errStatus.loadMessage(context);

                if (notify && callback != null) {
                    callback.transferFinished(com.jalrorio.magnetbasics.TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, errStatus, lastBytes);
                }
                return false;
            }

            if (context.getApplicationContext() != null) {
                String msg = "uploadFileToDrive. context is " + context.getApplicationContext().toString();
            }

            transferUtility = new TransferUtility(s3Client, context.getApplicationContext());
            TransferObserver observer;
            // The local source file; the key written in the bucket is fileInfo.targetPath.
            File file = new File(fileInfo.accessblePath);

            try {
                // the semaphore is acquired here and released by the listener or timers when the transfer ends.
                // the failing calls should release the semaphore so as not to hold things up.
                // this is a binary semaphore
                if (null == semaphore) {
                    semaphore = new Semaphore(1);
                }

                // this acquire() should block if the semaphore is already locked.
                try {
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Unlike downloads, any upload with a stored id tries to resume, whatever its
                // size.
                if (resume && failedTransferId != -1) {
                    TransferObserver existingDownloadItem = transferUtility.getTransferById(failedTransferId);
                    String hopingID2Resume = "hopefully resuming observer path = " + existingDownloadItem.getAbsoluteFilePath() + " and incoming path = " + fileInfo.accessblePath;

                    TransferState state = existingDownloadItem.getState();
                    String statemsg = "existing state is " + state;

                    // The earlier transfer already completed, so success is reported and nothing
                    // is uploaded again.
                    if (state == TransferState.COMPLETED) {
                        ErrorStatus status = new ErrorStatus(ErrorStatus.ErrorCode.NoError);
                        if (notify && callback != null) {
                            callback.transferFinished(com.jalrorio.magnetbasics.TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, status, lastBytes);
                        }

                        semaphore.release();
                        return true;
                    } else if (state == TransferState.CANCELED ||
                            state == TransferState.FAILED ||
                            state == TransferState.PAUSED) {

                        // A CANCELED, FAILED or PAUSED transfer is resumed only for the same local
                        // file; for a different file a new upload starts.
                        if (existingDownloadItem.getAbsoluteFilePath().equals(fileInfo.accessblePath)) {
                            String resuming = "resuming failed transfer with id " + failedTransferId;

                            observer = transferUtility.resume(failedTransferId);
                            failedTransferId = -1;
                        } else {
                            ObjectMetadata objectMetadata = new ObjectMetadata();
                            // Requests S3 server-side encryption with AES-256 for the new object.
                            objectMetadata.setSSEAlgorithm("AES256");

                            observer = transferUtility.upload(bucketName, fileInfo.targetPath, file, objectMetadata);
                        }
                    } else {
                        // the earlier transfer is in a state that can't be resumed
                        errStatus.code = ErrorStatus.ErrorCode.TransferError;
                        errStatus.loadMessage(context);
                        if (notify && callback != null) {
                            callback.transferFinished(com.jalrorio.magnetbasics.TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, errStatus, lastBytes);
                        }

                        semaphore.release();
                        return false;
                    }
                } else {
                    ObjectMetadata objectMetadata = new ObjectMetadata();
                    objectMetadata.setSSEAlgorithm("AES256");

                    observer = transferUtility.upload(bucketName, fileInfo.targetPath, file, objectMetadata);
                }

                // Takes the new observer's id only when no transfer is being watched; -1 after
                // this is handled as InsufficientStorage below.
                if (currentId == -1)
                    currentId = observer.getId();

                if (currentId == -1) {
                    errStatus.code = ErrorStatus.ErrorCode.InsufficientStorage;
                    errStatus.loadMessage(context);

                    if (notify && callback != null) {
                        callback.transferFinished(com.jalrorio.magnetbasics.TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, errStatus, lastBytes);
                    }

                    semaphore.release();
                    return flag;
                }

                startFeedbackTimer(currentId, fileInfo, notify, com.jalrorio.magnetbasics.TransferType.UPLOAD);

                observer.setTransferListener(new TransferProgressListener(fileInfo, notify, com.jalrorio.magnetbasics.TransferType.UPLOAD));

                final String listener = String.format("============ uploadFileToDrive (+ acquire semaphore): id = %d ", observer.getId()) + "for path " + fileInfo.targetPath;
                try {
                    // Blocks until a finisher releases the permit, as in the download path.
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                errStatus.code = lastErrorCode;
                if (errStatus.code == null) {
                    errStatus.code = ErrorStatus.ErrorCode.NoError;
                } else {
                    errStatus.exception = lastException;
                }
                lastErrorCode = ErrorStatus.ErrorCode.NoError;
                lastException = null;
                final String canceled = "acquired semaphore (2) for observer id " + currentId + " errorStatus.code set from listener to " + errStatus.code;

            } catch (Exception e) {
                // IllegalArgumentException is mapped to FileSystemError and reported here. Any
                // other exception is classified into errStatus.
                if (e instanceof IllegalArgumentException) {
                    // This branch reports through transferFinished but loads no message. The other
                    // branch only fills errStatus and leaves reporting to the caller.
                    errStatus.code = ErrorStatus.ErrorCode.FileSystemError;
                    if (notify && callback != null) {
                        callback.transferFinished(com.jalrorio.magnetbasics.TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, errStatus, lastBytes);
                    }
                } else {
                    classifyException(e, errStatus, com.jalrorio.magnetbasics.TransferType.UPLOAD);
                    errStatus.loadMessage(context);
                    errStatus.exception = e;
                }

                final String uncaughtExc = "for observer id " + currentId + " caught exception errorStatus.code = " + errStatus.code;
                e.printStackTrace();
            }
            final String condRelease = "before release semaphore (1) available permits = " + semaphore.availablePermits();
            semaphore.release();
            flag = true;

            return flag;
        }
    }
    

    @Override
    protected boolean isAvailable() {

        // mark the cached keys as expired
        if ( accessKeys != null)
            accessKeys.keyInfo.expiration_date = "";
        // Returns true whatever the state of the keys.
        return true;

    }

    @Override
    protected boolean shouldRetry(ErrorStatus status) {
        // No status leads to a retry from this provider.
        return false;
    }

    /**
     * Cancels every transfer known to the most recent TransferUtility; it does nothing if no
     * transfer has been started yet.
     */
    @Override
    protected void cancelAllOperations() {
        if ( transferUtility != null) {

            List<TransferObserver> observers = transferUtility.getTransfersWithType(TransferType.ANY);
            if (observers == null || observers.isEmpty())
                return;

            // cancel any uploads or downloads based on the observers
            for (TransferObserver observer : observers) {
                final String cancel = "in cancelAllOperations for observer " + observer.getId() + " state is " + observer.getState();
                // The listener is removed from the observer before the cancel is issued.
                observer.cleanTransferListener();
                if ( transferUtility != null)
                    transferUtility.cancel(observer.getId());
            }
        }
    }

    /**
     * Reports, through subFolderList, the folder prefixes one level below the path. A client
     * failure gives an empty list with AccessForbidden, and any other failure gives GeneralError.
     */
    @Override
    protected void listSubfolders(String path) {

        // Turns an app path into a key prefix ending in "/", which the delimiter listing needs.
        String folderPath = toFolderPrefix(path);

        ErrorStatus errorStatus = new ErrorStatus(ErrorStatus.ErrorCode.NoError,"");
        List<MagnetFileInfo> fileInfoList = new ArrayList<>();
        List<String> subfolderList = new ArrayList<>();
        if (!createClient()) {
            // THE CLOUD CLIENT INIT FAILED
            errorStatus.code = ErrorStatus.ErrorCode.AccessForbidden;
            errorStatus.loadMessage(context);
            callback.subFolderList(path, subfolderList, errorStatus);
            return;
        }

        // List objects in S3 bucket
        try {
            ListObjectsRequest listObjectsRequest = new ListObjectsRequest();
            listObjectsRequest.setBucketName(bucketName);
            listObjectsRequest.setPrefix(folderPath);
            // With "/" as the delimiter, keys below the next level are grouped into common
            // prefixes rather than returned one by one.
            listObjectsRequest.setDelimiter("/");

            // Reads a single listing page; listAllSubfolders follows the marker across pages.
            ObjectListing objectListing = s3Client.listObjects(listObjectsRequest);

            // common prefixes are the "virtual folders" directly below the prefix
            List<String> commonPrefixesList = objectListing.getCommonPrefixes();

            for (String objectSummary : commonPrefixesList) {
                // Each entry is the full prefix, not a bare name. For example, under the prefix
                // "a/" the folder b is returned as "a/b/".
                String foldername = objectSummary;  // we may have multiple common prefixes
                final String foldernameMsg = "subfolder - " + foldername;
                subfolderList.add(foldername);
            }

            final String truncationMessage = "objlist is truncated = " + objectListing.isTruncated();
        } catch (Exception e) {
            ((MagnetCallback) callback).reportError("listSubfolders Failed for " + path, e);
            e.printStackTrace();
            // The new status carries no loaded message, unlike the client-failure path.
            errorStatus = new ErrorStatus(ErrorStatus.ErrorCode.GeneralError);

        }
        callback.subFolderList(path, subfolderList, errorStatus);
    }

    /**
     * Appends folder prefixes to the caller's list and returns the status instead of calling back.
     * Entries added before a failure stay in the list.
     */
    @Override
    protected ErrorStatus listAllSubfolders(String path, List<String> list) {

        String folderPath = toFolderPrefix(path);

        ErrorStatus errorStatus = new ErrorStatus(ErrorStatus.ErrorCode.NoError,"");

        if (!createClient()) {
            // THE CLOUD CLIENT INIT FAILED
            errorStatus.code = ErrorStatus.ErrorCode.AccessForbidden;
            errorStatus.loadMessage(context);
            return errorStatus;
        }

        // List objects in S3 bucket
        try {
            ListObjectsRequest listObjectsRequest = new ListObjectsRequest();
            listObjectsRequest.setBucketName(bucketName);
            listObjectsRequest.setPrefix(folderPath);
            // With the "/" delimiter, S3 groups keys one level below the prefix into common
            // prefixes. Every listing page is read, following the marker.
            listObjectsRequest.setDelimiter("/");

            ObjectListing objectListing;
            do {
                objectListing = s3Client.listObjects(listObjectsRequest);

                // common prefixes are the "virtual folders" directly below the prefix
                List<String> commonPrefixesList = objectListing.getCommonPrefixes();

                for (String objectSummary : commonPrefixesList) {
                    String foldername = objectSummary;  // we may have multiple common prefixes
                    final String foldernameMsg = "subfolder - " + foldername;
                    list.add(foldername);
                }
                // S3 returns NextMarker when a delimiter is set, as it is here, so each pass
                // continues where the previous page ended.
                listObjectsRequest.setMarker(objectListing.getNextMarker());
            } while (objectListing.isTruncated());

            final String truncationMessage = "objlist is truncated = " + objectListing.isTruncated();
        } catch (Exception e) {
            e.printStackTrace();
            errorStatus = new ErrorStatus(ErrorStatus.ErrorCode.GeneralError);
            ((MagnetCallback) callback).reportError("listAllSubfolders Failed for " + path, e);
        }
        return errorStatus;
    }


    // USE THIS TO TURN INPUT FROM /bucket/a/b into a/b/ format expected by AWS
    // leading slash is removed, bucket is removed, trailing slash is added
    //
    String toFolderPrefix(String rawPath) {

        String folderPath = rawPath;        // if a folderPrefix is not built, return the original path.

        // without a bucket name, take it from the access keys.
        if (null == bucketName || bucketName.isEmpty()) {
            // The bucket is copied from the cached keys first; createClient is tried only if that
            // copy is still empty.
            bucketName = accessKeys.keyInfo.bucket;
            if ((null == bucketName || bucketName.isEmpty()) && (!createClient())) {
                // THE CLOUD CLIENT INIT FAILED, NO AWS BUCKET NAME CAN BE MADE, RETURN.
                return folderPath;
            }
        }

        // For example, with bucket "media", "/media/a/b" becomes "a/b" and then "a/b/". "/media"
        // becomes "" and stays empty, which as a prefix matches the whole bucket.
        folderPath = toObjectKey(rawPath);

        if ((!folderPath.endsWith("/")) && (folderPath.length() > 0)) {
            folderPath = String.format("%s/", folderPath);
        }

        return folderPath;
    }


    // LIST ALL OBJECTS UNDER THE PREFIX
    List<MagnetFileInfo> listObjects(String baseFolder, List<MagnetFileInfo> localList, ErrorStatus errorStatus, boolean simulatedCall) {

        // Fails with NetworkError when the native last error is 4, and with AccessForbidden
        // otherwise. Callers ignore the return value and read errorStatus, while entries go into
        // localList in place.
        if (!createClient()) {
            if (MediaMagnet.hasData.GetLastError() == 4) {
                errorStatus.code = ErrorStatus.ErrorCode.NetworkError;
            }
            else {
                errorStatus.code = ErrorStatus.ErrorCode.AccessForbidden;
            }
            errorStatus.loadMessage(context);  // prepare user visible error message.
            return null;
        }

        // List objects in S3 bucket
        try {
            ListObjectsRequest listObjectsRequest = new ListObjectsRequest();
            listObjectsRequest.setBucketName(bucketName);
            // No delimiter is set, so every key under the prefix is returned at any depth,
            // including folder marker keys ending in "/".
            listObjectsRequest.setPrefix(baseFolder);

            ObjectListing objectListing;
            do {
                objectListing = s3Client.listObjects(listObjectsRequest);
                for (S3ObjectSummary objectSummary : objectListing.getObjectSummaries()) {
                    MagnetFileInfo scannedFileInfo = new MagnetFileInfo();
                    scannedFileInfo.path = objectSummary.getKey();
                    scannedFileInfo.fileSize = objectSummary.getSize();
                    // Only key, size and modification time are filled; type and target are added
                    // later by collectFiles.
                    scannedFileInfo.lastModified = objectSummary.getLastModified();

                    localList.add(scannedFileInfo);
                }
                listObjectsRequest.setMarker(objectListing.getNextMarker());
            } while (objectListing.isTruncated()
                    && !(cancelled && !simulatedCall));
            // A cancel stops paging between pages unless simulatedCall is set. The entries
            // gathered so far stay in localList, with status Cancelled.
            if (cancelled && !simulatedCall) {
                errorStatus.code = ErrorStatus.ErrorCode.Cancelled;
                errorStatus.loadMessage(context);
            }

        } catch (Exception e) {
            ((MagnetCallback) callback).reportError("listS3Objects Failed for " + baseFolder, e);
            e.printStackTrace();
            // UNINITIALIZED keeps an IOException cause from being mapped to InsufficientStorage,
            // which applies only to downloads.
            classifyException(e, errorStatus, com.jalrorio.magnetbasics.TransferType.UNINITIALIZED);
            errorStatus.loadMessage(context);  // prepare user visible error message.
            return null;
        }
        return localList;
    }

    /**
     * Removes every occurrence of the prefix and treats the entry as a direct child when no "/"
     * remains. For example, with prefix "a/", "a/x.jpg" leaves "x.jpg" (a child), while
     * "a/b/x.jpg" leaves "b/x.jpg" (not a child). An empty prefix checks the full path.
     */
    Boolean isDirectChild(String fullPath, String prefix) {
        Boolean flag = false;

        String chunk;
        chunk = fullPath;
        String additional = fullPath;
        if (prefix.length() > 0)
            additional = fullPath.replace(prefix, "");
        chunk = additional;

        int additionalLength = chunk.indexOf("/");

        if (additionalLength == -1) {
            flag = true;
        }

        return flag;
    }


    // COLLECTS THE FILES BELOW THE PATH, DROPPING FOLDERS, AND FOR NON-RECURSIVE
    // CALLS ANYTHING THAT IS NOT A DIRECT CHILD
    
    void collectFiles(String path, final List<MagnetFileInfo> fileInfoList, Boolean recursive, ErrorStatus errorStatus, boolean simulatedCall) {
               
        // Listing and filtering both use the same prefix, so direct children are measured from the
        // same base the listing used.
        String folderPath = toFolderPrefix(path);
       
        // The return value is not used; the list is filled in place, and errorStatus tells whether
        // it is complete.
        listObjects(folderPath, fileInfoList, errorStatus, simulatedCall);
        // THIS IS THE FULL LIST, TRIM IT BASED ON RECURSIVE
               
        if (null == errorStatus || errorStatus.getCode() == ErrorStatus.ErrorCode.NoError) {

            int i = 0;
            // The index advances only when an entry is kept; a removal shifts the next entry into
            // position i, so none is skipped.
            while (i < fileInfoList.size()) {
                MagnetFileInfo fi = fileInfoList.get(i);

                if (fi.path.endsWith("/")) {
                    // REMOVE FOLDERS FROM THE LIST
                    fileInfoList.remove(i);
                } else {
                    if (recursive){
                        // ALL ENTRIES IN THE LIST SHOULD BE INCLUDED. GET THE TYPE COMPATIBILITY TOO.
                        callback.getTypeAndTarget(fi);
                        i++;
                    } else { // SEE IF IT IS A DIRECT CHILD
                        if (isDirectChild(fi.path, folderPath)){
                            // getTypeAndTarget is called only for kept entries, so the caller
                            // fills the type and target of each file that stays in the list.
                            callback.getTypeAndTarget(fi);
                            i++;
                        } else {
                            fileInfoList.remove(i);
                        }
                    }
                }
            }
        } 
    }

    
    @Override
    protected void listFiles(String path, boolean recursive) {
        // The list and status go to fileList even when the listing failed or was cancelled.
        ErrorStatus status = new ErrorStatus(ErrorStatus.ErrorCode.NoError);
        List<MagnetFileInfo> localList = new ArrayList<MagnetFileInfo>(); 
        collectFiles(path,localList,recursive, status,false);
        callback.fileList(path, localList, status);  
    }
    
    @Override
    protected ErrorStatus listFolderContents(String path, List<MagnetFileInfo> localList) {
        ErrorStatus status = new ErrorStatus(ErrorStatus.ErrorCode.NoError);
        // Always recursive, and the result comes back through the caller's list instead of a
        // callback.
        collectFiles(path,localList,true, status, false);
        return status;
    }
    
    
    
    @Override
    protected boolean createFolder(String path) {
        
        // DO NOT CREATE FOLDERS EXPLICITLY FOR S3
        // BECAUSE S3 FOLDERS ARE VIRTUAL
        return false;

    }

    /**
     * Turns an app path into an S3 key by removing a leading "/", then the bucket name, then the
     * "/" after it. For example, with bucket "media", "/media/a/b.jpg" becomes "a/b.jpg". A path
     * without the bucket keeps the rest unchanged.
     */
    String toObjectKey(String rawPath) {

        String keyPath = rawPath;

        if (keyPath.startsWith("/")) {
            keyPath = keyPath.substring(1);      // take out leading slash
        }

        if (keyPath.startsWith(bucketName)) {
            keyPath = keyPath.substring(bucketName.length());
        }

        if (keyPath.startsWith("/")) {
            keyPath = keyPath.substring(1);      // take out the slash after the bucket
        }
        return keyPath;
    }

    /**
     * Lists the parent folder non-recursively and looks for the key of path. The answer goes to
     * fileExists: NoError when found, FileNotFound when not, or the listing error. The method
     * returns true in every case.
     */
    @Override
    protected boolean fileExists(String path) {

        ErrorStatus flc = new ErrorStatus(ErrorStatus.ErrorCode.NoError);
        List<MagnetFileInfo> fileInfoList = new ArrayList<MagnetFileInfo>();

        // The parent is everything before the last "/". For example, "/media/a/x.jpg" gives
        // "/media/a", and a path with no "/" gives "", which lists the bucket root.
        int i = path.lastIndexOf("/");
        String par = "";
        if (i != -1) {
            par = path.substring(0, i);
        }
        collectFiles(par, fileInfoList, false, flc, false);

        if (null == flc || flc.getCode() == ErrorStatus.ErrorCode.NoError) {
            // WE GOT THE FILES IN THAT FOLDER - FIND OUR FILE

            String target;
            // Listed entries hold bare keys, so the path is converted the same way before
            // comparing.
            target = toObjectKey(path);
            
            for (int j = 0; j < fileInfoList.size(); j++) {
                if (fileInfoList.get(j).path.equals(target)){
                    callback.fileExists(path, flc);
                    return true;
                }
            }
            flc.code = ErrorStatus.ErrorCode.FileNotFound;
            callback.fileExists(path,flc);
            return true;
        }
        callback.fileExists(path, flc);
        return true;
    }
    
    @Override
    protected boolean deleteFile(String path) {

        ErrorStatus status = new ErrorStatus(ErrorStatus.ErrorCode.NoError);

        List<DeleteObjectsRequest.KeyVersion> keys = new ArrayList<DeleteObjectsRequest.KeyVersion>();

        // deleteObject never changes status, so a false result is recorded here.
        if (!deleteObject(path, status)) {
            status.code = ErrorStatus.ErrorCode.GeneralError;
            status.loadMessage(context);
        }

        if (null != status && status.getCode() != ErrorStatus.ErrorCode.NoError){
            // Failures reach the app only through errorMessage; the false return tells the caller
            // nothing more.
            callback.errorMessage(status);
            return false;
        }

        return true;
        
    }
    
    /**
     * The path is sent as the object key as given, without toObjectKey, so callers must pass a
     * bare key. Failures are reported through reportError and return false; status is not changed.
     */
    Boolean deleteObject(String path, ErrorStatus status) {
        Boolean flag = true;
        
        if (!createClient()) {
            // A client that cannot be created gives false, which deleteFile turns into
            // GeneralError.
            return false;
        }

        try {

            DeleteObjectRequest deleteObjectRequest =
                new DeleteObjectRequest(bucketName, path);

            // AmazonServiceException extends AmazonClientException in the SDK, so it must be
            // caught first to reach its own handler.
            s3Client.deleteObject(deleteObjectRequest);

        } catch (AmazonServiceException ase) {
            final String ase01 = "Error Message:    " + ase.getMessage();
            final String ase02 = "HTTP Status Code: " + ase.getStatusCode();
            final String ase03 = "AWS Error Code:   " + ase.getErrorCode();
            final String ase04 = "Error Type:       " + ase.getErrorType();
            final String ase05 = "Request ID:       " + ase.getRequestId();
            flag = false;
            ((MagnetCallback) callback).reportError("DeleteObject Failed for path: " + path, ase);
            return flag;
        } catch (AmazonClientException ace) {
            final String ace01 = "Error Message: " + ace.getMessage();
            flag = false;
            ((MagnetCallback) callback).reportError("DeleteObject Failed for path: " + path, ace);
            return flag;
        }

        return flag;
    }
    
    // deletes every object under the folder prefix
    @Override
    protected boolean isFolder(String path) {
        // Returns false only when createClient fails. Each listing page is followed by one
        // multi-object delete of that page's keys.
        boolean flag = false;
        if (!createClient()) {
            return flag;
        }

        ErrorStatus errStatus = new ErrorStatus(ErrorStatus.ErrorCode.NoError);

        try {
            String folderPath = toFolderPrefix(path);

            // List objects in S3 bucket
            ListObjectsRequest listObjectsRequest = new ListObjectsRequest();
            listObjectsRequest.setBucketName(bucketName);
            // No delimiter, so keys in nested folders are deleted too.
            listObjectsRequest.setPrefix(folderPath);

            final String deleteFolderMsg = "deleteFolder with bucket " + bucketName + " prefix " + folderPath;

            ObjectListing objectListing;
            do {
                objectListing = s3Client.listObjects(listObjectsRequest);

                List<S3ObjectSummary> objectSummaries = objectListing.getObjectSummaries();
                List<DeleteObjectsRequest.KeyVersion> keys = new ArrayList<DeleteObjectsRequest.KeyVersion>();

                for (S3ObjectSummary os : objectSummaries) {
                    keys.add(new DeleteObjectsRequest.KeyVersion(os.getKey()));
                }

                // The marker is moved forward before the delete, so the next pass lists the page
                // after the one just deleted.
                listObjectsRequest.setMarker(objectListing.getNextMarker());

                DeleteObjectsRequest multiObjectDeleteRequest = new DeleteObjectsRequest(
                    bucketName);
                multiObjectDeleteRequest.setKeys(keys);

                try {
                    DeleteObjectsResult delObjRes = s3Client.deleteObjects(multiObjectDeleteRequest);
                    final String success = "Successfully deleted all the " + delObjRes.getDeletedObjects().size() + " items.";
                } catch (MultiObjectDeleteException e) {
                    // A partial delete marks the status but does not stop the loop; later pages
                    // are still deleted.
                    errStatus = new ErrorStatus(ErrorStatus.ErrorCode.GeneralError);
                    ((MagnetCallback) callback).reportError("DeleteObjects Failed", e);
                }

            } while (objectListing.isTruncated());
        } catch (Exception e) {
            e.printStackTrace();
            errStatus = new ErrorStatus(ErrorStatus.ErrorCode.GeneralError);
            ((MagnetCallback) callback).reportError("DeleteObjects Failed", e);

        }
        // Errors are shown through errorMessage, and true is returned either way.
        if (null != errStatus && errStatus.getCode() != ErrorStatus.ErrorCode.NoError) {
            callback.errorMessage(errStatus);
            return true;
        }
        return true;
    }
    
    // EXPECT STRINGS WITH / NOTATION: root/Download/To/Here
    protected double computeUsageGb(String root, String photoroot, String videoroot, String musicroot, String documentroot) {
        
        // find all items in the directory
       String userName =  callback.getKeyValue(CloudConstants.wrapperKey(this.type, "USERNAME"));
       // Lists every object under root, ignoring cancels, and totals the sizes. For each category
       // with at least one file it stores a "count,bytes" string and returns the grand total in
       // gibibytes, or -1 when the listing fails.
       List<MagnetFileInfo> localList = new ArrayList<MagnetFileInfo>();
       ErrorStatus status = new ErrorStatus(ErrorStatus.ErrorCode.NoError);
       
       // find them all - files are classified by their path prefix later.
       collectFiles(root,localList,true,status, true);

        if (status.code != ErrorStatus.ErrorCode.NoError) {
            return -1;
        }
        
        // totalUsage in bytes
        String rootPhoto = root+photoroot;
        String rootVideo = root+ videoroot;   
        String rootMusic = root+musicroot;
        String rootDocument = root+documentroot;

        long deviceUsage = 0;

        long photoUsage = 0;
        long videoUsage = 0;
        long musicUsage = 0;
        long documentUsage = 0;

        int photoCount = 0;
        int videoCount = 0;
        int musicCount = 0;
        int documentCount = 0;

        for (MagnetFileInfo fileInfo:localList){     

            deviceUsage += fileInfo.fileSize;

            // The first matching category wins, so a file under overlapping roots counts as a
            // photo before video, music or document. Files in no category still count toward the
            // total.
            if (fileInfo.path.startsWith(rootPhoto)) {
                photoUsage += fileInfo.fileSize;
                photoCount++;
            } else if (fileInfo.path.startsWith(rootVideo)) {
                videoUsage += fileInfo.fileSize;
                videoCount ++;
            } else if (fileInfo.path.startsWith(rootMusic)) {
                musicUsage += fileInfo.fileSize;
                musicCount ++;
            } else if (fileInfo.path.startsWith(rootDocument)) {
                documentUsage += fileInfo.fileSize;
                documentCount ++;
            }

        }

        if (photoCount > 0) {
            // For example, 3 photos totalling 4500 bytes are stored as "3,4500". A category with
            // no files is not written, so any value stored earlier stays.
            String photoStats = String.format("%d,%d", photoCount, photoUsage);
            callback.putEncryptedKeyValue("Stats_" + FileInfo.FileType.PHOTO,photoStats);
        }

        if (videoCount > 0) {
            String videoStats = String.format("%d,%d", videoCount, videoUsage);
            callback.putEncryptedKeyValue("Stats_"+FileInfo.FileType.VIDEO,videoStats);
        }

        if (musicCount > 0) {
            String musicStats = String.format("%d,%d", musicCount, musicUsage);
            callback.putEncryptedKeyValue("Stats_"+FileInfo.FileType.MUSIC,musicStats);
        }

        if (documentCount > 0) {
            String documentStats = String.format("%d,%d", documentCount, documentUsage);
            callback.putEncryptedKeyValue("Stats_"+FileInfo.FileType.DOCUMENT,documentStats);
        }
        final String msg = "total device usage in bytes is " + deviceUsage;
        // 1073741824 is 2^30 bytes per GiB. For example, 536870912 bytes gives 0.5.
        double fDeviceUsage = deviceUsage / 1073741824.0;
        return fDeviceUsage;
    }

    /**
     * Maps an exception to a status code by the first matching test, mostly on its cause.
     * FileNotFoundException and SocketTimeoutException are tested before the general IOException
     * test because they are subclasses of it. AmazonS3Exception is tested on the exception itself,
     * and a null exception gives GeneralError.
     */
    private void classifyException(Exception e, ErrorStatus status, com.jalrorio.magnetbasics.TransferType transferType) {

        if (e != null &&
                (e.getCause() instanceof UnknownHostException
                        || e.getCause() instanceof SSLException
                        || e.getCause() instanceof ConnectException)
                )
            status.code = ErrorStatus.ErrorCode.NetworkError;
        else if (e != null && e.getCause() instanceof FileNotFoundException)
            status.code = ErrorStatus.ErrorCode.FileNotFound;
        else if (e != null && e.getCause() instanceof SocketTimeoutException)
            status.code = ErrorStatus.ErrorCode.TransferError;
        else if (e != null && e.getCause() instanceof IOException && transferType == com.jalrorio.magnetbasics.TransferType.DOWNLOAD)
            status.code = ErrorStatus.ErrorCode.InsufficientStorage;
        else if (e != null && e instanceof AmazonS3Exception) {
            status.code = ErrorStatus.ErrorCode.CloudError;
        }
        else {
            status.code = ErrorStatus.ErrorCode.GeneralError;
        }
    }

}
