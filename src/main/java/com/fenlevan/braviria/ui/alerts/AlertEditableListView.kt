/*
 * Shows an editable list of strings inside an inflated layout with an add-row control, configured
 * from styled attributes read once in init. set() wraps each string in an EditableItem and picks
 * phone-label or text-field row holders by the chosen input type, while items reads the rows back.
 * The first set() call also builds a SwipeHelper whose underlay delete button removes the swiped
 * row, so swipe-to-delete exists only after set() has run.
 */
package com.fenlevan.braviria.ui.alerts

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenlevan.braviria.R
import com.melratec.utils.Attributeable
import com.melratec.utils.SwipeHelper
import com.melratec.utils.color
import com.melratec.utils.text
import com.melratec.utils.tint
import com.melratec.utils.toPx
import kotlinx.android.synthetic.main.alert_editable_list.view.*

class AlertEditableListView : RelativeLayout, Attributeable {

    lateinit var swipeHelper: SwipeHelper
    // Stays 0 when the view is built without attributes, which makes set() use plain text rows.
    private var type: Int = 0
    val editText = EditText(context)
    private var rowTitle = ""

    constructor(context: Context): super(context) { init(context, null) }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) { init(context, attrs) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) { init(context, attrs) }

    // Reads and writes the standalone editText above, not any row of the list.
    var text: String
        get() = editText.text.toString()
        set(newValue) { editText.setText(newValue) }

    // Values in row order, taken from each item's searchTitle; an unset list yields an empty list.
    val items: List<String>
        get() = listView.itemsList?.map { it.searchTitle } ?: listOf()

    private fun init(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.alert_editable_list, this)

        addItem.setOnClickListener {
            // Copies the current rows, or starts empty, and appends one blank item so a new row
            // appears.
            val list = listView.itemsList?.toMutableList() ?: mutableListOf()
            list.add(EditableItem(""))

            listView.setItems(list, false)
        }

        attrs?.let {
            rowTitle = getString(context, it, R.styleable.AlertEditableListView, 2) ?: ""

            addItemTitle.text = getString(context, it, R.styleable.AlertEditableListView, 0) ?: ""
            addIcon.tint(R.color.fleet_red.color)

            // Attribute value 1 selects phone rows; any other value gives text with the
            // email-address variation.
            type = if (getInt(context, it, R.styleable.AlertEditableListView, 1) == 1)
                    InputType.TYPE_CLASS_PHONE
                else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        }
    }

    fun set(items: List<String>) {
        if (type == InputType.TYPE_CLASS_PHONE) {
            listView.setItems(items.map { EditableItem(it) }, false) { parent, _ ->
                EditablePhoneItemViewHolder(parent, rowTitle, type)
            }
        } else {
            listView.setItems(items.map { EditableItem(it) }, false) { parent, _ ->
                EditableItemViewHolder(parent, rowTitle, type)
            }
        }

        // Built on the first call only, so later calls reuse the same helper.
        if (!::swipeHelper.isInitialized) setSwipeHelper()
    }

    private fun setSwipeHelper() {
        swipeHelper = object : SwipeHelper(context, listView?.recyclerView!!, 58.toPx()) {
            override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder?, underlayButtons: MutableList<UnderlayButton>?) {
                underlayButtons?.let {
                    val deleteItem = UnderlayButton(
                        R.string.groups_delete.text,
                        R.color.md_red_500.color
                    ) {
                        val list = listView.itemsList?.toMutableList() ?: mutableListOf()
                        // Drops the row at the swiped holder's adapter position, then republishes
                        // the shortened copy.
                        list.removeAt(viewHolder!!.adapterPosition)

                        listView.setItems(list, false)
                    }

                    it.add(deleteItem)
                }
            }
        }
    }
}
