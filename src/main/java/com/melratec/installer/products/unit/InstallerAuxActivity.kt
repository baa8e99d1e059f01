/*
 * Edits the settings of one aux port, 0 or 1, inside a unit creation request passed in by intent.
 * onCreate reads the request and the option lists from the intent, fills the selectors with the
 * options, and fills the fields with the chosen port's current values. onBackPressed writes the
 * fields back, replacing the N/A placeholder with a default for each field, and returns the whole
 * request as the OK result. The up arrow goes through the same path.
 */
package com.melratec.installer.products.unit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.models.installer.InstallerAuxOptions
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateUnitRequest
import com.melratec.installer.BaseActivity
import com.melratec.installer.databinding.InstallerAuxViewControllerBinding
import com.melratec.installer.extensions.getModel
import com.melratec.utils.fillIntentArguments

class InstallerAuxActivity : BaseActivity() {

    companion object {
        const val KEY_AUX_TYPE = "aux_type"
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { InstallerAuxViewControllerBinding.inflate(layoutInflater) }

    /**
     * request and config are both set in onCreate before any use; reading either one earlier
     * throws.
     */
    lateinit var request: InstallerCreateUnitRequest

    lateinit var config: InstallerAuxOptions

    /**
     * The port being edited. A missing extra gives 0, and any value other than 0 or 1 leaves every
     * field empty on entry and writes nothing back.
     */
    var aux = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        request = intent.getModel()
        config = intent.getModel()

        aux = intent.getIntExtra(KEY_AUX_TYPE, 0)

        title = "Aux $aux"

        binding.typeSelector.setOptions(config.type)
        binding.config1.setOptions(config.config1)
        binding.config2.setOptions(config.config2)
        binding.portData.setOptions(config.portData)

        when (aux) {
            0 -> {
                binding.typeSelector.text = request.aux0Type
                binding.name.text = request.aux0Name
                binding.statusTextH.text = request.aux0TextHigh
                binding.statusTextL.text = request.aux0TextLow
                binding.config1.text = request.aux0Config1
                binding.config2.text = request.aux0Config2
                binding.portData.text = request.aux0PortData
            }
            1 -> {
                binding.typeSelector.text = request.aux1Type
                binding.name.text = request.aux1Name
                binding.statusTextH.text = request.aux1TextHigh
                binding.statusTextL.text = request.aux1TextLow
                binding.config1.text = request.aux1Config1
                binding.config2.text = request.aux1Config2
                binding.portData.text = request.aux1PortData
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routed through onBackPressed so up navigation also saves the fields and sets the result.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        // N/A is treated as unset and mapped to each field's default. For example, a type of N/A
        // is saved as Disabled, config1 as No Trigger, config2 as None and port data as Off; name
        // and status texts are copied unchanged.
        val typeS = if (binding.typeSelector.text == "N/A") "Disabled" else binding.typeSelector.text
        val config1S = if (binding.config1.text == "N/A") "No Trigger" else binding.config1.text
        val config2S = if (binding.config2.text == "N/A") "None" else binding.config2.text
        val portDataS = if (binding.portData.text == "N/A") "Off" else binding.portData.text

        when (aux) {
            0 -> {
                request.aux0Type = typeS
                request.aux0Name = binding.name.text
                request.aux0TextHigh = binding.statusTextH.text
                request.aux0TextLow = binding.statusTextL.text
                request.aux0Config1 = config1S
                request.aux0Config2 = config2S
                request.aux0PortData = portDataS
            }
            1 -> {
                request.aux1Type = typeS
                request.aux1Name = binding.name.text
                request.aux1TextHigh = binding.statusTextH.text
                request.aux1TextLow = binding.statusTextL.text
                request.aux1Config1 = config1S
                request.aux1Config2 = config2S
                request.aux1PortData = portDataS
            }
        }
        // The result carries the full request, the other port's values included, so the caller
        // receives one complete object.
        setResult(Activity.RESULT_OK, Intent().fillIntentArguments(request.getIntentParam()))
        // super runs last so the result is already set when the activity finishes.
        super.onBackPressed()
    }
}
