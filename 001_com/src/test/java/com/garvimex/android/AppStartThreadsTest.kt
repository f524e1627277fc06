package com.garvimex.android

import com.garvimex.android.util.bugtracker.BugTracker
import com.google.firebase.FirebaseApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The current app's start goes on in the background: Firebase's sessions library fetches its
 * settings and logs the session's start on Firebase's threads. None of them ends in an exception.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartThreadsTest {
    companion object {
        private val uncaught = CopyOnWriteArrayList<Throwable>()
        private var before: Thread.UncaughtExceptionHandler? = null

        /**
         * Runs before Robolectric starts the app. A start on a device is a new process; here the
         * bug tracker, which starts Firebase once, and Firebase's apps are statics that outlive a
         * test, so they are let go first.
         */
        @BeforeClass
        @JvmStatic
        fun watchEveryThread() {
            BugTracker.instance = null
            FirebaseApp.clearInstancesForTest()
            before = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { _, e ->
                e.printStackTrace()
                uncaught.add(e)
            }
        }

        @AfterClass
        @JvmStatic
        fun stopWatching() = Thread.setDefaultUncaughtExceptionHandler(before)
    }

    private fun sessionStarted() = ShadowLog.getLogsForTag("SessionCoordinator")
        .any { it.msg.startsWith("Successfully logged Session Start event") }

    @Test
    fun theAppStartsWithNoExceptionOnAnyThread() {
        val deadline = System.currentTimeMillis() + 20_000
        while (uncaught.isEmpty() && !sessionStarted() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertEquals(listOf<Throwable>(), uncaught.toList())
        assertTrue(sessionStarted())
    }
}
