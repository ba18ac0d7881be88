/*
 * Deletes stored clubs together with their rows in club_feature, club_subscribed_content and
 * navigation_item, matched by club_id. countItem clears those dependent tables first and then the
 * club row by id, and returns only the number of club rows removed.
 */
package velrato.android.common.domain.db.club.operation

import android.database.sqlite.SQLiteException
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.model.club.Club

class DeleteAllClubData(clubs: List<Club>) : AsyncDatabaseListTransaction<Club>(clubs) {

    override fun countItem(club: Club): Int {
        deleteFromTable("club_feature", club.id)
        deleteFromTable("club_subscribed_content", club.id)
        deleteFromTable("navigation_item", club.id)

        return database.delete(ClubTable.TABLE_CLUB, entityIdClause(ClubTable.COLUMN_ID, club.id), longArgs(club.id))
    }

    fun deleteFromTable(tableName: String, clubId: Long) {
        try {
            // A failure here is swallowed, so the club row itself is still deleted.
            database.delete(tableName, entityIdClause("club_id", clubId), longArgs(clubId))
        } catch (exception: SQLiteException) {
            // Ignored: a missing table holds no data for this club.
        }
    }

}
