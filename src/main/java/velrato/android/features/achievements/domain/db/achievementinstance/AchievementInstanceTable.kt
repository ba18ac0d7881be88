/*
 * Creates the achievement instances table through DatabaseUtils.TableBuilder. Each row holds the
 * member's progress on one definition, linked by ach_id, along with the achieved time in
 * milliseconds, a deleted flag and a viewed flag.
 */
package velrato.android.features.achievements.domain.db.achievementinstance

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseTable

/** The member's progress on each achievement definition (ach_id), with the achieved time in ms. */
class AchievementInstanceTable : DatabaseTable {

    override fun createTable(database: SQLiteDatabase) {
        val tableBuilder = DatabaseUtils.TableBuilder(database, "achievement_instances")
        tableBuilder.addIdColumn()
        tableBuilder.addColumnWithConstraints("ach_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        // Indexes ach_id, the column the repository joins on and MarkAchievementViewed updates by.
        tableBuilder.indexLastColumn()
        tableBuilder.addColumn("progress", DatabaseUtils.TYPE.INTEGER)
        tableBuilder.addColumn("timestamp_achieved", DatabaseUtils.TYPE.INTEGER)
        tableBuilder.addColumnWithConstraints("deleted", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
        // New rows are unviewed by default; only MarkAchievementViewed and
        // ReplaceAchievementInstance set viewed to 1.
        tableBuilder.addColumnWithConstraints("viewed", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
        tableBuilder.create()
    }

    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
    }
}
