package velrato.android.activity_core.domain.db.planinstance

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class PlanInstanceTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        // plan_inst_id is the remote id. UNIQUE lets a replace-on-conflict insert overwrite the
        // row holding the same remote id, and several rows may still leave it null.
        val builder = DatabaseUtils.TableBuilder(db, "plan_instance")
        builder.columnWithConstraints("plan_inst_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.UNIQUE)
        builder.indexThis()
        builder.column("local_plan_definition_id", DatabaseUtils.TYPE.INTEGER)
        builder.column("remote_plan_definition_id", DatabaseUtils.TYPE.INTEGER)
        builder.column("user_id", DatabaseUtils.TYPE.INTEGER)
        // Indexes user_id, the column added just before this call.
        builder.indexThis()
        builder.columnWithConstraints("start_date", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.columnWithConstraints("end_date", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        // deleted and dirty are stored as 0 or 1, which the repository queries compare against.
        builder.columnWithConstraints("deleted", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.columnWithConstraints("dirty", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.create()
    }

    /**
     * Left empty, so an upgrade changes nothing in this table.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
    }

    companion object
}
