/*
 * Deletes every navigation_item row, since a null where clause matches all rows, and returns the
 * number removed.
 */
package velrato.android.common.domain.db.navigationitem.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllNavigationItems : AsyncDatabaseTransaction() {
    override fun countAffected(): Int = database.delete("navigation_item", null, null)
}
