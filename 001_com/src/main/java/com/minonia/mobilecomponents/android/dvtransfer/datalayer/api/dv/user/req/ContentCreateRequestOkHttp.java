/*
 * Holds one chunk of a file as an OkHttp body, together with the whole file's name and size. The
 * body is built once in the constructor from the channel, offset and chunk size, and getChunkSize
 * reads its length back.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ContentRequest;

import java.io.IOException;
import java.nio.channels.FileChannel;

import okhttp3.RequestBody;

/**
 *
 * Content create request.
 */

public class ContentCreateRequestOkHttp extends ContentRequest {
    private long mFileSize;
    private String mFileName;
    private StreamingRequestBody mContentBody;

    public ContentCreateRequestOkHttp(FileChannel fileChannel, long position, int chunkSize) {
        mContentBody = new StreamingRequestBody(fileChannel, position, chunkSize);
    }

    public long getChunkSize() throws IOException {
        return mContentBody.contentLength();
    }

    public RequestBody getContentBody() {
        return mContentBody;
    }

    public String getFileName() {
        return mFileName;
    }

    public long getFileSize() {
        return mFileSize;
    }

    /**
     * The name is copied into the body so both report the same file name.
     */
    public void setFileName(String name) {
        mFileName = name;
        mContentBody.setFileName(name);
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }
}
