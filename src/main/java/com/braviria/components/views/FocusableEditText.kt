package com.braviria.components.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.melratec.utils.closeKeyboard

/**
 * Custom view implementation of a focusable edit text.
 */
open class FocusableEditText : AppCompatEditText {

    /** Listener invoked on clicking the done button. */
    private var onDonePressedListener: (() -> Unit)? = null

    /** Listener invoked on changing the focus state. */
    private var onFocusChangedListener: ((isFocused: Boolean) -> Unit)? = null

    /**
     * Initialise custom view with given [context].
     */
    constructor(context: Context) : super(context)

    /**
     * Initialise custom view with given [context] and [attrs].
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Initialise custom view with given [context], [attrs] and [defStyleAttr].
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Handles touch events on this view. When the touch is released while the
     * view is not focused, the focus changed listener is notified with true.
     *
     * @param event The motion event being received.
     * @return Return true if the event was consumed, false otherwise.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a release on an unfocused view reports gaining focus, so repeated taps while
        // editing fire no extra events.
        if (event.action == MotionEvent.ACTION_UP) run {
            if (!isFocused) {
                onFocusChangedListener?.invoke(true)
            }
        }

        // The touch is always passed on, so focus and cursor handling still run after the listener
        // is told.
        return super.onTouchEvent(event)
    }

    /**
     * Called before a key event is dispatched to the input method.
     * Releasing the back key notifies the focus changed listener and drops the focus.
     *
     * @param keyCode The value in event.getKeyCode().
     * @param event Description of the key event.
     *
     * @return If you handled the event, return true. If you want to allow the event to be handled by the next receiver, return false.
     */
    @Suppress("Deprecation")
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Handled before the input method sees the key, so back both hides the keyboard and clears
        // focus instead of only closing the keyboard.
        if(event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onFocusChangedListener?.invoke(false)
            loseFocus()
        }

        // The return value comes from the parent, so the back key keeps flowing to the next
        // receiver.
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Releasing the enter key notifies the done listener and the focus changed listener.
     * @see android.view.KeyEvent.Callback.onKeyUp
     *
     * @param keyCode The value in event.getKeyCode().
     * @param event Description of the key event.
     *
     * @return If you handled the event, return true. If you want to allow the event to be handled by the next receiver, return false.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Fires on every enter release, whatever the action, so the done listener may run on
        // hardware keyboards as well.
        if(event.keyCode == KeyEvent.KEYCODE_ENTER) {
            onDonePressedListener?.invoke()
            onFocusChangedListener?.invoke(false)
        }

        // The parent still receives the key, so the done and focus listeners do not consume enter.
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Lose input focus. In order to bring back focus to this view,
     * it needs to be touched.
     */
    fun loseFocus() {
        // Turning focusable off drops the current focus; turning it on again lets a later touch
        // give it back.
        context.closeKeyboard()
        isFocusable = false
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * Set text to this view.
     *
     * @param text Text to be set.
     */
    @Suppress("Deprecation")
    fun setText(text: String) {
        // Wraps the string in an editable builder before passing it to the platform setter.
        setText(SpannableStringBuilder(text))
    }

    /**
     * Set new focus changed listener.
     *
     * @param listener Listener to be invoked on focus state change.
     */
    fun setFocusChangedListener(listener: (isFocused: Boolean) -> Unit) {
        this.onFocusChangedListener = listener
    }

    /**
     * Set new done button pressed listener.
     *
     * @param listener Listener to be invoked being pressed.
     */
    fun setOnDonePressedListener(listener: () -> Unit) {
        this.onDonePressedListener = listener
    }
}
