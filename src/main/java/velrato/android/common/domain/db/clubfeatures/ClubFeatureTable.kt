/*
 * Creates the club_feature table with non-null club_id, name and enabled columns and an index on
 * club_id. Its private column names must match the constants in ClubFeatureDataMapper, which the
 * queries use.
 */
package velrato.android.common.domain.db.clubfeatures

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class ClubFeatureTable : DatabaseTable {
    companion object {
        // The table name
        private const val TABLE_NAME =
            "club_feature"

        // The columns
        private const val CLUB_ID = "club_id"
        private const val FEATURE_NAME = "name"
        private const val FEATURE_ENABLED = "enabled"
    }

    override fun createTable(database: SQLiteDatabase) {
        val builder = DatabaseUtils.TableBuilder(database, TABLE_NAME)
        builder.addColumnWithConstraints(CLUB_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        // Indexes club_id only because it runs straight after that column is added.
        builder.indexLastColumn()
        builder.addColumnWithConstraints(FEATURE_NAME, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        // Stored as INTEGER because the queries compare enabled with 1.
        builder.addColumnWithConstraints(FEATURE_ENABLED, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.create()
    }

    /**
     * Leaves the table unchanged for any oldVersion.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {}
}
