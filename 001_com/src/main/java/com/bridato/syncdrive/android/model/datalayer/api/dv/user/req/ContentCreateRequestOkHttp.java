/*
 * OkHttp form of the chunk upload request: it wraps a file channel range in a StreamingRequestBody
 * and exposes it as a RequestBody. The filename is also kept here, because the body's setFilename
 * stores nothing, and getContentLength reports the body's byte count.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.io.IOException;
import java.nio.channels.FileChannel;

import okhttp3.RequestBody;

public class ContentCreateRequestOkHttp extends ContentRequest {

    public StreamingRequestBody body;
    public String filename;

    public ContentCreateRequestOkHttp(FileChannel channel, long position, int contentLength) {
        this.body = new StreamingRequestBody(channel, position, contentLength);
    }

    public void setFilename(String filename) {
        this.filename =  filename;
        this.body.setFilename(filename);
    }

    public RequestBody getBody() {
        return body;
    }

    public String getFilename() {
        return this.filename;
    }

    public long getContentLength() throws IOException {
        return this.body.contentLength();
    }
}
