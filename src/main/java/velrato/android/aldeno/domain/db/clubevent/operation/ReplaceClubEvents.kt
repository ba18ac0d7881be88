/*
 * Writes a list of club events into the club_event table inside a list transaction, with one
 * replace per event; countItem handles a single event and reports 1 when the write produced a row
 * id above zero, otherwise 0.
 */
package velrato.android.aldeno.domain.db.clubevent.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.data.injection.component.DaggerDatabaseOperationComponent
import velrato.android.aldeno.domain.model.clubevent.ClubEvent
import velrato.android.aldeno.domain.model.clubevent.ClubEventMapper
import javax.inject.Inject

class ReplaceClubEvents(clubEvents: List<ClubEvent>) : AsyncDatabaseListTransaction<ClubEvent>(clubEvents) {

    @Inject
    lateinit var clubEventMapper: ClubEventMapper

    init {
        DaggerDatabaseOperationComponent
                .builder()
                .applicationComponent(CommonInjector.applicationComponent())
                .build()

        // The mapper is constructed here directly, so the field is set before any countItem call
        // reads it.
        clubEventMapper = ClubEventMapper()
    }

    override fun countItem(clubEvent: ClubEvent): Int {
        // replace returns the new row id, or -1 on failure, so a failed write counts as 0.
        return if (database.replace("club_event", null, clubEventMapper.toContentValues(clubEvent)) > 0) 1 else 0
    }
}
