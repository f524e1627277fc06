package com.minonia.mobilecomponents.android.snc.model.config

/**
 * The configuration's deleteAccount section; nothing reads its values yet, so Gson only records
 * that the section is present.
 */
class DeleteAccount {
    override fun toString() = "DeleteAccount()"
}
