/*
 * Turns a cursor of activity equipment rows into the option list for an equipment filter. The list
 * starts with a fixed "without equipment" entry; an "all equipment" entry is built only when its
 * flag is set, and that flag is false. Then comes each distinct equipment parsed from the rows,
 * sorted by name. The cursor is read from its current position to the end and closed here.
 */
package velrato.android.ui.activity.domain.model.equipmentfilter

import android.content.Context
import android.database.Cursor
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipment
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipmentMapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.aldeno.pro.teamwave.R
import rx.functions.Func1

class MapCursorToEquipmentItems(
    val context: Context
) : Func1<Cursor, List<FilterEquipmentItem>> {

    val equipmentColumn = "equipment"
    val equipmentKeysColumn = "equipment_keys"
    val includeAllEquipment = false
    val includeWithoutEquipment = true

    val equipmentMapper = ActivityEquipmentMapper()

    override fun call(cursor: Cursor): List<FilterEquipmentItem> {
        val result = mutableListOf<FilterEquipmentItem>()

        if (includeAllEquipment) {
            result.add(
                FilterEquipmentItem(
                    "all_equipment",
                    context.getString(R.string.filter_option_all_equipment)
                )
            )
        }

        if (includeWithoutEquipment) {
            result.add(
                FilterEquipmentItem(
                    "without_equipment",
                    context.getString(R.string.filter_option_equipment_none)
                )
            )
        }

        // A set, so equipment that appears on several rows gives one option, judged by the
        // equality of ActivityEquipment.
        val parsedItems = mutableSetOf<ActivityEquipment>()
        while (cursor.moveToNext()) {
            val parsed = equipmentMapper.parseEquipment(
                CursorHelper.getString(cursor, equipmentColumn),
                CursorHelper.getString(cursor, equipmentKeysColumn)
            )
            // Each row's parse result from the equipment text and key columns is merged into the
            // set.
            parsedItems += parsed
        }
        // The cursor is closed after reading, so the caller must not use it again.
        cursor.close()

        // Sorting covers only the parsed equipment; the fixed entries added above always stay at
        // the head of the result.
        val sortedList = parsedItems.toList().sortedBy { it.name }
        sortedList.forEach {
            result.add(FilterEquipmentItem(it.technicalName, it.name))
        }

        return result
    }
}
