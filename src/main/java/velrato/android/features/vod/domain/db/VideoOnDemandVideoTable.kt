package velrato.android.features.vod.domain.db

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

class VideoOnDemandVideoTable : DatabaseTable {

    override fun createTable(database: SQLiteDatabase) {
        val builder = DatabaseUtils.createTableBuilder(
            database = database,
            tableName = "video_on_demand_video",
        )
        // remote_id is unique and not null, so a replace with an existing remote_id overwrites
        // that row instead of adding a duplicate.
        builder.addColumnWithConstraints(
            columnName = "remote_id",
            datatype = TYPE.INTEGER,
            constraints = *arrayOf(CONSTRAINT.UNIQUE, CONSTRAINT.NOTNULL),
        )
        // indexLastColumn indexes the column added just before it, here remote_id.
        builder.indexLastColumn()
        builder.addColumn(
            columnName = "name",
            datatype = TYPE.TEXT,
        )
        builder.addColumnWithConstraints(
            columnName = "duration",
            datatype = TYPE.INTEGER,
            constraints = *arrayOf(CONSTRAINT.NOTNULL),
        )
        builder.addColumnWithConstraints(
            columnName = "calories",
            datatype = TYPE.INTEGER,
            constraints = *arrayOf(CONSTRAINT.NOTNULL),
        )
        builder.addColumn(
            columnName = "description",
            datatype = TYPE.TEXT,
        )
        builder.addColumn(
            columnName = "thumb_url",
            datatype = TYPE.TEXT,
        )
        // search_field is not null, so every mapped row must supply a value for it.
        builder.addColumnWithConstraints(
            columnName = "search_field",
            datatype = TYPE.TEXT,
            constraints = *arrayOf(CONSTRAINT.NOTNULL),
        )
        // Indexes search_field.
        builder.indexLastColumn()
        builder.addColumnWithConstraints(
            columnName = "difficulty_id",
            datatype = TYPE.INTEGER,
            constraints = *arrayOf(CONSTRAINT.NOTNULL),
        )
        // Equipment, category and instructor ids are stored as text, not as separate join tables.
        builder.addColumn(
            columnName = "equipment_ids",
            datatype = TYPE.TEXT,
        )
        builder.addColumn(
            columnName = "category_ids",
            datatype = TYPE.TEXT,
        )
        // Indexes category_ids; the other id lists have no index.
        builder.indexLastColumn()
        builder.addColumn(
            columnName = "instructor_ids",
            datatype = TYPE.TEXT,
        )
        builder.create()
    }

    /**
     * No migration steps exist for this table, so schema changes here reach only newly created
     * databases.
     */
    override fun onUpgrade(database: SQLiteDatabase, version: Int) {}

    companion object
}
