/*
 * Combines a Chart with three filter buttons and fills both from three ChartViewData entries.
 * setData transposes the entries: value i of each entry becomes a segment of bar i, so each bar
 * stacks one segment per entry, in entry order. The colours of each entry replace its slot in
 * colors and darkColors, and the matching button is then bordered, selected and titled before the
 * lists reach the chart.
 */
package com.fenlevan.braviria.ui.driverbehaviour

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.RelativeLayout
import com.fenlevan.braviria.databinding.ViewChartViewBinding
import com.melratec.utils.Attributeable
import com.melratec.utils.addBorder
import com.melratec.utils.views.FleetButton
import java.util.Locale

class ChartView : RelativeLayout, Attributeable {

    /**
     * Property initializers, including buttons below, run before each constructor body, so the
     * assignment in init is not overwritten.
     */
    val binding = ViewChartViewBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    var whiteColor = 0xFFFFFF
    /**
     * Holds one slot per button; setData overwrites all three slots.
     */
    var colors = mutableListOf(whiteColor, whiteColor, whiteColor)
    var darkColors = mutableListOf(whiteColor, whiteColor, whiteColor)
    var buttons = listOf<FleetButton>()

    private fun init(context: Context, attributeSet: AttributeSet?) {
        buttons = listOf(binding.button1, binding.button2, binding.button3)
    }

    fun setData(data: List<ChartViewData>) {
        val chartData = mutableListOf<MutableList<Float>>()

        (0 until 5).forEach {
          chartData.add(mutableListOf())
        }

        (0..2).forEach { index ->
          val viewData = data[index]

          viewData.values.forEachIndexed { valueIndex, value ->
            chartData[valueIndex].add(value.toFloat())
          }

          colors[index] = viewData.color
          darkColors[index] = viewData.darkColor

          buttons[index].apply {
            setFilter(this, true)
            text = viewData.title.uppercase(Locale.getDefault())
          }
        }

        binding.chart.apply {
            this.colors = this@ChartView.colors
            this.borderColors = this@ChartView.darkColors
            this.chartRawData = chartData
        }
    }

    fun setFilter(filterButton: Button, active: Boolean) {
        // The button's position in the list selects its colour pair. Deactivating only clears
        // isSelected and leaves the border.
        val index = buttons.indexOf(filterButton)

        if (active) {
            filterButton.addBorder(colors[index], darkColors[index], 0F)
        }

        filterButton.isSelected = active
        // Clearing the animator removes the default press elevation animation.
        filterButton.stateListAnimator = null
    }
}
