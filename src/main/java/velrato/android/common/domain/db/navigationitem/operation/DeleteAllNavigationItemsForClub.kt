/*
 * Deletes only the navigation_item rows of one club, passing clubId as the where argument, and
 * returns how many rows were removed.
 */
package velrato.android.common.domain.db.navigationitem.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllNavigationItemsForClub(val clubId: Long) : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        return database.delete("navigation_item",
                entityIdClause("club_id", clubId),
                longArgs(clubId))
    }
}
