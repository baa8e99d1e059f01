/*
 * Builds a modal form overlay entirely in code: a half-transparent black backdrop over the
 * activity's root view, and a centered white card holding a close icon, an optional title, a
 * vertical area for fields, text and custom views, and a row of buttons. The constructor assembles
 * and attaches everything at once, but invisible. Callers then add content with addField, addText,
 * addView or addButton and call show() to fade it in. Entered text lives in the fields list and
 * reaches the OK callback as strings.
 */
package com.fenlevan.braviria.ui.util.views

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.Injector
import com.melratec.utils.closeKeyboard
import com.melratec.utils.color
import com.melratec.utils.dimen
import com.melratec.utils.drawable
import com.melratec.utils.rootView
import com.melratec.utils.text
import com.melratec.utils.removeFromParent
import com.melratec.utils.toPx

class FormDialog(titleId: Int?, okButtonTextId: Int? = null, okPressed: ((FormDialog, List<String?>) -> Unit)? = null) {
    // The id given to the card view
    var cardViewId = 999

    /**
     * Fetched from Injector on every access and used to build every view; the overlay is attached
     * only when this context is an Activity.
     */
    val context: Context
        get() = Injector.instance.app.context

    var rootLayout: RelativeLayout
    var backgroundView: View
    var formContainerView: LinearLayout
    var buttonContainerView: LinearLayout
    val closeButton: RelativeLayout
    private var onDismissListener: (() -> Unit)? = null
    val cardView: CardView
    var cardContentView: LinearLayout
    var fields: MutableList<FormDialogField> = mutableListOf()

    /**
     * Runs the dismiss listener, if one is set, before closing. The backdrop, the close icon and
     * any button added without a callback all come here, whereas close() skips the listener.
     */
    fun dismiss() {
        onDismissListener?.invoke()
        close()
    }

    fun close(){
        context.closeKeyboard()
        hide()
    }

    init {
        rootLayout = RelativeLayout(context)
        // Attached while transparent, so nothing shows until show() fades it in.
        rootLayout.alpha = 0f

        backgroundView = View(context)
        backgroundView.setBackgroundColor(R.color.md_black_1000.color)
        backgroundView.alpha = .5f
        backgroundView.setOnClickListener { dismiss() }

        formContainerView = LinearLayout(context)
        formContainerView.orientation = LinearLayout.VERTICAL

        buttonContainerView = LinearLayout(context)
        buttonContainerView.orientation = LinearLayout.HORIZONTAL
        buttonContainerView.setPadding(0, 10.toPx(), 0, 0)

        closeButton = RelativeLayout(context).apply {
            val icon = ImageView(context)
            icon.setImageDrawable(R.drawable.close_square.drawable)
            RelativeLayout.LayoutParams(24.toPx(), 24.toPx()).apply {
                setMarginEnd(8.toPx())
                topMargin = 8.toPx()
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addView(icon, this)
            }
            setOnClickListener { dismiss() }
        }

        cardView = CardView(context).apply {
            setCardBackgroundColor(R.color.md_white_1000.color)
            clipChildren = true
            // A clickable card consumes taps on itself, so they do not reach the backdrop beneath
            // it, whose click dismisses the dialog.
            isClickable = true
            id = cardViewId
        }

        cardContentView = LinearLayout(context)
        cardContentView.orientation = LinearLayout.VERTICAL

        (context as? Activity)?.rootView?.addView(rootLayout, RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        rootLayout.addView(backgroundView, RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        val params = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            setMarginStart(48.toPx())
            setMarginEnd(48.toPx())
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }

        rootLayout.addView(cardView, params)

        // The 50dp close area is pinned to the card's end edge; the content layout is then added
        // to the card after it, as a second child.
        FrameLayout.LayoutParams(50.toPx(), 50.toPx()).apply {
            gravity = Gravity.END
            cardView.addView(closeButton, this)
        }.apply {
            cardView.addView(cardContentView, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        titleId?.let {
            val titleTextView = TextView(context)

            titleTextView.setText(titleId)
            titleTextView.setTextColor(R.color.md_black_1000.color)
            titleTextView.setTextSize(R.dimen.text_big.dimen)
            titleTextView.gravity = Gravity.CENTER
            // On API 23 and above, the style is applied after the explicit color and size, so any
            // values the style defines win; below 23, only the explicit values apply.
            if(Build.VERSION.SDK_INT>=23)  {
                titleTextView.setTextAppearance(R.style.AppTheme_TextProBoldBigBlack)
            }
            val titleTextViewParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            titleTextViewParams.topMargin = 40.toPx()
            titleTextViewParams.gravity = Gravity.CENTER
            cardContentView.addView(titleTextView, titleTextViewParams)
        }

        formContainerView.minimumHeight = 80.toPx()

        cardContentView.addView(formContainerView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                .apply {
                    setMargins(10.toPx(), 20.toPx(), 10.toPx(), 10.toPx())
                    gravity = Gravity.CENTER
        })
        cardContentView.addView(buttonContainerView, LinearLayout.LayoutParams(MATCH_PARENT, 62.toPx()).
                apply {
                    setMargins(0, 20.toPx(), 0, 0)
        })

        // Without a text id, no OK button is made. The callback gets the field texts mapped at
        // click time, in the order addField was called, so fields added after construction are
        // included; the dialog stays open unless the callback closes it.
        okButtonTextId?.let {
            addButton(okButtonTextId, R.color.fleet_red) {
                okPressed?.invoke(this, fields.map { it.text })
                context.closeKeyboard()
            }
        }
    }

    /**
     * Buttons get zero width and weight 1, so the row splits evenly: with two buttons, each takes
     * half. marginTop is used as given, in pixels. With no callback, the button calls dismiss().
     */
    fun addButton(titleId: Int, colorId: Int, marginTop: Int = 0, onButtonPressed: (() -> Unit)?= null) = buttonContainerView.addView(Button(context).apply {
            text = titleId.text
            if(Build.VERSION.SDK_INT>=23)  {
                setTextAppearance(R.style.AppTheme_TextProBoldNormalWhite)
            }
            setBackgroundColor(colorId.color)
            setOnClickListener(if (onButtonPressed == null) { _: View -> dismiss() } else { _: View -> onButtonPressed() })
    }, LinearLayout.LayoutParams(0, MATCH_PARENT)
            .apply {
                this.topMargin = marginTop
                weight = 1f
            })

    fun addField(hintTextId: Int, inputType: Int, prefill: String? = null, maxLength: Int? = null) {
        val field = FormDialogField(context)
        field.text = prefill
        field.hint = hintTextId.text
        field.inputType = inputType
        // Replaces the field's filters with just this length limit.
        if (maxLength != null) field.field.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        fields.add(field)
        formContainerView.addView(field, LinearLayout.LayoutParams(MATCH_PARENT, 42.toPx()).apply { topMargin = 10.toPx() })
    }

    fun addText(text: String) {
        val textView = TextView(context)
        textView.text = text
        textView.setTextColor(R.color.md_black_1000.color)
        textView.setTextSize(R.dimen.text_normal.dimen)
        textView.minHeight = 42.toPx()
        textView.gravity = Gravity.CENTER
        if(Build.VERSION.SDK_INT>=23)  {
            textView.setTextAppearance(R.style.AppTheme_TextProRegularNormalBlack)
        }

        formContainerView.addView(textView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { topMargin = 10.toPx() })
    }

    fun addView(view: View) = formContainerView.addView(view, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { topMargin = 10.toPx() })

    fun setOnDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }

    fun show() {
        // IME actions are set here rather than in addField, so call show() after the last field is
        // added. With three fields, the first two get Next and the third gets Done; with none,
        // nothing changes.
        fields.forEach { field -> field.imeOptions = EditorInfo.IME_ACTION_NEXT }
        fields.lastOrNull()?.imeOptions = EditorInfo.IME_ACTION_DONE
        // Starts slightly enlarged and transparent, then shrinks to full size while fading in over
        // 250 ms.
        rootLayout.scaleX = 1.1f
        rootLayout.scaleY = 1.1f
        rootLayout.alpha = 0f
        ObjectAnimator.ofPropertyValuesHolder(rootLayout,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f)).apply {
            duration = 250
            start()
        }
    }

    fun hide() {
        ObjectAnimator.ofPropertyValuesHolder(rootLayout,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f)).apply {
            duration = 250
            start()
        }
        // Removal waits the same 250 ms as the fade, so the view is not cut off mid-animation.
        // Handler() binds to the calling thread's looper, so call this from the main thread.
        // Attachment happens only in the constructor, so once removed, the overlay is no longer on
        // screen for show() to animate.
        Handler().postDelayed({ rootLayout.removeFromParent() }, 250)
    }
}
