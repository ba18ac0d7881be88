/*
 * Holds the editor's day state: a caller-filled list of list items, the current day's index, and
 * maps from day id to that day's activities and list items. selectDay moves the index and flags,
 * setDays fills the maps, and the getters resolve the index to a day id.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.model

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorDayListItem
import javax.inject.Inject

class WorkoutEditorDaysInteractor @Inject constructor() {
    var currentDay: Int = 0
    val dayListItems = ArrayList<ListItem>()
    var daysWithActivitiesMap = LinkedHashMap<Int, List<Activity>>()
    var dayItems = LinkedHashMap<Int, List<ListItem>>()

    fun getActivitiesOfSelectedDay(): List<Activity> =
        daysWithActivitiesMap[getSelectedDayId()] ?: ArrayList<Activity>()

    /**
     * The entry at currentDay must be a WorkoutEditorDayListItem; an out-of-range index or another
     * item type throws.
     */
    fun getSelectedDayId(): Int {
        return (dayListItems[currentDay] as WorkoutEditorDayListItem).dayId
    }

    /**
     * Filters the selected day's activities down to those matching the given items.
     *
     * @param activityItems the items whose activities are requested
     * @return the matching activities of the selected day
     */
    fun getActivities(activityItems: List<WorkoutEditorActivityItem>): List<Activity> {
        // The result keeps the day's order, not the items' order, and drops ids missing from the
        // day: items with ids 7 and 3 against day activities 3, 5, 7 give 3 then 7.
        val filteredActivities = ArrayList<Activity>()
        val selectedActivityIds = ArrayList<Long>()

        for (workoutEditorActivityItem in activityItems) {
            selectedActivityIds.add(workoutEditorActivityItem.getActivityId())
        }

        val dayActivities = getActivitiesOfSelectedDay()
        for (dayActivity in dayActivities) {
            if (selectedActivityIds.contains(dayActivity.id)) {
                filteredActivities.add(dayActivity)
            }
        }

        return filteredActivities
    }

    fun selectDay(dayIndex: Int) {
        currentDay = dayIndex

        val dayListItems = dayListItems.filterIsInstance<WorkoutEditorDayListItem>()
        for ((index, dayListItem) in dayListItems.withIndex()) {
            // Flags follow position among day entries only, so at most one entry is selected.
            dayListItem.selected = index == dayIndex
        }
    }

    fun setDays(daysWithActivityListItems: LinkedHashMap<Int, List<ListItem>>, daysWithActivities: List<List<Activity>>) {
        daysWithActivitiesMap.clear()
        for (dayActivities in daysWithActivities) {
            // Each inner list is keyed by its first activity's planDayIndex, so it must be
            // non-empty with a non-null index; a later list with the same index replaces an
            // earlier one.
            val dayActivity = dayActivities[0]
            daysWithActivitiesMap[dayActivity.planDayIndex!!] = dayActivities
        }

        dayItems = daysWithActivityListItems
    }

    fun getLastButOneDayIndex() = dayListItems.size - 2

    fun getLastDayIndex() = dayListItems.size - 1

    /**
     * The number of days a selection can be copied or moved to.
     */
    fun getDayOptions(): Int = dayListItems.filterIsInstance<WorkoutEditorDayListItem>().size

    fun getSelectedDayListItems() = dayItems[getSelectedDayId()] ?: ArrayList<ListItem>()
}
