/*
 * Injectable EncryptionConfigurable that holds a FeatureFlag Provider and declares no members of
 * its own.
 */
package com.bridato.syncdrive.android.model.cipher

import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag
import com.minonia.android.encryption.featureflag.EncryptionConfigurable
import javax.inject.Inject
import javax.inject.Provider

class EncryptionConfiguration @Inject constructor(
    private val featureFlagProvider: Provider<FeatureFlag>
) : EncryptionConfigurable
