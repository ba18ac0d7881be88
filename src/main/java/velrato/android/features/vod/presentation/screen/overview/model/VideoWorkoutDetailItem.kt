package velrato.android.features.vod.presentation.screen.overview.model

import velrato.android.common.domain.conversion.Duration

/**
 * The details of one video workout as the detail screen shows them. Texts that a video lacks are
 * empty.
 */
class VideoWorkoutDetailItem(
    val id: Long,
    val title: String,
    val description: String,
    val category: String,
    val level: String,
    val instructor: String,
    val equipment: String,
    val imageUrl: String,
    val duration: Duration,
    val calories: Int,
    val premiumOnly: Boolean,
    val type: VideoWorkoutContentType,
)
