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

    /** An HTTP status with the server's own error code, as a failed sync response gives them. */
    constructor(primaryCode: Int, secondaryCode: Int) {
        this.primaryCode = primaryCode
        this.secondaryCode = secondaryCode
    }

    /** A status with the code text, as a failed local delete gives them. */
    constructor(primaryCode: Int, code: String) : this(code) {
        this.primaryCode = primaryCode
    }

    /**
     * Never null. No constructor passes a message, so ClientSyncException("X").message reads
     * "Abnormal situation Code X/null".
     */
    override val message: String
        get() = "Abnormal situation Code $code/${super.message}"
}
