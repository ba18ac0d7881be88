/*
 * Builds the list of equipment options for the activity filter from the rows returned by the query
 * that the given ActivityQueryBuilder builds. It parses each row's equipment columns and gathers
 * the entries in a set. A row with no parsed equipment adds one localized "none" entry instead.
 * The result is sorted and mapped to FilterEquipmentItem. The injected context must be set before
 * the method is called.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model

import android.content.Context
import android.database.Cursor

import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipment
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipmentMapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.operation.RawDatabaseOperation
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.ui.activity.domain.repository.ActivityQueryBuilder
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ActivityFilterEquipmentItemRepository
@Inject
constructor() : Repository<FilterEquipmentItem>() {

    @Inject
    lateinit var context: Context

    // Turns the "equipment" and "equipment_keys" column strings of a row into a list of
    // ActivityEquipment.
    private val equipmentMapper = ActivityEquipmentMapper()

    suspend fun findEquipmentList(builder: ActivityQueryBuilder): List<FilterEquipmentItem> {
        val operation = RawDatabaseOperation(builder.buildQuery())
        val cursor: Cursor = operation.execute()
        // A set keeps equipment that appears in many rows only once, as far as ActivityEquipment
        // equality judges entries equal.
        val set = mutableSetOf<ActivityEquipment>()

        while (cursor.moveToNext()) {
            val equipmentList = equipmentMapper.parseEquipment(
                CursorHelper.getString(cursor, "equipment"),
                CursorHelper.getString(cursor, "equipment_keys"),
            )
            // Every equipment-less row adds the same "none" entry, so the set holds it at most
            // once when ActivityEquipment equality compares these fields.
            if (equipmentList.isEmpty()) {
                // activity without equipment
                set.add(ActivityEquipment("without_equipment", context.getString(R.string.filter_option_equipment_none)))
            } else {
                set.addAll(equipmentList)
            }
        }
        cursor.close()

        // Booleans sort false before true, so the "none" key ends up last. For example, Mat, none
        // and Bands come out as Bands, Mat, none.
        return set
            // the "without equipment" entry goes last, the rest is sorted by name
            .sortedWith(compareBy({ equipment -> equipment.technicalName == "without_equipment" }, { it.name }))
            // map to domain model
            .map {
                // The technical name becomes the filter key; the "none" option gets the key
                // "without_equipment".
                FilterEquipmentItem(key = it.technicalName, name = it.name)
            }
    }
}
