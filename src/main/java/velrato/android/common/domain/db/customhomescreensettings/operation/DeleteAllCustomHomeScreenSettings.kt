/*
 * Empties custom_home_screen_settings by calling delete with no where clause, and returns the
 * count that delete reports.
 */
package velrato.android.common.domain.db.customhomescreensettings.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsTable

class DeleteAllCustomHomeScreenSettings : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        return database.delete(CustomHomeScreenSettingsTable.TABLE, null, null)
    }
}
