/*
 * Defines the custom_home_screen_settings table, which holds one row per club because club_id is
 * UNIQUE, and migrates it forward from schema version 14. createTable builds the full current
 * schema, while upgradeTable uses ALTER TABLE to add the six columns grouped second in the
 * companion object. Both paths share the column constants, so a new column needs handling in each.
 */
package velrato.android.common.domain.db.customhomescreensettings

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT.NOTNULL
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT.UNIQUE
import velrato.android.common.domain.db.DatabaseUtils.TYPE.INTEGER
import velrato.android.common.domain.db.DatabaseUtils.TYPE.REAL
import velrato.android.common.domain.db.DatabaseUtils.TYPE.TEXT

class CustomHomeScreenSettingsTable : DatabaseTable {

    override fun createTable(database: SQLiteDatabase) {
        val builder = DatabaseUtils.createTableBuilder(database, TABLE).addIdColumn()

        // UNIQUE on club_id means that a SQLite replace with an existing club_id first removes the
        // stored row for that club.
        builder.addColumnWithConstraints("club_id", INTEGER, NOTNULL, UNIQUE)
        builder.indexLastColumn()
        builder.addColumnWithConstraints(COLUMN_BACKGROUND_COLOR, TEXT, NOTNULL)
        builder.addColumnWithConstraints(COLUMN_ITEMS_PER_ROW, INTEGER, NOTNULL)
        builder.addColumnWithConstraints(COLUMN_HORIZONTAL_TEXT_ALIGNMENT, TEXT, NOTNULL)
        builder.addColumnWithConstraints(COLUMN_TEXT_SHADOW_ENABLED, INTEGER, NOTNULL)
        builder.addColumnWithConstraints(COLUMN_HOME_SCREEN_SHAPE, TEXT, NOTNULL)
        builder.addColumnWithConstraints(COLUMN_HEADER_BACKGROUND_TYPE, TEXT, NOTNULL)
        builder.addColumnWithConstraints(COLUMN_USE_BACKGROUND_IMAGE, INTEGER, NOTNULL)
        // The four columns from here on have no NOT NULL constraint, so a row may leave them NULL.
        builder.addColumn(COLUMN_BACKGROUND_IMAGE, TEXT)
        builder.addColumn(COLUMN_BACKGROUND_OVERLAY_COLOR, TEXT)
        builder.addColumn(COLUMN_BACKGROUND_OVERLAY_OPACITY, REAL)
        builder.addColumn(COLUMN_TILE_BORDER_COLOR, TEXT)

        builder.create()
    }

    /**
     * Only oldVersion 14 triggers changes; any other value leaves the table as it is.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion == 14) {
            // SQLite adds a NOT NULL column only when it has a non-null DEFAULT, which is why
            // these two carry one. Existing rows take those defaults, while a fresh createTable
            // declares the same columns with no default.
            DatabaseUtils.tryExecute(db, "alter table $TABLE add column $COLUMN_HEADER_BACKGROUND_TYPE TEXT NOT NULL DEFAULT ''")
            DatabaseUtils.tryExecute(db, "alter table $TABLE add column $COLUMN_USE_BACKGROUND_IMAGE INTEGER NOT NULL DEFAULT 0")
            // The remaining four columns are nullable, so rows that come from version 14 read NULL
            // in them.
            DatabaseUtils.tryExecute(db, "alter table $TABLE add column $COLUMN_BACKGROUND_IMAGE TEXT")
            DatabaseUtils.tryExecute(db, "alter table $TABLE add column $COLUMN_BACKGROUND_OVERLAY_COLOR TEXT")
            DatabaseUtils.tryExecute(db, "alter table $TABLE add column $COLUMN_BACKGROUND_OVERLAY_OPACITY REAL")
            DatabaseUtils.tryExecute(db, "alter table $TABLE add column $COLUMN_TILE_BORDER_COLOR TEXT")
        }
    }

    companion object {
        const val TABLE: String = "custom_home_screen_settings"

        const val COLUMN_BACKGROUND_COLOR: String = "background_color"
        const val COLUMN_ITEMS_PER_ROW: String = "items_per_row"
        const val COLUMN_HORIZONTAL_TEXT_ALIGNMENT: String = "horizontal_text_alignment"
        const val COLUMN_TEXT_SHADOW_ENABLED: String = "text_shadow_enabled"
        const val COLUMN_HOME_SCREEN_SHAPE: String = "shape"

        /**
         * These six are the columns that upgradeTable adds to a version-14 table.
         */
        const val COLUMN_HEADER_BACKGROUND_TYPE: String = "header_background_type"
        const val COLUMN_USE_BACKGROUND_IMAGE: String = "use_background_image"
        const val COLUMN_BACKGROUND_IMAGE: String = "background_image"
        const val COLUMN_BACKGROUND_OVERLAY_COLOR: String = "background_overlay_color"
        const val COLUMN_BACKGROUND_OVERLAY_OPACITY: String = "background_overlay_opacity"
        const val COLUMN_TILE_BORDER_COLOR: String = "tile_border_color"

    }
}
