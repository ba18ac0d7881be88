package velrato.android.common.domain.api.schedule.jsonmodel

/**
 * One event of a club schedule as the schedule API sends it; read and written by Moshi (the
 * explore card also caches events in this form). Times are in seconds.
 */
data class SchedeleEventJsonModelRetroFit(
    val activity_id: Int,
    val event_id: String,
    val attendees: Int = 0,
    val bookable_from_timestamp: Long = 0,
    val bookable_before_duration: Int? = null,
    val class_location: String? = null,
    val class_location_id: String? = null,
    val description: String? = null,
    val enough_credits: Boolean = false,
    val event_start: Long,
    val event_end: Long,
    val hide_participants_amount: Int = 0,
    val is_full: Boolean = false,
    val is_instructor_pic: Boolean = false,
    val max_attendees: Int? = null,
    val only_managers_book_members: Int = 0,
    val service_cost: Int? = null,
    val service_name: String? = null,
    val too_late: Boolean? = null,
    val joined: Int = 0,
    val can_join_waiting_list: Boolean = false,
    val joinable: Int = 0,
    val deleted: Int = 0,
    val hide_from_client_view: Boolean = false,
    val cancel_before_duration: Long = 0,
    val cancel_time_msg: String? = null,
    val is_refundable: Boolean = false,
    val schedule_id: Int = 0,
    val instructors: List<Instructor> = emptyList(),
    val external_link: ExternalLink? = null,
    val covid19_booking_warning_enabled: Boolean = false
) {
    data class Instructor(
        val member_id: Long,
        val name: String,
        val picture: String
    )

    data class ExternalLink(
        val title: String,
        val url: String,
        val open_in_browser: Boolean = false
    )
}
