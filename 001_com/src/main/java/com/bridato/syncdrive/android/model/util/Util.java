package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl;

public class Util {

    /**
     * Divides fileSize by unitSize, rounds up and clamps the result between minCount and maxCount.
     *
     * @param status
     * @return
     */
    public static int computeClampedRatio(RemoteFileManagerImpl.UploadStatus status) {
        // fileSize 1050 and unitSize 100 give ceil(10.5)=11, then clamped into [minCount,
        // maxCount]. If minCount exceeds maxCount, minCount wins.
        return (int) Math.max(Math.min(
                (long) Math.ceil((double) status.fileSize / status.unitSize), status.maxCount), status.minCount);
    }

}
