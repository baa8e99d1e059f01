/*
 * Lets RecyclerView rows be swiped left to uncover per-row buttons painted behind them, and rows
 * are never removed. While a row is dragged, onChildDraw gets its buttons from the subclass once,
 * caches them, scales the drag to their total width and paints them. A completed swipe makes those
 * buttons the live set and closes the previously open row through notifyItemChanged. A touch
 * listener routes taps in the open row to the buttons and closes the row on touches elsewhere.
 */
package com.melratec.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import java.util.Queue

/**
 * Swiping a row to the left uncovers the buttons that [instantiateUnderlayButton] adds for it,
 * each [buttonWidth] pixels wide. A tap on a button calls its listener with the row's adapter
 * position; a tap elsewhere closes the row again.
 */
abstract class SwipeHelper(
    context: Context,
    private val recyclerView: RecyclerView,
    private val buttonWidth: Int
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private var buttons: MutableList<UnderlayButton> = mutableListOf()
    private var swipedPos = -1
    private var swipeThreshold = 0.5f
    /**
     * Buttons built while drawing, stored per adapter position, so the subclass is asked once per
     * row until a completed swipe clears them.
     */
    private val buttonsBuffer: MutableMap<Int, MutableList<UnderlayButton>> = mutableMapOf()
    private val recoverQueue: Queue<Int> = LinkedList()

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Runs the first button whose last drawn rectangle holds the tap; the coordinates are
            // relative to the RecyclerView, which is the space the buttons were drawn in.
            buttons.firstOrNull { it.onClick(e.x, e.y) }
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    private val onTouchListener = View.OnTouchListener { _, event ->
        if (swipedPos < 0) return@OnTouchListener false
        val swipedItem = recyclerView.findViewHolderForAdapterPosition(swipedPos)?.itemView
            ?: return@OnTouchListener false
        val rect = Rect()
        swipedItem.getGlobalVisibleRect(rect)
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
            // Only the vertical band of the open row is tested: any touch there goes to the button
            // taps, and any other touch closes the row.
            if (rect.top < event.rawY && rect.bottom > event.rawY) {
                gestureDetector.onTouchEvent(event)
            } else {
                recoverQueue.add(swipedPos)
                swipedPos = -1
                recoverSwipedItem()
            }
        }
        false
    }

    init {
        recyclerView.setOnTouchListener(onTouchListener)
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    /**
     * Implementations add the row's buttons to underlayButtons, and the first one added is drawn
     * rightmost.
     */
    abstract fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder?, underlayButtons: MutableList<UnderlayButton>?)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition
        // Queues the previously open row to be closed, unless the same row was swiped again.
        if (swipedPos != pos) recoverQueue.add(swipedPos)
        swipedPos = pos
        buttons = buttonsBuffer[swipedPos] ?: mutableListOf()
        buttonsBuffer.clear()
        swipeThreshold = 0.5f * buttons.size * buttonWidth
        recoverSwipedItem()
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = swipeThreshold

    override fun getSwipeEscapeVelocity(defaultValue: Float) = 0.1f * defaultValue

    override fun getSwipeVelocityThreshold(defaultValue: Float) = 5.0f * defaultValue

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val pos = viewHolder.adapterPosition
        var translationX = dX
        val itemView = viewHolder.itemView
        // A row with no adapter position gets no buttons and no translation.
        if (pos < 0) {
            swipedPos = pos
            return
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            val buffer = buttonsBuffer.getOrPut(pos) {
                mutableListOf<UnderlayButton>().also { instantiateUnderlayButton(viewHolder, it) }
            }
            // Scales the finger's offset from the row width to the buttons' total width: a 1080 px
            // row with two 200 px buttons and a dX of -540 gives -540 × 400 / 1080 = -200.
            translationX = dX * buffer.size * buttonWidth / itemView.width
            drawButtons(c, itemView, buffer, pos, translationX)
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    @Synchronized
    private fun recoverSwipedItem() {
        while (recoverQueue.isNotEmpty()) {
            val pos = recoverQueue.poll() ?: continue
            if (pos > -1) recyclerView.adapter?.notifyItemChanged(pos)
        }
    }

    private fun drawButtons(c: Canvas, itemView: View, buffer: List<UnderlayButton>, pos: Int, dX: Float) {
        if (buffer.isEmpty()) return
        var right = itemView.right.toFloat()
        // Each button gets an equal share of the uncovered strip, so the buttons widen with the
        // drag: -200 split over 2 buttons is 100 px each.
        val width = -1 * dX / buffer.size
        buffer.forEach { button ->
            val left = right - width
            button.onDraw(c, RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()), pos)
            right = left
        }
    }

    /**
     * A button remembers the rectangle and the row it was last drawn for; onClick tests that
     * rectangle, so the button ignores taps until it has been drawn.
     */
    class UnderlayButton(
        private val text: String,
        private val color: Int,
        private val listener: (Int) -> Unit
    ) {
        private var pos = 0
        private var clickRegion: RectF? = null

        fun onClick(x: Float, y: Float): Boolean {
            if (clickRegion?.contains(x, y) == true) {
                listener(pos)
                return true
            }
            return false
        }

        fun onDraw(c: Canvas, rect: RectF, pos: Int) {
            val paint = Paint()
            paint.color = color
            c.drawRect(rect, paint)

            paint.color = Color.WHITE
            paint.isAntiAlias = true
            paint.textSize = 14.toPx().toFloat()
            paint.textAlign = Paint.Align.LEFT
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            // The bounds are measured from the text origin on the baseline, so subtracting left
            // and bottom centres the text box in rect.
            val x = rect.width() / 2f - bounds.width() / 2f - bounds.left
            val y = rect.height() / 2f + bounds.height() / 2f - bounds.bottom
            c.drawText(text, rect.left + x, rect.top + y, paint)

            clickRegion = rect
            this.pos = pos
        }
    }
}
