/*
 * Reads, writes and deletes recent searches and shapes them into rows for the search screen.
 * getRecentSearches turns stored entries into rows through toResultItem, addRecentSearch copies an
 * opened result into a new entry stamped with the current time, and clearRecentSearches removes
 * every entry. When nothing is stored the listing is empty, so neither header nor clear row
 * appears.
 */
package velrato.android.aldeno.presentation.screen.search.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.domain.db.recentsearch.RecentSearchDataMapper
import velrato.android.aldeno.domain.db.recentsearch.RecentSearchRepository
import velrato.android.aldeno.domain.db.recentsearch.operation.DeleteAllRecentSearches
import velrato.android.aldeno.domain.db.recentsearch.operation.InsertRecentSearches
import velrato.android.aldeno.domain.model.recentsearch.RecentSearchItem
import velrato.android.aldeno.domain.model.recentsearch.RecentSearchMapper
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * The recent searches of the selected club: stored when a search result is opened, listed under
 * a "recent" header followed by the clear row, and cleared all at once.
 */
class RecentSearchInteractor @Inject constructor() {

    @Inject lateinit var recentSearchRepository: RecentSearchRepository
    @Inject lateinit var recentSearchDataMapper: RecentSearchDataMapper
    @Inject lateinit var recentSearchMapper: RecentSearchMapper
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var resourceRetriever: ResourceRetriever

    suspend fun getRecentSearches(): List<ListItem> {
        // The repository returns at most MAX_RECENT_SEARCHES (10) entries, so the listing holds at
        // most twelve rows: header, ten searches, clear row.
        val recentSearches = recentSearchRepository.getRecentSearches(MAX_RECENT_SEARCHES)
        if (recentSearches.isEmpty()) {
            return emptyList()
        }
        val items = mutableListOf<ListItem>()
        items.add(
            ExploreSearchListHeaderItem(
                resourceRetriever.getString(R.string.explore_search_recent),
                null,
                false,
                ExploreSearchListHeaderItem.HeaderType.RECENT
            )
        )
        // Rows keep the order in which the repository returned them.
        recentSearches.forEach { items.add(toResultItem(it)) }
        items.add(ClearRecentItem)
        return items
    }

    suspend fun addRecentSearch(item: ExploreSearchListResultItem) {
        // The first argument is 0L for every new entry; the rest copies the opened result's type,
        // ids, image, title and highlight flag.
        val recentSearch = RecentSearchItem(
            0L,
            item.resultType,
            item.contentId,
            item.ownerId,
            item.imageUrl,
            item.title,
            item.isHighlighted,
            Timestamp.now()
        )
        // Inserted as a one-element list through the insert operation.
        InsertRecentSearches(listOf(recentSearch)).execute()
    }

    suspend fun clearRecentSearches() {
        DeleteAllRecentSearches().execute()
    }

    /**
     * Recent rows go under the RECENT header with an empty description; the type label is looked
     * up again from the stored type, and the stored pro flag becomes the highlight flag.
     */
    private fun toResultItem(recentSearch: RecentSearchItem) = ExploreSearchListResultItem(
        ExploreSearchListHeaderItem.HeaderType.RECENT,
        recentSearch.type,
        recentSearch.localId,
        null,
        recentSearch.remoteId,
        recentSearch.imageId,
        recentSearch.title,
        "",
        resourceRetriever.getString(recentSearch.type.nameResId),
        recentSearch.isPro
    )

    /** The "clear recent searches" row (view type 2 of the result adapter); it carries no data. */
    private object ClearRecentItem : ListItem {
        // A constant id of 0 is enough because the listing holds at most one clear row.
        override val uniqueId: Long = 0L
        override fun getViewType() = 2
    }

    companion object {
        private const val MAX_RECENT_SEARCHES = 10
    }
}
