/*
 * Lets the user edit a list of phone numbers or e-mail addresses passed in through the intent, and
 * returns the edited list as the activity result. The intent's "type" extra picks the mode: 3
 * selects phone dialogs and messages, and any other value selects e-mail. The items live only in
 * the list view. Adding, editing and swipe-deleting each rebuild the list from its current items.
 * Save maps the items back to strings and finishes with RESULT_OK, carrying both "items" and
 * "type".
 */
package com.fenlevan.braviria.ui.alerts

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.databinding.AlertEditableListBinding
import com.fenlevan.braviria.ui.settings.accountsettings.EmailDialog
import com.fenlevan.braviria.ui.settings.accountsettings.PhoneDialog
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.utils.SwipeHelper
import com.melratec.utils.clicks
import com.melratec.utils.context
import com.melratec.utils.createIntent
import com.melratec.utils.color
import com.melratec.utils.text
import com.melratec.utils.toPx
import com.melratec.utils.views.DropdownToast
import com.braviria.components.views.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(BaseActivity::class)
class AlertListActivity : Hilt_AlertListActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from the main
     * thread; its first use is setContentView in onCreate.
     */
    private val binding: AlertEditableListBinding by lazy(LazyThreadSafetyMode.NONE) {
        AlertEditableListBinding.inflate(layoutInflater)
    }

    /**
     * Created once, on the first reloadList, because it needs the list view's recycler view to be
     * in place.
     */
    lateinit var swipeHelper: SwipeHelper

    // 3 edits phone numbers, any other value edits e-mail addresses
    var type: Int = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing extra falls back to 3, so an intent without "type" opens in phone mode.
        type = intent.getIntExtra("type", 3)

        binding.save.setOnClickListener {
            // Every current title is sent in list order; a null item list yields an empty array
            // rather than no extra.
            val items = binding.listView.itemsList?.map {
                it.searchTitle
            } ?: listOf()
            setResult(
                RESULT_OK,
                createIntent(null, "items" to items.toTypedArray(), "type" to type)
            )
            finish()
        }
        // Tapping an item opens the matching dialog prefilled with its value, and the found index
        // lets addItem replace that entry in place instead of appending.
        binding.listView.setSearchableListItemListener { item, categoryObject ->
            val string = item as AlertSearchable
            val items = binding.listView.itemsList
            // addItem rejects duplicates, so titles are unique and the first match is the tapped
            // entry.
            val index = items?.indexOfFirst { it.searchTitle == string.value }


            if (type == 3) {
                PhoneDialog(string.value) {
                    addItem(it, index)
                }
            } else {
                EmailDialog(string.value) {
                    addItem(it, index)
                }

            }
        }

        // The add button opens an empty dialog and appends its result; the collection runs in
        // lifecycleScope, so it stops when the activity is destroyed.
        binding.addButton.clicks().onEach {
            if (type == 3) {
                PhoneDialog("") {
                    addItem(it)
                }
            } else {
                EmailDialog("") {
                    addItem(it)
                }

            }
        }.launchIn(lifecycleScope)

        // With no "items" extra the list starts empty, but it still passes through reloadList so
        // the swipe helper gets set up.
        val items: List<String> = intent?.getStringArrayExtra("items")?.toList() ?: listOf()
        reloadList(items.map {
            AlertSearchable(it)
        })
    }


    /**
     * With no argument the current items are redrawn; passing a list replaces them.
     */
    private fun reloadList(newItems: List<Searchable>? = null) {

        val items: List<Searchable> =
            newItems ?: binding.listView.itemsList ?: listOf()

        binding.listView.setItems(
            items,
            false
        )
        if (!this::swipeHelper.isInitialized) {
            setSwipeHelper()
        }
    }

    /**
     * An exact title match shows a mode-specific error and leaves the list unchanged; otherwise
     * the entry at index is replaced or the value is appended, e.g. "b" on [a] gives [a, b], while
     * index 0 gives [b].
     */
    fun addItem(item: String, index: Int? = null) {
        val items = (binding.listView.itemsList ?: listOf()).toMutableList()
        if (items.any { it.searchTitle == item }) {
            if (type == 3) {
                DropdownToast.showError(R.string.alert_add_phone_error.text)
            } else {
                DropdownToast.showError(R.string.alert_add_email_error.text)
            }
            return
        }
        if (index != null) {
            items[index] = AlertSearchable(item)
        } else {
            items.add(AlertSearchable(item))
        }
        reloadList(items)
    }

    /**
     * The title reads the type extra directly, with the same default of 3, rather than the type
     * field.
     */
    override fun toolbar() = CustomToolbar(
        this,
        if (intent.getIntExtra("type", 3) == 3) {
            R.string.alert_add_phone.text
        } else {
            R.string.alert_add_email.text
        },
        BackToolbarButton(this)
    )


    private fun setSwipeHelper() {
        swipeHelper =
            object : SwipeHelper(context, binding.listView.recyclerView!!, 58.toPx()) {
                override fun instantiateUnderlayButton(
                    viewHolder: RecyclerView.ViewHolder?,
                    underlayButtons: MutableList<UnderlayButton>?
                ) {
                    underlayButtons?.add(UnderlayButton(
                        R.string.groups_delete.text,
                        R.color.md_red_500.color
                    ) {
                        // The delete button removes the swiped row from a copy of the items and
                        // redraws with setItems directly, bypassing reloadList, since the helper
                        // already exists.
                        val items = (binding.listView.itemsList ?: listOf()).toMutableList()
                        if (items.indices.contains(viewHolder!!.absoluteAdapterPosition)) {
                            items.removeAt(viewHolder.adapterPosition)
                            binding.listView.setItems(
                                items,
                                false
                            )
                        }


                    })
                }
            }
    }
}
