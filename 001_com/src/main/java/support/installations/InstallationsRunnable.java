/*
 * Runnable wrapping a FirebaseInstallations instance and an integer variant, where run() calls a()
 * on that instance. Both switch branches make the same call, so every variant ends in exactly one
 * call to a().
 */
package support.installations;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsRunnable implements Runnable {
    public final int variant;
    public final FirebaseInstallations installations;

    /**
     * Any int is accepted; 0 and every other value reach the same call.
     */
    public InstallationsRunnable(FirebaseInstallations installations, int i) {
        this.variant = i;
        this.installations = installations;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                FirebaseInstallations installations = this.installations;
                Object objectLock = FirebaseInstallations.m;
                installations.a();
                return;
            default:
                FirebaseInstallations installations2 = this.installations;
                Object objectLock2 = FirebaseInstallations.m;
                installations2.a();
                return;
        }
    }
}
