/*
 * Pairs an update result code with an optional exception; toString joins code, message and default
 * identity.
 */
package com.avast.android.sdk.antivirus.partner.update

class UpdateResult(
    val code: UpdateResultCode,
    val exception: UpdateException?
) {
    override fun toString() =
        "${code.name}:${exception?.message}:" + super.toString()

    companion object
}
