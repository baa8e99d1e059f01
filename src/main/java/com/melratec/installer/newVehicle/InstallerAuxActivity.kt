/*
 * Edits the settings of one auxiliary slot, 0 or 1, of a vehicle creation request and hands the
 * edited request back to the caller. start packs the request and the option lists into the intent
 * as JSON strings, and onCreate parses them back. onCreate then fills the four pickers with their
 * choices and copies the slot's current values into the fields. Leaving by back or by the up arrow
 * writes the fields into that slot's properties and sets the serialized request as an OK result.
 * request and config are lateinit, so onBackPressed relies on onCreate having run first.
 */
package com.melratec.installer.newVehicle

import android.app.Activity
import android.os.Bundle
import com.fenlevan.braviria.data.models.installer.InstallerAuxOptions
import com.fenlevan.braviria.data.models.installer.InstallerCreateVehicleRequest
import com.melratec.installer.BaseActivity
import com.melratec.installer.R
import com.melratec.utils.createIntent
import kotlinx.android.synthetic.main.installer_aux_view_controller.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.startActivityForResult
import org.json.JSONObject

class InstallerAuxActivity : BaseActivity() {
	companion object {
		const val KEY_AUX_TYPE = "aux_type"
		const val KEY_AUX_OPTIONS = "aux_options"

		/**
		 * The slot number is also the request code, so the caller's onActivityResult can tell
		 * which slot returned.
		 */
		fun start(activity: Activity, aux : Int, auxOptions : InstallerAuxOptions, request : InstallerCreateVehicleRequest) {
			activity.startActivityForResult<InstallerAuxActivity>(aux,
				KEY_AUX_TYPE to aux,
				KEY_AUX_OPTIONS to auxOptions.toJSON()!!.toString(),
				"vehicleRequest" to request.toJSON()!!.toString())
		}
	}

	lateinit var request : InstallerCreateVehicleRequest

	lateinit var config : InstallerAuxOptions

	var aux = 0;

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.installer_aux_view_controller)

		// Missing extras throw here, as do missing JSON strings below.
		val extras = intent.extras!!
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		// The "vehicleRequest" key is a literal that must match both the one in start and the one
		// in the result intent.
		request = InstallerCreateVehicleRequest(JSONObject(extras.getString("vehicleRequest")!!))
		config = InstallerAuxOptions(JSONObject(extras.getString(KEY_AUX_OPTIONS)!!))

		// getInt yields 0 when the key is absent, which selects slot 0.
		aux = extras.getInt(KEY_AUX_TYPE)

		title = "Aux $aux"

		typeSelector.setOptions(config.type)
		config1.setOptions(config.config1)
		config2.setOptions(config.config2)
		portData.setOptions(config.portData)



		// Any other value leaves the fields empty, and onBackPressed then returns the request with
		// no slot changed.
		when (aux) {
			0 -> {
				typeSelector.setText(request.aux0Type)
				name.setText(request.aux0Name)
				statusTextH.setText(request.aux0TextHigh)
				statusTextL.setText(request.aux0TextLow)
				config1.setText(request.aux0Config1)
				config2.setText(request.aux0Config2)
				portData.setText(request.aux0PortData)
			}
			1 -> {
				typeSelector.setText(request.aux1Type)
				name.setText(request.aux1Name)
				statusTextH.setText(request.aux1TextHigh)
				statusTextL.setText(request.aux1TextLow)
				config1.setText(request.aux1Config1)
				config2.setText(request.aux1Config2)
				portData.setText(request.aux1PortData)
			}

		}
	}
	/**
	 * Routing the up arrow through onBackPressed makes it set the same result as the back button.
	 */
	override fun onSupportNavigateUp(): Boolean {
		onBackPressed()
		return super.onSupportNavigateUp()
	}

	override fun onBackPressed() {
		// "N/A" selections are stored as the matching default values
		val typeS = if (typeSelector.getText() == "N/A") "Disabled" else typeSelector.getText()
		val config1S = if (config1.getText() == "N/A") "No Trigger" else config1.getText()
		val config2S = if (config2.getText() == "N/A") "None" else config2.getText()
		val portDataS = if (portData.getText() == "N/A") "Off" else portData.getText()

		// Only the name and status texts are stored as typed, so a type left at "N/A" is saved as
		// "Disabled".
		when (aux) {
			0 -> {
				request.aux0Type = typeS
				request.aux0Name = name.getText()
				request.aux0TextHigh = statusTextH.getText()
				request.aux0TextLow = statusTextL.getText()
				request.aux0Config1 = config1S
				request.aux0Config2 = config2S
				request.aux0PortData = portDataS
			}
			1 -> {
				request.aux1Type = typeS
				request.aux1Name = name.getText()
				request.aux1TextHigh = statusTextH.getText()
				request.aux1TextLow = statusTextL.getText()
				request.aux1Config1 = config1S
				request.aux1Config2 = config2S
				request.aux1PortData = portDataS
			}

		}
		// The result carries the whole request, not just this slot, and is set before
		// super.onBackPressed closes the screen.
		setResult(Activity.RESULT_OK, AnkoInternals.createIntent(null, "vehicleRequest" to request.toJSON().toString()))
		super.onBackPressed()
	}
}
