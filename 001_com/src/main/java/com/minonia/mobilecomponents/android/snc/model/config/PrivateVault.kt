package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * SNC configuration for the private vault.
 *
 *  @property disabled When true, the private vault repository is not listed.
 */
data class PrivateVault (
    @SerializedName("disabled")
    var disabled: Boolean = false
) {
    fun isPrivateVaultDisabled(): Boolean = disabled
}
