/*
 * Declares the SQLite schema for on-demand videos through a shared table builder, adding columns
 * in a fixed order before create is called. indexLastColumn is called right after remote_id,
 * search_field and category_ids, so its placement is tied to the column order around it.
 */
package velrato.android.features.vod.domain.db

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

class VideoOnDemandVideoTable : DatabaseTable {

    override fun createTable(database: SQLiteDatabase) {
        val builder = DatabaseUtils.createTableBuilder(
            sqLiteDatabase = database,
            tableName = "video_on_demand_video",
        )
        // remote_id is UNIQUE and NOT NULL, so InsertVideoOnDemandVideos' replace call with an
        // existing remote_id removes the old row and writes the new one.
        builder.addColumnWithConstraints(
            name = "remote_id",
            type = TYPE.INTEGER,
            con = *arrayOf(CONSTRAINT.UNIQUE, CONSTRAINT.NOTNULL),
        )
        builder.indexLastColumn()
        builder.addColumn(
            name = "name",
            type = TYPE.TEXT,
        )
        // duration and calories are NOT NULL integers, unlike name and description, which may be
        // null.
        builder.addColumnWithConstraints(
            name = "duration",
            type = TYPE.INTEGER,
            con = *arrayOf(CONSTRAINT.NOTNULL),
        )
        builder.addColumnWithConstraints(
            name = "calories",
            type = TYPE.INTEGER,
            con = *arrayOf(CONSTRAINT.NOTNULL),
        )
        builder.addColumn(
            name = "description",
            type = TYPE.TEXT,
        )
        builder.addColumn(
            name = "thumb_url",
            type = TYPE.TEXT,
        )
        // search_field is NOT NULL, so every inserted row needs a value for it or the insert
        // fails.
        builder.addColumnWithConstraints(
            name = "search_field",
            type = TYPE.TEXT,
            con = *arrayOf(CONSTRAINT.NOTNULL),
        )
        builder.indexLastColumn()
        builder.addColumnWithConstraints(
            name = "difficulty_id",
            type = TYPE.INTEGER,
            con = *arrayOf(CONSTRAINT.NOTNULL),
        )
        builder.addColumn(
            name = "equipment_ids",
            type = TYPE.TEXT,
        )
        builder.addColumn(
            name = "category_ids",
            type = TYPE.TEXT,
        )
        builder.indexLastColumn()
        builder.addColumn(
            name = "instructor_ids",
            type = TYPE.TEXT,
        )
        builder.create()
    }

    /**
     * Upgrades leave this table unchanged for every oldVersion.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {}

    companion object
}
