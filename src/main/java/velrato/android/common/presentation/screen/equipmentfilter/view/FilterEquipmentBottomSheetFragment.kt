/*
 * Shows equipment filter options in a three-column grid inside a bottom sheet and passes the
 * confirmed setup back to a listener. setup() must be called before the view is created, or
 * onViewCreated dismisses the sheet at once. The fragment serves as the presenter's view. Item
 * taps change the selection flags on the presenter's option objects, redraw the list, and then
 * either confirm right away (single selection) or ask the presenter to update its options
 * (multiple selection). Confirmation reaches the listener through onSetupConfirmed, which also
 * closes the sheet.
 */
package velrato.android.common.presentation.screen.equipmentfilter.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.extensions.addViewToBottomSheet
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.screen.equipmentfilter.presenter.FilterEquipmentPresenter
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.logging.Logger
import velrato.android.aldeno.pro.teamwave.R

class FilterEquipmentBottomSheetFragment : BottomSheetDialogFragment(), FilterEquipmentPresenter.View {
    private lateinit var adapter: FilterEquipmentAdapter

    private lateinit var listener: Listener

    val presenter = FilterEquipmentPresenter()

    private lateinit var toolbar: Toolbar
    private lateinit var topActionText: BrandAwareTextView
    private lateinit var positiveButton: BrandAwareRaisedButton
    private lateinit var list: RecyclerView

    /**
     * The new ArrayList holds the same item objects as the given list. Flag changes made through
     * presenter.filterOptions therefore show up after a refresh, without copying anything back.
     */
    fun setFilterOptions(filterOptions: List<FilterEquipmentItem>) {
        adapter.items = ArrayList(filterOptions)
        adapter.notifyDataSetChanged()
        list.post { list.requestLayout() }
    }

interface Listener {
    fun onSetupSelected(filteredEquipment: EquipmentFilterSetup)
}

/**
 * The listener is lateinit, so a fragment shown without this call has no listener, and
 * onViewCreated dismisses it.
 */
fun setup(setup: EquipmentFilterSetup, listener: Listener) {
    this.listener = listener
    presenter.setup = setup
}

/**
 * Every select, deselect and clear action shares this one text view. Each call replaces the label
 * and click action set by the previous call.
 */
fun showTopAction(label: Int, action: () -> Unit) {
    topActionText.setText(label)
    topActionText.setOnDebouncedClickListener { action() }
    topActionText.setVisible()
}

override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_filter_options_bottom_sheet, container, false)
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // We should always have a listener if the fragment was correctly set up.
    // If not, it probably was killed.
    if (!::listener.isInitialized) {
        Logger.d("setup() was not called or fragment was GC'ed")

        // State loss is allowed here because the view may be created while the fragment is being
        // restored.
        dismissAllowingStateLoss()

        // The onViewCreated() in this Fragment also needs to stop if no listener is present.
        return
    }

    toolbar = view.findViewById(R.id.toolbar)
    topActionText = view.findViewById(R.id.top_action_text)
    positiveButton = view.findViewById(R.id.positive_button)
    list = view.findViewById(R.id.list)


    toolbar.setNavigationIcon(null)
    toolbar.title = resources.getString(R.string.activity_filter_equipment_title)

    // The three columns must match the fixed spanCount in FilterEquipmentItemDecoration, or the
    // spacing per column will be wrong.
    list.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)

    list.addItemDecoration(FilterEquipmentItemDecoration(context!!.resources.getDimensionPixelSize(R.dimen.keyline1)))
    adapter = FilterEquipmentAdapter(object : FilterEquipmentAdapter.Listener {
        override fun onItemClicked(item: FilterEquipmentItem) {
            val setup = presenter.setup
            // Single mode: tapping the selected item leaves nothing selected. Otherwise only the
            // tapped key stays selected. For example, with A selected, tapping B gives A false, B
            // true and C false. The choice is then confirmed immediately.
            if (setup.selectionType == EquipmentFilterSetup.SelectionType.SINGLE) {
                if (item.isSelected) {
                    item.isSelected = false
                } else {
                    presenter.filterOptions.forEach { it.isSelected = it.key == item.key }
                }

                presenter.view.refreshList()
                presenter.confirmSelection()
            } else {
                // Multiple mode only toggles the tapped item. Confirmation waits for the positive
                // button.
                item.isSelected = !item.isSelected
                presenter.view.refreshList()
                presenter.updateFilterOptions()
            }
        }
    })
    list.adapter = adapter

    // The click handlers above reach the list through presenter.view, so the view is assigned
    // before any option updates.
    presenter.view = this
    presenter.updateFilterOptions()

    // Set up confirm button
    val setup = presenter.setup
    if (setup.selectionType == EquipmentFilterSetup.SelectionType.MULTIPLE) {
        showPositiveButton()
    }

    // The adapter gets the presenter's own option objects, which the click handler mutates.
    setFilterOptions(presenter.filterOptions)
}

/**
 * Hands the confirmed setup to the listener given in setup() and then closes the sheet.
 */
override fun onSetupConfirmed(setup: EquipmentFilterSetup) {
    listener.onSetupSelected(setup)
    dismissAllowingStateLoss()
}

override fun showDeselectAllAction(action: () -> Unit) {
    showTopAction(R.string.deselect_all, action)
}

override fun showSelectAllAction(action: () -> Unit) {
    showTopAction(R.string.select_all, action)
}

override fun refreshList() {
    adapter.notifyDataSetChanged()
}

override fun showClearAction(action: () -> Unit) {
    showTopAction(R.string.clear, action)
}

override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val context = requireContext()
    return CustomBottomSheetDialog(context)
}

/**
 * The button is attached only when the dialog is shown. If there is no dialog, no button appears.
 * Pressing it confirms the current selection through the presenter.
 */
fun showPositiveButton() {
    dialog?.setOnShowListener { dialogInterface ->
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        bottomSheetDialog.addViewToBottomSheet(positiveButton)

        positiveButton.setOnDebouncedClickListener {
            presenter.confirmSelection()
        }
        positiveButton.setVisible()
    }
}
}
