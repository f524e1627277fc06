/*
 * Streams one byte range of a file channel as a binary multipart body for the Apache HttpMime API.
 * The constructor fixes where the range starts and how many bytes it holds. writeTo seeks the
 * shared channel to that start and copies the range out in 4096-byte reads, so every write changes
 * the channel's position.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.apache.http.entity.mime.content.AbstractContentBody;

public class ChunkContentBody extends AbstractContentBody {

    public FileChannel channel;

    public String filename;

    public String charset;

    /**
     * Number of bytes to send; getContentLength reports this value as the part length.
     */
    public int contentLength;

    public long position;

    public ChunkContentBody(final FileChannel channel, final long position, final int contentLength) {
        super("application/octet-stream");
        this.channel = channel;
        this.filename = null;
        this.charset = null;
        this.contentLength = contentLength;
        this.position = position;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    @Override
    public String getCharset() {
        return this.charset;
    }

    @Override
    public String getTransferEncoding() {
        return "binary";
    }

    @Override
    public long getContentLength() {
        return (long)this.contentLength;
    }

    @Override
    public String getFilename() {
        return this.filename;
    }

    @Override
    public void writeTo(final OutputStream out) throws IOException {
        if(out == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        } else {
            // Seeking on each call means a repeated write resends the same range rather than
            // continuing from wherever the channel was left.
            channel.position(position);
            ByteBuffer buffer = ByteBuffer.allocate(4096);
            int lSize = 4096;
            // For a chunk smaller than the buffer, this limit stops the first read at the chunk
            // end; with contentLength 0 the read returns 0 and nothing is written.
            if(lSize > this.contentLength) {
                buffer.limit(this.contentLength);
            }

            int l;
            int totalRead = 0;
            while((l = channel.read(buffer)) > 0) {
                totalRead += l;
                out.write(buffer.array(), 0, l);
                // clear resets the buffer position to 0, which is why the next write can copy from
                // array offset 0.
                buffer.clear();
                if(totalRead == this.contentLength) {
                    break;
                }
                // With contentLength 10000, two reads of 4096 leave 1808, so the limit drops to
                // 1808 and the third read ends the chunk exactly; a read of -1 at end of file also
                // ends the loop.
                if(lSize >= contentLength - totalRead) {
                    buffer.limit(this.contentLength - totalRead);
                }
            }

            out.flush();
        }
    }
}
