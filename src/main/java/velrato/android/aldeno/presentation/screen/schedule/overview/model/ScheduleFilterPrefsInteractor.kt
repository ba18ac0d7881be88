/*
 * Saves and loads filter id lists as string sets in the app preferences, with one entry for each
 * club and filter type.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.model

import velrato.android.common.VelratoAppBase
import javax.inject.Inject

class ScheduleFilterPrefsInteractor @Inject constructor() {

    fun loadFilterIds(clubId: Long, type: String): List<Long> {
        // A missing key yields an empty list; stored strings are parsed back with toLong.
        return VelratoAppBase.prefs.getStringSet(buildPrefsKey(clubId, type), emptySet()).map { it.toLong() }
    }

    fun <T> saveFilterIds(clubId: Long, type: String, ids: List<T>) {
        val prefs = VelratoAppBase.prefs
        val key = buildPrefsKey(clubId, type)
        prefs.apply {
            // Storing a set drops duplicate ids and their order.
            saveStringSet(key, ids.map { it.toString() }.toSet())
        }
    }

    /**
     * For example, club 12 and type "activity_ids" give
     * "user_club_schedule_filter.12.activity_ids".
     */
    private fun buildPrefsKey(clubId: Long, type: String) = "$PREFS_SCHEDULE_FILTER_PREFIX.$clubId.$type"

    companion object {
        private const val PREFS_SCHEDULE_FILTER_PREFIX = "user_club_schedule_filter"
    }
}
