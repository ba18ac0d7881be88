/*
 * Starts video workout screens from the injected activity, passing the detail screen's Config as
 * an intent extra and applying the push transition.
 */
package velrato.android.features.vod.domain.navigation

import android.app.Activity
import android.content.Intent
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Opens the video workout screens from the activity it is bound to.
 */
class NavigatorVideoWorkout @Inject constructor() {

    @Inject
    lateinit var activity: Activity

    fun openVideoWorkoutDetail(config: VideoWorkoutDetailActivity.Config) {
        val intent = Intent(activity, VideoWorkoutDetailActivity::class.java)
        // Config travels under the key extra_flow_data, which the detail screen has to read with
        // the same key.
        intent.putExtra("extra_flow_data", config)
        startActivity(intent)
    }

    /**
     * Starts the screen with the app's slide-in transition.
     */
    fun startActivity(intent: Intent) {
        activity.startActivity(intent)
        // Has to follow startActivity so the override applies to that launch.
        activity.overridePendingTransition(R.anim.push_in_from_right, R.anim.push_out_to_background_left)
    }
}
