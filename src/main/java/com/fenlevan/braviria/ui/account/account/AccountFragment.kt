/*
 * Shows the account settings screen and serves as the View half of AccountContract. When the view
 * exists, onViewCreated builds an AccountPresenter from the injected providers, repositories and
 * the fragment's lifecycleScope. It then wires each switch and row so that taps either become
 * presenter calls or start other screens. The presenter answers through the show and set methods,
 * which only write into the bound views. The lock-on-exit switch is the exception: it reads and
 * writes loginSettingsProvider directly, without the presenter.
 */
package com.fenlevan.braviria.ui.account.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.AccountHolder
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.databinding.AccountBinding
import com.fenlevan.braviria.ui.account.privacy.PolicyActivity
import com.fenlevan.braviria.ui.account.selecttimezone.SelectTimezoneActivity
import com.fenlevan.braviria.ui.account.setpassword.SetPasswordDialog
import com.fenlevan.braviria.ui.account.setpin.SetPINDialog
import com.fenlevan.braviria.ui.domain.DriverRepository
import com.fenlevan.braviria.ui.domain.UserRepository
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.braviria.components.views.toolbar.CustomToolbar
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.customer.CustomerRepository
import com.melratec.braviria.feature.subscriptions.subscriptions.SubscriptionsActivity
import com.melratec.braviria.settings.DriverProvider
import com.melratec.braviria.settings.LoginSettingsProvider
import com.melratec.braviria.settings.Settings
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.color
import com.melratec.utils.isVisible
import com.melratec.utils.viewBinding
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.fenlevan.braviria.ui.BaseDrawerFragment

@AndroidEntryPoint(BaseDrawerFragment::class)
class AccountFragment : Hilt_AccountFragment(), AccountContract.View {

    private val binding: AccountBinding by viewBinding { AccountBinding.bind(it) }

    @Inject
    lateinit var driverProvider: DriverProvider
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var driverRepository: DriverRepository
    @Inject
    lateinit var customerRepository: CustomerRepository
    @Inject
    lateinit var settingsV2: Settings
    @Inject
    lateinit var appConfig: AppConfig
    @Inject
    lateinit var credentialsManager: CredentialsManager
    @Inject
    lateinit var userProvider: UserProvider
    @Inject
    lateinit var loginSettingsProvider: LoginSettingsProvider

    /**
     * Assigned only in onViewCreated. reloadView, onActivityResult and every listener therefore
     * assume onViewCreated has already run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: AccountPresenter
    private lateinit var loadingView: LoadingView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new loading overlay is built from the host activity each time the view is created.
        // showLoading toggles it.
        loadingView = LoadingView(requireActivity())

        // The presenter gets this fragment as its View and gets lifecycleScope, so work it
        // launches there is tied to the fragment's lifecycle.
        presenter = AccountPresenter(
            this,
            userProvider,
            driverProvider,
            settingsV2,
            appConfig,
            userRepository,
            driverRepository,
            customerRepository,
            lifecycleScope
        )

        with(binding) {

            // The three contact fields cannot take focus. They display what showUser writes
            // without opening the keyboard.
            name.isFocusable = false
            email.isFocusable = false
            phone.isFocusable = false

            pushNotifications.setOnCheckedChangeListener { _, b -> presenter.changedAlerts(b) }
            // Checked means miles and unchecked means kilometres. showUser uses the same mapping
            // when it sets the switch.
            units.setOnCheckedChangeListener { _, b -> presenter.changedUnits(
                if (b) User.DistanceUnits.MILES else User.DistanceUnits.KMS) }

            // This setting is stored straight in loginSettingsProvider. showUser reads it back
            // from there.
            lockOnExit.setOnCheckedChangeListener { _, b ->
                loginSettingsProvider.lockOnExit = b
            }

            timezone.setOnClickListener {
                presenter.timezonePressed()
            }
            setPin.setOnClickListener {
                SetPINDialog(loginSettingsProvider)
            }

            setPassword.setOnClickListener {
                SetPasswordDialog(userRepository, credentialsManager, userProvider)
            }

            subscriptions.setOnClickListener {
                startActivity(
                    Intent(requireContext(), SubscriptionsActivity::class.java).fillIntentArguments()
                )
            }

            // Both policy rows open PolicyActivity and differ only in the policyType extra: "tos"
            // here and "privacy" below.
            terms.setOnClickListener {
                startActivity(
                    Intent(requireContext(), PolicyActivity::class.java).fillIntentArguments("policyType" to "tos")
                )
            }

            mapType.setOnClickListener {
                presenter.mapTypePressed()
            }

            privacy.setOnClickListener {
                startActivity(
                    Intent(requireContext(), PolicyActivity::class.java).fillIntentArguments("policyType" to "privacy")
                )
            }
        }
    }

    /**
     * After the base class has done its own reload, this asks the presenter to refresh the user
     * shown on screen.
     */
    override fun reloadView() {
        super.reloadView()
        presenter.refreshUser()
    }

    override fun toolbar(): CustomToolbar {
        return if (settingsV2.isDriverMode)
            CustomToolbar(getActivity() as AppCompatActivity, super.getTitle())
        else
            CustomToolbar(getActivity() as AppCompatActivity, super.getTitle())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 0 is the one openTimezoneScreen passes, so only that screen's OK result
        // with data is handled. The chosen zone comes from the "result" extra and goes to
        // selectedTimezone. Cancelled results, other request codes and null data are ignored.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            presenter.selectedTimezone(data.getStringExtra("result")!!)
        }
    }

    override fun showShowSpeedOption(value: Boolean) {
        with(binding) {
            showSpeedContainer.isVisible = true
            showSpeed.isChecked = value
            // isChecked is set before the listener is attached. On the first call, applying the
            // stored value therefore does not call selectedShowSpeedOnMap back.
            showSpeed.setOnCheckedChangeListener { _, b ->
                presenter.selectedShowSpeedOnMap(b)
            }
        }
    }

    override fun showUser(user: AccountHolder) {

        with(binding) {

            // First and last name are joined by one space; for example, "Ana" and "Ruiz" give "Ana
            // Ruiz".
            name.setText(user.firstName + " " + user.lastName)
            email.setText(user.email)
            phone.setText(user.mobilePhone)

            units.isChecked = user.distanceUnits == User.DistanceUnits.MILES

            timezone.setText(user.timezone)

            // This value is not part of AccountHolder. It is read from loginSettingsProvider, the
            // same store the switch listener writes to.
            lockOnExit.isChecked = loginSettingsProvider.lockOnExit
        }

    }

    override fun showLoading(show: Boolean) {
        if (show)
            loadingView.show()
        else
            loadingView.hide()
    }

    override fun showTimezone(timezone: String) {
        binding.timezone.setText(timezone)
    }

    override fun showAlerts(checked: Boolean) {
        binding.pushNotifications.isChecked = checked
    }

    override fun disableTimezone() {
        // Only recolours the text gray. The click listener set in onViewCreated stays attached.
        binding.timezone.setTextColor(R.color.text_gray.color)
    }

    override fun openTimezoneScreen() {
        // Request code 0 links the result to the check in onActivityResult.
        startActivityForResult(
            Intent(requireContext(), SelectTimezoneActivity::class.java).fillIntentArguments(),
            0
        )
    }

    override fun openMapSelection(selected: Int, mapTypes: List<String>) {
        AlertDialog.Builder(requireContext(), R.style.AlertDialog).apply {
            // selected marks the preselected entry; for example, 1 highlights the second of
            // mapTypes. Each tap sends its index to selectedMapType at once, before OK or Cancel
            // is pressed.
            setSingleChoiceItems(mapTypes.toTypedArray(), selected) { _, i ->
                presenter.selectedMapType(i)
            }
            // Both buttons have a null listener, so they only close the dialog. Any choice was
            // already sent when it was tapped.
            setNegativeButton(getString(android.R.string.cancel), null)
            setPositiveButton(getString(android.R.string.ok), null)
            setTitle(getString(R.string.account_map_type))

            show()
        }
    }

    override fun setMapType(type: String) {
        // Shows the label of the current map type in its row.
        binding.selectedMapType.setText(type)
    }
}
