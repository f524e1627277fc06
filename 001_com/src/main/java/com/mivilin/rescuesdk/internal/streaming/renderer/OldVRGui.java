/*
 * Adapts a media-client frame listener to a single callback that takes I420 buffers. Each incoming
 * frame is converted to I420, and its Y, U and V planes are copied into newly allocated direct
 * ByteBuffers. The copies are wrapped with the original width, height and strides, and the
 * converted buffer is released, so the callback gets its own copy. The modetext argument is
 * ignored.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import com.mivilin.mediaclientlibjava.IVideoFrameListener;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.webrtc_lmi.JavaI420Buffer;
import org.webrtc_lmi.VideoFrame;

public class OldVRGui {

	public static IVideoFrameListener createFrameListener(Callbacks callbacks) {
		return new OldVRGuiAdapter(callbacks);
	}

	public interface Callbacks {
		void onFrame(VideoFrame.I420Buffer i420Buffer);
	}

	public static class OldVRGuiAdapter implements IVideoFrameListener {

		private Callbacks callbacks;

		public OldVRGuiAdapter(Callbacks callbacks) {
			this.callbacks = callbacks;
		}

		@Override
		public void OnFrame(VideoFrame frame, String modetext) {
			callbacks.onFrame(copyToDirect(frame));
		}

		private VideoFrame.I420Buffer copyToDirect(VideoFrame frame) {
			VideoFrame.I420Buffer buffer = frame.getBuffer().toI420();
			// Sized by capacity, so the whole plane is copied, including any stride padding.
			ByteBuffer yData = ByteBuffer.allocateDirect(buffer.getDataY().capacity());
			copyBuffer(buffer.getDataY(), yData);
			ByteBuffer uData = ByteBuffer.allocateDirect(buffer.getDataU().capacity());
			copyBuffer(buffer.getDataU(), uData);
			ByteBuffer vData = ByteBuffer.allocateDirect(buffer.getDataV().capacity());
			copyBuffer(buffer.getDataV(), vData);
			VideoFrame.I420Buffer newBuffer = JavaI420Buffer.wrap(buffer.getWidth(), buffer.getHeight(),
					yData, buffer.getStrideY(), uData, buffer.getStrideU(), vData, buffer.getStrideV(), null);
			// Released only after all three planes are copied, since the copies read from its
			// data.
			buffer.release();
			return newBuffer;
		}

		/**
		 * Resets src to cover its full capacity so earlier reads don't shorten the copy, then
		 * rewinds dst so the wrapped buffer reads from its start; src is left positioned at its
		 * end.
		 */
		private void copyBuffer(ByteBuffer src, ByteBuffer dst) {
			((Buffer) src).position(0).limit(src.capacity());
			dst.put(src);
			((Buffer) dst).position(0).limit(dst.capacity());
		}
	}
}
