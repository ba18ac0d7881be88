/*
 * Defines the bodymetricdef table with a builder. The table holds one row per metric type, with a
 * required name, flags, units, range values, an order and a last-used value. type, name and
 * lastused are indexed through indexLastColumn, which is called right after each of those columns.
 * create() then issues the table.
 */
package velrato.android.common.domain.db.bodymetricdefinition

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class BodyMetricDefinitionTable : DatabaseTable {
    override fun createTable(database: SQLiteDatabase) {
        val tableBuilder = DatabaseUtils.TableBuilder(database, "bodymetricdef")

        // type is NOT NULL UNIQUE. A second row with an existing type conflicts, so each type has
        // at most one definition.
        tableBuilder.addColumnWithConstraints("type", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL, DatabaseUtils.CONSTRAINT.UNIQUE)
        tableBuilder.indexLastColumn()
        // name is the only other required column. Every column from read_only onward has no
        // constraint and may be null.
        tableBuilder.addColumnWithConstraints("name", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        tableBuilder.indexLastColumn()
        tableBuilder.addColumn("read_only", DatabaseUtils.TYPE.INTEGER)
        tableBuilder.addColumn("pro_only", DatabaseUtils.TYPE.INTEGER)
        tableBuilder.addColumn("unit_metric", DatabaseUtils.TYPE.TEXT)
        tableBuilder.addColumn("unit_imperial", DatabaseUtils.TYPE.TEXT)
        tableBuilder.addColumn("unit_type", DatabaseUtils.TYPE.INTEGER)
        // max and increment are REAL, so fractional values are kept as stored.
        tableBuilder.addColumn("max", DatabaseUtils.TYPE.REAL)
        tableBuilder.addColumn("increment", DatabaseUtils.TYPE.REAL)
        tableBuilder.addColumn("ord", DatabaseUtils.TYPE.INTEGER)
        tableBuilder.addColumn("lastused", DatabaseUtils.TYPE.INTEGER)
        // Called directly after lastused, so it applies to that column and not to ord.
        tableBuilder.indexLastColumn()

        tableBuilder.create()
    }

    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {

    }

    companion object
}
