/*
 * Turns a swiped row's position into its alert and asks the activity to confirm deleting it.
 */
package com.fenlevan.braviria.ui.alerts

class AlertsUnderlayClick(private val activity: AlertsActivity): (Int) -> Unit {
    override fun invoke(pos: Int) {
        activity.listView?.itemsList?.get(pos)?.let { searchable ->
            activity.showDeleteConfirmation((searchable as AlertData).alert)
        }
    }
}
