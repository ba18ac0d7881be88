/*
 * Builds localized confirmation messages for added, copied and moved activities, a video workout,
 * and joined or cancelled events. Each text method resolves its date through getDateText and fills
 * a string or plural resource through the injected ResourceRetriever, which must be set before any
 * call.
 */
package velrato.android.common.presentation.widget.confirmation.model

import android.text.format.DateUtils
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ConfirmationTextFactory @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    fun getAddedActivitiesText(numberOfActivities: Int, timestamp: Timestamp?): String {
        // A null timestamp means the current moment, so the message names today.
        val params = timestamp ?: Timestamp.factory.now()

        // The count is passed twice: once to choose the plural form, then as the first format
        // argument, followed by the date text.
        return resourceRetriever.getQuantityStringWithArgsAndValues(
                R.plurals.confirmation_added_activities,
                numberOfActivities,
                numberOfActivities,
                getDateText(params))
    }

    /**
     * Relative words are checked before the fallback; any other date becomes its day of month
     * followed by the full month name from DateUtils, which expects month() to be a Calendar-style
     * month index.
     */
    fun getDateText(date: Timestamp) = when {
        date.isToday -> resourceRetriever.getString(R.string.today)
        date.isTomorrow -> resourceRetriever.getString(R.string.tomorrow)
        date.isYesterday -> resourceRetriever.getString(R.string.yesterday)
        else -> "${date.dayOfMonth()} ${DateUtils.getMonthString(date.month(), DateUtils.LENGTH_LONG)}"
    }

    fun getVideoWorkoutText(timestamp: Timestamp): String {
        return resourceRetriever.getFormattedStringWithArg(R.string.confirmation_added_video_workout, getDateText(timestamp))
    }

    fun getCopiedActivitiesText(numberOfActivities: Int, timestamp: Timestamp): String {
        return resourceRetriever.getQuantityStringWithArgsAndValues(
                R.plurals.confirmation_copied_activities,
                numberOfActivities,
                numberOfActivities,
                getDateText(timestamp))
    }

    fun getJoinedEventText(eventName: String, timestamp: Timestamp): String {
        return resourceRetriever.getFormattedString(R.string.confirmation_joined_event, eventName, getDateText(timestamp))
    }

    fun getCancelledEventText(eventName: String, timestamp: Timestamp): String {
        return resourceRetriever.getFormattedString(R.string.confirmation_cancelled_event, eventName, getDateText(timestamp))
    }

    fun getMovedActivitiesText(numberOfActivities: Int, timestamp: Timestamp): String {
        return resourceRetriever.getQuantityStringWithArgsAndValues(
                R.plurals.confirmation_moved_activities,
                numberOfActivities,
                numberOfActivities,
                getDateText(timestamp))
    }
}
