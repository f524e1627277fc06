/*
 * Holds a placeholder ConnectionInfo whose fields all read NO_DATA; the constructor is private and
 * the companion slot starts null.
 */
package com.avast.android.sdk.networksecurity.partner.detection

class DefaultReportCache private constructor() : ResultLogger()  {

    var emptyReport: ConnectionInfo = ConnectionInfo(
        /* headers = */ listOf("NO_DATA"),
        /* status = */ "NO_DATA",
        /* peer_certificates = */ listOf("NO_DATA"),
        /* peer_ip_addr = */ "NO_DATA"
    ).newBuilder().build()

    companion object {
        internal var instance: DefaultReportCache? = null
    }
}
