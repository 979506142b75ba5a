/*
 * Wraps an encrypted SharedPreferences file behind typed insert, get, remove and clear calls,
 * using a caller-supplied Context and a fixed file name. The Keystore master key and the file are
 * both built lazily, and the file's initializer reads masterKey, so the key is always ready first.
 * Each write builds an editor and sends it through execute, which applies or commits it depending
 * on the async flag.
 */
package com.norvilin.library.flog.util.data.SecureSharedPreferences

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * The context is kept for as long as this object lives and is used only when the key and the file
 * are first created.
 */
class SecurePreferences(private val applicationContext: Context) {

    /**
     * MasterKey.Builder(context) uses DEFAULT_MASTER_KEY_ALIAS, which matches the alias in the
     * spec, so every instance shares one Keystore key.
     */
    private val masterKey: MasterKey by lazy {
        val spec = KeyGenParameterSpec.Builder(
            MasterKey.DEFAULT_MASTER_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(MasterKey.DEFAULT_AES_GCM_MASTER_KEY_SIZE)
            .build()

        MasterKey.Builder(applicationContext)
            .setKeyGenParameterSpec(spec)
            .build()
    }

    private val prefs: SharedPreferences by lazy {

        // The file name is fixed, so all instances read and write the same file; preference names
        // use deterministic SIV, so lookups by plain key still match.
        EncryptedSharedPreferences.create(
            applicationContext,
            "pr3fs_l09$",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @Synchronized
    fun insertString(async: Boolean, key: String, value: String?) {
        // A null value removes the key, as putString with null does in SharedPreferences.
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

    @JvmOverloads
    fun getStringSet(key: String, defaultValue: Set<String> = emptySet()): Set<String>? {
        // An absent key returns the empty set default, not null.
        return prefs.getStringSet(key, defaultValue)
    }

    @Synchronized
    fun remove(async: Boolean, key: String) {
        execute(async, prefs.edit().remove(key))
    }

    @Synchronized
    fun clear(async: Boolean) {
        execute(async, prefs.edit().clear())
    }

    @Synchronized
    private fun execute(async: Boolean, editor: SharedPreferences.Editor?) {
        // With async, apply returns at once and the disk write happens later; otherwise commit
        // blocks, and its success flag is not returned to callers.
        if (async) editor?.apply() else editor?.commit()
    }

    @Synchronized
    fun insert(async: Boolean, values: Map<String?, Any?>) {
        // An empty map returns before the clear, so existing entries survive.
        if (values.isEmpty()) return
        // Clearing first makes the map replace every entry. Only Int, Long, Float, Boolean,
        // String and string-set values are stored. Others are dropped.
        val editor = prefs.edit().clear()
        for ((entryKey, entryValue) in values) {
            // For example, {"n" to 5L, "f" to 1.5f} stores n as a Long and f as a Float, and every
            // older entry is gone once the editor runs.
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
        // An empty list skips creating an editor, so nothing is written.
        if (keys.isEmpty()) return
        // One editor collects every removal, so the list is removed in a single write.
        val editor = prefs.edit()
        for (key in keys) {
            editor.remove(key)
        }
        execute(async, editor)
    }

}
