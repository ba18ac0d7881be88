package velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.presenter

import kotlinx.coroutines.launch
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.model.StreamItemLikeInteractor
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.model.StreamItemLikersInteractor
import javax.inject.Inject

/**
 * Handles the clicks shared by all stream item holders: the item, the author and the like button.
 */
class StreamItemBasePresenter @Inject constructor() : Presenter() {

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var likeInteractor: StreamItemLikeInteractor

    @Inject lateinit var likersInteractor: StreamItemLikersInteractor

    fun onItemClicked(streamItem: StreamItem) {
        if (streamItem.enableItemClick) {
            navigator.openStreamItemDetail(streamItem)
        }
    }

    fun onProfileClicked(streamItem: StreamItem) {
        if (streamItem.enableProfileClick) {
            navigator.openUserProfile(streamItem.socialUpdate.userId)
        }
    }

    /**
     * Sends the like and calls onChanged once the item holds the new state.
     */
    fun onLikeClicked(streamItem: StreamItem, onChanged: () -> Unit) {
        presenterScope.launch {
            try {
                likeInteractor.toggleLike(streamItem.socialUpdate)
                onChanged()
            } catch (throwable: Throwable) {
                // The like state stays as it was when sending fails.
            }
        }
    }

    fun getLikersText(streamItem: StreamItem): String = likersInteractor.getLikersText(streamItem.socialUpdate)
}
