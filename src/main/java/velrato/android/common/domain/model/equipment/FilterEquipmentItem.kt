/*
 * Serializable filter entry; toggling isSelected changes its equals and hashCode.
 */
package velrato.android.common.domain.model.equipment

import java.io.Serializable

data class FilterEquipmentItem(val key: String, val name: String, var isSelected: Boolean = false) : Serializable
