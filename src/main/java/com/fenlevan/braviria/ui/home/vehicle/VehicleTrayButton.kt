/*
 * Renders a tappable icon-and-label tray button whose content comes from a type attribute in its
 * XML, and which toggles between a red selected tint and a white unselected tint. The constructor
 * reads the attribute, then inflates the layout and picks the content, then wires the click
 * handler. Taps flip the state and report it to the listener given to
 * setOnVehicleTrayButtonListener, while setSelected changes state and tint without notifying that
 * listener.
 */
package com.fenlevan.braviria.ui.home.vehicle

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.fenlevan.braviria.R
import kotlinx.android.synthetic.main.vehicle_tray_button.view.*

class VehicleTrayButton(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    companion object {
        private const val TYPE_DIRECTIONS: Int = 0
        private const val TYPE_PING: Int = 1
        private const val TYPE_FOLLOW: Int = 2
    }

    // Read once in the constructor from the first styled attribute; values other than 0, 1 or 2
    // leave the icon and label unset.
    private val type: Int
    private var mContext: Context? = null
    private var selected: Boolean = false
    private var listener: ((selected: Boolean) -> Unit)? = null
    private var redColor: Int = 0
    private var whiteColor: Int = 0
    private var currentColor: Int = 0

    init {

        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.VehicleTrayButton, 0, 0)

        try {
            // Must run before init(context), because init branches on type to choose the icon and
            // label.
            type = styledAttributes.getInt(0, TYPE_DIRECTIONS)
        } finally {
            styledAttributes.recycle()
        }

        init(context)

        button.setOnClickListener {
            // Toggles rather than sets, so a second tap deselects; the listener receives the new
            // state, e.g. false after two taps.
            selected = !selected

            if (selected)
                setColor(redColor)
            else
                setColor(whiteColor)

            listener?.invoke(selected)
        }
    }

    private fun init(context: Context) {

        this.mContext = context
        redColor = ContextCompat.getColor(context, R.color.theme_vehicle_tray_more_buttons)
        whiteColor = ContextCompat.getColor(mContext!!, R.color.md_white_1000)
        // The context must be an Activity, since it is cast to reach its layout inflater.
        val view: View = (context as Activity).layoutInflater.inflate(R.layout.vehicle_tray_button, null)
        addView(view, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))

        when (type) {
            TYPE_DIRECTIONS -> {
                image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_vehicle_tray_button_directions))
                text.text = "Directions"
            }
            TYPE_PING -> {
                image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_vehicle_tray_button_ping))
                text.text = resources.getString(R.string.vehicle_details_ping)
            }
            TYPE_FOLLOW -> {
                image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_vehicle_tray_button_follow))
                text.text = "Follow"
            }
        }

        // Every button starts white, matching the initial selected = false.
        setColor(whiteColor)
    }


    private fun setColor(color: Int) {
        currentColor = color
        image.setColorFilter(color)
        text.setTextColor(color)
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected

        if (selected) {
            setColor(redColor)
            return
        }

        setColor(whiteColor)
    }

    fun setOnVehicleTrayButtonListener(listener: ((selected: Boolean) -> Unit)) {
        this.listener = listener
    }

    fun setText(text: String) {
        this.text.text = text
    }

}
