/*
 * Draws the notification icon as a Drawable, with a round badge showing the unread alert count.
 * The count is first taken from the stored alert events during construction. Each
 * "broadcast_notifications" broadcast then replaces it with its "unread" extra and calls
 * invalidateSelf so that draw runs again. The receiver is registered in init and stays registered
 * until the owner calls unregister.
 */
package com.fenlevan.braviria.ui.util.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.util.extensions.FleetTypeFace
import com.melratec.braviria.settings.AlertEventProvider
import com.melratec.utils.ImageUtils
import com.melratec.utils.color
import com.melratec.utils.tint

class NotificationsButton(private val context: Context) : Drawable() {
    private val mPaint = Paint()
    private val mTextPaint = Paint()

    private var unread: String? = "0"
    private var notificationBitmap: Bitmap? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            unread = intent.extras!!.getString("unread")
            invalidateSelf()
        }
    }

    init {
        context.registerReceiver(receiver, IntentFilter("broadcast_notifications"))

        mPaint.color = ContextCompat.getColor(context, R.color.theme_notifications_badge)
        mPaint.strokeWidth = 2f
        mPaint.style = Paint.Style.FILL

        mTextPaint.textAlign = Paint.Align.CENTER
        mTextPaint.typeface = FleetTypeFace.bold
        mTextPaint.color = ContextCompat.getColor(context, R.color.md_white_1000)

        EntryPointAccessors.fromApplication(context.applicationContext, AlertEventsEntryPoint::class.java).alertEventProvider().alertEvents.let {
            // Counts only the events whose markRead equals false and stores the number as text,
            // the same form the broadcast supplies.
            unread = it.filter { it.markRead == false }.size.toString()
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        val iconSize = bounds.width()

        // The icon is a square as wide as the bounds: bounds of 48 by 64 give a 48 px icon drawn
        // at top offset (64 - 48) / 2 = 8, so it is centred vertically.
        notificationBitmap = ImageUtils.resizeIcon(context, "icn_notification", iconSize, iconSize).tint(com.fenlevan.braviria.R.color.theme_topbar_icon.color)

        canvas.drawBitmap(
            notificationBitmap!!,
            0f,
            (bounds.height() - iconSize) / 2f,
            mPaint
        )

        // A null count or "0" skips the badge entirely.
        if(null != unread && unread != "0") {
            // The badge radius is a quarter of the icon size. Its centre sits one radius in from
            // the canvas's right edge, at 35% of the canvas height. A 48 px icon gives radius 12.
            val badgeSize = iconSize / 4

            val x = canvas.width - badgeSize
            val y = (canvas.height * 0.35).toInt()

            canvas.drawCircle(x.toFloat(), y.toFloat(), badgeSize.toFloat(), mPaint)

            //region Draw count inside the circle

            mTextPaint.textSize = badgeSize.toFloat()

            mTextPaint.isAntiAlias = true

            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the digits on y: with ascent -9 and descent 3, the baseline is y +
            // 3.
            val yPos: Int = (y - (mTextPaint.descent() + mTextPaint.ascent()) / 2).toInt()

            canvas.drawText(unread!!, x.toFloat(), yPos.toFloat(), mTextPaint)
            //endregion
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    /**
     * Undoes the registration made in init; call it only once, because unregistering a receiver
     * that is no longer registered throws.
     */
    fun unregister() {
        context.unregisterReceiver(receiver)
    }
}

/**
 * Gives the button, which Hilt does not inject, the stored alert events.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AlertEventsEntryPoint {
    fun alertEventProvider(): AlertEventProvider
}
