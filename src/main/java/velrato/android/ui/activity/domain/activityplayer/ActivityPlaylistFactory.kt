/*
 * Flattens activity infos into the player's ordered list of steps, optionally with rest items
 * between them, and records which step playback starts on. updatePlaylist rebuilds that list after
 * the infos change and looks up the step that was current, so the player stays on the same set
 * when it still exists.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import javax.inject.Inject

/**
 * Turns the activities of a day or workout into the player's playlist: one item per strength set,
 * one per cardio activity, with a rest item between two steps when asked for.
 */
class ActivityPlaylistFactory @Inject constructor() {

    /**
     * createPlaylist takes an instance of this as a parameter, so item and rest creation go
     * through whatever factory the caller passes.
     */
    class PlayListItemFactory {

        fun createItems(info: ActivityInfo): List<ActivityPlaylistItem> {
            return if (info.definition.isTypeStrength) {
                // A strength activity yields one item per set, so three sets give set indices 0, 1
                // and 2. With no sets it still yields one item at index 0. The !! requires a
                // strength info to carry an activity.
                val setCount = info.activity!!.sets.size
                (0 until maxOf(setCount, 1)).map { StrengthActivityPlaylistItem(info, it) }
            } else {
                listOf(CardioActivityPlaylistItem(info))
            }
        }

        fun createRest(previous: ActivityPlaylistItem, next: ActivityPlaylistItem): ActivityPlaylistItem =
            ActivityRestPlaylistItem(previous, next)
    }

    /**
     * The playlist starts at the first item of the activity at position.
     */
    fun createPlaylist(
        infos: List<ActivityInfo>,
        position: Int,
        withRests: Boolean,
        itemFactory: PlayListItemFactory
    ): ActivityPlaylist {
        val items = ArrayList<ActivityPlaylistItem>()
        var startIndex = 0
        infos.forEachIndexed { index, info ->
            itemFactory.createItems(info).forEachIndexed { itemIndex, item ->
                if (withRests && items.isNotEmpty()) {
                    // A rest goes before every item except the very first, so three items become
                    // item, rest, item, rest, item. previous is always a real item, because each
                    // rest is followed at once by its item.
                    items.add(itemFactory.createRest(items.last(), item))
                }
                if (index == position && itemIndex == 0) {
                    // Taken after the preceding rest is added but before the item itself, so
                    // startIndex points at the activity's first real item, not at the rest. If no
                    // info is at position, it stays 0.
                    startIndex = items.size
                }
                items.add(item)
            }
        }
        val playlist = ActivityPlaylist(items)
        playlist.currentIndex = startIndex
        return playlist
    }

    /**
     * Builds the playlist again from changed infos and keeps the current step where it still exists.
     */
    fun updatePlaylist(infos: List<ActivityInfo>, playlist: ActivityPlaylist): ActivityPlaylist {
        // Always rebuilt with rests and start index 0; the lookup below then moves currentIndex.
        val updated = createPlaylist(infos, 0, true, PlayListItemFactory())
        // An empty rebuild is returned as is, which also keeps the clamp below from reaching -1.
        if (updated.items.isEmpty()) {
            return updated
        }
        val current = playlist.currentItem
        val currentActivityId = current.activityInfo.activity?.id
        // A match needs the same item class and the same activity id, and for a strength item also
        // the same set index. A null id matches items whose activity or id is null, and a rest
        // matches the first rest carrying that id.
        val index = updated.items.indexOfFirst { item ->
            item.javaClass == current.javaClass &&
                item.activityInfo.activity?.id == currentActivityId &&
                (item !is StrengthActivityPlaylistItem || item.setIndex == (current as StrengthActivityPlaylistItem).setIndex)
        }
        // Without a match the old index is kept but clamped to the new last item: old index 7 in a
        // 5-item list becomes 4.
        updated.currentIndex = if (index >= 0) index else minOf(playlist.currentIndex, updated.items.size - 1)
        return updated
    }
}
