/*
 * Describes a content URI paired with an optional join condition string.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.provider

import android.net.Uri

interface VaultJoin {
  val contentUri: Uri
  val joinCondition: String?
}
