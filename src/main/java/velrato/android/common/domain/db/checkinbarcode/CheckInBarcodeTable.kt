/*
 * Defines the check_in_barcode table with a builder: an id column, then the required value, type
 * and timestamp columns and an optional name.
 */
package velrato.android.common.domain.db.checkinbarcode

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class CheckInBarcodeTable : DatabaseTable {
    override fun createTable(database: SQLiteDatabase) {
        val tableBuilder = DatabaseUtils.TableBuilder(database, "check_in_barcode")

        tableBuilder.addIdColumn()
        // There is no UNIQUE constraint on value or type. The same barcode can be stored more than
        // once, and InsertCheckInBarcodes adds a new row each time.
        tableBuilder.addColumnWithConstraints("value", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        tableBuilder.addColumnWithConstraints("type", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        tableBuilder.addColumn("name", DatabaseUtils.TYPE.TEXT)
        tableBuilder.addColumnWithConstraints("timestamp", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        tableBuilder.create()
    }

    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {

    }

    companion object
}
