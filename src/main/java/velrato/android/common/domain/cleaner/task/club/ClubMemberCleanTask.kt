/*
 * Deletes every stored club member; no sync timestamp is reset.
 */
package velrato.android.common.domain.cleaner.task.club

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper
import velrato.android.common.domain.db.clubmember.operation.DeleteAllClubMembers
import javax.inject.Inject

class ClubMemberCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var clubMemberDataMapper: ClubMemberDataMapper

    /**
     * Reading the mapper first throws UninitializedPropertyAccessException when it was never
     * injected, before the delete runs.
     */
    override suspend fun clean() {
        // Fails fast when the mapper was not injected
        clubMemberDataMapper
        DeleteAllClubMembers().execute()
    }
}
