/*
 * Stores the given clubs by deleting any row with the same id and then inserting a fresh row built
 * by the injected ClubMapper, so each club replaces its earlier stored copy.
 */
package velrato.android.common.domain.db.club.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.ClubMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

class ReplaceClubs(clubs: List<Club>) : AsyncDatabaseListTransaction<Club>(clubs) {

    @Inject
    lateinit var mapper: ClubMapper

    init {
        // Injection runs in init so that mapper is set before any countItem call.
        DaggerDatabaseComponent.builder().applicationComponent(CommonInjector.getApplicationComponent()).build().inject(this)
    }

    override fun countItem(club: Club): Int {
        database.delete(ClubTable.TABLE_CLUB, entityIdClause(ClubTable.COLUMN_ID, club.id), longArgs(club.id))

        // insert returns the new row id, or -1 on failure, so a failed insert counts 0 and a
        // successful one counts 1; the count from the preceding delete is not included.
        return if (database.insert(ClubTable.TABLE_CLUB, null, mapper.toContentValues(club)) > 0L) 1 else 0
    }

}
