/*
 * Holds one cached setting's value, database row id and dirty flag; hashCode mixes all three.
 */
package com.minonia.android.settings.provider.settings

data class SettingsData (
        val dirty: Int,
        val id: Long,
        val value: String) {

    override fun hashCode(): Int = (value.hashCode() * 31 + dirty) * 31 + id.hashCode()

    override fun toString(): String = "SettingsData(value=$value, dirty=$dirty, id=$id)"
}
