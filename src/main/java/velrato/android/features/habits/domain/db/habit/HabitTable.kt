/*
 * Creates the habits table through DatabaseUtils.TableBuilder, one row per habit version.
 */
package velrato.android.features.habits.domain.db.habit

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/**
 * One row per habit version of a member: a changed goal is stored with its own created time, so
 * past weeks keep the goal that was set then.
 */
class HabitTable : DatabaseTable {
    override fun createTable(database: SQLiteDatabase) {
        val tableBuilder = DatabaseUtils.TableBuilder(database, "habits")
        tableBuilder.addIdColumn()
        // habit_id holds the remote id and stays NULL for a habit that has none, because
        // HabitDataMapper only writes it when set.
        tableBuilder.addColumn("habit_id", DatabaseUtils.TYPE.INTEGER)
        tableBuilder.addColumnWithConstraints("user_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        // Indexes user_id, which every HabitRepository query filters on.
        tableBuilder.indexLastColumn()
        tableBuilder.addColumnWithConstraints("type", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        tableBuilder.addColumnWithConstraints("deleted", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
        tableBuilder.addColumn("daily_goal", DatabaseUtils.TYPE.REAL)
        // The preferred days are stored as the sorted comma-separated day indexes written by
        // HabitDataMapper.
        tableBuilder.addColumn("preferred_days", DatabaseUtils.TYPE.TEXT)
        tableBuilder.addColumn("day_completed", DatabaseUtils.TYPE.INTEGER)
        tableBuilder.addColumn("week_completed", DatabaseUtils.TYPE.INTEGER)
        tableBuilder.addColumn("created", DatabaseUtils.TYPE.INTEGER)
        // Indexes created, which HabitRepository bounds with its end-of-day limit and sorts on.
        tableBuilder.indexLastColumn()
        tableBuilder.addColumn("last_updated", DatabaseUtils.TYPE.INTEGER)
        // A row written without enabled is disabled by default, and HabitWeekInteractor leaves
        // disabled habits out. HabitDataMapper always writes enabled, dirty and needs_sync
        // explicitly.
        tableBuilder.addColumnWithConstraints("enabled", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
        tableBuilder.addColumnWithConstraints("dirty", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
        tableBuilder.addColumnWithConstraints("needs_sync", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
        tableBuilder.create()
    }

    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
    }
}
