/*
 * Names the two kinds of video workout. VideoWorkoutRetrieveInteractor switches on them in both
 * fetchVideos and retrieveDetailItem, so a new constant needs a branch in each.
 */
package velrato.android.features.vod.presentation.screen.overview.model

import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R

/**
 * The two sources of video workouts: the on-demand catalogue and the club's own videos. type is
 * the value sent as the analytics content type; titleResId is the list title.
 */
enum class VideoWorkoutContentType(val type: String, @StringRes val titleResId: Int) {
    VOD_VIDEO("vod_video", R.string.video_workout_vod_title),
    CLUB_VIDEO("club_video", R.string.video_workout_club_title)
}
