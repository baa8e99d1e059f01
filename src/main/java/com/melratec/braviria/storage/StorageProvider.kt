package com.melratec.braviria.storage

/**
 * Key-value store behind every setting. Each getter returns the default when the key holds no
 * value; setting a null String removes the key.
 */
interface StorageProvider {
    /**
     * default may be null, so passing null tells a missing key apart from a stored value.
     */
    fun getString(key: String, default: String?): String?
    fun setString(key: String, value: String?)
    /**
     * Each getter's default also stands in for a key that was never written.
     */
    fun getBoolean(key: String, default: Boolean): Boolean
    fun setBoolean(key: String, value: Boolean)
    fun getInt(key: String, default: Int): Int
    fun setInt(key: String, value: Int)
    fun getLong(key: String, default: Long): Long
    fun setLong(key: String, value: Long)
}
