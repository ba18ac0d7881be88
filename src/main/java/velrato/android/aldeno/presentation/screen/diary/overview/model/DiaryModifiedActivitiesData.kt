/*
 * Serializable holder for a diary entry's timestamp, view type, activity count, plan, event and
 * video identifiers; every field has a default, so callers pass only those that apply.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.ui.activity.presentation.screen.activity.browser.Flow
import java.io.Serializable

/**
 * The timestamp default Timestamp.now() is evaluated at each construction that omits it.
 */
data class DiaryModifiedActivitiesData(
    val timestamp: Timestamp = Timestamp.now(),
    val diaryViewType: Int = 0,
    val amountOfActivities: Int = 0,
    val planInstanceLocalId: Long = 0L,
    val planInstanceRemoteId: Long = 0L,
    val eventId: String = "",
    val eventName: String = "",
    val eventFlow: Flow = Flow.EVENT_BOOKED,
    val videoId: Long = 0,
    val isMultiDayPlan: Boolean = false,
) : Serializable
