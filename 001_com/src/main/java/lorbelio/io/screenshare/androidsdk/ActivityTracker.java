/*
 * Tells whether the app is in the foreground by counting activity lifecycle callbacks in static
 * counters, so every registered instance shares one count, guarded by one static lock. Each resume
 * sets a pending flag that a pause clears at once and a 500 ms timer clears otherwise.
 * isInForeground reports true only when resumes outnumber pauses and no resume is still pending.
 */
package lorbelio.io.screenshare.androidsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityTracker {
    public static class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Static, so counts from every instance add up together; isInForeground reads only the
         * resumed and paused counts, not the started and stopped ones.
         */
        private static int resumedCount = 0;
        private static int pausedCount = 0;
        private static int startedCount = 0;
        private static int stoppedCount = 0;
        private static boolean resumePending = false;
        private static final Object lock = new Object();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            synchronized (lock) {
                startedCount++;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            synchronized (lock) {
                resumedCount++;
                resumePending = true;
            }

            // A resume only counts once it has settled for 500 ms
            final Timer timer = new Timer();
            // Each resume makes its own Timer with its own thread; the task cancels that timer
            // after it runs, so the thread ends with it.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (lock) {
                        // Runs on the timer's thread, so it takes the same lock as the lifecycle
                        // callbacks.
                        resumePending = false;
                        timer.cancel();
                    }
                }
            }, 500);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            synchronized (lock) {
                pausedCount++;
                // A pause ends the pending window at once instead of waiting for the timer.
                resumePending = false;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            synchronized (lock) {
                stoppedCount++;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        static boolean isInForeground() {
            synchronized (lock) {
                // Example: one resume and no pauses give 1 > 0, true once the 500 ms have passed;
                // after the matching pause, 1 > 1 is false.
                return (resumedCount > pausedCount && resumePending == false);
            }
        }

    }
}
