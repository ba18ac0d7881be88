/*
 * Turns one row of the joined activity query into a WorkoutEditorActivityItem, reading fields
 * through the inherited ActivityItemMapper helpers and building the full Activity with the
 * field-injected ActivityMapper, which must be set before the first call.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityItemMapper
import javax.inject.Inject

/**
 * Maps cursor rows to [WorkoutEditorActivityItem]s.
 */
class WorkoutEditorItemMapper @Inject constructor() : ActivityItemMapper(), Mapper.CursorMapper<WorkoutEditorActivityItem> {
    override fun fromCursor(cursor: Cursor): WorkoutEditorActivityItem {
        val dayId = CursorHelper.getInt(cursor, ActivityTable.DAY_ID)
        val id = getActivityId(cursor)
        val activityDefinitionId = getActivityDefinitionId(cursor)
        val thumbnailUrl = getActivityThumbnail(cursor)
        val name = getName(cursor)
        val subtitle = getSets(cursor)
        val footer = getEquipment(cursor)
        val showProLabel = isPro(cursor)
        val activityType = getActivityType(cursor)
        val activity = activityMapper.fromCursor(cursor)

        // The day id fills the item's order slot and the definition id fills its instanceId; the
        // sets text becomes the subtitle and the equipment becomes the footer.
        return WorkoutEditorActivityItem(id, activityDefinitionId, thumbnailUrl, name, subtitle, footer, showProLabel, dayId, activityType, activity)
    }

    @Inject lateinit var activityMapper: ActivityMapper
}
