/*
 * A closed set of ticket states: idle, pending, a failure carrying an IllegalStateException, or a
 * sent ticket string.
 */
package com.avast.android.sdk.antivirus.partner.internal

sealed class TicketResult{

    object Idle : TicketResult()
    object Pending : TicketResult()
    data class Error(val throwable : IllegalStateException) : TicketResult()
    data class Send(val ticket : String) : TicketResult()
}
