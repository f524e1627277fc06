package com.minonia.mobilecomponents.android.assetscanner.exception

class AssetException : Exception {

    val code: String

    constructor(code: String) : super() {
        this.code = code
    }

    // The Int parameter keeps this constructor's signature apart from the code constructor.
    @Suppress("UNUSED_PARAMETER")
    constructor(message: String, marker: Int) : super(message) {
        this.code = "err_generic"
    }

    /**
     * Every message starts with the code. With the code-only constructor, super.message is null,
     * so the text ends in "/ null".
     */
    override val message: String?
        get() = "Abnormal situation Code $code / ${super.message}"

    companion object
}
