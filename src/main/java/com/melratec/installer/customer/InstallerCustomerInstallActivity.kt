/*
 * Runs the product installation flow for the current user by setting up the shared view model
 * before its fragments use it. The setup covers the repository, one fixed product, the reCAPTCHA
 * flag and the user's ids. When the args extra is missing or showSignUp is false, navigation jumps
 * straight to product selection and a shorter success text is used. A success event opens a
 * dialog, and dismissing that dialog closes the activity.
 */
package com.melratec.installer.customer

import com.melratec.installer.BaseActivity
import android.os.Bundle
import androidx.activity.viewModels
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerCustomerRegisterRepository
import com.melratec.installer.extensions.findNavController
import com.melratec.installer.extensions.navigateAndPopUpTo
import com.melratec.installer.extensions.observeOnce
import com.melratec.installer.products.Product
import com.melratec.installer.products.SharedInstallProductsViewModel
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.text
import com.melratec.utils.views.FleetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class InstallerCustomerInstallActivity : Hilt_InstallerCustomerInstallActivity() {

    private val viewModel : SharedInstallProductsViewModel by viewModels()

    @Inject
    lateinit var repository: InstallerCustomerRegisterRepository

    @Inject
    lateinit var userProvider: UserProvider

    /**
     * This is read when the dialog opens, not when the observer is registered, so the later
     * reassignment in onCreate still takes effect.
     */
    var successMessage: String = R.string.installer_register_products_success.text

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.installer_customer_install)

        viewModel.repository = repository
        viewModel.products = listOf(Product(
            id = 2,
            title = "DNA",
            icon = R.drawable.product_datatool_dna
        ))

        viewModel.showRecaptcha = true

        viewModel.success.observeOnce(this) {
            FleetDialog(R.string.common_success, R.string.common_ok)
                .setOnDismissListener {
                    finish()
                }
                .addText(successMessage)
                .show()

        }

        val settings = intent.getParcelableExtra<InstallerCustomerInstallActivityArgs>("args");
        // With no user, both ids fall back to 0.
        viewModel.customerId = userProvider.user?.customerId ?: 0
        viewModel.userId = userProvider.user?.id ?: 0

        // Otherwise the navigation graph keeps its own start destination and the longer success
        // text stays.
        if(settings == null || !settings.showSignUp){
            successMessage = R.string.installer_register_products_success_short.text
            findNavController().navigateAndPopUpTo(R.id.installerSelectProductsFragment)
        }
    }
}
