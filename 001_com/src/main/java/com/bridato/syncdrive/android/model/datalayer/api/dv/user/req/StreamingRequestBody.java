/*
 * OkHttp request body that streams one byte range of a file channel as application/octet-stream.
 * writeTo seeks the channel to the stored position and copies contentLength bytes to the sink in
 * 4096-byte reads, changing the channel's position on every call. setFilename accepts a name but
 * keeps nothing.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class StreamingRequestBody extends RequestBody {

    public FileChannel channel;

    public long position;

    public int contentLength;


    public StreamingRequestBody(final FileChannel channel, final long position, final int contentLength) {
        this.channel = channel;
        this.position = position;
        this.contentLength = contentLength;
    }
    /**
     * OkHttp takes this as the exact body size, so it has to match the number of bytes writeTo
     * sends.
     */
    @Override public long contentLength() throws IOException {
        return this.contentLength;
    }
    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public void writeTo(final BufferedSink sink) throws IOException {
        if(sink == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        } else {
            // Seeking first lets a repeated writeTo resend the same range.
            channel.position(position);
            ByteBuffer buffer = ByteBuffer.allocate(4096);
            int lSize = 4096;
            if(lSize > this.contentLength) {
                buffer.limit(this.contentLength);
            }

            int l;
            int totalRead = 0;
            while((l = channel.read(buffer)) > 0) {
                totalRead += l;
                sink.write(buffer.array(), 0, l);
                buffer.clear();
                if(totalRead == this.contentLength) {
                    break;
                }
                // Narrows the last read so it stops at the range end: 5000 bytes are read as 4096
                // and then 904.
                if(lSize >= contentLength - totalRead) {
                    buffer.limit(this.contentLength - totalRead);
                }
            }

            sink.flush();
        }

    }

    public void setFilename(String filename) {

    }
}
