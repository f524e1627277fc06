package com.minonia.mobilecomponents.android.dvapi.apis.job.get

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.base.NetworkErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.RequestPreResult
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A DV request turns a failed response into the error its retry strategies and callers act on.
 */
@RunWith(RobolectricTestRunner::class)
class JobStatusRequestErrorTest {

    private val configuration = object : DvConfigurable {
        override fun getBaseUrl() = "http://127.0.0.1/dv"
        override fun getClientIdentifier() = "client"
        override fun getApplicationIdentifier() = "app"
        override fun getUserAgent() = "agent"
        override fun getAccept() = "application/json"
        override fun getClientPlatform() = "android"
        override fun getShortLivedToken() = "token"
        override fun getFeatureCode() = "feature"
        override fun getUserUid() = "user-1"
        override fun getHeaderAcceptValueDv() = "application/xml"
    }

    private val request = JobStatusRequest("job-7", configuration)

    @Test
    fun dvErrorBodyCarriesItsCodeAndOtherBodiesTheirText() {
        val xml = "application/xml".toMediaType()
        val dvError = request.convertNetworkErrorResponse(
            409, "<errors><error code=\"2216\"><message>write in process</message></error></errors>".toResponseBody(xml))
        assertTrue(dvError is RequestPreResult.DvError)
        dvError as RequestPreResult.DvError
        assertEquals(409, dvError.code)
        assertEquals(2216, dvError.exception.dvErrorCode)
        assertEquals("write in process", dvError.exception.message)

        val unknown = request.convertNetworkErrorResponse(502, "Bad Gateway".toResponseBody(xml))
        assertTrue(unknown is RequestPreResult.UnknownNetworkError)
        assertEquals(502, unknown.code)
        assertEquals("Bad Gateway", unknown.exception.message)
        assertEquals("/user/user-1/job?uid=job-7", request.getUrlPath())
    }

    @Test
    fun networkErrorGoesToItsStrategyOrIsReturned() {
        val conflict = RequestPreResult.UnknownNetworkError(409, "conflict")
        val returned = request.handleError(conflict, 1) as ErrorResolution.ReturnNetworkError
        assertEquals(409, returned.code)
        assertSame(conflict.exception, returned.exception)

        val retryOnConflict = object : NetworkErrorStrategy() {
            override val networkErrorCode = 409
            override fun handleError(error: RequestPreResult.NetworkError, timesExecuted: Int) =
                ErrorResolution.Retry(waitMillis = 100L * timesExecuted)
        }
        request.addNetworkErrorStrategy(retryOnConflict)
        assertEquals(ErrorResolution.Retry(300L), request.handleError(conflict, 3))
        try {
            request.addNetworkErrorStrategy(retryOnConflict)
            throw AssertionError("a second strategy for 409 was accepted")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
