/*
 * Gson config giving the days before a trash item is deleted, 30 by default.
 */
package com.bridato.syncdrive.android.network.model.snc.config

import com.google.gson.annotations.SerializedName

class Trash {
  @SerializedName("daysUntilTrashItemDeletion")
  var daysUntilTrashItemDeletion = 30L
}
