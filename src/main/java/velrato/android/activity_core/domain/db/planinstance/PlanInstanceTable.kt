/*
 * Creates the plan_instance schema on a new database: an id column, the server and plan-definition
 * ids, the user, a date range, and the deleted and dirty flags that the repository queries filter
 * on.
 */
package velrato.android.activity_core.domain.db.planinstance

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class PlanInstanceTable : DatabaseTable {

    override fun createTable(db: SQLiteDatabase) {
        val builder = DatabaseUtils.TableBuilder(db, "plan_instance")
        builder.addIdColumn()
        // UNIQUE lets the CONFLICT_REPLACE in InsertPlanInstances overwrite the row that has the
        // same plan_inst_id, while SQLite still allows many rows with NULL here, as findDirty
        // needs; the next call indexes this column, as later happens for user_id.
        builder.addColumnWithConstraints("plan_inst_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.UNIQUE)
        builder.indexLastColumn()
        builder.addColumn("local_plan_definition_id", DatabaseUtils.TYPE.INTEGER)
        builder.addColumn("remote_plan_definition_id", DatabaseUtils.TYPE.INTEGER)
        builder.addColumn("user_id", DatabaseUtils.TYPE.INTEGER)
        builder.indexLastColumn()
        // These four columns are NOT NULL, so an insert whose ContentValues lack any of them
        // fails.
        builder.addColumnWithConstraints("start_date", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("end_date", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("deleted", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("dirty", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.create()
    }

    override fun upgradeTable(db: SQLiteDatabase, version: Int) {
    }

    companion object
}
