/*
 * Nested data classes mirror the JSON keys of each filter list; generateAdapter = false means no
 * generated Moshi adapter is produced for this class.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonClass

/**
 * The options a club's schedule can be filtered on: schedules (class categories), activities,
 * instructors and locations. Read by Moshi.
 */
@JsonClass(generateAdapter = false)
data class ScheduleFilterJsonModel(
    val schedules: List<Schedule> = emptyList(),
    val activities: List<Activity> = emptyList(),
    val instructors: List<Instructor> = emptyList(),
    val locations: List<Location> = emptyList(),
) {
    data class Schedule(val schedule_id: Long, val name: String, val deleted: Int = 0)

    data class Activity(val activity_id: Long)

    data class Instructor(val member_id: Long, val name: String, val picture: String? = null)

    /**
     * Location ids are Int, unlike the Long ids of schedules, activities and instructors.
     */
    data class Location(val id: Int, val name: String)
}
