/*
 * Removes all club subscribed content through DeleteAllSubscribedContent, then calls
 * resetTimestamp for the subscribed club plan definition option. The reset option belongs to plan
 * definitions, not to an option named after subscribed content.
 */
package velrato.android.activity_core.domain.cleaner

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper
import velrato.android.common.domain.db.clubsubscribedcontent.operation.DeleteAllSubscribedContent
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class ClubSubscribedContentCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var clubSubscribedContentDataMapper: ClubSubscribedContentDataMapper

    override suspend fun clean() {
        // Fails fast when the mapper was not injected
        clubSubscribedContentDataMapper
        DeleteAllSubscribedContent().execute()
        // Runs only if the delete returned without throwing.
        resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_SUBSCRIBED_CLUB)
    }
}
