/*
 * Builds the community home list's delegate map by taking the delegates of an internal
 * StreamAdapter and adding the groups and compose delegates on top of them.
 */
package velrato.android.aldeno.presentation.screen.home.community.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.home.community.view.compose.view.CommunityComposeItemDelegateAdapter
import velrato.android.aldeno.presentation.screen.home.community.view.groups.view.CommunityGroupsItemDelegateAdapter
import velrato.android.aldeno.presentation.widget.stream.view.adapter.StreamAdapter
import javax.inject.Inject

class HomeCommunityAdapter @Inject constructor() : MultiViewTypeAdapter() {

    val streamAdapter = StreamAdapter()

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        val saves = streamAdapter.getDelegates()
        // Keys 0 and 1 replace any stream delegate registered at those view types;
        // CommunityStreamComposeItem reports view type 1, so it renders through the compose
        // delegate.
        saves.put(0, CommunityGroupsItemDelegateAdapter())
        saves.put(1, CommunityComposeItemDelegateAdapter())
        return saves
    }
}
