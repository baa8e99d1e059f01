/*
 * Draws a stacked bar chart on a canvas. Each inner list of chartRawData is one bar, stacked up
 * from the bottom axis with one segment per value, and labelled "Band n" underneath. Bar heights
 * are scaled against maxValue, the largest bar total, and five y-axis labels show fractions of
 * that maximum. Positions come from the margin fields and the view size, and the gaps are spread
 * so that chartNumber bars fill the width. The colors and borderColors setters rebuild paint lists
 * indexed by segment position, so each list needs an entry for every segment position. Only
 * setting chartRawData triggers a redraw.
 */
package com.fenlevan.braviria.ui.driverbehaviour

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.fenlevan.braviria.R
import com.braviria.theme.FleetTypeFace
import com.melratec.utils.color
import com.melratec.utils.dimen
import com.melratec.utils.toPx

class Chart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

  /**
   * Each inner list must be non-empty, because maxValue and onDraw reduce it.
   */
  var chartRawData: List<List<Float>> = listOf()
    set(value) {
      field = value
      invalidate()
    }

  var colors: List<Int> = listOf()
    set(value) {
      field = value
      paints = value.map { color -> Paint().apply { this.color = color } }
    }

  var borderColors: List<Int> = listOf()
    set(value) {
      field = value
      borderPaints = value.map { color -> Paint().apply { this.color = color } }
    }


  var barWidth = 52.toPx()
  private var paints: List<Paint> = listOf()
  private var borderPaints: List<Paint> = listOf()
  var barTopMargin = 10.toPx()
    var topMargin = 12.toPx()
  var leftMargin = 30.toPx()
  var rightMargin = 25.toPx()
  var chartNumber = 5F

  // Highest stacked bar total across all bands
  val maxValue: Float
    get() {
      // Returns 0 when there is no data. For example, [[1,2],[4,1]] has totals 3 and 5, so it
      // returns 5.
      var initial = 0f

      chartRawData.forEach {
        val lineMaxValue = it.reduce { sum, element -> sum + element }
        if (lineMaxValue > initial) {
          initial = lineMaxValue
        }
      }

      return initial
    }

  private val grayColor = R.color.text_gray.color

  val chartLeft: Float
    get() = leftMargin.toFloat()

  val chartRight: Float
    get() = (width - rightMargin).toFloat()

  val chartTop: Float
    get() = topMargin.toFloat()

  /**
   * Leaves 30px below the axis for the band labels.
   */
  val chartBottom: Float
    get() = height.toFloat() - 30.toPx()

  val chartHeight: Float
    get() = chartBottom - chartTop

  val chartWidth: Float
    get() = chartRight - chartLeft

  /**
   * Keeps barTopMargin of headroom, so the tallest bar stops below chartTop.
   */
  val barMaxHeight: Float
    get() = chartHeight - barTopMargin

  /**
   * Example: with a 300px chart width, 52px bars and chartNumber 5, the spacing is (300-260)/4 =
   * 10px.
   */
  val spacing: Float
    get() = (chartWidth - barWidth * chartNumber) / (chartNumber - 1)

  private val borderPaint = Paint().apply { color = grayColor }

  init {
    init(context, attrs)
  }

  private fun init(context: Context, attributeSet: AttributeSet?) {}

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    canvas.drawLine(chartLeft, chartBottom, chartRight, chartBottom, borderPaint)
    canvas.drawLine(chartLeft, chartTop, chartLeft, chartBottom, borderPaint)

      // Despite their names, top sits 10 units above the axis and bottom sits 10 below chartTop.
      // Labels run from 20% to 100% of maxValue, with none at 0. For example, maxValue 50 gives
      // the labels 10, 20, 30, 40 and 50.
      val top = chartBottom - 10f
      val bottom = chartTop + 10f

      (1..5).forEach {
          val number = it.toFloat() / 5
          val y = top - (top - bottom) * number
          drawLabel(0f, y, (maxValue * number).toInt().toString(), Paint.Align.LEFT, canvas)
      }


      chartRawData.forEachIndexed { index, rawData ->
          val rawSum = rawData.reduce { sum, element -> sum + element }
          // The tallest bar reaches exactly barMaxHeight; every other bar is proportionally
          // shorter.
          val height = (rawSum / maxValue) * barMaxHeight

          val barX = getBarX(index)
          drawBar(barX, rawData, height, barWidth.toFloat(), canvas)
          drawLabel(barX + barWidth / 2, chartBottom + 10.toPx(), "Band ${index + 1}", Paint.Align.CENTER, canvas)
      }

  }

  fun getBarX(index: Int): Float {
      // Example: bar index 2 starts at chartLeft + 2*(barWidth + spacing).
      return chartLeft + (barWidth + spacing) * index
  }

  fun drawLabel(x: Float, y: Float, text: String, align: Paint.Align, canvas: Canvas?) {
    val paint = Paint()
    paint.textAlign = align
    paint.typeface = FleetTypeFace.regular(context)
    paint.textSize = R.dimen.text_xsmall.dimen
    paint.isAntiAlias = true
    paint.color = grayColor

    // Ascent is negative and descent is positive, so subtracting half their sum centres the text
    // vertically on y.
    val bounds = paint.descent() + paint.ascent()
    val finalHeight = y - bounds / 2

    canvas?.drawText(text, x, finalHeight, paint)
  }

  fun drawBar(x: Float, values: List<Float>, height: Float, width: Float, canvas: Canvas?) {
      val bottom = chartBottom
      val top = bottom - height

      var initial = chartBottom

      // Segments are stacked upwards, each starting where the previous one ended
      values.forEachIndexed { index, value ->
          val newHeight = initial - (bottom - top) * (value / values.sum())

          // newHeight is the segment's top edge: its share of the bar total times the bar height,
          // measured up from the previous segment's top. For values [2,3] and a height of 100, the
          // first segment spans from chartBottom to chartBottom-40 and the second reaches
          // chartBottom-100.
          val border = RectF(x, newHeight, x + width, initial)
          canvas?.drawRect(border, borderPaints[index])

          // Insetting by 1px and filling with the main paint leaves a 1px outline in the border
          // colour.
          border.inset(1f, 1f)
          canvas?.drawRect(border, paints[index])

          initial = newHeight
      }
  }
}
