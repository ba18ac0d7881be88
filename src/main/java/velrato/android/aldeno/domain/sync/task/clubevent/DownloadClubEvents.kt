/*
 * Builds an Rx Single source that syncs the current user's booked club events. On subscribe it
 * runs blocking work: it fetches the events, replaces the stored ones and cancels booked-event
 * reminders, then signals success through a callback that updates the booked-club-event sync
 * timestamp. Any throwable from these steps is passed to OnSyncError instead. fetchClubEvents and
 * createSyncCallback are open so that subclasses can swap the source or the callback, while call
 * is final so the order of steps stays fixed.
 */
package velrato.android.aldeno.domain.sync.task.clubevent

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.aldeno.data.notification.reminder.ReminderNotificationController
import velrato.android.aldeno.domain.api.clubevent.requester.ClubEventRequester
import velrato.android.aldeno.domain.db.clubevent.ClubEventDataMapper
import velrato.android.aldeno.domain.db.clubevent.operation.ReplaceClubEvents
import velrato.android.aldeno.domain.model.clubevent.ClubEvent
import velrato.android.aldeno.domain.sync.timestamptracker.OnSuccessUpdateSyncTimestamp
import velrato.android.aldeno.domain.sync.timestamptracker.SyncTimestampTracker
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

open class DownloadClubEvents @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var reminderNotificationController: ReminderNotificationController
    @Inject lateinit var requester: ClubEventRequester
    @Inject lateinit var dataMapper: ClubEventDataMapper

    /**
     * A suspend function, so it can be called only from a coroutine such as the runBlocking block
     * in call.
     */
    open suspend fun fetchClubEvents(userId: Long): List<ClubEvent> = requester.retrieveClubEvents(userId)

    /**
     * The tracker option chosen here decides which sync timestamp is updated on success.
     */
    open fun createSyncCallback(singleSubscriber: SingleSubscriber<in Number>): OnSuccessLogTime<in Number> {
        return OnSuccessUpdateSyncTimestamp(singleSubscriber,
            "club events downloaded : sync task finished",
            SyncTimestampTracker.Options.BOOKED_CLUB_EVENT)
    }

    final override fun call(singleSubscriber: SingleSubscriber<in Number>) {

        // runBlocking holds the thread that call runs on until every step has finished.
        runBlocking {
            try {
                val userId = userDetails.userId.toLong()

                val clubEvents = fetchClubEvents(userId)

                // The replace runs only after a successful fetch, so a fetch failure leaves the
                // stored events untouched by this call.
                val operation = ReplaceClubEvents(clubEvents)
                operation.execute()

                // Reminders are cancelled only after the new events have been stored.
                reminderNotificationController.cancelBookedEventReminders()

                // Reached only when every step above has completed without throwing.
                createSyncCallback(singleSubscriber).call()
            } catch (throwable: Throwable) {
                OnSyncError(singleSubscriber).call(throwable)
            }
        }
    }
}
