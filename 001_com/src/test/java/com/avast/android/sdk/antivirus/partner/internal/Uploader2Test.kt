package com.avast.android.sdk.antivirus.partner.internal

import java.io.ByteArrayOutputStream
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.security.cert.Certificate
import javax.net.ssl.HttpsURLConnection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An upload hands back the server's answer, whatever its status. */
@RunWith(RobolectricTestRunner::class)
class Uploader2Test {

    /** A server that answers every request with the given status and no body. */
    class NoBodyServer(private val code: Int) : URLStreamHandler() {
        override fun openConnection(u: URL): URLConnection = object : HttpsURLConnection(u) {
            override fun connect() {}
            override fun disconnect() {}
            override fun usingProxy() = false
            override fun getCipherSuite() = ""
            override fun getLocalCertificates(): Array<Certificate>? = null
            override fun getServerCertificates(): Array<Certificate> = arrayOf()
            override fun getOutputStream() = ByteArrayOutputStream()
            override fun getResponseCode() = code
            override fun getResponseMessage() = "Internal Server Error"
        }
    }

    @Test
    fun anErrorStatusWithoutBodyIsReturnedWithItsCode() {
        val url = URL(null, "https://cloud.example.com/rep", NoBodyServer(500))

        val result = Uploader2().upload(byteArrayOf(1, 2, 3), url, hashMapOf<String, String>())

        assertEquals(500, result.index)
        assertEquals(0, result.data.size)
    }
}
