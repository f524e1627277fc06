/*
 * Lazily created shared instance. On construction it logs the SSL strip default None/NOT_STARTED
 * and fills config with a placeholder whose fields are NO_DATA, so config is set before any read.
 * getInstance builds the instance on its first call and returns that same object afterwards.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult

class SslStripResultCache private constructor() : ResultLogger()  {

    lateinit var  config : HttpProbeResponse

    init {
        log("SslStripResult",SslStripResult.None::class.java.simpleName,"NOT_STARTED")
        config =  HttpProbeResponse("NO_DATA", "NO_DATA", listOf("NO_DATA")).newBuilder().build()
    }

    companion object{
        private var INSTANCE : SslStripResultCache? = null

        fun getInstance() : SslStripResultCache{
            if(INSTANCE == null){
                INSTANCE = SslStripResultCache()
            }
            return INSTANCE as SslStripResultCache
        }
    }

}
