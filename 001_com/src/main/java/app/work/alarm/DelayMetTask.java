/*
 * Defers a call into a DelayMetCommandHandler as a Runnable. The handler and an opcode are fixed
 * at construction, and run() uses the opcode to pick which static method of the handler class
 * receives the handler.
 */
package app.work.alarm;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

public final /* synthetic */ class DelayMetTask implements Runnable {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ DelayMetCommandHandler handler;

    public /* synthetic */ DelayMetTask(DelayMetCommandHandler delayMetCommandHandler, int i) {
        this.opcode = i;
        this.handler = delayMetCommandHandler;
    }

    @Override
    public final void run() {
        int i = this.opcode;
        DelayMetCommandHandler delayMetCommandHandler = this.handler;
        switch (i) {
            case 0:
                DelayMetCommandHandler.a(delayMetCommandHandler);
                return;
            // Every opcode other than 0, including negative ones, falls through to b.
            default:
                DelayMetCommandHandler.b(delayMetCommandHandler);
                return;
        }
    }
}
