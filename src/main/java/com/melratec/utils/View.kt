/*
 * Kotlin extension helpers for Android views: inflating and adding children with explicit layout
 * params, screen positions, visibility, layout-pass listeners for first size and soft keyboard
 * state, layout-param setters, Glide image loading, lifecycle-bound delayed coroutines, click and
 * refresh flows, and height animation. The margin, centering and gravity setters defer their work
 * through setOnViewDrawnListener, so they take effect only once the view has a non-zero measured
 * size. expandTo and collapse share one height animation and use isVisible to switch between
 * VISIBLE and GONE.
 */
package com.melratec.utils

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Inflating with a null root means the params come only from the argument; with a null root the
 * view is returned unattached.
 */
fun LayoutInflater.inflate(@LayoutRes resource: Int, root: ViewGroup?, params: ViewGroup.LayoutParams): View {
    return inflate(resource, null).also {
        root?.addView(it, params)
    }
}

/**
 * The callback edits the params, for example weight or margins, before the view is added with
 * them.
 */
fun LinearLayout.addView(view: View, width: Int, height: Int, paramsCallback: (LinearLayout.LayoutParams) -> Unit) {
    val layoutParams = LinearLayout.LayoutParams(width, height)
    paramsCallback(layoutParams)
    addView(view, layoutParams)
}

fun RelativeLayout.addView(view: View, width: Int, height: Int, paramsCallback: (RelativeLayout.LayoutParams) -> Unit) {
    val layoutParams = RelativeLayout.LayoutParams(width, height)
    paramsCallback(layoutParams)
    addView(view, layoutParams)
}

/**
 * getLocationOnScreen fills [x, y], so index 1 is the screen y.
 */
val View.absoluteTop: Int get() {
    val rect = IntArray(2)
    getLocationOnScreen(rect)
    return rect[1]
}

/**
 * Before the first layout, height is 0, so this equals absoluteTop.
 */
val View.absoluteBottom: Int get() {
    val rect = IntArray(2)
    getLocationOnScreen(rect)
    return rect[1] + height
}

/**
 * INVISIBLE reads as false, and setting false uses GONE, so the view stops taking up space.
 */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * The listener stays registered across layout passes until width and height are both positive. It
 * then removes itself before calling listener, so the callback runs once.
 */
fun View.setOnViewDrawnListener(listener: () -> Unit) = viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (measuredWidth > 0 && measuredHeight > 0) {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            listener()
        }
    }
})

/**
 * Root height 2000 with a visible frame of 1200 gives 800. That is reported only if it exceeds a
 * third of context.screenHeight, after which the listener unregisters. Smaller gaps, such as
 * system bars, keep it waiting.
 */
fun View.getKeyboardSize(listener: (Int) -> Unit) = viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
    private val r = Rect()

    override fun onGlobalLayout() {
        getWindowVisibleDisplayFrame(r)
        val heightDiff = rootView.height - (r.bottom - r.top)
        if (heightDiff > context.screenHeight / 3) {
            listener(heightDiff)
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
})

/**
 * The listener stays registered and calls back only when the open state flips. The threshold is
 * 148dp in pixels, for example 444px at density 3.
 */
fun View.setOnKeyboardOpenedListener(listener: (isOpen: Boolean, height: Int) -> Unit) = viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
    // Add height of button bar (48dp) to the estimated keyboard height
    private val EstimatedKeyboardDP = 100 + 48
    private val rect = Rect()
    private val defaultKeyboardHeightDP = 100
    private var alreadyOpen = false
    override fun onGlobalLayout() {
        val estimatedKeyboardHeight = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP.toFloat(), resources.displayMetrics)
                .toInt()
        getWindowVisibleDisplayFrame(rect)
        val height = rootView.height
        val keyboardHeight = height - (rect.bottom - rect.top)
        val isShown = keyboardHeight >= estimatedKeyboardHeight
        // Layout passes that leave the state unchanged are dropped. alreadyOpen starts false, so
        // the first callback comes only on opening.
        if (isShown == alreadyOpen) {
            Log.e("Keyboard state", "Ignoring global layout change...")
            return
        }
        Log.e("Keyboard state", "Shown $isShown")
        alreadyOpen = isShown
        listener(isShown, keyboardHeight)
    }
})

/**
 * getMetrics leaves out system decorations while getRealMetrics includes them. Their difference,
 * for example 2400 - 2270 = 130, is the button bar height.
 */
val View.softButtonsBarHeight: Int get() {
    val metrics = DisplayMetrics()
    display.getMetrics(metrics)
    val usableHeight = metrics.heightPixels
    display.getRealMetrics(metrics)
    val realHeight = metrics.heightPixels
    return if (realHeight > usableHeight)
        realHeight - usableHeight
    else
        0
}

/**
 * border sets the corner radius, not the stroke. The stroke width is 1.toPx(context), and the
 * current background is replaced.
 */
fun View.addBorder(backgroundColor: Int, borderColor: Int, border: Float = 5.toPx().toFloat(), context: Context = Utils.app.context) {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.setColor(backgroundColor)
    gradientDrawable.cornerRadius = border
    gradientDrawable.setStroke(1.toPx(context), borderColor)
    background = gradientDrawable
}

fun View.setFillHorizontal() {
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
}

fun View.setFillParent() {
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
}

/**
 * A view without params gets WRAP_CONTENT LinearLayout params. Assigning layoutParams makes the
 * view lay out again.
 */
fun View.setHeight(height: Int) {
    layoutParams = (layoutParams ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).also { it.height = height }
}

fun View.setWidth(width: Int) {
    layoutParams = (layoutParams ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).also { it.width = width }
}

/**
 * This does nothing if the params are not MarginLayoutParams. Every margin not passed is reset to
 * 0.
 */
fun View.setMargin(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) = setOnViewDrawnListener {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(start, top, end, bottom)
        layoutParams = it
    }
}

/**
 * Only RelativeLayout params get the rule. Other margin params are reassigned unchanged.
 */
fun View.centerInParent() = setOnViewDrawnListener {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        (it as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.CENTER_IN_PARENT)
        layoutParams = it
    }
}

/**
 * This sets layout_gravity within a LinearLayout parent. Any other params are left alone.
 */
fun View.setGravity(gravity: Int) = setOnViewDrawnListener {
    (layoutParams as? LinearLayout.LayoutParams)?.let {
        it.gravity = gravity
        layoutParams = it
    }
}

/**
 * Each helper zeroes the other three margins through setMargin's defaults.
 */
fun View.setMarginStart(margin: Int = 0) = setMargin(start = margin)
fun View.setMarginEnd(margin: Int = 0) = setMargin(end = margin)
fun View.setMarginTop(margin: Int = 0) = setMargin(top = margin)
fun View.setMarginBottom(margin: Int = 0) = setMargin(bottom = margin)

/**
 * Glide.with(this) ties the request to this view's lifetime.
 */
fun ImageView.load(url: String?) {
    Glide.with(this).load(url).into(this)
}

fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * Returns null when no lifecycle owner is found in the view tree. Otherwise the job is cancelled
 * when that lifecycle is destroyed.
 */
fun View.runDelayed(duration: Long, dispatcher: CoroutineDispatcher = Dispatchers.Main, block: () -> Unit) = findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch(dispatcher) {
    delay(duration)
    block()
}

fun AppCompatActivity.runDelayed(duration: Long, dispatcher: CoroutineDispatcher = Dispatchers.Main, block: () -> Unit) = lifecycle.coroutineScope.launch(dispatcher) {
    delay(duration)
    block()
}

/**
 * This uses the fragment's own lifecycle, not its view lifecycle.
 */
fun Fragment.runDelayed(duration: Long, dispatcher: CoroutineDispatcher = Dispatchers.Main, block: () -> Unit) = lifecycle.coroutineScope.launch(dispatcher) {
    delay(duration)
    block()
}

/**
 * The job is cancelled when the ViewModel is cleared.
 */
fun androidx.lifecycle.ViewModel.runDelayed(duration: Long, dispatcher: CoroutineDispatcher = Dispatchers.Main, block: () -> Unit) = viewModelScope.launch(dispatcher) {
    delay(duration)
    block()
}

/**
 * Each collector replaces any existing click listener, and ending collection clears it.
 */
fun View.clicks() = callbackFlow {
    setOnClickListener { trySend(Unit) }
    awaitClose { setOnClickListener(null) }
}

fun SwipeRefreshLayout.refresh() = callbackFlow {
    setOnRefreshListener { trySend(Unit) }
    awaitClose { setOnRefreshListener(null) }
}

/**
 * Height goes linearly from the current height to targetSize. From 0 to 300, at time 0.5 this
 * gives 0 - (-300 * 0.5) = 150. A targetSize of 0 collapses the view and hides it on the final
 * frame.
 */
fun View.expandTo(targetSize: Int = 0, duration: Int = 250) {
    val initialSize = height
    if (!isVisible && targetSize > 0) {
        isVisible = true
    }
    object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f && targetSize == 0) {
                isVisible = false
            }
            layoutParams.height = initialSize - ((initialSize - targetSize) * interpolatedTime).toInt()
            requestLayout()
        }

        override fun willChangeBounds(): Boolean = true
    }.also { it.duration = duration.toLong() }.let {
        (parent as android.view.View).invalidate()
        startAnimation(it)
    }
}

/**
 * A duration of 0 skips the animation and hides the view at once.
 */
fun View.collapse(duration: Int = 250) {
    if (duration == 0) {
        layoutParams.height = 0
        isVisible = false
        requestLayout()
    } else {
        expandTo(0, duration)
    }
}
