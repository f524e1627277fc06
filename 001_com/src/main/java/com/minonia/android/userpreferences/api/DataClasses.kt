/*
 * Holds the per-category DataClass settings that Gson reads from the JSON fields photos, videos,
 * music, documents, contacts, messages and calls. The fields are private, so other code reaches a
 * category only through getDataClass, which is keyed by settings-table names rather than the JSON
 * names. Built without arguments, every category is a new empty DataClass().
 */
package com.minonia.android.userpreferences.api

import com.google.gson.annotations.SerializedName

/**
 * root data class
 */
data class DataClasses(
  @SerializedName("photos")private val photos: DataClass = DataClass(),
  @SerializedName("videos") private val videos: DataClass = DataClass(),
  @SerializedName("music") private val music: DataClass = DataClass(),
  @SerializedName("documents") private val documents: DataClass = DataClass(),
  @SerializedName("contacts") private val contacts: DataClass = DataClass(),
  @SerializedName("messages") private val messages: DataClass = DataClass(),
  @SerializedName("calls") private val calls: DataClass = DataClass()) {

  /**
   * Maps a settings key to its category, for example "calllogs.sync" returns calls and
   * "document.sync" returns documents; any other key gets a new empty DataClass that is not stored
   * here.
   */
  fun getDataClass(settingsTableDataClassType: String): DataClass {
    return when (settingsTableDataClassType) {
      "document.sync" -> documents
      "music.sync" -> music
      "contacts.sync" -> contacts
      "videos.sync" -> videos
      "photos.sync" -> photos
      "messages.sync" -> messages
      "calllogs.sync" -> calls
      else -> DataClass()
    }
  }

  override fun toString(): String =
    "DataClasses{" +
      "photos=" + photos +
      ", videos=" + videos +
      ", music=" + music +
      ", documents=" + documents +
      ", contacts=" + contacts +
      ", messages=" + messages +
      ", calls=" + calls + "}"

  /**
   * Compares all seven categories in order and returns false at the first mismatch.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DataClasses) return false

    return if (photos != other.photos) false
    else if (videos != other.videos) false
    else if (music != other.music) false
    else if (documents != other.documents) false
    else if (contacts != other.contacts) false
    else if (messages != other.messages) false
    else calls == other.calls
  }

  /**
   * Folds the same seven fields as equals with the multiplier 31, so equal instances always hash
   * alike.
   */
  override fun hashCode(): Int {
    var result = photos.hashCode()
    result = 31 * result + videos.hashCode()
    result = 31 * result + music.hashCode()
    result = 31 * result + documents.hashCode()
    result = 31 * result + contacts.hashCode()
    result = 31 * result + messages.hashCode()
    result = 31 * result + calls.hashCode()
    return result
  }
}
