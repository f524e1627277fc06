/*
 * Streams the screen by running a TransmissionControlledSenderLoop on an Executor inside a
 * StoppableTaskRunner. start submits the runner, and pause and resume call initCondition and
 * resetCondition on the loop. stop asks the runner to stop and hands it cancelSending to run.
 * Whether the streamer is available follows the screenshot provider's readiness rather than the
 * base default.
 */
package com.mivilin.rescuesdk.internal.streaming.screenstreaming;


import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.streaming.ScreenshotProvider;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.util.StoppableTaskRunner;

import java.util.Set;
import java.util.concurrent.Executor;

public class ScreenContentStreamer extends ContentStreamerBase {
    private final TransmissionControlledSenderLoop senderLoop;
    private final Executor executor;
    private final StoppableTaskRunner taskRunner;
    private final ScreenshotProvider provider;

    @Inject
    public ScreenContentStreamer(Executor executor, TransmissionControlledSenderLoop productor, ScreenshotProvider provider) {
        this.executor = executor;
        this.senderLoop = productor;
        this.provider = provider;
        // The same loop object is wrapped by the runner and is also called directly by pause,
        // resume, stop and setInterruptedListener.
        this.taskRunner = new StoppableTaskRunner(productor);
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer
    public boolean isAvailable() {
        return this.provider.isReady();
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer
    public synchronized void start(Set<RcOption> enabledOptions) {
        // The loop runs on the executor's thread, so start returns without waiting for any frame.
        this.executor.execute(this.taskRunner);
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer
    public void setInterruptedListener(ContentStreamer.OnInterruptedListener listener) {
        // The listener goes straight to the loop, so this class keeps no reference to it.
        this.senderLoop.setInterruptedListener(listener);
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer
    public synchronized void pause() {
        this.senderLoop.initCondition();
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer
    public synchronized void resume() {
        this.senderLoop.resetCondition();
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer
    public void stop() {
        // cancelSending is passed as a method reference; when it runs is decided by
        // StoppableTaskRunner.stopAndRun.
        this.taskRunner.stopAndRun(this.senderLoop::cancelSending);
    }
}
