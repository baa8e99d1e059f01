/*
 * Edits the current account's profile fields and pushes each change to the backend. The
 * constructor takes the account from userProvider, and every update method changes a field on it
 * and then calls updateUser. updateUser launches a coroutine that sends the account to the user or
 * driver repository, chosen by settings.isDriverMode. On success the returned object replaces the
 * provider's user or driver, and on error a generic toast is shown. Only updateUnits passes a
 * callback to learn the outcome.
 */
package com.fenlevan.braviria.ui.settings

import com.fenlevan.braviria.data.models.interfaces.AccountHolder
import com.fenlevan.braviria.data.models.models.Driver
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.ui.domain.DriverRepository
import com.fenlevan.braviria.ui.domain.UserRepository
import com.melratec.braviria.map.utils.UnitsUtils
import com.melratec.braviria.settings.DriverProvider
import com.melratec.braviria.settings.Settings
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.views.DropdownToast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UserUpdateHandler(
    val settings: Settings,
    val userRepository: UserRepository,
    val driverRepository: DriverRepository,
    val coroutineScope: CoroutineScope,
    val userProvider: UserProvider,
    val driverProvider: DriverProvider
) {
    var user: AccountHolder? = null

    init {
        user = getUpdatedUser()
        user?.distanceUnits = userProvider.user!!.distanceUnits
    }

    fun updateUnits(value: User.DistanceUnits, callback: (Boolean)->Unit) {
        user?.distanceUnits  = value
        // Sets the global units before the server call, so they stay applied even when the update
        // fails and the callback gets false.
        UnitsUtils.setUnits(value)
        updateUser(callback)
    }

    fun updateName(firstName: String, lastName: String) {
        user?.firstName = firstName
        user?.lastName = lastName
        updateUser()
    }

    fun selectedTimezone(timezone: String) {
        user?.timezone = timezone
        updateUser()
    }

    fun updateEmail(value: String) {
        user?.email = value
        updateUser()
    }

    fun updatePhone(value: String) {
        user?.mobilePhone = value
        updateUser()
    }

    private fun getUpdatedUser(): AccountHolder? {
        return userProvider.user
    }

    /**
     * The held account must match the mode, a User outside driver mode and a Driver in it, or the
     * cast throws inside the coroutine.
     */
    private fun updateUser(callback: ((Boolean)->Unit)? = null) {
        coroutineScope.launch {
            if (!settings.isDriverMode) {
                val userResource = userRepository.updateUser(user as User)
                if (userResource.error != null) {
                    DropdownToast.showGenericError()
                    callback?.invoke(false)
                    // Leaves early so the provider keeps its previous object and the callback is
                    // not called again with true.
                    return@launch
                }
                userProvider.user = userResource.data as User
            } else {
                val driverResource = driverRepository.updateUser(user as Driver)
                if (driverResource.error != null) {
                    DropdownToast.showGenericError()
                    callback?.invoke(false)
                    return@launch
                }
                driverProvider.driver = driverResource.data as Driver
            }
            // Reached only after the chosen repository returned no error and the provider was
            // updated.
            callback?.invoke(true)
        }
    }
}
