/*
 * Keeps ordered playlist items and a cursor into them, which moves to the next inactive item or to
 * a chosen activity's first entry.
 */
package velrato.android.ui.activity.domain.activityplayer

class ActivityPlaylist(val items: List<ActivityPlaylistItem>) {
    var currentIndex: Int = 0

    val currentItem: ActivityPlaylistItem
        get() = items[currentIndex]

    fun advanceToNextItem(): Boolean {
        // The scan starts at the current index itself: with [active A, inactive rest R, inactive
        // B] and index 0 it lands on R, and a second call skips R and lands on B.
        for (i in currentIndex..items.size - 1) {
            val item = items[i]
            if (!item.active) {
                // an item is skipped only when both it and the current item
                // are rest intervals
                return if (currentItem !is ActivityRestPlaylistItem||
                    item !is ActivityRestPlaylistItem){
                    currentIndex = i
                    true
                } else {
                    continue
                }
            }
        }

        return false
    }

    fun selectActivity(activityId: Long): Boolean {
        for ((index, item) in items.withIndex()) {
            var fitsActivity = false
            if (item is StrengthActivityPlaylistItem) {
                // A strength activity matches only at its first set, and a null activity throws
                // here.
                fitsActivity = item.setIndex == 0
                        && item.activityInfo.activity!!.id == activityId
            } else if (item is CardioActivityPlaylistItem) {
                fitsActivity = item.activityInfo.activity!!.id == activityId
            }

            if (fitsActivity) {
                // Leaving a rest item restores its countdown to the full length.
                if (currentIndex != index) {
                    (currentItem as? ActivityRestPlaylistItem)?.apply {
                        remainingSeconds = initialSeconds
                    }
                }

                currentIndex = index
                return true
            }
        }

        return false
    }
}
