/*
 * An exception carrying an optional string code beside the usual message and cause; integer codes
 * are stored as decimal text, and the no-argument and throwable-only constructors leave the code
 * null.
 */
package com.minonia.mobilecomponents.android.dvtransfer.exception

import java.util.Objects

public class DvtException : Exception {
    public constructor() : super()

    public constructor(throwable: Throwable) : super(throwable)

    /**
     * For code 42 and message "x" this gives "Abnormal situation Code 42/ x"; an absent code or
     * message prints as null.
     */
    public override val message: String?
        get() = "Abnormal situation Code $code/ ${super.message}"

    @JvmField
    public var code: String? = null

    public constructor(code: String) {
        this.code = code
    }

    public constructor(code: Int) {
        this.code = code.toString()
    }

    public constructor(code: String, message: String?) : super(message) {
        this.code = code
    }

    public constructor(code: Int, message: String) : super(message) {
        this.code = code.toString()
    }

    public constructor(code: String, message: String?, throwable: Exception) : super(
        message,
        throwable,
    ) {
        this.code = code
    }

    override fun hashCode(): Int = Objects.hash(code, 0, 0, message)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance never equals this type.
        if (javaClass != other?.javaClass) return false
        other as DvtException
        if (code != other.code) return false
        if (message != other.message) return false
        return true
    }
}
