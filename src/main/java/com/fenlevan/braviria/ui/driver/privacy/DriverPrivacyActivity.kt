/*
 * Shows a popup screen with enable and cancel buttons. Enable reports RESULT_OK to the calling
 * activity before closing. Cancel and back close it without setting a result, so the caller gets
 * the default canceled result.
 */
package com.fenlevan.braviria.ui.driver.privacy

import android.app.Activity
import android.os.Bundle
import com.fenlevan.braviria.databinding.DriverPrivacyPopupBinding
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import kotlin.LazyThreadSafetyMode

class DriverPrivacyActivity : BaseActivity() {

    // MARK: Objects

    private val binding by lazy(LazyThreadSafetyMode.NONE) { DriverPrivacyPopupBinding.inflate(layoutInflater) }

    // MARK: Overrides

    override fun toolbar(): CustomToolbar? {
        return null
    }


    // MARK: Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.enable.setOnClickListener {
            // The result has to be set before finish() for the caller to receive it.
            setResult(Activity.RESULT_OK)
            finish()
        }

        binding.cancel.setOnClickListener {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
