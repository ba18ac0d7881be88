/*
 * Replaces the stored subscribed content of each listed club. Its rows are first deleted by
 * club_id, and then each of its subscribedContent items is mapped and inserted. Clubs that are not
 * in the list keep their rows.
 */
package velrato.android.common.domain.db.clubsubscribedcontent.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentTable
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

class ReplaceSubscribedContentForClubs(val clubs: List<Club>) : AsyncDatabaseTransaction() {
    @Inject
    lateinit var mapper: ClubSubscribedContentMapper

    init {
        val databaseComponent = DaggerDatabaseComponent.builder()
            .applicationComponent(CommonInjector.applicationComponent)
            .build()
        databaseComponent.inject(this)
    }

    override fun countAffected(): Int {
        var countAffected: Int = 0

        // For example, club A with 3 items and club B with none ends with 3 fresh rows for A and
        // none for B, and the method returns 3. Deletes never add to the count. A club listed
        // twice keeps only its last entry's content, but both passes are counted.
        for (club in clubs) {
            // Remove all subscriptions for this club, so there's no stale data
            val whereClause: String = entityIdClause("club_id", club.id)
            database.delete(ClubSubscribedContentTable.TABLE, whereClause, longArgs(club.id))

            for (subscribedContent in club.subscribedContent) {
                database.insert(ClubSubscribedContentTable.TABLE, null, mapper.toContentValues(subscribedContent))
                countAffected++
            }
        }

        return countAffected
    }
}
