/*
 * Shows and edits the account of whoever is signed in: the driver when settings are in driver
 * mode, otherwise the user. On creation the presenter reads that holder once from its provider and
 * sends the alert flag, the speed option, the timezone lock and the holder to the view. Edit
 * handlers change that same object in place, then updateUser saves it in a coroutine and, on
 * success, writes it back to the provider. Alert and map style choices only go to settings.
 * refreshUser re-reads the holder so later edits apply to the current one.
 */
package com.fenlevan.braviria.ui.account.account

import com.fenlevan.braviria.data.common.local.datasources.TimezonesLocalDataSource
import com.fenlevan.braviria.data.models.interfaces.AccountHolder
import com.fenlevan.braviria.data.models.models.Driver
import com.fenlevan.braviria.data.models.models.Timezones
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.DriverRepository
import com.fenlevan.braviria.ui.domain.UserRepository
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.customer.CustomerRepository
import com.melratec.braviria.modelextensions.showSpeed
import com.melratec.braviria.settings.DriverProvider
import com.melratec.braviria.settings.Settings
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.splitName
import com.melratec.utils.text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountPresenter(
    private val view: AccountContract.View,
    private val userProvider: UserProvider,
    private val driverProvider: DriverProvider,
    private val settings: Settings,
    private val appConfig: AppConfig,
    private val userRepository: UserRepository,
    private val driverRepository: DriverRepository,
    private val customerRepository: CustomerRepository,
    private val coroutineScope: CoroutineScope
) : AccountContract.Presenter {

    /**
     * The timezone screen loads them, and the config cache keeps them, before a selection arrives.
     */
    private val timezones: Timezones
        get() = TimezonesLocalDataSource.`object`!!
    /**
     * Must stay above the init block, because init reads user.timezone and property initializers
     * and init blocks run in declaration order.
     */
    var user = getUpdatedUser()

    init {
        view.showAlerts(settings.notificationsEnabled)

        if (appConfig.SHOW_SPEED_OPTION) {
            // This local reads the user provider even in driver mode, and the option shows as
            // false when there is no user.
            val user = userProvider.user
            view.showShowSpeedOption(user != null && user.showSpeed(appConfig.SHOW_SPEED_OPTION))
        }

        if (isRestrictedTimezone(user.timezone)) {
            view.disableTimezone()
        }

        view.showUser(user)
    }

    // region Click methods

    override fun finishedEditing(field: AccountContract.AccountField, value: String) {
        // Each branch returns early when the value is unchanged, so updateUser, and its network
        // call, runs only on a real change; other fields are ignored.
        when (field) {
            AccountContract.AccountField.FULLNAME -> {
                // Indexes 0 and 1 of the split result, so the first and last name are compared and
                // saved together.
                val nameParts = value.splitName()
                if (user.firstName == nameParts[0] && user.lastName == nameParts[1]) return
                user.firstName = nameParts[0]
                user.lastName = nameParts[1]
            }

            AccountContract.AccountField.PHONE -> {
                if (user.mobilePhone  == value) return
                user.mobilePhone  = value
            }

            AccountContract.AccountField.EMAIL -> {
                if (user.email  == value) return
                user.email  = value
            }

            else -> return
        }
        updateUser()
    }

    override fun refreshUser() {
        // Reassigning here lets later edits target a holder that matches the current mode, which
        // the casts in updateUser rely on.
        user = getUpdatedUser()
        view.showUser(user)
    }

    override fun changedUnits(value: User.DistanceUnits) {
        // Unlike finishedEditing, this saves even when the units are unchanged.
        user.distanceUnits = value
        updateUser()
    }

    override fun changedAlerts(value: Boolean) {
        settings.notificationsEnabled = value
    }

    override fun timezonePressed() {
        // The restricted zone can't be changed, matching the view disabled in init.
        if (isRestrictedTimezone(user.timezone)) return
        view.openTimezoneScreen()
    }

    /**
     * The driver's map (ui.map) reads the style's shown name from the settings' mapStyle.
     */
    override fun mapTypePressed() {
        val mapTypes = Injector.instance.settings.mapStyles.map { it.text }
        // indexOf gives -1 when the stored style text matches no listed name.
        view.openMapSelection(mapTypes.indexOf(Injector.instance.settings.mapStyle), mapTypes)
    }

    override fun selectedTimezone(timezone: String) {
        user.timezone = timezone
        // getValue throws when the id is missing from the timezones.
        view.showTimezone(getTimezoneDescription(timezone))
        updateUser()
    }

    override fun selectedMapType(index: Int) {
        // The index must lie within mapStyles; only the style's text is stored.
        Injector.instance.settings.mapStyle = Injector.instance.settings.mapStyles[index].text
        view.setMapType(Injector.instance.settings.mapStyle)
    }

    override fun selectedShowSpeedOnMap(value: Boolean) {
        // The user provider is updated only when the call returns data; the !! calls throw if the
        // user or its customer is null by then.
        coroutineScope.launch {
            view.showLoading(true)
            val resource = customerRepository.updateShowSpeed(value)
            view.showLoading(false)
            if (resource.data != null) {
                userProvider.user = userProvider.user!!.apply { customer!!.showMapSpeed = value }
            }
        }
    }

    // endregion

    // region Helper methods

    private fun getUpdatedUser(): AccountHolder {
        return if (settings.isDriverMode) {
            // Throws if the provider for the current mode holds nothing.
            driverProvider.driver!!
        } else {
            userProvider.user!!
        }
    }

    private fun updateUser() {
        coroutineScope.launch {
            view.showLoading(true)
            // The mode is checked when the save runs, so the cast needs user to be of that mode's
            // type.
            if (!settings.isDriverMode) {
                val resource = userRepository.updateUser(user as User)
                val data = resource.data
                view.showLoading(false)
                if (data != null) {
                    // The user provider receives the object the repository returned.
                    userProvider.user = data
                }
            } else {
                val resource = driverRepository.updateUser(user as Driver)
                view.showLoading(false)
                if (resource.data != null) {
                    // The driver provider receives the locally edited object.
                    driverProvider.driver = user as Driver
                }
            }
        }
    }

    private fun getTimezoneDescription(timezone: String): String {
        // Looks up the shown description by zone id.
        return timezones.timezones.getValue(timezone)
    }

    private fun isRestrictedTimezone(timezone: String): Boolean {
        // Only this exact id counts as restricted.
        return timezone == "Europe/London"
    }

    // endregion
}
