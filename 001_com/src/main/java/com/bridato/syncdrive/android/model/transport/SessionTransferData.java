/*
 * Collects per-session upload counters and turns them into seconds estimates of elapsed, remaining
 * and total time. reset starts a session; updateEstimates combines the counters with the caller's
 * figures. It uses a measured byte rate when transfer time is known and a bounded rate otherwise.
 * -1 marks an estimate not computed yet, and toString prints N/A until all three exist.
 */
package com.bridato.syncdrive.android.model.transport;

import com.minonia.android.util.Log;

public class SessionTransferData {

    public long realTransferTime;
    public long realUploadedSize;
    public long lastUpdateTime;
    public long idleTime;
    public long totalEstimate = -1;
    public long elapsedTime = -1;
    public long remainingTime = -1;
    /**
     * Kept in milliseconds; both toString and updateEstimates divide it by 1000.
     */
    public long existingCallTime;
    public long startTime = -1;

    public void addExistingCallTime(long millisecs) {
        existingCallTime += millisecs;
    }

    public void addUploadedBytes(long bytes) {
        realUploadedSize += bytes;
    }

    public void addIdleTime(long millisecs) {
        idleTime += millisecs;
    }

    public void addRealTransferTime(long millisecs) {
        realTransferTime += millisecs;
    }

    public void reset() {
        // A zero lastUpdateTime lets the next updateEstimates pass the throttle.
        lastUpdateTime = 0L;
        totalEstimate = -1;
        elapsedTime = -1;
        remainingTime = -1;
        existingCallTime = 0L;
        realTransferTime = 0L;
        idleTime = 0L;
        realUploadedSize = 0L;
        startTime = System.currentTimeMillis();
    }

    public void onFinish() {

    }


    /**
     * Recomputes the elapsed, remaining and total time estimates of the session. Once an estimate
     * exists, updates happen at most every four seconds.
     */
    public void updateEstimates(Log log,
                                   int existingCallTimeSecs, int currentCallTimeSecs,
                                   long uploadedBytes, long uploadedBefore, long currentUploadCommandSize,
                                   long realUploadedTime) {
        long now = System.currentTimeMillis();
        // The throttle holds only while remainingTime is positive, so -1 or zero is recomputed
        // every call.
        if (4000L > now - lastUpdateTime && 0L < remainingTime) {
            // throttle updates
            return;
        }
        long sessionUploadDataRemaining = 0L;
        elapsedTime = (now - startTime) / 1000L;
        // A negative elapsed time, such as after the clock moves back, becomes -1, which toString
        // treats as unset.
        if (-1L >= elapsedTime) {
            elapsedTime = -1L;
        }
        realUploadedTime += realTransferTime;
        if (0L < realUploadedTime) {
            // Example: 1000 bytes over realUploadedTime 10 gives 100 per unit; with 5000 left in
            // the command, (5000 - 1000) / 100 adds 40.
            double bytesPerSec = (double) (realUploadedSize + uploadedBytes) / realUploadedTime;
            long sessionUploadDataLeft = currentUploadCommandSize - uploadedBefore;
            sessionUploadDataRemaining = (long) ((sessionUploadDataLeft - uploadedBytes) / bytesPerSec);
            // With existingCallTime 6000, existingCallTimeSecs 3 and currentCallTimeSecs 5, this
            // adds 6000 / 3000 * 2 = 4; a zero count is used as 1.
            sessionUploadDataRemaining += (long) ((double) existingCallTime / ((existingCallTimeSecs > 0 ? existingCallTimeSecs : 1) * 1000) * (currentCallTimeSecs - existingCallTimeSecs));
            if (log != null) {
                log.debug("SessionTransferData", "getSessionUploadData, bytesPerSec: %.2f, remainingSize: %d, uploadedCurrentFileSize: %d, realUploadedSize: %d", bytesPerSec, sessionUploadDataLeft, uploadedBytes, realUploadedSize);
            }
        } else {
            double estimatedKbpsPerSec = ((double) existingCallTime) / ((existingCallTimeSecs > 0 ? existingCallTimeSecs : 1) * 1000);
            double upperBoundKbpsPerSec = 409600;
            double kbpsDefault = (1024 * 1024);
            double defaultEstimate = 216 * 1024;
            // The rate ends between 221184 and 1048576. A zero existingCallTime makes the quotient
            // infinite, so the rate is 1048576 and 2097152 bytes left give 2.
            upperBoundKbpsPerSec = Math.min(upperBoundKbpsPerSec / estimatedKbpsPerSec, kbpsDefault);
            double transferRate = Math.max(upperBoundKbpsPerSec, defaultEstimate);
            sessionUploadDataRemaining = (long) ((currentUploadCommandSize - uploadedBefore - uploadedBytes) / transferRate);
            sessionUploadDataRemaining += (long) (estimatedKbpsPerSec * (currentCallTimeSecs - existingCallTimeSecs));
        }
        remainingTime = sessionUploadDataRemaining;
        totalEstimate = elapsedTime + sessionUploadDataRemaining;
        lastUpdateTime = now;
        if (log != null) {
            log.debug("SessionTransferData", "SessionTransferData, %s", toString());
        }
    }

    @Override
    public String toString() {
        if (-1L != totalEstimate && -1L != elapsedTime && -1L != remainingTime) {
            return String.format("remainingTime: %ds, elapsedTime: %ds, totalEstimate: %ds, existingCallTime: %ds, realTransferTime: %ds, idleTime: %ds", remainingTime, elapsedTime, totalEstimate, existingCallTime / 1000L, realTransferTime, idleTime);
        }
        return "N/A";
    }
}
