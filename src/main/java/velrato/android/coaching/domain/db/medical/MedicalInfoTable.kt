/*
 * Defines the medical_info table layout and its upgrade step. The indexed columns guid,
 * local_member_id, member_id, deleted and dirty are the ones the repository's queries filter on.
 */
package velrato.android.coaching.domain.db.medical

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class MedicalInfoTable : DatabaseTable {

    public override fun createTable(database: SQLiteDatabase) {
        // No column carries a NOT NULL or UNIQUE constraint, so guid may be null for rows that
        // findUnsynced returns.
        DatabaseUtils.TableBuilder(database, "medical_info").addIdColumn()
                .addColumn("guid", DatabaseUtils.TYPE.TEXT).indexLastColumn()
                .addColumn("local_member_id", DatabaseUtils.TYPE.INTEGER).indexLastColumn()
                .addColumn("member_id", DatabaseUtils.TYPE.INTEGER).indexLastColumn()
                .addColumn("club_id", DatabaseUtils.TYPE.INTEGER)
                .addColumn("type", DatabaseUtils.TYPE.TEXT)
                .addColumn("value", DatabaseUtils.TYPE.TEXT)
                .addColumn("timestamp_end_date", DatabaseUtils.TYPE.INTEGER)
                .addColumn("timestamp_created", DatabaseUtils.TYPE.INTEGER)
                .addColumn("timestamp_edit", DatabaseUtils.TYPE.INTEGER)
                .addColumn("deleted", DatabaseUtils.TYPE.INTEGER).indexLastColumn()
                .addColumn("dirty", DatabaseUtils.TYPE.INTEGER).indexLastColumn()
                .create()
    }

    /**
     * Only a database at version 1 is changed. It gets the local_member_id column and its index,
     * matching what createTable sets up for new installs; other versions need nothing here.
     */
    public override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion == 1) {
            DatabaseUtils.tryExecute(db, "alter table medical_info add column local_member_id INTEGER")
            DatabaseUtils.addIndex(db, "medical_info", "local_member_id")
        }
    }

    companion object
}
