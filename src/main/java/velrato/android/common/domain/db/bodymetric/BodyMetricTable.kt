/*
 * Creates the bodymetrics table and its indexes from fixed SQL statements. createTable runs the
 * CREATE TABLE statement first, then the three index statements, because the indexes need the
 * table to exist.
 */
package velrato.android.common.domain.db.bodymetric

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable

class BodyMetricTable : DatabaseTable {
    override fun createTable(db: SQLiteDatabase) {
        db.execSQL(createTableSql)
        db.execSQL(indexMetricIdSql)
        db.execSQL(indexTypeSql)
        db.execSQL(indexTypeUserIdSql)
    }

    /**
     * Left empty, so this table is not altered on a version upgrade.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {

    }

    companion object {
        const val indexMetricIdSql = "create index bodymetrics_idx on bodymetrics (metricid);"
        const val indexTypeSql = "create index bodymetrics_type_idx on bodymetrics (type);"
        const val indexTypeUserIdSql = "create index bodymetrics_type_user_id on bodymetrics (user_id);"
        /**
         * _id is an autoincrement key, and type, value, modified, timestamp and deleted are
         * required. metricid, user_id, unit and dirty may be null. manual defaults to 1, so a row
         * inserted without that column is marked manual.
         */
        const val createTableSql =
                "create table bodymetrics (_id integer primary key autoincrement," +
                "metricid text," +
                "user_id integer," +
                "type text not null," +
                "value real not null," +
                "unit text," +
                "modified integer not null," +
                "timestamp integer not null," +
                "deleted integer not null," +
                "dirty integer," +
                "manual INTEGER NOT NULL DEFAULT(1));"
    }
}
