/*
 * Creates the achievement definitions table through DatabaseUtils.TableBuilder: a row id, the
 * server's ach_id, the texts shown to the member, the badge file name and a deleted flag.
 */
package velrato.android.features.achievements.domain.db.achievementdefinition

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseTable

/** One row per achievement definition, keyed by its server id. */
class AchievementDefinitionTable : DatabaseTable {

    override fun createTable(database: SQLiteDatabase) {
        val tableBuilder = DatabaseUtils.TableBuilder(database, "achievement_definitions")
        tableBuilder.addIdColumn()
        tableBuilder.addColumnWithConstraints("ach_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        // Indexes ach_id, the column just added, which is what the repository's join with
        // achievement_instances matches on.
        tableBuilder.indexLastColumn()
        tableBuilder.addColumn("name", DatabaseUtils.TYPE.TEXT)
        tableBuilder.addColumn("message_achieved", DatabaseUtils.TYPE.TEXT)
        tableBuilder.addColumn("message_not_achieved", DatabaseUtils.TYPE.TEXT)
        tableBuilder.addColumn("badge", DatabaseUtils.TYPE.TEXT)
        // New rows start at 0, and AchievementRepository only returns definitions whose deleted
        // value is 0.
        tableBuilder.addColumnWithConstraints("deleted", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
        tableBuilder.create()
    }

    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
    }
}
