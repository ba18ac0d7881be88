/*
 * Reuses the club event download of DownloadClubEvents but points it at the coach's selected
 * client. It overrides where events come from and which sync timestamp is updated on success. Both
 * overrides read the selected member id on their own, so they follow whichever client is selected
 * when each one runs.
 */
package velrato.android.aldeno.domain.sync.task.coach.event

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.timestamptracker.CoachClientSyncTimestampTracker
import velrato.android.aldeno.domain.api.clubevent.requester.CoachClientClubEventRequester
import velrato.android.aldeno.domain.model.clubevent.ClubEvent
import velrato.android.aldeno.domain.sync.task.clubevent.DownloadClubEvents
import velrato.android.aldeno.domain.sync.timestamptracker.coach.CoachClientOnSuccessUpdateSyncTimestamp
import javax.inject.Inject
import rx.SingleSubscriber

/**
 * Downloads the booked club events of the selected coach client instead of the user's own.
 */
class CoachClientDownloadClubEvents @Inject constructor() : DownloadClubEvents() {

    @Inject
    lateinit var coachClientClubEventRequester: CoachClientClubEventRequester

    /**
     * A new CoachClientRepository is built on every read, and no value is cached, so each access
     * returns the currently selected member id.
     */
    private val selectedMemberId: Long
        get() = CoachClientRepository().getSelectedMemberId()

    /**
     * The userId passed in is not used; the events of the selected member are requested instead.
     */
    override suspend fun fetchClubEvents(userId: Long): List<ClubEvent> =
        coachClientClubEventRequester.retrieveClubEvents(selectedMemberId)

    /**
     * The callback records the sync time under the CLUB_EVENT option for the member id read when
     * the callback is built, and logs the given message.
     */
    override fun createSyncCallback(singleSubscriber: SingleSubscriber<in Number>): OnSuccessLogTime<in Number> =
        CoachClientOnSuccessUpdateSyncTimestamp(singleSubscriber, "coach client club events downloaded : sync task finished",
            selectedMemberId, CoachClientSyncTimestampTracker.Options.CLUB_EVENT)
}
