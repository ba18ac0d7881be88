/*
 * Clean step that removes every stored club event through DeleteAllClubEvents. It resets no sync
 * timestamp.
 */
package velrato.android.aldeno.domain.cleaner.task.user

import javax.inject.Inject
import velrato.android.aldeno.domain.db.clubevent.ClubEventDataMapper
import velrato.android.aldeno.domain.db.clubevent.operation.DeleteAllClubEvents
import velrato.android.common.domain.cleaner.task.RepoCleanTask

/**
 * Removes the club events (classes) of the user.
 */
class UserClubEventsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var clubEventDataMapper: ClubEventDataMapper

    override suspend fun clean() {
        DeleteAllClubEvents().execute()
    }
}
