/*
 * Runnable that performs one of two DashMediaSource calls on whatever thread runs it: kind 0 calls
 * u(), and every other kind calls s(false).
 */
package dash;

import com.google.android.exoplayer2.source.dash.DashMediaSource;

public final class DashTask implements Runnable {
    public final int kind;
    public final DashMediaSource source;

    public DashTask(DashMediaSource dashMediaSource, int i) {
        this.kind = i;
        this.source = dashMediaSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DashMediaSource dashMediaSource = this.source;
        // kind is fixed at construction, so a given task runs the same branch every time.
        switch (this.kind) {
            case 0:
                int i = DashMediaSource.E0;
                dashMediaSource.u();
                return;
            default:
                int i2 = DashMediaSource.E0;
                dashMediaSource.s(false);
                return;
        }
    }
}
