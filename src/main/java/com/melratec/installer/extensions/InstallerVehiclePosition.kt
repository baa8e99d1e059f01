/*
 * Chooses the map marker bitmap for a vehicle position. Alarm and alert states take priority over
 * status. A moving vehicle gets a rotated speed arrow with its speed painted on it. Idle, ignition
 * and parked get fixed square icons, and any other status gets null.
 */
package com.melratec.installer.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Typeface
import com.fenlevan.braviria.data.models.models.installer.InstallerVehiclePosition
import com.melratec.utils.getBitmap
import com.melratec.utils.paintText
import com.melratec.utils.rotate
import com.melratec.utils.toPx

fun InstallerVehiclePosition.mapIcon(context: Context): Bitmap? {
    var icon: Bitmap? = null

    if (this.state == "ALM")
        return context.getBitmap("icon_alarm", 28.toPx(), 30.toPx())
    else if (this.state == "ALT")
        return context.getBitmap("icon_alert", 28.toPx(), 30.toPx())
    else if (this.status == InstallerVehiclePosition.VehicleStatus.MOVING) {
        icon = context.getBitmap("icn_speed_map", 22.toPx(), 34.toPx()).rotate(90f)

        if (this.speed < 0 && this.status == InstallerVehiclePosition.VehicleStatus.IGNITION)
            icon = context.getBitmap("icn_speed_map_blue", 22.toPx(), 34.toPx()).rotate(90f)

    } else {

        val size = 25.toPx();

        return when (this.status) {
            InstallerVehiclePosition.VehicleStatus.IDLE -> context.getBitmap("ic_map_idl", size, size)
            InstallerVehiclePosition.VehicleStatus.IGNITION -> context.getBitmap("ic_map_ign", size, size)
            InstallerVehiclePosition.VehicleStatus.PARKED -> context.getBitmap("ic_map_p", size, size)
            else -> null
        }
    }

    // Only the moving branch reaches this point; the speed text is drawn directly onto the arrow
    // bitmap through a canvas that wraps it.
    val canvas = Canvas(icon!!)
    canvas.drawBitmap(icon, 0f, 0f, null);

    // toInt truncates toward zero, so a speed of 47.9 is shown as "47".
    val speed = speed.toInt().toString();
    val textPoint = Point(icon.width / 3, icon.height / 2)
    val textPadding = Point(textPoint.x, icon.height / 2)

    // The text is 40% of the icon height, so a 100-px-tall icon gets 40 px text.
    val textSize = icon.height * 0.4f
    val angle = bearing;
    val typeface: Typeface = Typeface.DEFAULT_BOLD

    canvas.paintText(speed, angle, textSize, textPoint, textPadding, typeface)

    return icon
}
