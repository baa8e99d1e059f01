/*
 * Edits one installer address passed in through the intent and returns it as the activity result
 * when the user leaves by back or up. In GB, a lookup panel lists addresses that match the typed
 * postcode, and picking one fills the form. The address field holds the object being edited:
 * loadAddress sets it and fills the form, and onBackPressed writes the form back into it before
 * returning it.
 */
package com.melratec.installer.newVehicle

import android.app.Activity
import android.os.Bundle
import com.fenlevan.braviria.data.models.installer.InstallerAddress
import com.melratec.installer.BaseActivity
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerRepository
import com.melratec.installer.extensions.getInstallerAddress
import com.melratec.installer.extensions.getIntentParam
import com.melratec.installer.extensions.getParamAddress
import com.melratec.installer.extensions.setVisible
import com.melratec.utils.addAfterTextChangedListener
import com.melratec.utils.createIntent
import com.melratec.utils.getCountryCode
import com.melratec.utils.text
import kotlinx.android.synthetic.main.installer_add_address.*
import org.jetbrains.anko.internals.AnkoInternals

class InstallerAddAddressActivity : BaseActivity() {

    var address: InstallerAddress? = null

    companion object {
        fun start(fromActivity: Activity, address: InstallerAddress, requestCode: Int) {
            // The address travels as the only intent extra, and the caller receives the edited
            // copy under the same requestCode.
            AnkoInternals.internalStartActivityForResult(fromActivity, InstallerAddAddressActivity::class.java, requestCode, arrayOf(address.getIntentParam()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.installer_add_address)
        title = R.string.installer_add_address_tittle.text
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        postcodeLookup.field.addAfterTextChangedListener {
            // Only look up once enough of the postcode has been typed
            if (it.length < 5) {
                return@addAfterTextChangedListener
            }
            // Matches replace the list contents, and lookup failures are ignored.
            InstallerRepository.getAddress(it, { list ->
                lookupRecyclerView.setItems(list)
            }, {})
        }

        // Only GB offers the lookup; elsewhere both the panel and its reopen button stay hidden.
        // In GB the panel starts open only when the passed address has no first line.
        if (getCountryCode() != "GB") {
            addressLookup.setVisible(false)
            showLookup.setVisible(false)
        } else {
            showLookup.setVisible(true)
            addressLookup.setVisible(intent.getParamAddress()?.address == null)
        }

        lookupRecyclerView.setAdapter(R.layout.installer_address_lookup_list_item, {
            InstallerAddressLookupViewHolder(it)
        }, {
            // The postcode comes from the lookup field, not from the picked result, before the
            // form is filled and the panel closes.
            val address = it.getInstallerAddress()
            address.postcode = postcodeLookup.text
            loadAddress(address)
            addressLookup.setVisible(false)
        })

        hideLookup.setOnClickListener {
            addressLookup.setVisible(false)
        }

        showLookup.setOnClickListener {
            addressLookup.setVisible(true)
        }

        loadAddress(intent.getParamAddress())

        // The country field cannot be typed into; tapping opens the picker, whose change listener
        // writes the chosen name back.
        country.field.isFocusable = false
        country.field.isClickable = true
        country.field.setOnClickListener {
            ccp.launchCountrySelectionDialog()
        }

        ccp.setOnCountryChangeListener {
            country.text = ccp.selectedCountryName
        }

    }

    /**
     * Replaces the held address. With null, every field clears and the picker falls back to GB.
     */
    fun loadAddress(address: InstallerAddress?) {
        this.address = address
        this.address1.text = address?.address
        this.address2.text = address?.addressLine2
        county.text = address?.county
        postcode.text = address?.postcode
        ccp.setDefaultCountryUsingNameCode(address?.country ?: "GB")
        country.text = ccp.selectedCountryName
    }

    /**
     * The form shows a country name but stores the picker's name code, such as "GB", before the
     * result intent is built.
     */
    override fun onBackPressed() {
        address!!.apply {
            address = this@InstallerAddAddressActivity.address1.text
            addressLine2 = this@InstallerAddAddressActivity.address2.text
            county = this@InstallerAddAddressActivity.county.text
            postcode = this@InstallerAddAddressActivity.postcode.text
            country = ccp.selectedCountryNameCode ?: "GB"
        }
        setResult(Activity.RESULT_OK, AnkoInternals.createIntent(null, arrayOf(address!!.getIntentParam())))
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation reuses the back path, so the result is set either way.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
