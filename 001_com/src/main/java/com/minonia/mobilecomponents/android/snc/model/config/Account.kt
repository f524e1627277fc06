/*
 * Gson model for account settings; deleteAccount stays null when the JSON omits it.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("deleteAccount")
    var deleteAccount: DeleteAccount? = null
) {
    override fun toString() = "Account(deleteAccount=$deleteAccount)"
}
