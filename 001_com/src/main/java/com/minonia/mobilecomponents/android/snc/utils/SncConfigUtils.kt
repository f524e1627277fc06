package com.minonia.mobilecomponents.android.snc.utils

import com.minonia.mobilecomponents.android.snc.exception.SncException
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

class SncConfigUtils @Inject constructor() {

    /**
     * The key is the hash of the plain concatenation, so ("a","bc") and ("ab","c") share a key.
     */
    fun generateKey(baseUrl: String, fileName: String, ): String =
        "$baseUrl$fileName".hashCode().toString()

    /**
     * Decodes gzip when Content-Encoding says so, ignoring case, and returns the raw body
     * otherwise. A null body, gzip or not, throws err_generic.
     */
    fun openResponseStream(response: Response<*>): InputStream {
        val isGzip = "gzip".equals(response.headers()["Content-Encoding"], ignoreCase = true)

        val stream = (response.body() as ResponseBody?)?.byteStream()
            ?: throw SncException("err_generic", "getInputStream response.body() is null")
        if (!isGzip) return stream
        return try {
            // The constructor reads the gzip header, so a malformed header surfaces here as
            // err_io.
            GZIPInputStream(stream)
        } catch (ex: IOException) {
            throw SncException("err_io", "GZIPInputStream IO Exception")
        }
    }
}
