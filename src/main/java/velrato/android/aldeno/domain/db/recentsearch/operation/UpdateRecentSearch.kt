/*
 * Updates one stored recent search, matched by its _id, with the ContentValues that the injected
 * RecentSearchMapper builds from the whole item, and returns the update call's affected count.
 */
package velrato.android.aldeno.domain.db.recentsearch.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.data.injection.component.DaggerDatabaseOperationComponent
import velrato.android.aldeno.domain.model.recentsearch.RecentSearchItem
import velrato.android.aldeno.domain.model.recentsearch.RecentSearchMapper
import javax.inject.Inject

class UpdateRecentSearch(private val recentSearchItem: RecentSearchItem) : AsyncDatabaseTransaction() {

    @Inject
    lateinit var mapper: RecentSearchMapper

    init {
        DaggerDatabaseOperationComponent
            .builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .build()
            .inject(this)
    }

    override fun countAffected(): Int {
        // The item must already have an id: a null id throws here, and id 42 gives "_id = 42".
        val where = "_id = " + recentSearchItem.id!!

        return database.update("recent_search", mapper.toContentValues(recentSearchItem), where, null)
    }
}
