/*
 * Holds the injected item mapper and qualifies column names with a table name, so name becomes
 * activitydef.name in joined queries.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.model

import javax.inject.Inject

class WorkoutEditorItemRepository @Inject constructor() {
    @Inject lateinit var mapper: WorkoutEditorItemMapper

    fun prefixActivityInstanceColumn(column: String): String {
        return "actinst." + column
    }

    fun prefixActivityDefColumn(column: String): String {
        return "activitydef." + column
    }
}
