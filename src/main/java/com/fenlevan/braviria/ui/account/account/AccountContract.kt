/*
 * Declares the calls between the account screen and its presenter. The presenter drives the View
 * with user data, loading state, alert and timezone values, and map-type choices. The View sends
 * the user's taps and edits back to the Presenter as method calls.
 */
package com.fenlevan.braviria.ui.account.account

import com.fenlevan.braviria.data.models.interfaces.AccountHolder
import com.fenlevan.braviria.data.models.models.User

interface AccountContract {

    interface View {
        fun showUser(user: AccountHolder)
        fun showLoading(show: Boolean)
        fun showAlerts(checked: Boolean)
        fun showTimezone(timezone: String)
        fun disableTimezone()
        fun openTimezoneScreen()
        /**
         * selected is an index into mapTypes. It is the same kind of index that selectedMapType
         * later receives.
         */
        fun openMapSelection(selected: Int, mapTypes: List<String>)
        fun setMapType(type: String)
        fun showShowSpeedOption(value: Boolean)
    }

    interface Presenter {
        fun refreshUser()
        fun finishedEditing(field: AccountField, value: String)
        fun changedAlerts(value: Boolean)
        fun changedUnits(value: User.DistanceUnits)
        fun timezonePressed()
        fun selectedTimezone(timezone: String)
        fun mapTypePressed()
        fun selectedMapType(index: Int)
        fun selectedShowSpeedOnMap(value: Boolean)
    }

    /**
     * Tells finishedEditing which of the three contact fields the given value belongs to.
     */
    enum class AccountField {
        FULLNAME,
        EMAIL,
        PHONE,
    }
}
