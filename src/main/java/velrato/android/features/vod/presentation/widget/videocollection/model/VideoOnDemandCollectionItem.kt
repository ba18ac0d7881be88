/*
 * Holds one video workout collection: its id, title, workout items, and a filter that defaults to
 * a new VideoWorkoutFilter.
 */
package velrato.android.features.vod.presentation.widget.videocollection.model

import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutFilter
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem

class VideoOnDemandCollectionItem(
    val collectionId: Long,
    val title: String,
    val videos: List<VideoWorkoutListItem>,
    val filter: VideoWorkoutFilter = VideoWorkoutFilter(),
) {

}
