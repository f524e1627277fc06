/*
 * Upload request whose body is a ChunkContentBody over one range of a file channel; setFilename
 * casts body back to that type, so body must stay a ChunkContentBody.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.nio.channels.FileChannel;

import org.apache.http.entity.mime.content.ContentBody;

public class ContentCreateRequest extends ContentRequest{

    public ContentBody body;

    public ContentCreateRequest(FileChannel channel, long position, int contentLength) {
        this.body = new ChunkContentBody(channel, position, contentLength);
    }

    public void setFilename(String filename) {
        ((ChunkContentBody)this.body).setFilename(filename);
    }
}
