/*
 * Forwards every incoming video frame to the wrapped renderer. When the background process is
 * ready and no frame is pending, it also retains the frame in a one-slot queue that is drained on
 * the render executor. Non-null results are then handed to consume on the UI executor.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.internal.ext.SingleThread;
import com.mivilin.rescuesdk.internal.session.UiThread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;

import org.webrtc_lmi.VideoFrame.I420Buffer;

/**
 * Renderer that passes the frames to an image processor. The decorated renderer still gets the
 * frames, the processor processes it in the background, then delivers the result to the UI thread
 */
public class BackgroundProcessorRendererDecorator extends RendererDecorator {
    /**
     * isReady gates intake and process runs on the render executor. process may return null to
     * skip delivery, and consume runs on the UI executor.
     */
    public interface BackgroundProcess<T> {
        boolean isReady();
        T process(I420Buffer frame);
        void consume(T result);
    }

    /**
     * With a capacity of one, remainingCapacity is 0 while a frame waits or is being processed, so
     * onFrame skips processing for newer frames.
     */
    private final BlockingQueue<I420Buffer> frameQueue = new LinkedBlockingDeque<>(1);
    private final Executor uiExecutor;
    private final Executor renderExecutor;
    private final BackgroundProcess process;

    public BackgroundProcessorRendererDecorator(
            @UiThread Executor uiExecutor, @SingleThread Executor renderExecutor, BackgroundProcess process) {
        this.uiExecutor = uiExecutor;
        this.renderExecutor = renderExecutor;
        this.process = process;
    }

    static void deliverResult(BackgroundProcessorRendererDecorator decorator, Object result) {
        decorator.consumeResult(result);
    }

    static void drainFrame(BackgroundProcessorRendererDecorator decorator) {
        decorator.processNextFrame();
    }

    private void consumeResult(Object result) {
        process.consume(result);
    }

    private void processNextFrame() {
        // Peek rather than poll keeps the slot filled until processing ends, so onFrame cannot
        // queue a second frame in the meantime.
        final I420Buffer frame = frameQueue.peek();
        final Object result = process.process(frame);
        frameQueue.remove(frame);
        // Balances the retain in onFrame.
        frame.release();
        if (result != null) {
            uiExecutor.execute(() -> consumeResult(result));
        }
    }

    @Override
    public void onFrame(I420Buffer frame) {
        if (process.isReady() && frameQueue.remainingCapacity() > 0) {
            // Retained so the buffer stays valid after super.onFrame returns, until
            // processNextFrame releases it.
            frame.retain();
            frameQueue.add(frame);
            renderExecutor.execute(() -> processNextFrame());
        }
        // Runs whether or not the frame was queued, so rendering is not held up by the processor.
        super.onFrame(frame);
    }

    @Override
    public String toString() {
        return super.toString() + "(" + process.getClass().getSimpleName() + ")";
    }

    public static class FactoryImpl implements Factory {
        private final Provider<Executor> uiThreadProvider;
        private final Provider<Executor> renderThreadProvider;

        @Inject
        public FactoryImpl(@UiThread Provider<Executor> uiThreadProvider,
                           @SingleThread Provider<Executor> renderThreadProvider) {
            this.uiThreadProvider = uiThreadProvider;
            this.renderThreadProvider = renderThreadProvider;
        }

        @Override
        public BackgroundProcessorRendererDecorator create(BackgroundProcess process) {
            // Each create call asks both providers for an executor.
            return new BackgroundProcessorRendererDecorator(
                    uiThreadProvider.get(),
                    renderThreadProvider.get(),
                    process);
        }
    }

    public interface Factory {
        BackgroundProcessorRendererDecorator create(BackgroundProcess process);
    }
}
