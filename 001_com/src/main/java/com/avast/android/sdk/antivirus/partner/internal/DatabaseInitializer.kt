/*
 * Supplies the session's community IQ database from the session context; the session wraps it in a
 * lazy holder, so it runs on first use.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.avast.android.sdk.antivirus.communityiq.internal.data.core.CommunityIqDatabase

/**
 * A factory for creating a [CommunityIqDatabase] instance.
 */
internal class DatabaseInitializer(private val parent: ScanSession) : () -> CommunityIqDatabase {
    override fun invoke(): CommunityIqDatabase = CommunityIqDatabase.getInstance(parent.context)
}
