/*
 * Builds a modal form dialog in code and lays it over the current activity's root view. The layout
 * is a dimmed full-screen background with a centered, rounded card that holds an optional title
 * bar, a vertical form area and a horizontal button row. The constructor attaches the whole tree
 * at zero alpha, the builder methods fill the form and button row, and show fades and scales it
 * in. Buttons with no callback of their own, and taps on the background, go through dismiss, which
 * runs the dismiss listener and then close. hide detaches the tree after its fade and nothing
 * reattaches it, so each instance can be shown only once.
 */
package com.melratec.utils.views

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.melratec.utils.R
import com.melratec.utils.Utils
import com.melratec.utils.addView
import com.melratec.utils.closeKeyboard
import com.melratec.utils.color
import com.melratec.utils.removeFromParent
import com.melratec.utils.rootView
import com.melratec.utils.text
import com.melratec.utils.toPx

/**
 * horizontalMargin is in pixels and is applied to both sides of the card, so the default leaves
 * 48dp of background visible to the left and right.
 */
class FleetDialog(
    titleId: Int?,
    okButtonTextId: Int? = null,
    horizontalMargin: Int = 48.toPx(),
    okPressed: ((dialog: FleetDialog, data: List<String>) -> Unit)? = null
) {
    /**
     * Read from Utils.app on every access; init only attaches the dialog when this is an Activity.
     */
    val context: Context get() = Utils.app.context
    /**
     * Runs only through dismiss, so calling close directly skips it.
     */
    private var onDismissListener: (() -> Unit)? = null
    var rootLayout: RelativeLayout
    var backgroundView: View
    val cardView: CardView

    var formContainerView: LinearLayout
    var buttonContainerView: LinearLayout
    var cardContentView: LinearLayout
    var cardViewId = 0
    var fields = mutableListOf<FormDialogField>()

    /**
     * Used by background taps and by buttons added without a callback.
     */
    private fun dismiss() {
        onDismissListener?.let { it() }
        close()
    }

    /**
     * Closes the keyboard first so it does not stay up over the screen while the dialog fades out.
     */
    fun close() {
        context.closeKeyboard()
        hide()
    }

    fun addPositiveButton(textId: Int, onButtonPressed: ((dialog: FleetDialog) -> Unit)? = null) = apply { addButton(textId, R.color.fleet_red, R.color.md_white_1000, 0, onButtonPressed) }

    fun addNegativeButton(textId: Int, onButtonPressed: ((dialog: FleetDialog) -> Unit)? = null) = apply { addButton(textId, R.color.md_grey_300, R.color.md_black_1000, 0, onButtonPressed) }

    fun addPositiveButton(text: String, onButtonPressed: ((dialog: FleetDialog) -> Unit)? = null) = apply { addButton(text, R.color.fleet_red, R.color.md_white_1000, 0, onButtonPressed) }

    fun addNegativeButton(text: String, onButtonPressed: ((dialog: FleetDialog) -> Unit)? = null) = apply { addButton(text, R.color.md_grey_300, R.color.md_black_1000, 0, onButtonPressed) }

    fun addButton(titleId: Int, colorId: Int, textColorId: Int = R.color.md_white_1000, marginTop: Int = 0, onButtonPressed: ((dialog: FleetDialog) -> Unit)? = null) = apply { addButton(titleId.text(context), colorId, textColorId, marginTop, onButtonPressed) }

    /**
     * Every button here and in the other add methods goes through this overload, which applies the
     * colours as resolved values.
     */
    fun addButton(title: String, colorId: Int, textColorId: Int = R.color.md_white_1000, marginTop: Int = 0, onButtonPressed: ((dialog: FleetDialog) -> Unit)? = null) = apply {
        val button = FleetButton(context)
        button.text = title
        button.setTextColor(textColorId.color)
        button.setBackgroundColor(colorId.color)
        // When a callback is given, the dialog stays open and the callback must call close itself.
        button.setOnClickListener {
            if (onButtonPressed == null)
                dismiss()
            else
                onButtonPressed(this)
        }

        // Inserting at index 0 puts each new button first in the row. For example, the
        // constructor's OK button followed by addNegativeButton gives Cancel then OK. Weight 1
        // makes all buttons share the row width equally.
        buttonContainerView.addView(button, 0, MATCH_PARENT) { it: LinearLayout.LayoutParams ->
            it.topMargin = marginTop
            it.weight = 1f
        }
    }

    /**
     * Fields are kept in the order they are added, and that order is the order of the list passed
     * to okPressed.
     */
    fun addField(hintTextId: Int, inputType: Int, prefill:String? = null) = apply {
        val field = FormDialogField(context)
        field.text = prefill
        field.hint = hintTextId.text
        field.inputType = inputType

        fields.add(field)
        formContainerView.addView(field, MATCH_PARENT, 42.toPx()) { it: LinearLayout.LayoutParams ->
            it.topMargin = 10.toPx()
        }
    }
    fun addText(text: String) = apply {
        val textView = TextView(context)
        textView.text = text
        textView.setTextColor(R.color.md_black_1000.color)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        textView.minHeight = 42.toPx()
        textView.gravity = Gravity.CENTER
        formContainerView.addView(textView, MATCH_PARENT, WRAP_CONTENT) { it: LinearLayout.LayoutParams ->
            it.topMargin = 10.toPx()
        }
    }
    fun addView(view:View) = apply {
        formContainerView.addView(view, MATCH_PARENT, WRAP_CONTENT) { it: LinearLayout.LayoutParams ->
            it.topMargin = 10.toPx()
        }
    }
    fun show() = apply {
        // Every field moves focus onward except the last, which gets Done. With three fields this
        // gives Next, Next, Done; with none, nothing is set.
        fields.forEach { it.imeOptions = EditorInfo.IME_ACTION_NEXT }
        fields.lastOrNull()?.imeOptions = EditorInfo.IME_ACTION_DONE
        // Starts slightly enlarged and transparent, so over 250 ms the dialog shrinks to normal
        // size while fading in.
        rootLayout.scaleX = 1.1f
        rootLayout.scaleY = 1.1f
        rootLayout.alpha = 0f
        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            rootLayout,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f))
        objectAnimator.duration = 250
        objectAnimator.start()
    }

    fun hide() {
        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            rootLayout, PropertyValuesHolder.ofFloat(View.ALPHA, 0f))
        objectAnimator.duration = 250
        objectAnimator.start()
        // The removal runs after the same 250 ms as the fade. Handler() binds to the calling
        // thread's looper, so hide must be called on a thread that has one, such as the main
        // thread.
        Handler().postDelayed({
            rootLayout.removeFromParent()
        }, 250)
    }

    fun setOnDismissListener(onDismissListener: () -> Unit) = apply {
        this.onDismissListener = onDismissListener
    }

    init {
        // Attached invisible in init, and stays invisible until show animates the alpha.
        rootLayout = RelativeLayout(context).apply { alpha = 0f }
        backgroundView = View(context).apply {
            setBackgroundColor(R.color.md_black_1000.color)
            alpha = 0.5f
            // A tap on the dimmed area outside the card counts as a dismiss, so the listener runs.
            this.setOnClickListener { dismiss() }
        }
        formContainerView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        buttonContainerView = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, 10.toPx(), 0, 0)
        }
        cardView = CardView(context).apply {
            setCardBackgroundColor(R.color.md_white_1000.color)
            clipChildren = true
            // Making the card clickable means it consumes taps on itself, so they do not fall
            // through to the background and dismiss the dialog.
            isClickable = true
            id = cardViewId
            radius = 10.toPx().toFloat()
        }
        cardContentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        // Set only after the card view has already taken its id
        cardViewId = 999
        (context as? Activity)?.rootView?.addView(rootLayout, MATCH_PARENT, MATCH_PARENT)
        // If the context is not an Activity, the as? cast above skips attaching, and the tree
        // built below is never placed on screen.
        rootLayout.addView(backgroundView, MATCH_PARENT, MATCH_PARENT)
        rootLayout.addView(cardView, MATCH_PARENT, WRAP_CONTENT) { it: RelativeLayout.LayoutParams ->
            it.setMarginStart(horizontalMargin)
            it.setMarginEnd(horizontalMargin)
            it.addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        cardView.addView(cardContentView, MATCH_PARENT, MATCH_PARENT)

        // Without a title, the form area becomes the top of the card.
        titleId?.let {
            cardContentView.addView(TextView(context).apply {
                setText(titleId)
                setTextColor(R.color.md_white_1000.color)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                gravity = Gravity.CENTER
                setBackgroundColor(R.color.fleet_red.color)
            }, MATCH_PARENT, 80.toPx()) { it: LinearLayout.LayoutParams ->
                it.gravity = Gravity.CENTER
            }
        }
        formContainerView.setMinimumHeight(80.toPx())
        cardContentView.addView(formContainerView, MATCH_PARENT, WRAP_CONTENT) { it: LinearLayout.LayoutParams ->
            it.setMargins(10.toPx(), 20.toPx(), 10.toPx(), 10.toPx())
            it.gravity = Gravity.CENTER
        }
        cardContentView.addView(buttonContainerView, MATCH_PARENT, 62.toPx()) { it: LinearLayout.LayoutParams ->
            it.setMargins(0, 20.toPx(), 0, 0)
        }
        // The OK callback receives each field's text, with null turned into an empty string. When
        // okPressed is given, the dialog is not closed here, but the keyboard is closed in both
        // cases.
        okButtonTextId?.let {
            addPositiveButton(okButtonTextId) {
                if (okPressed != null)
                    okPressed(this, fields.map { it.text ?: "" })
                else
                    dismiss()
                context.closeKeyboard()
            }
        }
    }
}
