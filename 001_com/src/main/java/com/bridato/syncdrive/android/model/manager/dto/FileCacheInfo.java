/*
 * Holds the details of one cached file in public mutable fields, and toString prints all seven
 * fields in one braced line.
 */
package com.bridato.syncdrive.android.model.manager.dto;

/**
 * POJO describing a cached file.
 */
public class FileCacheInfo {

    public String mFileName = "";

    public String mEtag = "";

    public String mLastModified = "";

    public String mCacheFileName = "";

    public long mFileSize = 0;

    /**
     * Has no initializer, so it stays null until set, and toString prints it as "null".
     */
    public String mFolderName;

    /**
     * Stamped with the wall-clock time in milliseconds when the object is created.
     */
    public long mLastAccessTimeStamp = System.currentTimeMillis();

    @Override
    public String toString() {
        return String.format("{ mFileName=%s, mEtag=%s, mLastModified=%s, " +
                "mCacheFileName=%s, mFileSize=%d, mFolderName=%s, mLastAccessTimeStamp=%d }",
        mFileName,
        mEtag,
        mLastModified,
        mCacheFileName,
        mFileSize,
        mFolderName, mLastAccessTimeStamp);
    }
}
