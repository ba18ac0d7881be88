/*
 * Drives the equipment filter sheet. Assigning setup copies its options into filterOptions, and
 * all selection changes happen on those copies. updateFilterOptions offers the one top action that
 * fits the current state, and that action refreshes the list and then either confirms or
 * re-offers. confirmSelection wraps the copies in a new setup for the view. The view must be set
 * before either method is called.
 */
package velrato.android.common.presentation.screen.equipmentfilter.presenter

import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import javax.inject.Inject

/**
 * The equipment filter sheet. Works on a copy of the setup's options; confirmSelection hands the
 * chosen state back as a new setup: a single choice as the picked item, several as every option
 * with its state.
 */
class FilterEquipmentPresenter @Inject constructor() {

    interface View {
        fun onSetupConfirmed(setup: EquipmentFilterSetup)
        fun showDeselectAllAction(action: () -> Unit)
        fun showSelectAllAction(action: () -> Unit)
        fun showClearAction(action: () -> Unit)
        fun refreshList()
    }

    /**
     * This is set by the sheet before any method runs; using the presenter earlier throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    /**
     * These are the working copies shown and toggled by the sheet, and they are what
     * confirmSelection reports.
     */
    var filterOptions: List<FilterEquipmentItem> = emptyList()
        private set

    /**
     * Assigning a setup replaces filterOptions with copies, which discards unconfirmed toggles.
     * The items of the caller's setup are not the objects the sheet changes.
     */
    var setup: EquipmentFilterSetup = EquipmentFilterSetup(EquipmentFilterSetup.SelectionType.MULTIPLE, emptyList())
        set(value) {
            field = value
            // Each option is replaced by its copy(), so toggling isSelected acts on these copies.
            filterOptions = value.options.map { it.copy() }
        }

    /** Offers the top action that fits the selection: clear (single), or select / deselect all. */
    fun updateFilterOptions() {
        // In single mode, clearing deselects everything and confirms at once, which hands back a
        // setup with no items, meaning all equipment.
        if (setup.selectionType == EquipmentFilterSetup.SelectionType.SINGLE) {
            view.showClearAction {
                filterOptions.forEach { it.isSelected = false }
                view.refreshList()
                confirmSelection()
            }
        } else if (filterOptions.isNotEmpty() && filterOptions.all { it.isSelected }) {
            view.showDeselectAllAction {
                filterOptions.forEach { it.isSelected = false }
                view.refreshList()
                // Re-running this swaps the action: after deselecting all, select all is offered.
                updateFilterOptions()
            }
        } else {
            view.showSelectAllAction {
                filterOptions.forEach { it.isSelected = true }
                view.refreshList()
                // After selecting all, all options are selected, so the next call offers deselect
                // all.
                updateFilterOptions()
            }
        }
    }

    fun confirmSelection() {
        // Example: options A (selected) and B. Single mode confirms items [A] with options [A, B];
        // multiple mode confirms items [A, B], each with its flag, and the same options.
        val single = setup.selectionType == EquipmentFilterSetup.SelectionType.SINGLE
        view.onSetupConfirmed(EquipmentFilterSetup(setup.selectionType,
            if (single) filterOptions.filter { it.isSelected } else filterOptions, filterOptions))
    }
}
