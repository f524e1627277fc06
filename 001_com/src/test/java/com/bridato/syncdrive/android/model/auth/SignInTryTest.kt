package com.bridato.syncdrive.android.model.auth

import com.garvimex.android.minonia.CloudTry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The JS side's sign-in (RNMinonia's authenticate with the customer's access token) against the
 * sign-on, configuration and vault servers, stand-ins on this machine: an answer whose user id is
 * empty is refused as the code says (a failure event, 271, and no user stored); the next sign-in
 * creates the user's repository, syncs the vault, marks the user logged in and tells JS.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process; a class loader of this test's own gives it a fresh one.
@Config(instrumentedPackages = ["sandbox.SignInTryTest"])
class SignInTryTest {
    private val cloud = CloudTry()

    @After
    fun finish() = cloud.finish()

    @Test
    fun anEmptyUserIdIsRefusedAndTheNextSignInLogsTheUserIn() {
        val module = cloud.start()
        val helper = cloud.sdk.authenticationHelper as AuthenticationHelperImpl
        val payload = cloud.payload()

        cloud.signOn.lcid = ""
        module.authenticate("customer-token")
        cloud.waitFor { payload.optString("status") == "failure" }
        assertEquals("271", payload.optString("error"))
        assertNotEquals("true", helper.preferenceManager.getString("user_login_status_key", ""))
        assertEquals("", helper.authenticationStorage.dvUserUid.orEmpty())

        cloud.signOn.lcid = "user1"
        cloud.signIn()
        assertEquals("true", helper.preferenceManager.getString("user_login_status_key", ""))
        assertEquals("user1", helper.authenticationStorage.dvUserUid)
        assertEquals("refresh-1", helper.authenticationStorage.contextToken)
        assertEquals(listOf("customer-token", "customer-token"), cloud.signOn.customerTokens)
        // The user's repository was created and synced.
        assertEquals(listOf("POST /user/user1/repository", "GET /user/user1/repository",
            "GET /user/user1/repository/SyncDrive/fullsync"), cloud.vault.requests.take(3))
    }
}
