/*
 * Serializable, so it can be passed between screens as an extra.
 */
package velrato.android.common.presentation.screen.equipmentfilter.presenter

import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import java.io.Serializable

/**
 * The equipment a filter offers, with which are selected, and whether one or several may be. A
 * single choice handed back by the sheet holds only the picked item in items (none for all
 * equipment) and every option, with its state, in options.
 */
data class EquipmentFilterSetup(
    val selectionType: SelectionType,
    val items: List<FilterEquipmentItem>,
    val options: List<FilterEquipmentItem> = items,
) : Serializable {
    /**
     * SINGLE lets the sheet pick one item, and a confirm from it carries only that item; MULTIPLE
     * carries every option with its state.
     */
    enum class SelectionType {
        SINGLE,
        MULTIPLE
    }
}
