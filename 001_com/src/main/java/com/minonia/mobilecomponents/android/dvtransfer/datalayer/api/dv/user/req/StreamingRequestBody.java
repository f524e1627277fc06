/*
 * Streams one byte range of a file as an OkHttp request body, typed application/octet-stream with
 * the chunk size as its length. Nothing is read until OkHttp calls writeTo, which seeks the
 * channel to the stored offset on every call.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class StreamingRequestBody extends RequestBody
{

	private static final int BUFF_SIZE = 4096;

	private FileChannel mFileChannel;
	private long mPosition;
	private String mFileName;
	private int mChunkSize;

	public StreamingRequestBody(FileChannel fileChannel, long position, int chunkSize) {
		mFileChannel = fileChannel;
		mPosition = position;
		mChunkSize = chunkSize;
	}


	@Override
	public long contentLength() throws IOException
	{
		return mChunkSize;
	}

	@Override
	public MediaType contentType() {
		return MediaType.parse("application/octet-stream");
	}


	public String getFilename() {
		return mFileName;
	}

	public void setFileName(String fileName) {
		mFileName = fileName;
	}

	@Override
	public void writeTo(BufferedSink bufferedSink) throws IOException
	{
		ByteBuffer buff;
		int bytesRead;
		int totalRead = 0;

		if (bufferedSink == null) {
			throw new IllegalArgumentException("Output stream may not be null");
		}

		mFileChannel.position(mPosition);
		buff = ByteBuffer.allocate(BUFF_SIZE);
		// The loop matches ChunkContentBody.writeTo: the buffer limit is cut to what remains, so
		// exactly chunkSize bytes are sent unless the file ends first.
		if (BUFF_SIZE > mChunkSize) {
			buff.limit(mChunkSize);
		}

		while ((bytesRead = mFileChannel.read(buff)) > 0) {
			totalRead += bytesRead;
			bufferedSink.write(buff.array(), 0, bytesRead);
			buff.clear();
			if (mChunkSize == totalRead) {
				break;
			}
			if (BUFF_SIZE >= (mChunkSize - totalRead)) {
				buff.limit(mChunkSize - totalRead);
			}
		}

		bufferedSink.flush();
	}

}
