/*
 * Base for mappers that builds a one-column WHERE clause and matching selection arguments from a
 * nullable Long. The two results always line up: null gives "col IS NULL" with no arguments, and 5
 * gives "col = ?" with ["5"].
 */
package velrato.android.common.data.db

abstract class DataMapper {

    fun buildWhereClause(queryColumnName: String, queryColumnValue: Long?): String {
        if (queryColumnValue == null) {
            return java.lang.String.format("%s IS NULL", queryColumnName)
        }
        return java.lang.String.format("%s = ?", queryColumnName)
    }

    fun getSelectionArgs(queryColumnValue: Long?): Array<String> {
        return queryColumnValue?.let {
            arrayOf(queryColumnValue.toString())
        } ?: run {
            arrayOf()
        }
    }

    interface Insert<Entity>

    interface Update<Entity>

    interface Delete<Entity>
}
