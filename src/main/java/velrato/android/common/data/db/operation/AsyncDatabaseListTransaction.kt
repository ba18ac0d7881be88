/*
 * Runs countItem on each list item inside one transaction and returns the summed counts.
 */
package velrato.android.common.data.db.operation

abstract class AsyncDatabaseListTransaction<in ListType>(private val list: List<ListType>) : AsyncDatabaseTransaction() {
    final override fun countAffected(): Int = list
            .map { countItem(it) }
            .sum()

    abstract fun countItem(item: ListType): Int
}
