/*
 * Inserts a list of recent searches into recent_search one item at a time. Each item becomes
 * ContentValues through an injected RecentSearchMapper, and each insert that returns a positive
 * row id counts as one.
 */
package velrato.android.aldeno.domain.db.recentsearch.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.data.injection.component.DaggerDatabaseOperationComponent
import velrato.android.aldeno.domain.model.recentsearch.RecentSearchItem
import velrato.android.aldeno.domain.model.recentsearch.RecentSearchMapper
import javax.inject.Inject

class InsertRecentSearches(data: List<RecentSearchItem>) : AsyncDatabaseListTransaction<RecentSearchItem>(data) {

    @Inject
    lateinit var mapper: RecentSearchMapper

    /**
     * Dagger fills mapper at construction, so it is set before countItem runs.
     */
    init {
        DaggerDatabaseOperationComponent
            .builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .build()
            .inject(this)
    }

    override fun countItem(item: RecentSearchItem): Int {
        val id: Long = database.insert("recent_search", null, mapper.toContentValues(item))
        return if (id > 0) 1 else 0
    }
}
