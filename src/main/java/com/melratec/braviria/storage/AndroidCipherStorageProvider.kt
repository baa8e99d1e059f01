/*
 * Implements StorageProvider on SharedPreferences: every typed getter and setter converts through
 * strings and funnels into read and write, which handle Base64 and encryption. The key is resolved
 * once, during construction, and reused by every call.
 */
package com.melratec.braviria.storage

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Keeps every value as AES-GCM ciphertext in the private preferences file named by name. The AES
 * key is made on first use and kept in a second private file, "name.key".
 */
class AndroidCipherStorageProvider(context: Context, name: String) : StorageProvider {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    private val secretKey: SecretKey =
        loadKey(context.getSharedPreferences("$name.key", Context.MODE_PRIVATE))

    override fun getString(key: String, default: String?): String? = read(key) ?: default

    override fun setString(key: String, value: String?) = write(key, value)

    /**
     * toBooleanStrictOrNull accepts only "true" and "false"; any other text, or a value that
     * failed to decrypt, yields the default.
     */
    override fun getBoolean(key: String, default: Boolean): Boolean =
        read(key)?.toBooleanStrictOrNull() ?: default

    override fun setBoolean(key: String, value: Boolean) = write(key, value.toString())

    override fun getInt(key: String, default: Int): Int = read(key)?.toIntOrNull() ?: default

    override fun setInt(key: String, value: Int) = write(key, value.toString())

    override fun getLong(key: String, default: Long): Long = read(key)?.toLongOrNull() ?: default

    override fun setLong(key: String, value: Long) = write(key, value.toString())

    private fun read(key: String): String? = preferences.getString(key, null)?.let { decrypt(it) }

    private fun write(key: String, value: String?) {
        val editor = preferences.edit()
        // A null value deletes the entry rather than storing ciphertext, as the StorageProvider
        // contract requires.
        if (value == null) editor.remove(key) else editor.putString(key, encrypt(value))
        editor.apply()
    }

    private fun encrypt(value: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // Initialising without parameters lets the cipher choose a random IV; decrypt assumes it
        // is IV_BYTES long.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        // The random IV is stored in front of the ciphertext.
        return Base64.encodeToString(cipher.iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /**
     * A value that cannot be decrypted reads as missing.
     */
    private fun decrypt(value: String): String? {
        return try {
            val bytes = Base64.decode(value, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The first IV_BYTES bytes are the IV; for a 5-byte plaintext the stored bytes are 12
            // of IV, 5 of ciphertext and a 16-byte tag, 33 in all.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(TAG_BITS, bytes, 0, IV_BYTES))
            // doFinal checks the GCM tag, so data altered or encrypted under another key throws
            // instead of returning text.
            String(cipher.doFinal(bytes, IV_BYTES, bytes.size - IV_BYTES), Charsets.UTF_8)
        } catch (e: GeneralSecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun loadKey(keyPreferences: SharedPreferences): SecretKey {
        keyPreferences.getString(KEY_NAME, null)?.let {
            return SecretKeySpec(Base64.decode(it, Base64.NO_WRAP), "AES")
        }
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        // commit writes synchronously, so the new key is on disk before any value encrypted with
        // it can be saved.
        keyPreferences.edit().putString(KEY_NAME, Base64.encodeToString(key.encoded, Base64.NO_WRAP)).commit()
        return key
    }

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val KEY_NAME = "key"
        private const val IV_BYTES = 12
        private const val TAG_BITS = 128
    }
}
