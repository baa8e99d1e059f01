/*
 * Base row for the settings screen. Every constructor inflates settings_row into this
 * RelativeLayout. When XML attributes are given, it fills the title, subtitle, arrow and
 * background from the SettingsRow styleable. Subclasses call one of these constructors first, so
 * views such as contentView and titleContainer already exist when their own init runs. Later
 * changes go through setTitle, setSubtitle, isArrowVisible and setEnabled, and the first three
 * look up their views by id on each call.
 */
package com.fenlevan.braviria.ui.settings.rows

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlevan.braviria.R
import com.melratec.utils.Attributeable
import com.melratec.utils.color
import com.melratec.utils.isVisible
import com.melratec.utils.isVisible
import com.melratec.utils.tint

open class SettingsRow : RelativeLayout, Attributeable {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * The getter reads the arrow view's visibility, so it also reports an arrow that the XML arrow
     * attribute turned on.
     */
    var isArrowVisible = false
        get() = findViewById<ImageView>(R.id.arrow).isVisible
        set(v) {
            field = v
            findViewById<ImageView>(R.id.arrow).isVisible = v
        }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Passing this as the root attaches the layout's views to this row, so findViewById on the
        // row finds them.
        val view = View.inflate(context, R.layout.settings_row, this)
        if (attrs != null) {
            view.apply {
                // The indices into the SettingsRow styleable array are read by name: the title, the
                // subtitle, the arrow flag and the background.
                findViewById<TextView>(R.id.title).text = getString(context, attrs, R.styleable.SettingsRow, R.styleable.SettingsRow_title)
                val subtitle = getString(context, attrs, R.styleable.SettingsRow, R.styleable.SettingsRow_subtitle)
                findViewById<TextView>(R.id.subtitle).apply {
                    // A null or empty subtitle leaves the subtitle view hidden.
                    isVisible = !subtitle.isNullOrEmpty()
                    text = subtitle
                }
                // The == true check treats a null result the same as false, so the arrow is tinted
                // and shown only for an explicit true.
                if (getBoolean(context, attrs, R.styleable.SettingsRow, R.styleable.SettingsRow_arrow) == true) {
                    findViewById<ImageView>(R.id.arrow).tint(R.color.fleet_red.color)
                    findViewById<ImageView>(R.id.arrow).isVisible = true
                }
                val background =
                    getColor(
                        context,
                        attrs,
                        R.styleable.SettingsRow,
                        R.styleable.SettingsRow_backgroundColor
                    )
                // Only a non-null color replaces the background of backgroundView.
                if (background != null)
                    findViewById<RelativeLayout>(R.id.backgroundView).setBackgroundColor(background)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabled rows are drawn at half opacity; subclasses that override this call super to
        // keep the dimming.
        alpha = if (enabled) 1F else 0.5F
    }

    fun setSubtitle(value: String) {
        // This always shows the subtitle, even for an empty string, unlike the XML path, which
        // hides empty subtitles.
        findViewById<View>(R.id.subtitle).isVisible = true
        findViewById<TextView>(R.id.subtitle).text = value
    }

    fun setTitle(value: String) {
        findViewById<TextView>(R.id.title).text = value
    }

}
