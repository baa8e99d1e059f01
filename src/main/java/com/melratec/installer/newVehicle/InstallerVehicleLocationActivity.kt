/*
 * Lets the installer tap a vehicle diagram to mark where a unit sits and returns a grid code such
 * as "F3". The diagram, top or side, comes from the type extra and defaults to TOP. When a touch
 * is released, a marker image is placed or moved so it is centred on the touch point, and the
 * result is set at once with the code from coordsFrom. Because the result is reset on every tap,
 * the last tap is the one returned when the screen closes.
 */
package com.melratec.installer.newVehicle

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import com.melratec.installer.BaseActivity
import com.melratec.installer.R
import com.melratec.utils.drawable
import com.melratec.utils.toPx
import com.melratec.utils.createIntent
import kotlinx.android.synthetic.main.installer_vehicle_location.*

class InstallerVehicleLocationActivity : BaseActivity() {

    //////////////////////////////////////////////////////////////////////////////////////////
    // Constants
    //////////////////////////////////////////////////////////////////////////////////////////

    companion object {
        /**
         * Read as a Serializable; if it is missing or of another type, the screen falls back to
         * TOP.
         */
        const val KEY_TYPE = "type"
        const val RESULT_COORD_KEY = "result"
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Variables
    //////////////////////////////////////////////////////////////////////////////////////////

    lateinit var unit: ImageView
    var type: InstallerVehicleLocationType = InstallerVehicleLocationType.TOP

    //////////////////////////////////////////////////////////////////////////////////////////
    // Lifecycle
    //////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.installer_vehicle_location)
        type = intent?.extras?.getSerializable(KEY_TYPE) as? InstallerVehicleLocationType ?: InstallerVehicleLocationType.TOP
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        image.setImageDrawable(when(type){
            InstallerVehicleLocationType.TOP -> R.drawable.installer_diagram_top.drawable
            InstallerVehicleLocationType.SIDE -> R.drawable.installer_diagram_side.drawable
        })
        // The marker is created once here and only added to the container on the first tap.
        val unit = ImageView(this as Context)
        unit.setImageDrawable(R.drawable.unit_icon.drawable)
        this.unit = unit
        // 40 converted to pixels; half of it is subtracted from the touch point so the marker is
        // centred on it.
        val unitSize = 40.toPx()
        image.setOnTouchListener { _, event ->
            when(event.action){
                MotionEvent.ACTION_UP -> {
                    // A null parent means the marker has not been placed yet; later taps only move
                    // it.
                    if (this.unit.parent == null){
                        container.addView(this.unit, RelativeLayout.LayoutParams(unitSize, unitSize))
                    }
                    val params = this.unit.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(event.x.toInt() - unitSize/2, event.y.toInt() - unitSize/2, 0,  0)
                    this.unit.layoutParams = params
                    // The grid code is worked out from the touch point itself, not the marker's
                    // top-left corner.
                    val coords = coordsFrom(event.x.toInt(), event.y.toInt())
                    this.setResult(Activity.RESULT_OK, createIntent(RESULT_COORD_KEY to coords))
                }
            }
            // Returning true for every event, including ACTION_DOWN, is what makes the view go on
            // to deliver ACTION_UP.
            true
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    // The container's width is split into 7 numbered columns and its height into one row per
    // letter. For example, with width 700, height 600 and TOP: x=250 gives column 250/100+1=3, and
    // y=50 gives row 50/100=0, which is "F", so the code is "F3".
    fun coordsFrom(x: Int, y: Int) : String {
        val width = container.width.toFloat()
        val height = container.height.toFloat()
        val perColumn = width / 7f
        val aisles = when(this.type){
            InstallerVehicleLocationType.TOP -> listOf("F", "E", "D", "C", "B", "A")
            InstallerVehicleLocationType.SIDE -> listOf("K", "J", "H", "G")
        }

        val xPos = ((x.toFloat() / perColumn).toInt() + 1).toString()
        var yPos = (y.toFloat() / (height / aisles.size)).toInt()
        // A touch at or below the bottom edge would index past the list, so the row is clamped to
        // the last letter.
        if (yPos >= aisles.size){
            yPos = aisles.size - 1
        }
        val aisle = aisles[yPos]
        println(aisle + xPos)
        return aisle + xPos
    }
}
