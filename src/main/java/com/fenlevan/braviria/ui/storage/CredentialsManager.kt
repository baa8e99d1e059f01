/*
 * Keeps a list of email and password credentials as one JSON array string under the "credentials"
 * key of a StorageProvider. Every change reads the whole list with getCredentials, edits it in
 * memory and writes the whole array back with storeCredentials.
 */
package com.fenlevan.braviria.ui.storage

import com.melratec.braviria.storage.StorageProvider
import org.json.JSONArray

class CredentialsManager(private val storage: StorageProvider) {

    fun getCredentials(): List<Credentials> {
        val credentials = storage.getString("credentials", null)?.let { JSONArray(it) }
        // A missing key and an empty array both lead to the same empty list.
        if (credentials != null && credentials.length() > 0) {
            val result = arrayListOf<Credentials>()
            for (idx in 0 until credentials.length()) {
                // Each element is read as a String and passed to Credentials to rebuild one entry.
                result.add(Credentials(credentials[idx] as String))
            }
            return result
        }
        return listOf()
    }

    fun addCredential(email: String, password: String) {
        val existingCredentials = getCredentials().toMutableList()
        // Matching is exact and case-sensitive, and a known email keeps its position and only gets
        // the new password.
        var credential = existingCredentials.firstOrNull { it.email == email }
        if (credential != null) {
            credential.password = password
        }else {
            credential = Credentials(email, password)
            existingCredentials.add(credential)
        }
        storeCredentials(existingCredentials)
    }

    fun removeEmail(email: String) {
        val existingCredentials = getCredentials()
        // Drops every entry with that email; an unknown email writes the list back unchanged.
        var updatedCredentials = existingCredentials.filter { it.email != email }
        storeCredentials(updatedCredentials)
    }

    fun removeCredentials() {
        // Storing null clears the key, so getCredentials then returns an empty list.
        storage.setString("credentials", null)
    }

    private fun storeCredentials(credentials: List<Credentials>) {
        var credentialsJSON = JSONArray()
        credentials.forEach { credential ->
            credentialsJSON.put(credential.toJSON())
        }
        storage.setString("credentials", credentialsJSON.toString())
    }
}
