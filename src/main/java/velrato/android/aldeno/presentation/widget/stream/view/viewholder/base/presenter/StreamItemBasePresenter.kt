/*
 * Each click checks the item's own flags before navigating, and the like click runs in the
 * presenter's coroutine scope through the like interactor. The likers line text comes from the
 * likers interactor. A click on that line starts the likers screen with a push-in transition.
 */
package velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.presenter

import android.content.Intent
import kotlinx.coroutines.launch
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.likers.stream.view.StreamItemLikersActivity
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.model.StreamItemLikeInteractor
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.model.StreamItemLikersInteractor
import javax.inject.Inject

/**
 * Handles the clicks shared by all stream item holders: the item, the author, the like button and
 * the likers line.
 */
class StreamItemBasePresenter @Inject constructor() : Presenter() {

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var likeInteractor: StreamItemLikeInteractor

    @Inject lateinit var likersInteractor: StreamItemLikersInteractor

    fun onItemClicked(streamItem: StreamItem) {
        // Items with item click disabled ignore the tap, and no navigation happens.
        if (streamItem.enableItemClick) {
            navigator.openStreamItemDetail(streamItem)
        }
    }

    fun onProfileClicked(streamItem: StreamItem) {
        // Opens the poster's profile by the update's user id, only when the item allows profile
        // clicks.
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
                // Runs only after toggleLike has returned, when the update's liked flag and count
                // are already changed. If toggleLike throws, the catch below takes it and
                // onChanged is not called.
                onChanged()
            } catch (throwable: Throwable) {
                // The like state stays as it was when sending fails.
            }
        }
    }

    fun getLikersText(streamItem: StreamItem): String = likersInteractor.getLikersText(streamItem.socialUpdate)

    /** Opens the list of the users who like the update or message. */
    fun onLikersClicked(streamItem: StreamItem) {
        val socialUpdate = streamItem.socialUpdate
        // Messages and plain updates open different likers lists. The extras carry the update's id
        // as an Int and the chosen type.
        val type = if (socialUpdate.isMessage) StreamItemLikersActivity.Type.MESSAGE else StreamItemLikersActivity.Type.SOCIAL_UPDATE
        val intent = Intent(navigator.activity, StreamItemLikersActivity::class.java)
            .putExtra(StreamItemLikersActivity.EXTRA_ENTITY_ID, socialUpdate.id.toInt())
            .putExtra(StreamItemLikersActivity.EXTRA_ENTITY_TYPE, type)
        navigator.startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }
}
