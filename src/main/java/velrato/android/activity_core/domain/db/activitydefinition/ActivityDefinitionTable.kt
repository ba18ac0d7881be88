/*
 * Defines the activitydef schema. createTable builds the full current column set for a fresh
 * database, while upgradeTable adds the columns that arrived at later versions to an existing one.
 * The companion object holds the table and column names that queries and mappers use, so renaming
 * a constant changes the SQL everywhere it is read. A column added to createTable also needs a
 * matching step in upgradeTable, or older databases will lack it.
 */
package velrato.android.activity_core.domain.db.activitydefinition

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/**
 * Table containing the activity definitions.
 */
class ActivityDefinitionTable : DatabaseTable {

    //region Onupgrade
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        // Each block runs only when oldVersion equals its number exactly. A database whose step
        // passes a different oldVersion skips that block.
        if (oldVersion == 1) {
            DatabaseUtils.tryExecute(db, "alter table " + TABLE_NAME + " add column " +
                    COLUMN_HAS_3D_ANIMATION + " INTEGER")
            DatabaseUtils.tryExecute(db, "alter table " + TABLE_NAME + " add column " +
                    COLUMN_AVATAR_ROTATION + " REAL")
            DatabaseUtils.tryExecute(db, "alter table " + TABLE_NAME + " add column " +
                    COLUMN_AVATAR_SCALE + " REAL")
            DatabaseUtils.tryExecute(db, "alter table " + TABLE_NAME + " add column " +
                    COLUMN_IS_YOGA_ACTIVITY + " INTEGER")
            DatabaseUtils.tryExecute(db, "alter table " + TABLE_NAME + " add column " +
                    COLUMN_IS_STANDING_ANIMATION + " INTEGER")
        }

        // These are the female variants of the media columns, all nullable TEXT.
        if (oldVersion == 18) {
            DatabaseUtils.tryExecute(db, "alter table " + TABLE_NAME + " add column " +
                    COLUMN_VIDEO_FEMALE + " TEXT")
            DatabaseUtils.tryExecute(db, "alter table " + TABLE_NAME + " add column " +
                    COLUMN_STILL_FEMALE + " TEXT")
            DatabaseUtils.tryExecute(db, "alter table " + TABLE_NAME + " add column " +
                    COLUMN_THUMBNAIL_FEMALE + " TEXT")
            DatabaseUtils.tryExecute(db, "alter table " + TABLE_NAME + " add column " +
                    COLUMN_YOUTUBE_ID_FEMALE + " TEXT")
        }

        // SQLite requires a non-null default when ALTER TABLE adds a NOT NULL column, so
        // content_type gets DEFAULT 0 and existing rows read 0. Deleted likewise defaults to 0, so
        // old rows count as not deleted.
        if (oldVersion == 125) {
            DatabaseUtils.tryExecute(db, "alter table " + TABLE_NAME + " add column " +
                    COLUMN_DESCRIPTION + " TEXT")
            DatabaseUtils.tryExecute(db, "alter table " + TABLE_NAME + " add column " +
                    COLUMN_CONTENT_TYPE + " INTEGER NOT NULL DEFAULT 0")
            DatabaseUtils.tryExecute(db, "alter table " + TABLE_NAME + " add column " +
                    COLUMN_EXTERNAL_CONTENT_ID + " TEXT")
            DatabaseUtils.tryExecute(db, "alter table " + TABLE_NAME + " add column " +
                    COLUMN_CATEGORY + " TEXT")
            DatabaseUtils.tryExecute(db, "alter table " + TABLE_NAME + " add column " +
                    COLUMN_DELETED + " INTEGER DEFAULT 0")
            // The name expands to activitydef_category_idx, an index on the category column added
            // just above.
            DatabaseUtils.tryExecute(db, "create index ${TABLE_NAME}_${COLUMN_CATEGORY}_idx on $TABLE_NAME ($COLUMN_CATEGORY);")
        }

        if (oldVersion == 133) {
            // This writes GPS_HEART_RATE into the gps column of the row with actdefid 511 only. If
            // that row does not exist, no rows change.
            DatabaseUtils.tryExecute(db, "UPDATE $TABLE_NAME SET $COLUMN_GPS = $GPS_HEART_RATE WHERE $COLUMN_ID = 511")
        }
    }
    //endregion

    override fun createTable(db: SQLiteDatabase) {
        // The builder collects the columns in call order and issues the CREATE statement only in
        // create().
        val tableBuilder = DatabaseUtils.TableBuilder(db, TABLE_NAME)
        // actdefid is the remote id and must be present and unique, which the repository relies on
        // when it takes the first match. The indexLastColumn calls sit directly after actdefid,
        // modified and addable, so keep each one adjacent to its column when inserting new
        // columns.
        tableBuilder.addColumnWithConstraints(COLUMN_ID, TYPE.INTEGER, CONSTRAINT.NOTNULL, CONSTRAINT.UNIQUE)
        tableBuilder.indexLastColumn()
        tableBuilder.addColumn(COLUMN_URL_ID, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_ORDER, TYPE.INTEGER)
        tableBuilder.addColumnWithConstraints(COLUMN_NAME, TYPE.TEXT, CONSTRAINT.NOTNULL)
        tableBuilder.addColumnWithConstraints(COLUMN_NAME_SAFE, TYPE.TEXT, CONSTRAINT.NOTNULL)
        tableBuilder.addColumn(COLUMN_DESCRIPTION, TYPE.TEXT)
        tableBuilder.addColumnWithConstraints(COLUMN_ACTIVITY_TYPE, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        // The default of zero matches the value the version 125 upgrade gives existing rows.
        tableBuilder.addColumnWithConstraints(COLUMN_CONTENT_TYPE, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
        tableBuilder.addColumn(COLUMN_MET, TYPE.REAL)
        tableBuilder.addColumnWithConstraints(COLUMN_DIFFICULTY, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        tableBuilder.addColumn(COLUMN_SEARCH, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_MUSC_PRIM, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_MUSC_SEC, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_MUSC_PRIM_KEYS, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_MUSC_SEC_KEYS, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_USES_WEIGHTS, TYPE.INTEGER)
        tableBuilder.addColumn(COLUMN_GPS, TYPE.INTEGER)
        tableBuilder.addColumn(COLUMN_DEF_DURATION, TYPE.INTEGER)
        tableBuilder.addColumn(COLUMN_VIDEO, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_VIDEO_FEMALE, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_STILL, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_STILL_FEMALE, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_THUMBNAIL, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_THUMBNAIL_FEMALE, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_PRO_EXERCISE, TYPE.INTEGER)
        tableBuilder.addColumn(COLUMN_READ_ONLY, TYPE.INTEGER)
        tableBuilder.addColumn(COLUMN_HAS_DISTANCE, TYPE.INTEGER)
        tableBuilder.addColumn(COLUMN_HAS_3D_ANIMATION, TYPE.INTEGER)
        tableBuilder.addColumn(COLUMN_AVATAR_ROTATION, TYPE.REAL)
        tableBuilder.addColumn(COLUMN_AVATAR_SCALE, TYPE.REAL)
        tableBuilder.addColumn(COLUMN_IS_YOGA_ACTIVITY, TYPE.INTEGER)
        tableBuilder.addColumn(COLUMN_IS_STANDING_ANIMATION, TYPE.INTEGER)
        tableBuilder.addColumn(COLUMN_CLUB_ID, TYPE.INTEGER)
        tableBuilder.addColumn(COLUMN_IS_CLASS, TYPE.INTEGER)
        tableBuilder.addColumn(COLUMN_MODIFIED, TYPE.INTEGER)
        tableBuilder.indexLastColumn()
        tableBuilder.addColumn(COLUMN_REST_AFTER_EXERCISE, TYPE.INTEGER)
        tableBuilder.addColumn(COLUMN_ADDABLE, TYPE.INTEGER)
        tableBuilder.indexLastColumn()
        tableBuilder.addColumn(COLUMN_YOUTUBE_ID, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_YOUTUBE_ID_FEMALE, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_EQUIPMENT, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_EQUIPMENT_KEYS, TYPE.TEXT)
        // def_set_type is NOT NULL with no default, so every insert must supply it.
        tableBuilder.addColumnWithConstraints(COLUMN_DEF_SET_TYPE, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        // def_reps is stored as a BLOB, unlike its sibling set columns, which are TEXT.
        tableBuilder.addColumn(COLUMN_DEF_REPS, TYPE.BLOB)
        tableBuilder.addColumn(COLUMN_DEF_SECONDS_IN_SETS, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_DEF_RESTS_AFTER_SETS, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_EXTERNAL_CONTENT_ID, TYPE.TEXT)
        tableBuilder.addColumn(COLUMN_CATEGORY, TYPE.TEXT)
        // Rows inserted without a deleted value count as not deleted.
        tableBuilder.addColumnWithConstraints(COLUMN_DELETED, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
        // The table must exist before CREATE_INDEX runs below. CREATE_INDEX has no "if not
        // exists", so it fails if an index of that name already exists, while createIndexSql
        // tolerates that.
        tableBuilder.create()

        // create indices
        db.execSQL(CREATE_INDEX)
    }

    //region Companion definitions (column names & configuration)
    companion object {
        /**
         * This is the table name used by every statement in this class and by the repository's
         * queries.
         */
        const val TABLE_NAME = "activitydef"

        /** Index on the remote id, as createTable makes it; for upgrades of older databases. */
        const val createIndexSql = "create index if not exists activitydef_actdefid_idx on activitydef (actdefid);"

        /**
         * This is the remote id column, declared NOT NULL and UNIQUE in createTable, and the key
         * for every repository lookup.
         */
        const val COLUMN_ID = "actdefid"
        const val COLUMN_URL_ID = "url_id"
        const val COLUMN_ORDER = "ord"
        const val COLUMN_NAME = "name"
        const val COLUMN_NAME_SAFE = "name_safe"
        const val COLUMN_DESCRIPTION = "description"
        const val COLUMN_ACTIVITY_TYPE = "activitytype"
        const val COLUMN_CONTENT_TYPE = "content_type"
        const val COLUMN_MET = "met"
        const val COLUMN_DIFFICULTY = "difficulty"
        const val COLUMN_SEARCH = "search"
        const val COLUMN_MUSC_PRIM = "musc_prim"
        const val COLUMN_MUSC_SEC = "musc_sec"
        const val COLUMN_MUSC_PRIM_KEYS = "musc_prim_keys"
        const val COLUMN_MUSC_SEC_KEYS = "musc_sec_keys"
        const val COLUMN_USES_WEIGHTS = "usesweights"

        /**
         * This is private and read only by the version 133 update in upgradeTable.
         */
        private const val GPS_HEART_RATE = 2
        const val COLUMN_GPS = "gps"
        const val COLUMN_DEF_DURATION = "def_duration"
        const val COLUMN_VIDEO = "video"
        const val COLUMN_VIDEO_FEMALE = "video_female"
        const val COLUMN_STILL = "still"
        const val COLUMN_STILL_FEMALE = "still_female"
        const val COLUMN_THUMBNAIL = "thumbnail"
        const val COLUMN_THUMBNAIL_FEMALE = "thumbnail_female"
        const val COLUMN_PRO_EXERCISE = "pro"
        const val COLUMN_READ_ONLY = "readonly"
        const val COLUMN_HAS_DISTANCE = "hasdistance"
        const val COLUMN_HAS_3D_ANIMATION = "has_3d_animation"
        const val COLUMN_AVATAR_ROTATION = "avatar_rotation"
        const val COLUMN_AVATAR_SCALE = "avatar_scale"
        const val COLUMN_IS_YOGA_ACTIVITY = "is_yoga_activity"
        const val COLUMN_IS_STANDING_ANIMATION = "is_standing_animation"
        const val COLUMN_CLUB_ID = "club_id"
        const val COLUMN_IS_CLASS = "is_class"
        const val COLUMN_MODIFIED = "modified"
        const val COLUMN_REST_AFTER_EXERCISE = "rest_after_exercise"
        const val COLUMN_ADDABLE = "addable"
        const val COLUMN_YOUTUBE_ID = "youtube_id"
        const val COLUMN_YOUTUBE_ID_FEMALE = "youtube_id_female"
        const val COLUMN_EQUIPMENT = "equipment"
        const val COLUMN_EQUIPMENT_KEYS = "equipment_keys"
        const val COLUMN_DEF_SET_TYPE = "def_set_type"
        const val COLUMN_DEF_REPS = "def_reps"
        const val COLUMN_DEF_SECONDS_IN_SETS = "def_seconds_in_sets"
        const val COLUMN_DEF_RESTS_AFTER_SETS = "def_rests_after_sets"
        const val COLUMN_EXTERNAL_CONTENT_ID = "external_content_id"
        const val COLUMN_CATEGORY = "category"
        const val COLUMN_DELETED = "deleted"

        /**
         * It targets the same index name and column as createIndexSql but without "if not exists",
         * so it only suits a freshly created table.
         */
        const val CREATE_INDEX = "create index activitydef_actdefid_idx on activitydef (actdefid);"
    }
    //endregion
}
