/*
 * Stand-in for the WebRTC build of the remote support SDK (package org.webrtc_lmi), which no
 * registry serves. Camera, codecs and OpenGL are a device: only the members that the SDK calls,
 * doing plain Java work.
 */
package org.webrtc_lmi;

/** Camera formats. */
public class CameraEnumerationAndroid {

    /** A size and frame rate range that a camera can capture in. */
    public static class CaptureFormat {

        /** Frame rate range; WebRTC counts it in frames per second. */
        public static class FramerateRange {
            public int min;
            public int max;

            public FramerateRange(int min, int max) {
                this.min = min;
                this.max = max;
            }
        }

        public final int width;
        public final int height;
        public final FramerateRange framerate;

        public CaptureFormat(int width, int height, int minFramerate, int maxFramerate) {
            this.width = width;
            this.height = height;
            this.framerate = new FramerateRange(minFramerate, maxFramerate);
        }

        public CaptureFormat(int width, int height, FramerateRange framerate) {
            this.width = width;
            this.height = height;
            this.framerate = framerate;
        }

        @Override
        public String toString() {
            return width + "x" + height + "@[" + framerate.min + ":" + framerate.max + "]";
        }
    }
}
