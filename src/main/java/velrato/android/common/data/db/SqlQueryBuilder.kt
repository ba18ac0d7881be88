/*
 * Builds SQL text by pushing fragments onto a stack in call order, and build() joins them into a
 * SqlQuery. Each clause method adds a space, a keyword and an operand, so calls must follow SQL
 * order, e.g. selectColumns("a").from("t").where("a").equalTo(1) gives "SELECT a FROM t WHERE a =
 * 1". Non-numeric values are quoted with embedded single quotes doubled, but column and table
 * names are inserted as given. SelectDatabaseOperation runs the resulting text.
 */
package velrato.android.common.data.db

import java.util.Stack

class SqlQueryBuilder {

    /**
     * Iterating a java.util.Stack goes from bottom to top, so build() sees parts in insertion
     * order; pop() is used only to drop a trailing separator.
     */
    private val parts = Stack<String>()

    // Text of the built query
    inner class SqlQuery internal constructor(val query: String) {
        val sql: String
            get() = query
    }

    /**
     * For example, appendClause("WHERE", "age") adds " WHERE age".
     */
    fun appendClause(keyWord: String, operand: String): SqlQueryBuilder {
        parts.add(" ")
        parts.add(keyWord)
        parts.add(" ")
        parts.add(operand)
        return this
    }

    private fun appendKeywordList(keyword: String, vararg items: String): SqlQueryBuilder {
        parts.add(" ")
        parts.add(keyword)
        parts.add(" ")
        this.appendCommaList(listOf(*items))
        return this
    }

    private fun appendCommaList(list: List<String>) {
        list.forEach {
            parts.add(it)
            parts.add(", ")
        }

        parts.pop() // Remove trailing comma
    }

    /**
     * Parts are not cleared, so a second build() returns the same text plus anything appended
     * since.
     */
    fun build(): SqlQuery {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }

        return SqlQuery(builder.toString())
    }

    // Query operators
    fun equalTo(value: Any): SqlQueryBuilder {
        // Numbers go in bare, so equalTo(5) adds " = 5"; anything else is quoted via toString, so
        // "O'Neil" becomes 'O''Neil'.
        val operand = if (value is Number) {
            value.toString()
        } else {
            "'${value.toString().replace("'", "''")}'"
        }

        appendClause("=", operand)
        return this
    }

    fun isEqualTo(value: Any): SqlQueryBuilder = equalTo(value)

    /**
     * For example, [1, 2, 3] prints as "[1, 2, 3]", is stripped to "1,2,3" and is appended as " IN
     * (1,2,3)".
     */
    fun inLongIds(ids: List<Long>): SqlQueryBuilder {
        // Strip list brackets, dots and whitespace
        val clause = ids.toString().replace(Regex("[\\[.\\].\\s+]"), "")

        val builder = StringBuilder().append('(').append(clause).append(')')

        appendClause("IN", builder.toString())
        return this
    }

    /**
     * Each id is quoted first, so ["a", "b"] ends up as " IN ('a','b')".
     */
    fun inStringIds(ids: List<String>): SqlQueryBuilder {
        // Strip list brackets, dots and whitespace
        val clause = ids.map { "'${it.replace("'", "''")}'" }.toList().toString().replace(Regex("[\\[.\\].\\s+]"), "")

        val builder = StringBuilder().append('(').append(clause).append(')')

        appendClause("IN", builder.toString())
        return this
    }

    /**
     * Takes no operand and follows a column, e.g. where("x").isNotNull() gives " WHERE x IS NOT
     * NULL".
     */
    fun isNotNull(): SqlQueryBuilder {
        parts.add(" ")
        parts.add("IS NOT NULL")
        return this
    }

    fun isNull(): SqlQueryBuilder {
        parts.add(" ")
        parts.add("IS NULL")
        return this
    }

    fun notEqualTo(value: Any): SqlQueryBuilder {
        val operand = if (value is Number) {
            value.toString()
        } else {
            "'${value.toString().replace("'", "''")}'"
        }

        appendClause("!=", operand)
        return this
    }

    // SELECT keyword
    fun selectColumns(vararg columns: String): SqlQueryBuilder {
        // Adds no leading space, unlike the clause methods, so it is meant to start the query.
        parts.add("SELECT")
        parts.add(" ")
        this.appendCommaList(listOf(*columns))
        return this
    }

    fun selectAll(): SqlQueryBuilder {
        parts.add("SELECT")
        parts.add(" ")
        parts.add("*")
        return this
    }

    fun selectCount(): SqlQueryBuilder {
        parts.add("SELECT")
        parts.add(" ")
        // Counts distinct values of the _id column under the alias count.
        parts.add("count(distinct _id) as count")
        return this
    }

    fun selectMax(column: String): SqlQueryBuilder {
        parts.add("SELECT")
        parts.add(" ")
        // The column name is inserted unquoted.
        parts.add("max($column)")
        return this
    }

    // Query keywords
    fun where(column: String): SqlQueryBuilder {
        return appendClause("WHERE", column)
    }

    fun and(column: String): SqlQueryBuilder {
        return appendClause("AND", column)
    }

    /** A query that names no columns before FROM reads them all. */
    fun from(vararg tables: String): SqlQueryBuilder {
        // Only an empty builder gets the implicit SELECT *, so from("t") alone gives "SELECT *
        // FROM t"; any earlier part, even from appendRaw, skips it.
        if (parts.isEmpty()) selectAll()
        return appendKeywordList("FROM", *tables)
    }

    /**
     * Numeric comparisons append the value via toString with no quoting.
     */
    fun greaterThan(number: Number): SqlQueryBuilder {
        return appendClause(">", number.toString())
    }

    fun greaterThanOrEqual(value: Number): SqlQueryBuilder {
        return appendClause(">=", value.toString())
    }

    fun groupBy(vararg columns: String): SqlQueryBuilder {
        return appendKeywordList("GROUP BY", *columns)
    }

    fun leftJoin(table: String): SqlQueryBuilder {
        return appendClause("LEFT JOIN", table)
    }

    fun lessThanOrEqual(value: Number): SqlQueryBuilder {
        return appendClause("<=", value.toString())
    }

    fun limit(count: Int): SqlQueryBuilder {
        return appendClause("LIMIT", count.toString())
    }

    fun on(column: String): SqlQueryBuilder {
        return appendClause("ON", column)
    }

    fun or(column: String): SqlQueryBuilder {
        return appendClause("OR", column)
    }

    fun orderBy(vararg columns: String): SqlQueryBuilder {
        return appendKeywordList("ORDER BY", *columns)
    }

    // Raw query append
    fun appendRaw(query: String): SqlQueryBuilder {
        // Adds the text with no leading space, so the caller supplies any spacing.
        parts.add(query)
        return this
    }

    companion object
}
