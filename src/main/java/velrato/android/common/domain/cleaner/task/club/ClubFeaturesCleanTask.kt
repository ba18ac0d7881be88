/*
 * Deletes every stored club feature and, unlike the club goals task, resets no sync timestamp.
 */
package velrato.android.common.domain.cleaner.task.club

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper
import velrato.android.common.domain.db.clubfeatures.operation.DeleteAllClubFeatures
import javax.inject.Inject

class ClubFeaturesCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var clubFeatureDataMapper: ClubFeatureDataMapper

    /**
     * A missing injection throws UninitializedPropertyAccessException on the mapper read, before
     * any row is deleted.
     */
    override suspend fun clean() {
        // Fails fast when the mapper was not injected
        clubFeatureDataMapper
        DeleteAllClubFeatures().execute()
    }
}
