/*
 * Draws incoming I420 video frames on a GLSurfaceView, with an optional blur and a masked overlay
 * region. The constructor reads shader sources from raw resources and registers one allocator per
 * program. Callbacks on those allocators write each program id into a field. onSurfaceCreated
 * picks the rendering mode, builds a new BlurableImageRendererImpl, runs the allocators and hands
 * the program ids to that renderer. Each frame is converted from YUV into an off-screen source
 * texture, blurred vertically and then horizontally at quarter size, optionally blended through an
 * alpha/overlay mask, and copied to the screen. Alpha and overlay changes made before the surface
 * exists are kept as a single pending callback and replayed once the renderer is built.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.google.inject.Provider;
import com.mivilin.rescuesdk.ext.remotecameraview.R;
import com.mivilin.rescuesdk.internal.utils.GlUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.webrtc_lmi.VideoFrame;

public class BlurVideoRendererGui implements BlurableGlRenderer {

    private static final int SHADER_VERSION = 2;
    private final Logger logger = LoggerFactory.getLogger(getClass().getName());
    /**
     * get() reads the simpleRendering field at call time, so the blur decorators see the mode
     * computed in updateRenderingMode rather than the false value the field holds during
     * construction.
     */
    private Provider<Boolean> simpleRenderingProvider = new Provider<Boolean>() {
        @Override
        public Boolean get() {
            return simpleRendering;
        }

    };
    /**
     * Each source is read once in the constructor and is null if readRawResource hit an
     * IOException.
     */
    private final String yuvVertexShader;
    private final String yuvFragmentShader;
    private final String simpleVertexShader;
    private final String simpleFragmentShader;
    private final String maskFragmentShader;
    private final String vBlurVertexShader;
    private final String hBlurVertexShader;
    private final String blurFragmentShader;
    private final String colorVertexShader;
    private final String colorFragmentShader;
    /**
     * Null until the first onSurfaceCreated and replaced on every later one. runWhenReady,
     * onSurfaceCreated and the other GL callbacks access it under this object's lock.
     */
    private BlurableImageRendererImpl imageRenderer;
    private GLSurfaceView glView;
    private boolean simpleRendering;
    private int yuvProgram;
    private int rgbProgram;
    private int vBlurProgram;
    private int hBlurProgram;
    private int maskProgram;
    private int colorProgram;
    /**
     * Holds at most one deferred action, because runWhenReady overwrites it. For example, setAlpha
     * followed by resetOverlay before the surface exists leaves only the overlay reset to be
     * replayed.
     */
    private WhenSurfaceCreated pendingCallback = new NoOpWhenSurfaceCreated();
    /**
     * A LinkedHashSet keeps insertion order, so the loop in onSurfaceCreated calls release() in
     * this order: YUV, RGB, horizontal blur, vertical blur, mask, color.
     */
    private Set<ShaderAllocator> allocators;

    public BlurVideoRendererGui(GLSurfaceView view) {
        glView = view;
        yuvVertexShader = readRawResource(view.getContext(), R.raw.yuv_vs);
        yuvFragmentShader = readRawResource(view.getContext(), R.raw.yuv_fs);
        simpleVertexShader = readRawResource(view.getContext(), R.raw.simple_vs);
        simpleFragmentShader = readRawResource(view.getContext(), R.raw.simple_fs);
        maskFragmentShader = readRawResource(view.getContext(), R.raw.mask_fs);
        vBlurVertexShader = readRawResource(view.getContext(), R.raw.vblur_vs);
        hBlurVertexShader = readRawResource(view.getContext(), R.raw.hblur_vs);
        blurFragmentShader = readRawResource(view.getContext(), R.raw.blur_fs);
        colorVertexShader = readRawResource(view.getContext(), R.raw.color_vs);
        colorFragmentShader = readRawResource(view.getContext(), R.raw.color_fs);
        allocators = new LinkedHashSet<>();
        // Each allocator's callback stores its program id through a static setter, and
        // onSurfaceCreated reads those fields after its release loop.
        allocators.add(new YuvToRgbAllocator(
                yuvVertexShader, yuvFragmentShader).withCallback(new ShaderAllocator.Callback() {
            @Override
            public void onProgramAllocated(int program) {
                setYuvProgram(BlurVideoRendererGui.this, program);
            }

        }));
        allocators.add(new RgbRendererAllocator(
                simpleVertexShader, simpleFragmentShader).withCallback(new ShaderAllocator.Callback() {
            @Override
            public void onProgramAllocated(int program) {
                setRgbProgram(BlurVideoRendererGui.this, program);
            }

        }));
        // Only the two blur allocators are wrapped together with simpleRenderingProvider, which
        // gives the wrapper access to the current rendering mode.
        allocators.add(new LimitedHardwareAllocatorDecorator(new RgbRendererAllocator(
                hBlurVertexShader,
                blurFragmentShader), simpleRenderingProvider).withCallback(new ShaderAllocator.Callback() {
            @Override
            public void onProgramAllocated(int program) {
                setHBlurProgram(BlurVideoRendererGui.this, program);
            }

        }));
        allocators.add(new LimitedHardwareAllocatorDecorator(new RgbRendererAllocator(
                vBlurVertexShader,
                blurFragmentShader), simpleRenderingProvider).withCallback(new ShaderAllocator.Callback() {
            @Override
            public void onProgramAllocated(int program) {
                setVBlurProgram(BlurVideoRendererGui.this, program);
            }


        }));
        allocators.add(new MaskAllocator(simpleVertexShader, maskFragmentShader).withCallback(new ShaderAllocator.Callback() {
            @Override
            public void onProgramAllocated(int program) {
                setMaskProgram(BlurVideoRendererGui.this, program);
            }

        }));
        allocators.add(new RgbRendererAllocator(
                colorVertexShader,
                colorFragmentShader).withCallback(new ShaderAllocator.Callback() {
            @Override
            public void onProgramAllocated(int program) {
                setColorProgram(BlurVideoRendererGui.this, program);
            }

        }));
        // Registering the renderer comes last, so every shader string and allocator is already set
        // up when GLSurfaceView begins issuing callbacks.
        view.setRenderer(this);
    }

    private static FloatBuffer toFloatBuffer(float[] values) {
        // GL vertex pointers take direct buffers in native byte order, at 4 bytes per float: the 8
        // floats of a quad need 32 bytes. flip() sets the limit to 8 so GL reads only the values
        // that were written.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        // reset buffer pointer back to zero
        ((Buffer) buffer).flip();
        return buffer;
    }

    /**
     * Must run on the GL thread with a current context, because hasEnoughTextureUnits queries GL.
     * simpleRendering is false only when both checks pass. For example, GLES3 support with 12
     * varying vectors still gives simple rendering.
     */
    private void updateRenderingMode() {
        boolean glEs3Supported = GlUtils.supportsGlEs3(glView.getContext());
        boolean textureUnitSupported = hasEnoughTextureUnits();
        simpleRendering = !(glEs3Supported && textureUnitSupported);
    }

    private boolean hasEnoughTextureUnits() {
        int[] request = new int[1];
        // Queries the maximum number of varying vectors and requires at least 15.
        GLES20.glGetIntegerv(GLES20.GL_MAX_VARYING_VECTORS, request, 0);
        return request[0] >= 15;
    }

    private void clearOverlay(OldVRGui.Callbacks callbacks) {
        imageRenderer.clearOverlay();
    }

    private void applyOverlayRegion(float[] overlayCoordinates, OldVRGui.Callbacks callbacks) {
        // Reached only through the lambda in setOverlayRegion, which runWhenReady invokes only
        // once imageRenderer is non-null.
        imageRenderer.setOverlayRegion(overlayCoordinates);
    }

    /**
     * Joins the lines with no separator, so the returned text contains no line breaks. Returns
     * null when the resource cannot be read.
     */
    private String readRawResource(Context context, int resource_id) {
        try (InputStream inputStream = context.getResources().openRawResource(resource_id);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            StringBuilder text = new StringBuilder();
            String line = bufferedReader.readLine();
            while (line != null) {
                text.append(line);
                line = bufferedReader.readLine();
            }
            return text.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Shares the object lock with onSurfaceCreated, so a callback either runs at once against the
     * live renderer, on the caller's thread, or is stored and replayed on the GL thread after the
     * renderer is built.
     */
    private synchronized void runWhenReady(WhenSurfaceCreated callback) {
        if (imageRenderer != null) {
            callback.apply(imageRenderer);
        } else {
            pendingCallback = callback;
        }
    }

    // BlurableGlRenderer

    @Override
    public void resetOverlay() {
        runWhenReady(new CameraSurfaceCallbacks(this));

    }

    @Override
    public void setOverlayRegion(float[] overlayCoordinates) {
        // The lambda captures the array reference, and the coordinates are read from it only when
        // the callback is applied.
        runWhenReady(callbacks -> applyOverlayRegion(overlayCoordinates, callbacks));

    }

    @Override
    public synchronized void onDrawFrame(GL10 glUnused) {
        // Clears the default framebuffer first. Until the first frame arrives drawFrame returns
        // early, so the screen stays black.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        BlurableImageRendererImpl.drawFrameFrom(imageRenderer);
    }

    @Override
    public synchronized void onSurfaceChanged(GL10 unused, int width, int height) {
        logger.trace("onSurfaceChanged: " + width + " x " + height + "  ");
        // GLSurfaceView calls this after onSurfaceCreated, so imageRenderer is already set. The
        // size becomes the viewport for the final on-screen pass.
        imageRenderer.setViewSize(width, height);
    }

    @Override
    public synchronized void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // Must come first: the new renderer's blurDisabled flag is taken from simpleRendering, and
        // the blur decorators read the mode through the provider during release().
        updateRenderingMode();
        // A fresh renderer is built for each new surface. It starts with alpha 1, no frame and no
        // overlay, so earlier settings reach it only through the pending callback.
        imageRenderer = new BlurableImageRendererImpl(glView, simpleRendering);
        for (ShaderAllocator allocator : allocators) {
            allocator.release();
        }
        ShaderUtils.checkGlError();
        // Passes the program ids collected by the allocator callbacks. The renderer then creates
        // its textures and framebuffers, which requires the GL context current here.
        BlurableImageRendererImpl.initializeFrom(
                imageRenderer,
                yuvProgram,
                rgbProgram,
                hBlurProgram,
                vBlurProgram,
                maskProgram,
                colorProgram);

        ShaderUtils.checkGlError();
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Replays the deferred action once, then swaps in a no-op so the same action is not
        // applied again on the next surface creation.
        pendingCallback.apply(imageRenderer);
        pendingCallback = new NoOpWhenSurfaceCreated();
    }

    /**
     * The returned object looks up the current imageRenderer on every call, so it keeps working
     * across surface recreation. Before the first surface, frames are dropped and getAlpha returns
     * 0, while setAlpha is deferred through runWhenReady.
     */
    public BlurableImageRenderer createImageRenderer() {
        return new BlurableImageRenderer() {
            @Override
            public float getAlpha() {
                if (BlurVideoRendererGui.getImageRenderer(BlurVideoRendererGui.this) != null) {
                    return BlurVideoRendererGui.getImageRenderer(BlurVideoRendererGui.this).getAlpha();
                }
                return 0f;
            }

            @Override
            public void onFrame(VideoFrame.I420Buffer frame) {
                if (BlurVideoRendererGui.getImageRenderer(BlurVideoRendererGui.this) != null) {
                    BlurVideoRendererGui.getImageRenderer(BlurVideoRendererGui.this).onFrame(frame);
                }
            }

            @Override
            public void setAlpha(float alpha) {
                runWhenReadyOf(BlurVideoRendererGui.this, new BlurSurfaceCallback(BlurVideoRendererGui.this, alpha));
            }

        };
    }

    /**
     * Owns the GL state for one surface: three input textures for the Y, U and V planes, plus five
     * pass textures with framebuffers. Pass 0 is the full-size source, passes 1 and 2 hold the
     * vertical and horizontal blur, pass 3 is the mask built in drawBlend, and pass 4 is the
     * full-size result copied to the screen. It also keeps frame statistics.
     */
    public static class BlurableImageRendererImpl implements OldVRGui.Callbacks, BlurableImageRenderer {
        private final Logger logger = LoggerFactory.getLogger(getClass().getName());
        private static final int INVALID_INDEX = -1;
        private static final int PASS_COUNT = 5;
        private static final int PASS_SOURCE = 0;
        private static final int PASS_FIRST = 1;
        private static final int PASS_SECOND = 2;
        private static final int PASS_THIRD = 3;
        private static final int PASS_FINAL = 4;
        /**
         * Applied to passes 1 to 3: a 512 texture size gives 128 for the blur and mask passes.
         */
        private static final float DOWNSCALE_FACTOR = 0.25F;

        private FloatBuffer positions;
        private final FloatBuffer texCoords;
        private int yuvProgram;
        private int rgbProgram;
        private int vBlurProgram;
        private int hBlurProgram;
        private int blendProgram;
        private int overlayProgram;
        private FloatBuffer overlayPositions;
        int viewWidth;
        int viewHeight;
        private GLSurfaceView glView;
        /**
         * Capacity 1, shared by onFrame (the producer) and drawYuvFrame (the consumer), so at most
         * one frame waits to be drawn.
         */
        private final LinkedBlockingQueue<VideoFrame.I420Buffer> frameQueue;
        private boolean blurDisabled;
        private VideoFrame.I420Buffer latestFrame;
        private int[] inputTextures = {INVALID_INDEX, INVALID_INDEX, INVALID_INDEX};
        int[] framebuffers;
        int[] overlayTextures;

        /**
         * INVALID_INDEX (-1) marks the value as not yet set. It is set at the first draw that
         * consumes a frame and serves as the start time for the FPS figure.
         */
        private long firstFrameTimeValue = (long) INVALID_INDEX;
        private float alpha;
        private long drawNanos;
        private long copyNanos;
        private int framesReceived;
        private int framesDropped;
        private int framesRendered;
        private boolean hasOverlay;
        /**
         * Set by the first accepted frame and never cleared. drawFrame relies on it to know that
         * latestFrame is non-null.
         */
        boolean hasFrame;
        IntBuffer[] pixelBuffers = new IntBuffer[PASS_COUNT];
        int[] textureSizes = new int[PASS_COUNT];
        /**
         * Starts at 0, so the first resizeTextures call, with 128 from createBuffers, always
         * allocates.
         */
        private int allocatedSize;

        public BlurableImageRendererImpl(GLSurfaceView glView, boolean simpleRendering) {
            // The viewport is given in a 100 by 100 space, so 0, 0, 100, 100 covers the whole clip
            // space.
            this(glView, 0, 0, 100, 100, simpleRendering);
        }

        private BlurableImageRendererImpl(
                GLSurfaceView glView,
                int x,
                int y,
                int viewportWidth,
                int viewportHeight,
                boolean simpleRendering) {
            alpha = 1;
            texCoords =
                    wrapFloatBuffer(
                            new float[]{
                                    // left bottom
                                    0, 0,
                                    // left top
                                    0, 1,
                                    // right bottom
                                    1, 0,
                                    // right top
                                    1, 1
                            });

            this.glView = glView;
            this.blurDisabled = simpleRendering;
            this.frameQueue = new LinkedBlockingQueue<>(1);
            // Maps the 0 to 100 space to clip coordinates, with y flipped and right and bottom
            // clamped to the edge. For 0, 0, 100, 100 this gives left -1, top 1, right 1, bottom
            // -1.
            float left =
                    (x - 50) / 50f;
            float top =
                    (50 - y) / 50f;
            float right =
                    Math.min(
                            (x + viewportWidth - 50)
                                    / 50f,
                            1.0f);
            float bottom =
                    Math.max(
                            (50 - y - viewportHeight) / 50f,
                            -1.0f);
            // Triangle-strip order. The first vertex (left, top) pairs with texture coordinate (0,
            // 0), so texture row 0 lands at the top of the quad.
            positions =
                    wrapFloatBuffer(
                            new float[]{
                                    left,
                                    top,
                                    left,
                                    bottom,
                                    right,
                                    top,
                                    right,
                                    bottom
                            });

        }

        public static void initializeFrom(BlurableImageRendererImpl imageRenderer, int yuvProgram, int rgbProgram, int vBlurProgram, int hBlurProgram, int blendProgram, int overlayProgram) {
            imageRenderer.initialize(yuvProgram,
                    rgbProgram, vBlurProgram, hBlurProgram, blendProgram, overlayProgram);

        }

        public static void drawFrameFrom(BlurableImageRendererImpl imageRenderer) {
            imageRenderer.drawFrame();
        }

        /**
         * Allocates storage on whichever texture the caller has bound. At 2 bytes per 5_6_5 pixel,
         * a size of 128 needs 128 * 128 * 2 = 32768 bytes.
         */
        private void allocatePass(int pass, int size) {
            this.textureSizes[pass] = size;
            this.pixelBuffers[pass] = ByteBuffer.allocateDirect(size * size * 2).order(ByteOrder.nativeOrder()).asIntBuffer();
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, size, size, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, this.pixelBuffers[pass]);
        }

        private int roundToPowerOfTwo(int value) {
            // Rounds log2 to the nearest integer, so the result can be smaller than the input. For
            // example, 640 gives log2 9.32, then 9, then 512, while 800 gives 9.64, then 10, then
            // 1024.
            return ((int) Math.pow(2.0d, (double) Math.round(log2(value))));
        }

        private boolean isBlurring() {
            // True only when alpha rounds to 1 to 99 percent. For example, 0.004 gives 0 (false)
            // and 0.5 gives 50 (true).
            int percent = alphaPercent();
            return (percent == 0 || percent == 100) ? false : true;
        }

        private int alphaPercent() {
            // For example, 0.996 gives 99.6, which rounds to 100.
            return (int) Math.round((double) (this.alpha * 100));
        }

        private void createBuffers() {
            this.framebuffers = new int[PASS_COUNT];
            this.overlayTextures = new int[PASS_COUNT];
            GLES20.glGenFramebuffers(PASS_COUNT, this.framebuffers, 0);
            GLES20.glGenTextures(PASS_COUNT, this.overlayTextures, 0);
            // Allocating at 128 sets allocatedSize, so the first frame reallocates only if its
            // rounded size differs.
            resizeTextures(128, 128);
        }

        private void initialize(int yuv_prog, int yuv_rgb_prog, int hblur, int vblur, int blend, int overlay) {
            this.yuvProgram = yuv_prog;
            this.rgbProgram = yuv_rgb_prog;
            this.vBlurProgram = hblur;
            this.hBlurProgram = vblur;
            this.blendProgram = blend;
            this.overlayProgram = overlay;
            // The input textures must exist before the first YUV upload. createBuffers must
            // generate the pass textures before resizeTextures binds them.
            createInputTextures();
            createBuffers();
            ShaderUtils.checkGlError();
        }

        private void createInputTextures() {
            GLES20.glGenTextures(3, this.inputTextures, 0);
            for (int i = 0; i < 3; i++) {
                // Plane i uses texture unit base + i, matching the unit drawYuvFrame activates for
                // that plane.
                GLES20.glActiveTexture(33984 + i);
                GLES20.glBindTexture(3553, this.inputTextures[i]);
                // The 128 by 128 storage has no pixel data. drawYuvFrame replaces it with each
                // plane's real size.
                GLES20.glTexImage2D(3553, 0, 6409, 128, 128, 0, 6409, 5121, null);
                GLES20.glTexParameterf(3553, 10241, 9729.0f);
                GLES20.glTexParameterf(3553, 10240, 9729.0f);
                GLES20.glTexParameterf(3553, 10242, 33071.0f);
                GLES20.glTexParameterf(3553, 10243, 33071.0f);

            }
            ShaderUtils.checkGlError();
        }

        private void drawFrame() {
            // Taken before the hasFrame check. When no new frame is queued, the pipeline still
            // runs on the last uploaded plane textures, so requestRender from setAlpha redraws the
            // current image.
            long now = System.nanoTime();
            if (!this.hasFrame) {
                return;
            }
            // Pass textures follow latestFrame's size. The call does nothing while the rounded
            // size is unchanged.
            resizeTextures(this.latestFrame.getWidth(), this.latestFrame.getHeight());
            int size = this.textureSizes[PASS_SOURCE];
            GLES20.glViewport(0, 0, size, size);
            VideoFrame.I420Buffer frameDelivered = drawYuvFrame(now, PASS_SOURCE);
            // If blur is disabled or alpha is not above 0, the unblurred source is copied straight
            // to the final pass texture.
            if (this.blurDisabled || !(this.alpha > 0.0f)) {
                drawRgbPass(PASS_SOURCE, PASS_FINAL);
            } else {
                drawVerticalBlur(PASS_SOURCE, PASS_FIRST);
                drawHorizontalBlur(PASS_FIRST, PASS_SECOND);
                // When alpha rounds to 0% or 100% and no overlay is set, the unblurred source or
                // the blurred result is copied as is. Otherwise the blurred result is blended with
                // the unblurred source through the mask.
                if (isBlurring() || this.hasOverlay) {
                    drawBlend(PASS_SECOND, PASS_SOURCE, PASS_FINAL);
                } else {
                    drawRgbPass(alphaPercent() == 0 ? PASS_SOURCE : PASS_SECOND, PASS_FINAL);
                }
            }

            // The off-screen passes used their square texture sizes as the viewport. The screen
            // pass needs the view size set by onSurfaceChanged.
            GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
            drawFinalPass(PASS_FINAL);
            // Only draws that consumed a new frame count toward the statistics, which are logged
            // on every 150th rendered frame.
            if (frameDelivered != null) {
                this.framesRendered++;
                this.drawNanos += System.nanoTime() - now;
                if (this.framesRendered % 150 == 0) {
                    logStats();
                }
            }

        }

        public static float log2(int x) {
            // For example, log2(1024) gives 10.
            return ((float) Math.log((double) x)) / ((float) Math.log(2.0d));
        }

        private void logStats() {
            long endTimeNs = System.nanoTime();
            long durationNs = endTimeNs - this.firstFrameTimeValue;
            this.logger.debug("Frames received: " + this.framesReceived + ". Dropped: " + this.framesDropped + ". Rendered: " + this.framesRendered);
            if (this.framesReceived > 0 && this.framesRendered > 0) {
                // FPS is rendered * 1e9 / duration. For example, 150 frames over 5e9 ns gives 30.
                // The check above keeps both divisors non-zero.
                this.logger.debug("Duration: " + ((int) (((double) durationNs) / 1000000.0d)) + " ms. FPS: " + (((float) this.framesRendered) * 1.0E9 / ((double) durationNs)));
                this.logger.debug("Draw time: " + ((int) (this.drawNanos / (this.framesRendered * 1000))) + " us. Copy time: " + ((int) (this.copyNanos / (this.framesReceived * 1000))) + " us");
            }

        }

        /**
         * Sets the viewport to the pass's square size, attaches the pass texture to its
         * framebuffer and clears it to opaque black. An incomplete framebuffer is only logged, and
         * drawing continues.
         */
        private void bindFramebuffer(int pass) {
            int size = this.textureSizes[pass];
            GLES20.glViewport(PASS_SOURCE, PASS_SOURCE, size, size);
            GLES20.glBindFramebuffer(36160, this.framebuffers[pass]);
            GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.overlayTextures[pass], PASS_SOURCE);
            if (GLES20.glCheckFramebufferStatus(36160) != 36053) {
                this.logger.error("Framebuffer incomplete");
            }
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(16384);
        }

        private void resizeTextures(int width, int height) {
            // For example, a 1280 by 720 frame gives max 1280, log2 10.32, then 1024: passes 0 and
            // 4 get 1024 and passes 1 to 3 get 256.
            int size = roundToPowerOfTwo(Math.max(width, height));
            if (this.allocatedSize == size) {
                return;
            }
            this.allocatedSize = size;
            this.logger.debug("Renderer: allocating new textures ({})", Integer.valueOf(size));
            for (int pass = PASS_SOURCE; pass < PASS_COUNT; pass++) {
                int textureSize = (pass == 0 || pass == PASS_FINAL) ? size : (int) (((float) size) * DOWNSCALE_FACTOR);
                GLES20.glBindTexture(3553, this.overlayTextures[pass]);
                GLES20.glTexParameteri(3553, 10242, 33071);
                GLES20.glTexParameteri(3553, 10243, 33071);
                GLES20.glTexParameteri(3553, 10240, 9729);
                GLES20.glTexParameteri(3553, 10241, 9729);
                allocatePass(pass, textureSize);
            }

        }

        /**
         * Renders one pass texture through the program, either into another pass framebuffer or,
         * when the destination is -1, into the default framebuffer. The quad is a 4-vertex
         * triangle strip built from positions and texCoords.
         */
        private void drawPass(int srcTexture, int dstFramebuffer, int program, int glUnit) {
            GLES20.glUseProgram(program);
            if (dstFramebuffer != -1) {
                bindFramebuffer(dstFramebuffer);
            } else {
                unbindFramebuffer();
            }
            // Each program uses its own unit (4 for RGB, 5 for vertical blur, 6 for horizontal
            // blur), so the bindings of the YUV planes on units 0 to 2 stay in place.
            GLES20.glActiveTexture(glUnit);
            GLES20.glBindTexture(3553, this.overlayTextures[srcTexture]);
            // The sampler uniform takes a unit index rather than the unit value, so the base is
            // subtracted: 33988 gives 4.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "rgb_tex"), glUnit - 33984);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(16384);
            int inPos = GLES20.glGetAttribLocation(program, "in_pos");
            GLES20.glEnableVertexAttribArray(inPos);
            GLES20.glVertexAttribPointer(inPos, 2, 5126, false, 0, this.positions);
            int inTc = GLES20.glGetAttribLocation(program, "in_tc");
            GLES20.glEnableVertexAttribArray(inTc);
            GLES20.glVertexAttribPointer(inTc, 2, 5126, false, 0, this.texCoords);
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(inPos);
            GLES20.glDisableVertexAttribArray(inTc);
            ShaderUtils.checkGlError();
        }

        private void drawRgbPass(int srcTexture, int dstFramebuffer) {
            int program = this.rgbProgram;
            int glUnit = 33988;
            drawPass(srcTexture, dstFramebuffer, program, glUnit);
        }

        private void drawVerticalBlur(int srcTexture, int dstFramebuffer) {
            int program = this.vBlurProgram;
            int glUnit = 33989;
            drawPass(srcTexture, dstFramebuffer, program, glUnit);
        }

        private void drawOverlay() {
            // Draws the overlay rectangle into the currently bound framebuffer, using
            // overlayPositions exactly as the caller supplied them.
            if (this.hasOverlay) {
                GLES20.glUseProgram(this.overlayProgram);
                int inPos = GLES20.glGetAttribLocation(this.overlayProgram, "in_pos");
                GLES20.glEnableVertexAttribArray(inPos);
                GLES20.glVertexAttribPointer(inPos, 2, 5126, false, 0, this.overlayPositions);
                GLES20.glDrawArrays(5, 0, 4);
                ShaderUtils.checkGlError();
            }

        }

        private void drawBlend(int srcTexture, int rgbTexture, int dstFramebuffer) {
            // First builds the mask in pass 3. bindFramebuffer clears it to black, the clear below
            // repaints every channel with alpha (for example 0.5 gives mid-grey), and the overlay
            // rectangle is then drawn on top.
            bindFramebuffer(3);
            float color = this.alpha;
            GLES20.glClearColor(color, color, color, color);
            GLES20.glClear(16384);
            drawOverlay();
            bindFramebuffer(dstFramebuffer);
            // Combines the unblurred texture (unit 7), the blurred texture (unit 8) and the mask
            // (unit 9) into the destination pass.
            GLES20.glUseProgram(this.blendProgram);
            GLES20.glActiveTexture(33991);
            GLES20.glBindTexture(3553, this.overlayTextures[rgbTexture]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(this.blendProgram, "rgb_tex"), 7);
            GLES20.glActiveTexture(33992);
            GLES20.glBindTexture(3553, this.overlayTextures[srcTexture]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(this.blendProgram, "blurred_tex"), 8);
            GLES20.glActiveTexture(33993);
            GLES20.glBindTexture(3553, this.overlayTextures[3]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(this.blendProgram, "mask_tex"), 9);
            int inPos = GLES20.glGetAttribLocation(this.blendProgram, "in_pos");
            GLES20.glEnableVertexAttribArray(inPos);
            GLES20.glVertexAttribPointer(inPos, 2, 5126, false, 0, this.positions);
            int inTc = GLES20.glGetAttribLocation(this.blendProgram, "in_tc");
            GLES20.glEnableVertexAttribArray(inTc);
            GLES20.glVertexAttribPointer(inTc, 2, 5126, false, 0, this.texCoords);
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(inPos);
            GLES20.glDisableVertexAttribArray(inTc);
            ShaderUtils.checkGlError();
            unbindFramebuffer();
        }

        private void drawFinalPass(int srcTexture) {
            int i = -1;
            int program = this.rgbProgram;
            int glUnit = 33988;
            // With -1 as the destination, drawPass renders to the screen using the view viewport
            // that the caller has already set.
            drawPass(srcTexture, i, program, glUnit);
        }

        private void drawHorizontalBlur(int srcTexture, int dstFramebuffer) {
            int program = this.hBlurProgram;
            int glUnit = 33990;
            drawPass(srcTexture, dstFramebuffer, program, glUnit);
        }

        private VideoFrame.I420Buffer drawYuvFrame(long now, int dstFramebuffer) {
            // Draws into the source pass with the YUV program, returning the consumed frame or
            // null when none was queued.
            bindFramebuffer(dstFramebuffer);
            VideoFrame.I420Buffer frame;
            GLES20.glUseProgram(this.yuvProgram);
            synchronized (this.frameQueue) {
                // peek() rather than poll() keeps the frame in the queue during the upload, so
                // onFrame sees a full queue and drops new frames until poll() runs below.
                frame = this.frameQueue.peek();
                if (frame != null && this.firstFrameTimeValue == (long) INVALID_INDEX) {
                    this.firstFrameTimeValue = now;
                }
                for (int plane = PASS_SOURCE; plane < 3; plane++) {
                    // Y is uploaded at full size and U and V at half width and height. A 640 by
                    // 480 frame gives 320 by 240 chroma planes. The sizes come from latestFrame
                    // even when no new frame was queued.
                    int w = plane == 0 ? this.latestFrame.getWidth() : this.latestFrame.getWidth() / 2;
                    int h = plane == 0 ? this.latestFrame.getHeight() : this.latestFrame.getHeight() / 2;
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + plane);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.inputTextures[plane]);
                    // With no new frame, the planes uploaded earlier stay in the textures and are
                    // drawn again.
                    if (frame != null) {
                        GLES20.glTexImage2D(
                                GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE,
                                plane == 0 ? frame.getDataY() : plane == 1 ? frame.getDataU() : frame.getDataV());
                    }
                }
                if (frame != null) {
                    this.frameQueue.poll();
                }
            }
            int inPos = GLES20.glGetAttribLocation(this.yuvProgram, "in_pos");
            GLES20.glEnableVertexAttribArray(inPos);
            GLES20.glVertexAttribPointer(inPos, 2, 5126, false, PASS_SOURCE, this.positions);
            int inTc = GLES20.glGetAttribLocation(this.yuvProgram, "in_tc");
            GLES20.glEnableVertexAttribArray(inTc);
            GLES20.glVertexAttribPointer(inTc, 2, 5126, false, PASS_SOURCE, this.texCoords);
            GLES20.glDrawArrays(5, PASS_SOURCE, 4);
            GLES20.glDisableVertexAttribArray(inPos);
            GLES20.glDisableVertexAttribArray(inTc);
            ShaderUtils.checkGlError();
            unbindFramebuffer();
            return frame;
        }

        public void setViewSize(int width, int height) {
            this.viewHeight = height;
            this.viewWidth = width;
        }

        /**
         * Expects at least four values in the order left, top, right, bottom, in clip coordinates.
         * The quad uses the same vertex order as positions.
         */
        public void setOverlayRegion(float[] overlayCoordinates) {
            float left = overlayCoordinates[0];
            float top = overlayCoordinates[1];
            float right = overlayCoordinates[2];
            float bottom = overlayCoordinates[3];
            this.overlayPositions =
                    wrapFloatBuffer(
                            new float[]{
                                    left,
                                    top,
                                    left,
                                    bottom,
                                    right,
                                    top,
                                    right,
                                    bottom
                            });
            // While set, drawFrame takes the blend path even when alpha rounds to 0 or 100
            // percent, as long as blur is enabled and alpha is above 0.
            this.hasOverlay = true;
        }


        // BlurableImageRenderer

        public float getAlpha() {
            return this.alpha;
        }

        @Override
        public void setAlpha(float alpha) {
            this.alpha = alpha;
            // Requesting a render makes the new alpha visible without waiting for the next frame.
            this.glView.requestRender();
        }

        public void unbindFramebuffer() {
            GLES20.glBindFramebuffer(36160, 0);
        }

        // OldVRGui.Callbacks

        public synchronized void onFrame(VideoFrame.I420Buffer frame) {
            // Accepts only tightly packed frames: the Y stride must equal the width, and the U and
            // V strides half of it (for example 640, 320, 320), because the upload gives GL only
            // the plane width.
            long now = System.nanoTime();
            this.framesReceived++;
            if (frame.getStrideY() != frame.getWidth() || frame.getStrideU() != frame.getWidth() / 2 || frame.getStrideV() != frame.getWidth() / 2) {
                this.logger.error("Incorrect strides " + frame.getStrideY() + ", " + frame.getStrideU() + ", " + frame.getStrideV());
            } else if (this.frameQueue.size() > 0) {
                this.framesDropped++;
            } else {
                // Stores the frame reference, which drawFrame uses for texture sizes. copyNanos
                // covers only the interval from the start of this call to this point.
                this.latestFrame = frame;
                this.copyNanos += System.nanoTime() - now;
                this.frameQueue.offer(this.latestFrame);
                this.hasFrame = true;
                this.glView.requestRender();
            }
        }

        public void clearOverlay() {
            // With no overlay, drawFrame falls back to a plain copy when alpha rounds to 0 or 100
            // percent.
            this.overlayPositions = null;
            this.hasOverlay = false;
        }
    }

    /**
     * Deferred action that runWhenReady applies to the image renderer once that renderer exists.
     */
    public interface WhenSurfaceCreated {

        void apply(OldVRGui.Callbacks callbacks);

    }

    private static class BlurSurfaceCallback implements WhenSurfaceCreated {

        private float alpha;
        private BlurVideoRendererGui owner;

        public BlurSurfaceCallback(BlurVideoRendererGui owner, float alpha) {
            this.alpha = alpha;
            this.owner = owner;
        }

        /**
         * Ignores its argument and fetches the owner's current imageRenderer. When replayed from
         * onSurfaceCreated, that is the newly built one.
         */
        public void apply(OldVRGui.Callbacks overlay) {
            BlurVideoRendererGui.getImageRenderer(this.owner).setAlpha(this.alpha);
        }

    }

    private class CameraSurfaceCallbacks implements WhenSurfaceCreated {

        private BlurVideoRendererGui owner;

        public CameraSurfaceCallbacks(BlurVideoRendererGui owner) {
            this.owner = owner;
        }

        public void apply(OldVRGui.Callbacks overlay) {
            BlurVideoRendererGui.runClearOverlay(this.owner, overlay);
        }

    }

    /**
     * Placeholder that keeps pendingCallback non-null when nothing is deferred.
     */
    public class NoOpWhenSurfaceCreated implements WhenSurfaceCreated {

        @Override
        public void apply(OldVRGui.Callbacks overlay) {
        }

    }

    public static void runClearOverlay(BlurVideoRendererGui gui, OldVRGui.Callbacks callbacks) {
        gui.clearOverlay(callbacks);
    }

    /**
     * Reflects the mode chosen at the last onSurfaceCreated, and is false before the first.
     */
    public static boolean isSimpleRendering(BlurVideoRendererGui gui) {
        return gui.simpleRendering;
    }

    public static BlurableImageRendererImpl getImageRenderer(BlurVideoRendererGui gui) {
        return gui.imageRenderer;
    }

    /**
     * These setters are called from the allocator callbacks registered in the constructor.
     */
    public static void setHBlurProgram(BlurVideoRendererGui gui, int program) {
        gui.hBlurProgram = program;
    }

    public static void setMaskProgram(BlurVideoRendererGui gui, int program) {
        gui.maskProgram = program;
    }

    public static void setRgbProgram(BlurVideoRendererGui gui, int program) {
        gui.rgbProgram = program;
    }

    public static void setColorProgram(BlurVideoRendererGui gui, int program) {
        gui.colorProgram = program;
    }

    public static void setVBlurProgram(BlurVideoRendererGui gui, int program) {
        gui.vBlurProgram = program;
    }

    public static void setYuvProgram(BlurVideoRendererGui gui, int program) {
        gui.yuvProgram = program;
    }

    public static FloatBuffer wrapFloatBuffer(float[] values) {
        return toFloatBuffer(values);
    }

    static void runWhenReadyOf(BlurVideoRendererGui gui, BlurSurfaceCallback callback) {
        gui.runWhenReady(callback);
    }
}
