/*
 * Shows one row per Alert.Days value, lets the user pick start and end times per row, and gives
 * the list to the submit listener. The fragment's days list is the shared state. onViewCreated
 * rebuilds it, each ViewHolder reads its row's entry in loadView and writes a new Day back after a
 * pick, and the button passes a copy on. The list keeps one entry per week day in enum order, and
 * entries are replaced in place, never added or removed.
 */
package com.fenlevan.braviria.ui.geofences.createAlert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Alert
import com.melratec.utils.fromHoursMinutes
import com.melratec.utils.toShortTime
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import kotlinx.android.synthetic.main.geofences_create_alert_step_2.view.*
import kotlinx.android.synthetic.main.geofences_create_alert_step_2_list_item.view.*

import java.util.Calendar
import java.util.Date

class CreateAlertStep2Fragment : Fragment() {
        /**
         * Set by the activity through setOnSubmitListener; while null, the create button does
         * nothing.
         */
        var submitListener: ((List<Day>) -> Unit)? = null
        /**
         * Holds every holder the adapter creates for the current view; it is emptied whenever the
         * view is created again.
         */
        var viewHolders : MutableList<ViewHolder> = mutableListOf()
        val days: MutableList<Day> = mutableListOf()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
                return inflater.inflate(R.layout.geofences_create_alert_step_2, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                viewHolders.clear()

                // The factory ties each row holder to this fragment so it can reach days, and
                // records it. The second lambda does nothing.
                view.recyclerView.setAdapter<Day, ViewBinding>({ parent, _ ->
                        val vh = ViewHolder(parent, this)
                        viewHolders.add(vh)
                        vh
                }, { _ ->
                })

                // Rebuilding drops times picked before the view was recreated. Each Day starts
                // with the constructor's default times.
                days.clear()
                days.addAll(Alert.Days.values().map {
                        Day(weekDay = it.name)
                })
                // A copy is handed over, so in-place edits to days do not touch the adapter's
                // items. loadView looks days up again by weekDay instead.
                view.recyclerView.setItems(days.toList())

                view.createAlert.setOnClickListener {
                        // Submits one Day per week day, carrying the times picked in that
                        // row.
                        submitListener?.invoke(days.toList())
                }
        }

        fun setOnSubmitListener(onSubmitListener: (List<Day>) -> Unit) {
                submitListener = onSubmitListener
        }

        /**
         * Row holder that inflates the list item layout and wraps the row as the binding root.
         * start and end hold the row's current times and feed the day property.
         */
        @Suppress("JoinDeclarationAndAssignment")
        class ViewHolder(override val view: ViewGroup, val fragment: Fragment): GenericViewHolder<Day, ViewBinding>(view, { inflater, parent, attach ->
                inflater.inflate(R.layout.geofences_create_alert_step_2_list_item, parent, attach).let { row -> ViewBinding { row } }
        }) {
                // Assigned in loadView before any click listener exists, so the pickers never read
                // them uninitialised.
                lateinit var start : Date
                lateinit var end: Date

                override fun loadView(item: Day) {
                        // Reads the fragment's entry for this week day, so a rebound row shows the
                        // latest picked times. It falls back to the adapter's item if there is no
                        // match.
                        val current = (fragment as? CreateAlertStep2Fragment)?.days?.find { it.weekDay == item.weekDay } ?: item
                        binding.root.weekDay.text = current.weekDay
                        binding.root.startDate.text = toShortTime(current.startDate)
                        binding.root.endDate.text = toShortTime(current.endDate)
                        start = current.startDate
                        end = current.endDate

                        // Picking a start time updates the label and the field, then writes the
                        // row back into days.
                        binding.root.startDate.setOnClickListener {
                                showPicker {
                                        binding.root.startDate.text = toShortTime(it)
                                        start = it
                                        store()
                                }
                        }

                        binding.root.endDate.setOnClickListener {
                                showPicker {
                                        binding.root.endDate.text = toShortTime(it)
                                        end = it
                                        store()
                                }
                        }
                }

                // Finds the entry whose weekDay equals the row's label and replaces it with a
                // fresh Day. If nothing matches, the list is left unchanged.
                private fun store() {
                        (fragment as? CreateAlertStep2Fragment)?.days?.let { days ->
                                val i = days.indexOfFirst { it.weekDay == binding.root.weekDay.text.toString() }
                                if (i >= 0) days[i] = day
                        }
                }

                // The picker opens at the current hour and minute in 24-hour mode. The chosen hour
                // and minute go to fromHoursMinutes together with the current Date.
                private fun showPicker(selected: (Date) -> Unit) {
                        val cal = Calendar.getInstance()
                        val timePickerDialog = TimePickerDialog.newInstance({ _, hourOfDay, minute, _ ->
                                selected(fromHoursMinutes(Date(), hourOfDay, minute))
                        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true)
                        // If the fragment has no activity, for example after it is detached, no
                        // dialog is shown and no time is picked.
                        fragment.activity?.supportFragmentManager?.let {
                                timePickerDialog.show(it, "Timepickerdialog")
                        }
                }

                // Builds a new Day on each read from start, end and the row's week-day label.
                val day: Day get() {
                        return Day(start, end, binding.root.weekDay.text.toString())
                }
        }
}
