/*
 * Holds a Google purchase's expiry and auto-resume times as longs, plus its payment state, one of
 * four numbered states.
 */
package com.avast.android.sdk.billing.model

data class GooglePurchaseInfo(
    val expiryTimeMillis : Long,
    val autoResumeTimeMillis : Long,
    val paymentState : PaymentState
)
{
    enum class PaymentState(code: Int) {
        PAYMENT_PENDING(0),
        PAYMENT_RECEIVED(1),
        FREE_TRIAL(2),
        PENDING_DEFERRED_UPGRADE_OR_DOWNGRADE(3)
    }
}
