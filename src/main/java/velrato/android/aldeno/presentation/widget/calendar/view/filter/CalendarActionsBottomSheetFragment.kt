/*
 * Builds the sheet's content in code: a vertical LinearLayout holding one TextView row per option,
 * in the order of options. item, options and listener are plain fields, so they must be set before
 * the view is created. Changing options afterwards does not alter rows already built, and none of
 * the three is saved if the fragment is recreated.
 */
package velrato.android.aldeno.presentation.widget.calendar.view.filter

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.pro.teamwave.R

/**
 * Bottom sheet that lists the actions for one diary item. The caller sets item, options and
 * listener before showing it; a row click hands the action and the item to the listener.
 */
class CalendarActionsBottomSheetFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onActionSelected(action: CalendarActionsOptionItem, item: ListItem)
    }

    var item: ListItem? = null

    var options: List<CalendarActionsOptionItem> = listOf()

    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        // keyline_1 is used as each row's inner padding, and the list gets half of it above and
        // below.
        val padding = resources.getDimensionPixelSize(R.dimen.keyline_1)
        list.setPadding(0, padding / 2, 0, padding / 2)

        options.forEach { option ->
            val row = TextView(requireContext())
            // The row text comes from the option's string resource.
            row.setText(option.titleResId)
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            row.setPadding(padding, padding, padding, padding)
            row.setOnDebouncedClickListener {
                // item is read at tap time, not at build time, so the item current at the tap is
                // sent. A null item or a null listener makes the tap do nothing.
                val selectedItem = item
                if (selectedItem != null) {
                    listener?.onActionSelected(option, selectedItem)
                }
            }
            // Each row spans the sheet's width and wraps its text height.
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return list
    }
}
