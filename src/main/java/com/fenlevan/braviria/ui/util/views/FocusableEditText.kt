/*
 * An edit text that reports focus changes and Enter presses to optional lambdas. Releasing a touch
 * on an unfocused field reports gained focus. Releasing Back before the IME handles it reports
 * lost focus and drops focus. Releasing Enter reports done, then lost focus. Every event is still
 * handed to the superclass.
 */
package com.fenlevan.braviria.ui.util.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.melratec.utils.closeKeyboard

open class FocusableEditText : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var onFocusChangedListener: ((isFocused: Boolean) -> Unit)? = null
    private var onDonePressedListener: (() -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && !isFocused)
            onFocusChangedListener?.invoke(true)
        return super.onTouchEvent(event)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onFocusChangedListener?.invoke(false)
            loseFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            onDonePressedListener?.invoke()
            onFocusChangedListener?.invoke(false)
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Turning isFocusable off and back on clears the current focus while leaving the view
     * focusable for later touches.
     */
    fun loseFocus() {
        context.closeKeyboard()
        isFocusable = false
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setFocusChangedListener(listener: (isFocused: Boolean) -> Unit) {
        onFocusChangedListener = listener
    }

    fun setOnDonePressedListener(listener: () -> Unit) {
        onDonePressedListener = listener
    }

    /**
     * Wraps the string in a SpannableStringBuilder so a plain String reaches the CharSequence
     * overload.
     */
    fun setText(text: String) {
        setText(SpannableStringBuilder(text))
    }
}
