/*
 * Stores typed values in an encrypted SharedPreferences file, with preference names and values
 * encrypted under an AES-GCM master key held in the Android Keystore. The Keystore key and the
 * file are opened lazily on the first read or write, so constructing an instance touches neither.
 * Each write builds an editor and passes it to execute, which applies it in the background or
 * commits it synchronously depending on the async flag. getInstance returns one shared instance
 * whose file name is the app_name string resource.
 */
package com.norvilin.eagle.util.SecurePreferences

import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import pl.pritalia.App
import pl.pritalia.R

/**
 * name is the preferences file name, and masterKeyAlias is the Keystore alias under which the
 * master key is created or reused.
 */
class SecurePreferences(private val name: String, private val masterKeyAlias: String = MasterKey.DEFAULT_MASTER_KEY_ALIAS) {

    companion object {
        /**
         * Preference keys for callers to pass to the insert and get methods; nothing in this class
         * reads them.
         */
        const val SECURE_PREFERENCE_ALIAS_FIRST_START_SETUP = "alias_first_start_setup"
        const val SECURE_PREFERENCE_ALIAS_PREFERENCES_AUTHENTICATION_API_TOKEN = "alias_user_token"

        /**
         * Volatile lets a thread that skips the lock in getInstance still see a fully constructed
         * instance.
         */
        @Volatile
        private var instance: SecurePreferences? = null

        /**
         * Double-checked locking: the unlocked check is the fast path, and the second check inside
         * the lock stops two racing threads from each building an instance.
         */
        fun getInstance(): SecurePreferences {
            return instance ?: synchronized(this) {
                instance ?: SecurePreferences(
                    App.applicationContext().getString(R.string.app_name)
                ).also { instance = it }
            }
        }
    }

    /**
     * Kotlin lazy is synchronized by default, so the key and file are set up once, and any
     * Keystore or decryption error is thrown at the first access rather than at construction.
     */
    private val prefs: SharedPreferences by lazy {

        // MasterKey.Builder expects the spec's alias to equal its own alias, which is why both use
        // masterKeyAlias.
        val spec = KeyGenParameterSpec.Builder(
            masterKeyAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(MasterKey.DEFAULT_AES_GCM_MASTER_KEY_SIZE)
            .build()

        val masterKey = MasterKey.Builder(App.applicationContext(), masterKeyAlias)
            .setKeyGenParameterSpec(spec)
            .build()

        // SIV is deterministic, so a plain key always encrypts to the same stored name and lookups
        // by key still work.
        EncryptedSharedPreferences.create(
            App.context(),
            name,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @Synchronized
    fun insertString(async: Boolean, key: String, value: String?) {
        // Under the SharedPreferences contract, putting a null string removes the key.
        execute(async, prefs.edit().putString(key, value))
    }

    @Synchronized
    fun insertBoolean(async: Boolean, key: String, value: Boolean) {
        execute(async, prefs.edit().putBoolean(key, value))
    }

    @Synchronized
    fun insertInt(async: Boolean, key: String, value: Int) {
        execute(async, prefs.edit().putInt(key, value))
    }

    @Synchronized
    fun insertLong(async: Boolean, key: String, value: Long) {
        execute(async, prefs.edit().putLong(key, value))
    }

    @Synchronized
    fun insertFloat(async: Boolean, key: String, value: Float) {
        execute(async, prefs.edit().putFloat(key, value))
    }

    @Synchronized
    fun insertStringSet(async: Boolean, key: String, value: Set<String>?) {
        execute(async, prefs.edit().putStringSet(key, value))
    }

    @JvmOverloads
    fun getString(key: String, defaultValue: String? = null): String? {
        return prefs.getString(key, defaultValue)
    }

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    @JvmOverloads
    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return prefs.getFloat(key, defaultValue)
    }

    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return prefs.getInt(key, defaultValue)
    }

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return prefs.getLong(key, defaultValue)
    }

    /**
     * A missing key yields the empty set default rather than null.
     */
    @JvmOverloads
    fun getStringSet(key: String, defaultValue: Set<String> = emptySet()): Set<String>? {
        return prefs.getStringSet(key, defaultValue)
    }

    fun contains(key: String): Boolean {
        return prefs.contains(key)
    }

    @Synchronized
    fun remove(async: Boolean, key: String) {
        execute(async, prefs.edit().remove(key))
    }

    @Synchronized
    fun clear(async: Boolean) {
        execute(async, prefs.edit().clear())
    }

    /**
     * apply updates memory at once and writes to disk later, while commit blocks until the write
     * finishes; commit's boolean result is not passed back to callers.
     */
    @Synchronized
    private fun execute(async: Boolean, editor: SharedPreferences.Editor?) {
        if (async) editor?.apply() else editor?.commit()
    }

    @Synchronized
    fun insert(async: Boolean, values: Map<String?, Any?>) {
        // Returning early means an empty map leaves the stored entries as they are instead of
        // clearing them.
        if (values.isEmpty()) return
        // All stored entries are erased first, so the map replaces the whole file. Only Int, Long,
        // Float, Boolean, String and string-set values are written. Nulls are skipped.
        val editor = prefs.edit().clear()
        for ((entryKey, entryValue) in values) {
            // For example, a map with "a" to 1 and "b" to setOf("x", 2) leaves exactly a = 1 and b
            // = {"x"} in the file.
            when (entryValue) {
                is Int -> editor.putInt(entryKey, entryValue)
                is Long -> editor.putLong(entryKey, entryValue)
                is Float -> editor.putFloat(entryKey, entryValue)
                is Boolean -> editor.putBoolean(entryKey, entryValue)
                is String -> editor.putString(entryKey, entryValue)
                is Set<*> -> editor.putStringSet(entryKey, entryValue.filterIsInstance<String>().toSet())
            }
        }
        execute(async, editor)
    }

    @Synchronized
    fun remove(async: Boolean, keys: List<String?>) {
        if (keys.isEmpty()) return
        // All removals share one editor, so they are written together in a single apply or commit.
        val editor = prefs.edit()
        for (key in keys) {
            editor.remove(key)
        }
        execute(async, editor)
    }
}
