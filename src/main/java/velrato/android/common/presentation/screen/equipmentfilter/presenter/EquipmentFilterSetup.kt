package velrato.android.common.presentation.screen.equipmentfilter.presenter

import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import java.io.Serializable

/** The equipment a filter offers, with which are selected, and whether one or several may be. */
data class EquipmentFilterSetup(val selectionType: SelectionType, val items: List<FilterEquipmentItem>) : Serializable {
    enum class SelectionType {
        SINGLE,
        MULTIPLE
    }
}
