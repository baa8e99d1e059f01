/*
 * Shows a top or side vehicle diagram, lets the user tap to place a unit icon, and returns the
 * tapped grid cell as the activity result. The diagram comes from the intent extra and falls back
 * to TOP when the extra is missing or of another type. Each finger lift moves the one icon and
 * replaces the result with a cell string from coordsFrom, built from the container's size.
 */
package com.melratec.installer.products.vehicle

import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import com.melratec.installer.BaseActivity
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerVehicleLocationBinding
import com.melratec.utils.createIntent
import com.melratec.utils.drawable
import com.melratec.utils.toPx
import kotlin.LazyThreadSafetyMode

class InstallerVehicleLocationActivity : BaseActivity() {
    companion object {
        const val KEY_TYPE = "type"
        const val RESULT_COORD_KEY = "result"
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { InstallerVehicleLocationBinding.inflate(layoutInflater) }
    lateinit var unit: ImageView
    var type: InstallerVehicleLocationType = InstallerVehicleLocationType.TOP
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        type = (intent?.extras?.getSerializable(KEY_TYPE) as? InstallerVehicleLocationType) ?: InstallerVehicleLocationType.TOP
        binding.image.setImageDrawable(when (type) {
            InstallerVehicleLocationType.TOP -> R.drawable.installer_diagram_top.drawable
            InstallerVehicleLocationType.SIDE -> R.drawable.installer_diagram_side.drawable
        })

        // A single icon view is reused; it is attached to the container on the first tap only.
        unit = ImageView(this).also {
            it.setImageDrawable(R.drawable.unit_icon.drawable)
        }

        val width = 40.toPx()

        binding.image.setOnTouchListener { _, motionEvent ->
            val action = motionEvent.action
            if (action == MotionEvent.ACTION_UP) {
                if (unit.parent == null) {
                    binding.container.addView(unit, RelativeLayout.LayoutParams(width, width))
                }
                val lp = unit.layoutParams as RelativeLayout.LayoutParams

                // Half the icon width is subtracted so the icon centres on the touch point; with
                // width 80, a touch at 200,100 gives margins 160,60.
                val x = (motionEvent.x.toInt() - (width / 2))
                val y = (motionEvent.y.toInt() - (width / 2))
                lp.setMargins(x, y, 0, 0)
                unit.layoutParams = lp
                val coords = coordsFrom(motionEvent.x.toInt(), motionEvent.y.toInt())
                // Every tap overwrites the previous result, so the last tap before finishing is
                // the one returned.
                setResult(RESULT_OK, createIntent(null, RESULT_COORD_KEY to coords))
            }
            // Returning true for every action, not only ACTION_UP, keeps the later events of the
            // gesture, including ACTION_UP, coming to this listener.
            true
        }
    }

    fun coordsFrom(x: Int, y: Int): String {
        val width = binding.container.width.toFloat()
        val height = binding.container.height.toFloat()

        val yIndexes = when (type) {
            InstallerVehicleLocationType.TOP -> listOf("F", "E", "D", "C", "B", "A")
            InstallerVehicleLocationType.SIDE -> listOf("K", "J", "H", "G")
        }
        val xIndexes = (1..7)
        // Column number is 1-based across seven equal columns
        val column = ((x / (width / xIndexes.count())).toInt() + 1).toString()
        // The touch point is scaled by the container's size. For a 600 px tall container in TOP
        // mode each row is 100 px, so y=250 gives index 2, which is D. An index of 6 or more is
        // clamped to the last letter.
        val yIndex = (y / (height / (yIndexes.count()))).toInt()

        val coord = "${yIndexes[if (yIndex >= yIndexes.count()) yIndexes.count() - 1 else yIndex]}${column}"
        println(coord)
        return coord
    }
}
