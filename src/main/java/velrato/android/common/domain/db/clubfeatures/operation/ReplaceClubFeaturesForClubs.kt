package velrato.android.common.domain.db.clubfeatures.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent

import javax.inject.Inject

/**
 * An operation for replacing the features of a list of clubs.
 *
 * For every provided club, its stored features are deleted and replaced with the club's features.
 */
class ReplaceClubFeaturesForClubs (clubs: List<Club>) : AsyncDatabaseListTransaction<Club>(clubs) {
    @Inject
    lateinit var mapper: ClubFeatureMapper

    init {
        // Injection runs in init so mapper is set before countItem is called.
        DaggerDatabaseComponent.builder().applicationComponent(CommonInjector.getApplicationComponent()).build().inject(this)
    }

    override fun countItem(item: Club): Int {
        // This club's old rows are deleted first so that its features replace them rather than
        // pile up.
        val id: Long = item.id

        // First delete
        database.delete(
            ClubFeatureDataMapper.TABLE_NAME,
            entityIdClause(ClubFeatureDataMapper.CLUB_ID, id),
            longArgs(id)
        )

        // Then put again
        var count = 0

        // The count covers inserted features only; deleted rows are not included.
        item.features!!.forEach {
            val cv = mapper.toContentValues(it)

            val recordCount = database.insert(ClubFeatureDataMapper.TABLE_NAME, null, cv)
            // insert returns -1 on failure, so only successful inserts are counted.
            if (recordCount > 0) {
                count++
            }
        }



        return count
    }
}
