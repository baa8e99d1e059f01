/*
 * Extension that closes the form dialog first, then deletes the given alert by its id.
 */
package com.fenlevan.braviria.ui.alerts

import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.ui.util.views.FormDialog

suspend fun AlertsActivity.confirmDelete(
    formDialog: FormDialog,
    alert: Alert) {
    formDialog.close()
    deleteAlert(alert.alertId)
}
