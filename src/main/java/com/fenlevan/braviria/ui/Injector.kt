/*
 * Process-wide holder that hands out shared services from a single instance. init must run before
 * settings, credentials, apiManager or context is read, because these depend on the lateinit
 * fields. Settings and credentials are built on first use and reused afterwards, and reading
 * apiManager builds settings too.
 */
package com.fenlevan.braviria.ui

import android.content.Context

import com.fenlevan.braviria.data.common.APIManager
import com.fenlevan.braviria.ui.domain.polling.PollHelper
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.fenlevan.braviria.ui.storage.ResourceProvider
import com.fenlevan.braviria.ui.storage.SettingsManager
import com.melratec.braviria.storage.StorageProvider

class Injector {
    companion object {
        private val injector = Injector()

        val instance: Injector get() { return injector }
    }

    lateinit var storageProvider: StorageProvider
    lateinit var resources: ResourceProvider
    lateinit var app: App

    val settings: SettingsManager by lazy { SettingsManager(storageProvider, resources) }
    val credentials: CredentialsManager by lazy { CredentialsManager(storageProvider) }

    val apiManager: APIManager by lazy { APIManager(settings, false) }

    val context: Context get() = app.context

    val pollHelper = PollHelper()

    fun init(storageProvider: StorageProvider, resources: ResourceProvider, app: App) {
        this.storageProvider = storageProvider
        this.resources = resources
        this.app = app
    }
}
