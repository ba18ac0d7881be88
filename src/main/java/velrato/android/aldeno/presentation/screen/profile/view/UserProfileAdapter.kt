/*
 * Builds the profile list's delegate map from the stream adapter's delegates and adds two
 * profile-specific ones, so one list can show header, stats and stream items. Because put replaces
 * existing keys, view types 0 and 1 always map to the header and stats delegates, even if the
 * stream adapter had used those keys.
 */
package velrato.android.aldeno.presentation.screen.profile.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.profile.view.header.view.UserProfileHeaderItemDelegateAdapter
import velrato.android.aldeno.presentation.screen.profile.view.stats.view.UserProfileStatsItemDelegateAdapter
import velrato.android.aldeno.presentation.widget.stream.view.adapter.StreamAdapter

class UserProfileAdapter : MultiViewTypeAdapter() {

    /**
     * Here it is used only as a source of view-type delegates.
     */
    val streamAdapter = StreamAdapter()

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return streamAdapter.getDelegates().apply {
            put(0, UserProfileHeaderItemDelegateAdapter())
            put(1, UserProfileStatsItemDelegateAdapter())
        }
    }
}
