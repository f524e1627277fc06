package com.minonia.mobilecomponents.android.clientsync.provider

import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * A helper class which contains the main [VaultDatabase] default instance, the
 * [PrivateVaultDatabase] private instance and the [FamilyShareDatabase] instance.
 */
@Singleton
public class VaultDatabaseHelper @Inject constructor(
    internal val vaultDatabase: VaultDatabase,
    internal val privateVaultDatabase: PrivateVaultDatabase,
    internal val familyShareDatabase: FamilyShareDatabase
) {

    // Type qualifier for the vault cache.
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
    public annotation class VaultCacheType
}
