/*
 * Streams one byte range of a file, at most chunkSize bytes from a given channel offset, as a
 * multipart body part for the Apache HttpMime library. The constructor only stores the channel,
 * offset and size, and no bytes are read until writeTo copies the range through a 4096-byte
 * buffer. getContentLength reports chunkSize. The short constructor uses application/octet-stream
 * with a null file name and charset.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.apache.http.entity.mime.content.AbstractContentBody;

/**
 * Chunk content body
 *
 * Creates HTTPContentBody from the chunk.
 */
public class ChunkContentBody extends AbstractContentBody {

    private static final int BUFF_SIZE = 4096;

    private String mCharset;
    private String mFileName;
    private FileChannel mFileChannel;
    private long mPosition;
    private int mChunkSize;

    public ChunkContentBody(FileChannel fileChannel, long position, int chunkSize) {
        this(fileChannel, position, chunkSize, "application/octet-stream", null, null);
    }

    public ChunkContentBody(FileChannel fileChannel,
                            long position,
                            int chunkSize,
                            String strMimeType,
                            String filename,
                            String charset) {
        super(strMimeType);

        mFileChannel = fileChannel;
        mFileName = filename;
        mCharset = charset;
        mChunkSize = chunkSize;
        mPosition = position;
    }

    public String getCharset() {
        return mCharset;
    }

    @Override
    public long getContentLength() {
        return mChunkSize;
    }

    public String getFilename() {
        return mFileName;
    }

    @Override
    public String getTransferEncoding() {
        return "binary";
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {


        ByteBuffer buff;
        int bytesRead;
        int totalRead = 0;

        if (outputStream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }

        // Seeking moves the shared channel's own position, so each call rereads the range from its
        // start, and other users of the channel see the moved position.
        mFileChannel.position(mPosition);
        buff = ByteBuffer.allocate(BUFF_SIZE);
        // Capping the limit below capacity stops reads at the chunk end. With chunkSize 0 the
        // first read returns 0 and nothing is written.
        if (BUFF_SIZE > mChunkSize) {
            buff.limit(mChunkSize);
        }

        while ((bytesRead = mFileChannel.read(buff)) > 0) {
            totalRead += bytesRead;
            outputStream.write(buff.array(), 0, bytesRead);
            buff.clear();
            if (mChunkSize == totalRead) {
                break;
            }
            // clear() restores the full 4096 limit, so the limit is cut again for the last piece.
            // For chunkSize 10000 the reads give 4096, 4096, then 1808, and the loop stops when
            // the total reaches 10000 or the file ends.
            if (BUFF_SIZE >= (mChunkSize - totalRead)) {
                buff.limit(mChunkSize - totalRead);
            }
        }

        outputStream.flush();
    }


    public void setFileName(String fileName) {
        mFileName = fileName;
    }
}
