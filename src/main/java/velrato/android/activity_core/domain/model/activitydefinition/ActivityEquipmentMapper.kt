/*
 * Turns the parallel equipment name and key strings into key and name pairs.
 */
package velrato.android.activity_core.domain.model.activitydefinition

import javax.inject.Inject

class ActivityEquipmentMapper @Inject constructor() {

    fun parseEquipment(equipmentText: String?, equipmentKeysText: String?): List<ActivityEquipment> {
        val equipment = mutableListOf<ActivityEquipment>()
        // Missing or empty text on either side gives no equipment.
        if (equipmentKeysText.isNullOrEmpty() || equipmentText.isNullOrEmpty()) return emptyList()

        // Splits only if a comma follows position 0 in the keys and ", " follows it in the names,
        // e.g. "mat,band" with "Mat, Band" gives two pairs; otherwise the whole strings form one
        // pair.
        if (equipmentKeysText.indexOf(',') > 0 && equipmentText.indexOf(", ") > 0) {
            val equipmentNames = equipmentText.split(", ").toTypedArray()
            val equipmentKeyNames = equipmentKeysText.split(",").toTypedArray()

            // Unequal counts give an empty list.
            if (equipmentKeyNames.size != equipmentNames.size) return emptyList()

            equipmentKeyNames.forEachIndexed { index, technicalName ->
                equipment.add(ActivityEquipment(technicalName, equipmentNames[index]))
            }
        } else {
            equipment.add(ActivityEquipment(equipmentKeysText, equipmentText))
        }

        return equipment
    }

}
