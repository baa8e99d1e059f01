/*
 * Hosts the product installation screens and prepares the activity-scoped
 * SharedInstallProductsViewModel they share. It gives the view model the injected repository, a
 * fixed list of three products, the customer id decoded from the launching intent and the current
 * user's id. It then waits for the view model's success signal and shows a dialog whose dismissal
 * finishes the activity.
 */
package com.melratec.installer.products

import android.os.Bundle
import androidx.activity.viewModels
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.models.installer.InstallerCustomerSearchResult
import com.melratec.braviria.settings.UserProvider
import com.melratec.installer.BaseActivity
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerDealerRegisterRepository
import com.melratec.installer.extensions.observeOnce
import com.melratec.utils.text
import com.melratec.utils.views.FleetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class InstallerSelectProductsActivity : Hilt_InstallerSelectProductsActivity() {

    private val viewModel: SharedInstallProductsViewModel by viewModels()

    @Inject
    lateinit var repository: InstallerDealerRegisterRepository

    @Inject
    lateinit var userProvider: UserProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.installer_select_product_host)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        viewModel.repository = repository
        viewModel.products = listOf(
            Product(id = 0, title = "Unit", icon = R.drawable.product_unit),
            Product(id = 1, title = "X-Series", icon = R.drawable.product_xseries),
            Product(id = 2, title = "DNA", icon = R.drawable.product_datatool_dna)
        )

        // The customer comes as an encoded string keyed by the result class's name; without that
        // extra, customerId keeps its current value. customer.customerId is preferred, with
        // customer.id as the fallback.
        intent.getStringExtra(InstallerCustomerSearchResult::class.java.name)?.let {
            val customer = decode<InstallerCustomerSearchResult>(it)
            viewModel.customerId = customer.customerId ?: customer.id
        }
        // With no user available, userId is set to 0.
        viewModel.userId = userProvider.user?.id ?: 0

        // observeOnce means only the first success shows the dialog; dismissing it closes the
        // whole flow.
        viewModel.success.observeOnce(this) {
            FleetDialog(R.string.common_success, R.string.common_ok)
                .setOnDismissListener {
                    finish()
                }
                .addText(R.string.installer_register_products_success.text)
                .show()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Goes through onBackPressed so up and back behave the same.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
