package velrato.android.aldeno.domain.model.recentsearch

import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchListResultItem

/**
 * A search result the user opened, kept to be offered again as a recent search. id is the row
 * id of the recent_search table (0 before it is stored).
 */
data class RecentSearchItem(
    val id: Long?,
    val type: ExploreSearchListResultItem.ResultType,
    val localId: Long?,
    val remoteId: Long?,
    val imageId: String,
    val title: String,
    val isPro: Boolean,
    val timestamp: Timestamp
)
