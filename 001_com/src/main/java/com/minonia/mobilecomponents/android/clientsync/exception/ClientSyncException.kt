package com.minonia.mobilecomponents.android.clientsync.exception

@Suppress("MagicNumber")
class ClientSyncException : Exception {
    var primaryCode = 0
    var secondaryCode = 0
    var code: String? = null
        private set

    constructor(code: String) {
        this.code = code
    }

    constructor()

    /**
     * Never null. No constructor passes a message, so ClientSyncException("X").message reads
     * "Abnormal situation Code X/null".
     */
    override val message: String
        get() = "Abnormal situation Code $code/${super.message}"
}
