/*
 * Holds the selected ids for the four schedule filters and can be built from a query-style string
 * such as "event_types=1,2&activity_ids=5". Being Serializable lets it be passed as one value, and
 * hasActiveFilters reports whether any list is non-empty.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.model

import velrato.android.logging.Logger
import java.io.Serializable

class ScheduleFilterModel(
    val filters: String? = null
) : Serializable {

    var eventTypeIds: List<Long> = emptyList()
    var activityIds: List<Long> = emptyList()
    var instructorMemberIds: List<Long> = emptyList()
    var locationIds: List<Long> = emptyList()

    init {
        if (filters != null && filters.isNotEmpty()) {
            try {
                // Each &-separated part needs an "=" or list[1] throws. The catch then logs the
                // string and leaves every list empty, because fields are assigned only after the
                // loop. A repeated key keeps its last values.
                val filterParams = filters.split("&").associate {
                    val list = it.split("=")
                    list[0] to list[1].split(",")
                }

                val eventTypes = mutableListOf<Long>()
                val activityIds = mutableListOf<Long>()
                val instructorMemberIds = mutableListOf<Long>()
                filterParams.forEach { (filterType, filterValues) ->
                    val longFilterValues = filterValues.mapNotNull { it.toLongOrNull() }
                    // Unknown keys, including location_ids, are ignored, so locationIds stays
                    // empty when the model is built from a string.
                    when (filterType) {
                        "event_types" -> eventTypes.addAll(longFilterValues)
                        "activity_ids" -> activityIds.addAll(longFilterValues)
                        "instructor_member_ids" -> instructorMemberIds.addAll(longFilterValues)
                    }
                }

                this.eventTypeIds = eventTypes
                this.activityIds = activityIds
                this.instructorMemberIds = instructorMemberIds
            } catch (throwable: Throwable) {
                Logger.recordMessage("Incorrect schedule filter parameters : $filters")
            }
        }
    }

    fun hasActiveFilters(): Boolean {
        return eventTypeIds.isNotEmpty() || activityIds.isNotEmpty() || instructorMemberIds.isNotEmpty() || locationIds.isNotEmpty()
    }
}
