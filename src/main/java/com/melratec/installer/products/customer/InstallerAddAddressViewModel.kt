/*
 * Holds state shared between the address form and its caller: the result event, an optional
 * prefill address, and a flag hiding the lookup button.
 */
package com.melratec.installer.products.customer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlevan.braviria.data.models.models.installer.InstallerAddress
import com.melratec.installer.extensions.Event

class InstallerAddAddressViewModel : ViewModel() {
    var address: MutableLiveData<Event<InstallerAddress>> = MutableLiveData()
    var prefillAddress: InstallerAddress? = null
    var hideLookup: Boolean = false

}
