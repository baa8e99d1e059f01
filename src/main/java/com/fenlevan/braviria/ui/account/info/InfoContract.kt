/*
 * Binds the info screen's view to its presenter, keyed by screen type.
 */
package com.fenlevan.braviria.ui.account.info

interface InfoContract {

    companion object {
        const val TYPE_TERMS = "terms"
    }

    interface View {
        fun loadUrl(url: String)
    }

    interface Presenter {
    }
}
