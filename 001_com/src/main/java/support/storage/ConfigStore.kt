/*
 * Stores SDK configuration in two places: one string payload in an encrypted configuration.json
 * file under filesDir/com.garvimex.sdk.support, and single string settings in a private
 * SharedPreferences file. Reading and writing each rebuild the same EncryptedFile with an
 * AES256-GCM master key from the Android keystore and create the folder if needed. Read failures
 * come back as null, and write failures are dropped.
 */
package support.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException

class ConfigStore(private val app: Application) {
    val prefs: SharedPreferences = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Reads the configuration payload from its encrypted .json file, or null when that fails
     * */
    fun readConfiguration(): String? {
        return try {
            val garviMexDir = File(app.filesDir, "com.garvimex.sdk.support")
            // mkdir is enough because filesDir already exists; its result is ignored, so a failure
            // shows up later as an IOException.
            if (!garviMexDir.exists()) garviMexDir.mkdir()
            val productDir = File(garviMexDir, "configuration.json")
            val encryptedFile = EncryptedFile.Builder(
                    productDir,
                    app,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build()
            // Reads the whole file as UTF-8. Before the first write the file is missing, so
            // opening it throws an IOException and the result is null.
            encryptedFile.openFileInput().reader().use { it.readText() }
        } catch (io: IOException) {
            null
        } catch (security: GeneralSecurityException) {
            null
        }
    }

    fun writeConfiguration(configuration: String?) {
        try {
            val garviMexDir = File(app.filesDir, "com.garvimex.sdk.support")
            if (!garviMexDir.exists()) garviMexDir.mkdir()
            val productDir = File(garviMexDir, "configuration.json")
            // EncryptedFile will not write over an existing file, so the old one is deleted first.
            if (productDir.exists()) productDir.delete()
            val encryptedFile = EncryptedFile.Builder(
                    productDir,
                    app,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build()
            encryptedFile.openFileOutput().writer().use { it.write(configuration) }
        } catch (io: IOException) {
        } catch (security: GeneralSecurityException) {
        }
    }

    /**
     * Stores a string value under the given key in the SharedPreferences
     * */
    fun saveSetting(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    companion object {
        const val PREFS_NAME = "com.garvimex.sdk.support.preferences"
    }
}
