/*
 * Dispatches one kind of player playlist event to ActivityPlayerControlsPresenter, with the kind
 * fixed by caseIndex when the action is built. As an RxJava Action1 it receives an untyped
 * argument, and each case casts it to the type that event carries. Cases 0, 2 and the fallback
 * show rest, cardio or strength progress. Case 1 updates the current item's duration and case 3
 * finishes the current item in a coroutine. Case 4 completes the previous item and then hands off
 * to the item-change handler.
 */
package velrato.android.aldeno.presentation.screen.activity.player.presenter

import android.util.Pair
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.subscribeLogged
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.StrengthActivityPlaylistItem
import kotlinx.coroutines.launch
import rx.functions.Action1

/** Forwards playlist events to [presenter]; [caseIndex] selects which event this action handles. */
class ActivityPlayerControlsAction(
  private val presenter: ActivityPlayerControlsPresenter,
  private val caseIndex: Int,
) : Action1<Any> {

  /**
   * A cast throws ClassCastException when obj is not of the type its case expects, and any index
   * outside 0..4 is handled as a strength item.
   */
  override fun call(obj: Any?) {
    when (caseIndex) {
      0 -> {
        val info = obj as ActivityRestPlaylistItem
        presenter.showRestProgress(info)
      }
      1 -> {
        val info = obj as ActivityInfo
        // Only defaultDuration is copied onto the current item's info. The current item is
        // restarted just when the player is running and the incoming definition has a YouTube
        // video.
        val activityInfo = presenter.playlist.currentItem.activityInfo
        activityInfo.defaultDuration = info.defaultDuration
        if (presenter.activityPlayerController.running && info.definition.hasYoutubeVideo) {
          presenter.activityPlayerController.startCurrentItem()
        }
      }
      2 -> {
        val info = obj as CardioActivityPlaylistItem
        presenter.showCardioProgress(info)
      }
      3 -> {
        // This cast only checks that the argument is null or a Void, and the value is never used.
        obj as Void?
        presenter.presenterScope.launch {
          presenter.finishCurrentItem()
        }
      }
      4 -> {
        val pair = obj as Pair<ActivityPlaylistItem, ActivityPlaylistItem>
        val previousItem = pair.first
        // The pair's first element is the item being left and the second is the item being moved
        // to.
        val nextItem = pair.second
        // Locates the next item by its activity id; indexOfFirst yields -1 when none matches, and
        // a null activity throws.
        val currentIndex = presenter.activityInfos.indexOfFirst {
          it.activity!!.id == nextItem.activityInfo.activity!!.id
        }
        // The previous item is completed first, and the handler built from both items and
        // currentIndex gets the result. The subscription is added to the presenter's
        // subscriptions.
        val observable = presenter.completeLastItem(previousItem)
        val subscription = observable.applySchedulers().subscribeLogged {
          presenter.itemChangeHandler(previousItem, nextItem, currentIndex)(it)
        }
        presenter.subscriptions.add(subscription)
      }
      else -> {
        val info = obj as StrengthActivityPlaylistItem
        presenter.showStrengthProgress(info)
      }
    }
  }
}
