package velrato.android.features.vod.presentation.screen.overview.model

/**
 * One video in the video workout lists and the explore widget: its id (remote id of an on-demand
 * video, content id of a club video), thumbnail, pro tag, title and the duration/difficulty line.
 */
data class VideoWorkoutListItem(
    val id: Long,
    val image: String?,
    val showProTag: Boolean,
    val title: String,
    val description: String,
    val type: VideoWorkoutContentType
)
