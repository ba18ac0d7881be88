/*
 * Manages the navigation_item table. createTable and the upgrade both go through createTableNamed,
 * so a fresh install and a rebuilt table get the same columns. Upgrading from 121 builds a copy
 * under a temporary name, copies every row into it, drops the original and renames the copy into
 * its place. If the copy fails, the original is left untouched.
 */
package velrato.android.common.domain.db.navigationitem

import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class NavigationItemTable : DatabaseTable {

    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        when (oldVersion) {
            121 -> {
                // Rebuild the table through a copy with the current schema
                val TMP_TABLE = "navigation_item_copy"
                createTableNamed(db, TMP_TABLE)
                // The list must follow the column order of createTableNamed, because INSERT INTO
                // without a column list fills the copy by position. A column out of order would
                // land in the wrong field or break a NOT NULL rule.
                val columns = ("navigation_item_id, "
                        + "club_id, "
                        + "home_screen_visible, "
                        + "home_screen_label, "
                        + "home_screen_order, "
                        + "home_screen_picture, "
                        + "item_background_color, "
                        + "pro_only, "
                        + "app_link, "
                        + "web_link_authentication_method, "
                        + "deleted")
                try {
                    db.execSQL("INSERT INTO " + TMP_TABLE
                            + " SELECT " + columns + " FROM navigation_item")
                } catch (e: SQLException) {
                    // The rows could not be copied, so the original table is kept as it is
                    DatabaseUtils.dropTable(db, TMP_TABLE)
                    return
                }
                // The drop only runs after the copy has succeeded, so the rows already live in the
                // temporary table when the original goes away.
                DatabaseUtils.dropTable(db, "navigation_item")
                DatabaseUtils.tryExecute(db, "ALTER TABLE $TMP_TABLE RENAME TO navigation_item")
            }
        }
    }

    /**
     * Takes the table name as a parameter so the upgrade can build its temporary copy with exactly
     * the schema that createTable uses.
     */
    fun createTableNamed(database: SQLiteDatabase, name: String) {
        val builder = DatabaseUtils.createTableBuilder(database, name)
        builder.addColumnWithConstraints("navigation_item_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.PRIMARY_KEY)
        // Indexes go on navigation_item_id, club_id and home_screen_visible, each through an
        // indexLastColumn call straight after that column is added.
        builder.indexLastColumn()
        builder.addColumnWithConstraints("club_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.indexLastColumn()
        builder.addColumnWithConstraints("home_screen_visible", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.indexLastColumn()
        builder.addColumn("home_screen_label", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("home_screen_order", DatabaseUtils.TYPE.INTEGER)
        builder.addColumn("home_screen_picture", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("item_background_color", DatabaseUtils.TYPE.TEXT)
        builder.addColumnWithConstraints("pro_only", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumn("app_link", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("web_link_authentication_method", DatabaseUtils.TYPE.TEXT)
        builder.addColumnWithConstraints("deleted", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.create()
    }

    override fun createTable(db: SQLiteDatabase) {
        createTableNamed(db, "navigation_item")
    }

    companion object
}
