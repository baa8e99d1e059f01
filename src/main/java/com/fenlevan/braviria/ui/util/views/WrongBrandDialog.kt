/*
 * Shows an alert whose message names a brand; confirming opens the Play Store for that brand's
 * package, and cancelling only dismisses it.
 */
package com.fenlevan.braviria.ui.util.views

import androidx.appcompat.app.AlertDialog
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.AppConstants
import com.melratec.utils.openPlayStore

class WrongBrandDialog {
    companion object {
        /**
         * The same brand key drives both AppConstants lookups, one for the name and one for the
         * package.
         */
        fun show(brand: String) {
            // Takes the context from App.instance, so callers pass only the brand.
            val c = App.instance.context
            // The literal token _brand in the string resource is replaced with the brand's display
            // name.
            AlertDialog.Builder(c, R.style.AlertDialog)
                .setMessage(
                    c.getString(R.string.store_redirect_title).replace("_brand", AppConstants.nameFor(brand))
                )
                .setPositiveButton(
                    c.getString(R.string.store_redirect_ok)
                ) { _, _ ->
                    c.openPlayStore(AppConstants.packageFor(brand))
                }
                .setNegativeButton(
                    c.getString(R.string.store_redirect_cancel)
                ) { _, _ -> }
                .create().show()
        }
    }
}
