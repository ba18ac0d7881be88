/*
 * Clean step that removes all stored recent searches through DeleteAllRecentSearches. No sync
 * timestamp is reset.
 */
package velrato.android.aldeno.domain.cleaner.task.user

import javax.inject.Inject
import velrato.android.aldeno.domain.db.recentsearch.RecentSearchDataMapper
import velrato.android.aldeno.domain.db.recentsearch.operation.DeleteAllRecentSearches
import velrato.android.common.domain.cleaner.task.RepoCleanTask

/**
 * Removes the recent searches.
 */
class UserRecentSearchCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var recentSearchDataMapper: RecentSearchDataMapper

    override suspend fun clean() {
        DeleteAllRecentSearches().execute()
    }
}
