/*
 * Defines the banner table's schema. The table has a required unique integer id, a set of text
 * columns, and indexes that speed up lookups. Every field after id is stored as text, including
 * the validity dates and the deleted and modified values. SQLite therefore compares those values
 * as strings.
 */
package velrato.android.common.domain.db.banner

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class BannerTable : DatabaseTable {
    override fun createTable(database: SQLiteDatabase) {
        val tableBuilder = DatabaseUtils.TableBuilder(database, "banner")
        // NOT NULL UNIQUE on id lets InsertBanners replace an existing banner on conflict instead
        // of adding a second row.
        tableBuilder.addColumnWithConstraints("id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL, DatabaseUtils.CONSTRAINT.UNIQUE)
        tableBuilder.indexLastColumn()

        tableBuilder.addTextColumn("title")
        tableBuilder.addTextColumn("image")
        tableBuilder.addTextColumn("link")
        tableBuilder.addTextColumn("app_link")
        tableBuilder.addTextColumn("app_link_data")
        tableBuilder.addTextColumn("valid_from")
        tableBuilder.addTextColumn("valid_till")
        tableBuilder.addTextColumn("club_id")
        tableBuilder.addTextColumn("target")
        tableBuilder.addTextColumn("deleted")
        tableBuilder.addTextColumn("modified")
        tableBuilder.indexLastColumn()

        tableBuilder.addTextColumn("created")
        // The table has to exist before the composite index below can be created on it, so
        // create() must run first.
        tableBuilder.create()

        // A single index covers both validity columns, for queries that filter banners by their
        // valid_from and valid_till range.
        DatabaseUtils.addIndex(database, "banner", "valid_from", "valid_till")
    }

    /**
     * Left empty, so a version upgrade leaves this table unchanged whatever oldVersion is.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
    }

    companion object
}
