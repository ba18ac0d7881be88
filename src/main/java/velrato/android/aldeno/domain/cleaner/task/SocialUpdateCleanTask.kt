/*
 * Clean step that drops all stored social updates through DeleteAllSocialUpdates. It resets no
 * sync timestamp, so the stream's sync state is left as it was.
 */
package velrato.android.aldeno.domain.cleaner.task

import javax.inject.Inject
import velrato.android.aldeno.domain.db.socialupdate.SocialUpdateDataMapper
import velrato.android.aldeno.domain.db.socialupdate.operation.DeleteAllSocialUpdates
import velrato.android.common.domain.cleaner.task.RepoCleanTask

/**
 * Removes the social updates of the stream.
 */
class SocialUpdateCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var socialUpdateDataMapper: SocialUpdateDataMapper

    override suspend fun clean() {
        DeleteAllSocialUpdates().execute()
    }
}
