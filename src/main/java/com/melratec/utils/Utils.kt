package com.melratec.utils

/**
 * Holds the running application, so helpers without a context of their own (text, colours,
 * dialogs) can reach it. setApp must be called from the application's onCreate.
 */
object Utils {
    private var baseApp: BaseApp? = null

    /**
     * Throws until setApp runs, rather than handing back null.
     */
    val app: BaseApp
        get() = baseApp ?: throw IllegalStateException("Utils.setApp has not been called")

    fun setApp(app: BaseApp) {
        baseApp = app
    }
}
