/*
 * Builds and runs SQLite schema statements: table and index creation, index and table dropping,
 * and a single statement execute that swallows errors. TableBuilder collects columns, per-column
 * constraints and single-column indexes in insertion order. Its create() turns them into one
 * "create table" statement, then calls createIndex once per recorded index. createIndex and
 * create() send their SQL through execSqlStatements. addIndex and dropIndexes read existing index
 * names from sqlite_master through getIndexNames.
 */
package velrato.android.common.domain.db

import android.database.sqlite.SQLiteDatabase

import androidx.compose.runtime.internal.StabilityInferred

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Utility Class for useful database-related functions
 */
@StabilityInferred(parameters = 0)
object DatabaseUtils : android.database.DatabaseUtils() {

    /**
     * Try executing a SQL statement and catch any errors.
     *
     * @param sqLiteDatabase The database to execute the statement on
     * @param statement      The statement to execute
     * @return true if executing the statement failed
     */
    @JvmStatic
    fun tryExecute(sqLiteDatabase: SQLiteDatabase, statement: String?): Boolean {
        // Any exception from execSQL is discarded and shows only in the return value: true means
        // the statement failed, false means it ran.
        try {
            sqLiteDatabase.execSQL(statement)
        } catch (e: Exception) {
            return true
        }
        return false
    }

    /**
     * Creates an index named "<tableName>_idx<indexname>" on the given columns.
     */
    fun createIndex(
        database: SQLiteDatabase,
        tableName: String?,
        indexname: Int,
        vararg columns: String?
    ) {
        // For example, createIndex(db, "notes", 2, "a", "b") builds "create index notes_idx2 on
        // notes (a,b)".
        val s = StringBuilder(64)
            .append("create index ")
            .append(tableName)
            .append("_idx")
            .append(indexname)
            .append(" on ")
            .append(tableName)
            .append(" (")
        var i = 0
        val c = columns.size
        // i is incremented inside the test, so the body sees i from 1 to c and reads columns[i -
        // 1]. Every column except the first gets a leading comma.
        while (i++ < c) {
            if (i > 1) {
                s.append(',')
            }
            s.append(columns[i - 1])
        }
        s.append(')')
        execSqlStatements(database, s.toString())
    }

    /**
     * Adds an index on the given columns, numbered after the existing indexes of the table.
     */
    fun addIndex(
        db: SQLiteDatabase,
        tableName: String,
        vararg columnNames: String
    ) = getIndexNames(db, tableName).size.let { createIndex(db, tableName, it, *columnNames) }

    /**
     * Drops all explicitly created indexes of the "actinst" table.
     */
    fun dropIndexes(sqLiteDatabase: SQLiteDatabase) {
        val indexNames = getIndexNames(sqLiteDatabase, "actinst")
        var i = 0
        val c = indexNames.size
        while (i++ < c) {
            // getIndexNames already excludes rows whose sql is null. This prefix check also skips
            // the names SQLite gives automatic indexes for UNIQUE and PRIMARY KEY constraints.
            if (!indexNames[i - 1]!!.startsWith("sqlite_autoindex_")) {
                sqLiteDatabase.execSQL("DROP INDEX IF EXISTS " + indexNames[i - 1])
            }
        }
    }

    /**
     * Executes the given statements in order.
     */
    fun execSqlStatements(database: SQLiteDatabase, vararg q: String?) {
        val len = q.size
        var i = 0
        // The length check stops the do-while from reading q[0] when no statements are passed.
        // Statements run one at a time with no transaction here, so a failure leaves earlier ones
        // applied.
        if (len > 0) do {
            database.execSQL(q[i++])
        } while (i < len)
    }

    /**
     * Returns the names of a table's indexes sorted by name. addIndex uses the count as the next
     * suffix, so a table with two indexes gets "_idx2".
     */
    fun getIndexNames(
        sqLiteDatabase: SQLiteDatabase,
        tableName: String
    ): Array<String?> {
        val cursor = sqLiteDatabase.query(
            "sqlite_master",
            arrayOf("name"),
            "type='index' and tbl_name=? and sql is not null",
            arrayOf(tableName),
            null,
            null,
            "name"
        )
        // The array is sized from the cursor's row count before reading, then filled in row order.
        val result = arrayOfNulls<String>(cursor.count)
        var idx = 0
        while (cursor.moveToNext()) {
            result[idx++] = cursor.getString(0)
        }
        cursor.close()
        return result
    }

    @JvmStatic
    fun createTableBuilder(sqLiteDatabase: SQLiteDatabase, tableName: String): TableBuilder {
        return TableBuilder(sqLiteDatabase, tableName)
    }

    fun dropTable(
        db: SQLiteDatabase,
        tableName: String
    ) = db.execSQL("drop table if exists $tableName")

    /**
     * Removes each listed punctuation character; for example, "it's (ok)?" becomes "its ok".
     */
    fun removeSpecialCharacters(query: String): String {
        return query.replace("[!@#$%^&*(),.?\":{}|<>']".toRegex(), "")
    }

    @StabilityInferred(parameters = 0)
    class TableBuilder internal constructor(
        private val database: SQLiteDatabase,
        private val tableName: String
    ) {
        /**
         * Insertion order is kept, and it becomes the column order in the generated create
         * statement.
         */
        private val columns = LinkedHashMap<String, String?>()
        /**
         * Keyed by column name; create() appends each column's constraints after its type, in the
         * order they were given.
         */
        private val constraints: MutableMap<String, Array<out DatabaseUtils.CONSTRAINT>> =
            LinkedHashMap()
        private val indexes = ArrayList<Array<String?>>()
        /**
         * Remembers the most recently added column, so indexLastColumn indexes whatever was added
         * just before it.
         */
        private var lastColumn: String? = null

        @JvmOverloads
        fun addColumn(name: String, type: TYPE = TYPE.TEXT): TableBuilder =
            putColumn(name, type.toString())

        fun addTextColumn(name: String): TableBuilder = addColumn(name, TYPE.TEXT)

        /**
         * The full type text carries the key and autoincrement, so this column needs no
         * constraints entry.
         */
        fun addIdColumn(): TableBuilder =
            putColumn("_id", "integer primary key autoincrement")

        fun addColumnWithConstraints(
            name: String, type: TYPE, vararg con: DatabaseUtils.CONSTRAINT
        ): TableBuilder {
            constraints[name] = con
            return addColumn(name, type)
        }

        fun putColumn(name: String, type: String): TableBuilder {
            // Adding a duplicate column name throws IllegalArgumentException instead of emitting
            // invalid SQL.
            require(!columns.containsKey(name)) { "Column '$name' already exists" }
            columns[name] = type
            lastColumn = name
            return this
        }

        fun indexLastColumn(): TableBuilder {
            // Throws until at least one column has been added.
            requireNotNull(lastColumn) { "indexed() can only be used right after adding a column" }
            indexes.add(arrayOf(lastColumn))
            return this
        }

        fun create() {
            val s = StringBuilder(128)
                .append("create table ")
                .append(tableName)
                .append('(')
            // Starts true and is cleared on the first column, so a comma goes before every column
            // except the first.
            val first = AtomicBoolean(true)
            for (col in columns.entries) {
                if (!first.getAndSet(false)) {
                    s.append(',')
                }
                val column = col.key
                s.append(column).append(' ').append(col.value)
                // Columns with no constraints skip straight to the next column.
                val con = constraints[column] ?: continue
                for (c in con) {
                    when (c) {
                        DatabaseUtils.CONSTRAINT.NOTNULL -> s.append(" not null")
                        DatabaseUtils.CONSTRAINT.AUTOINCREMENT -> s.append(" autoincrement")
                        DatabaseUtils.CONSTRAINT.PRIMARY_KEY -> s.append(" primary key")
                        DatabaseUtils.CONSTRAINT.UNIQUE -> s.append(" unique")
                        // DEFAULT_ZERO expands to both "not null" and "default 0".
                        DatabaseUtils.CONSTRAINT.DEFAULT_ZERO -> s.append(" not null default 0")
                    }
                }
            }
            s.append(')')
            DatabaseUtils.execSqlStatements(database, s.toString())
            // Index numbers are positions in the list. Indexing "a" then "b" on table t gives
            // t_idx0 on (a) and t_idx1 on (b).
            for (i in indexes.indices) {
                DatabaseUtils.createIndex(database, tableName, i, *indexes[i])
            }
        }
    }

    enum class TYPE {
        INTEGER, REAL, TEXT, BLOB;

        override fun toString(): String {
            // Lowercases the constant name, so TEXT produces "text" in the column definition.
            return super.toString().lowercase(Locale.ENGLISH)
        }
    }

    enum class CONSTRAINT {
        NOTNULL, AUTOINCREMENT, PRIMARY_KEY, UNIQUE, DEFAULT_ZERO
    }

    enum class ORDER {
        ASC, DESC
    }

    enum class PREDICATE {
        AND, OR
    }
}
