package com.fenlevan.braviria.ui.account.info

/**
 * Maps the screen type to a page URL when it is built.
 */
class InfoPresenter(
    internal var view: InfoContract.View,
    type: String
) : InfoContract.Presenter {

    // region Default code

    init {
        // Load correct url
        when (type) {
            // Types other than terms load nothing.
            InfoContract.TYPE_TERMS -> view.loadUrl("file:///android_asset/tos.html")
        }
    }

    // endregion
}
