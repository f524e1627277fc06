/*
 * Runnable that acts on a PlayerControlView when executed. Mode 0 reads the static S0 and calls
 * j(); every other mode calls b().
 */
package app.ui.playback;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class PlayerControlTask implements Runnable {
    public final int mode;
    public final PlayerControlView view;

    public PlayerControlTask(PlayerControlView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerControlView view = this.view;
        // Only 0 selects j(); any other value, including negatives, falls through to b().
        switch (this.mode) {
            case 0:
                int i = PlayerControlView.S0;
                view.j();
                return;
            default:
                view.b();
                return;
        }
    }
}
