/*
 * Sends one analytics event for each recorded cloud scan failure, each carrying a fail blob built
 * from that report and the session's API key; with no burger, nothing is sent.
 */
package com.avast.android.sdk.antivirus.partner.internal

internal class CloudScanFailReporter(
    private val reports: ArrayList<CloudScanFailReport>,
    private val parent: ScanSession
) {

    fun report() {
        for (report in reports) {
            with(parent.secondaryLazy.value) {
                burger?.track(ApkRepFailBurgerEvent(FailBlobFactory.buildFailBlob(report, config.apiKey)))
            }
        }
    }

}
