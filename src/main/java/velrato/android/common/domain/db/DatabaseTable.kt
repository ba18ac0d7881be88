package velrato.android.common.domain.db

import android.database.sqlite.SQLiteDatabase

/**
 * One table of the app database: DatabaseHelper creates it on a fresh database and offers it every
 * tables version bump for upgrading.
 */
interface DatabaseTable {

    /**
     * Creates the table (and its indexes) in the given database.
     */
    fun createTable(db: SQLiteDatabase)

    /**
     * Brings an existing table up to the given tables version; called once per version step.
     */
    fun upgradeTable(db: SQLiteDatabase, oldVersion: Int)
}
