package com.melratec.braviria.feature.geofences.helpers

import com.melratec.braviria.storage.StorageProvider

/**
 * Placeholder storage for previews and tests. Every accessor throws NotImplementedError, so
 * nothing here may actually be read or written.
 */
class MockStorageProvider : StorageProvider {

    override fun getString(key: String, default: String?): String? {
        TODO("Not yet implemented")
    }

    override fun setString(key: String, value: String?) {
        TODO("Not yet implemented")
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        TODO("Not yet implemented")
    }

    override fun setBoolean(key: String, value: Boolean) {
        TODO("Not yet implemented")
    }

    override fun getInt(key: String, default: Int): Int {
        TODO("Not yet implemented")
    }

    override fun setInt(key: String, value: Int) {
        TODO("Not yet implemented")
    }

    override fun getLong(key: String, default: Long): Long {
        TODO("Not yet implemented")
    }

    override fun setLong(key: String, value: Long) {
        TODO("Not yet implemented")
    }
}
