/*
 * The private constructor means getInstance is the only way to get a ResultLogger2; it creates one
 * on first call and reuses it after that.
 */
package com.avast.android.sdk.networksecurity.partner.detection

class ResultLogger2 private constructor() : ResultLogger() {
    
    companion object {
        private var instance: ResultLogger2? = null

        fun getInstance(): ResultLogger2 {
            return instance ?: ResultLogger2().also { instance = it }
        }
    }
}
