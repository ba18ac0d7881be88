/*
 * Declares an activity-scoped Dagger component that injects members into the video workout
 * overview and detail activities. Two abstract methods do the injection, and the four methods with
 * bodies are alternate names that each forward to one of them, so a caller gets the same injection
 * whichever name it uses.
 */
package velrato.android.features.vod.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ActivityScope
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity

@ActivityScope
@Component
interface VideoWorkoutActivityComponent {
    fun injectVideoWorkoutOverviewActivity(videoWorkoutOverviewActivity: VideoWorkoutOverviewActivity)

    fun injectVideoWorkoutDetailActivity(videoWorkoutDetailActivity: VideoWorkoutDetailActivity)

    fun injectOverviewActivity(videoWorkoutOverviewActivity: VideoWorkoutOverviewActivity) =
        injectVideoWorkoutOverviewActivity(videoWorkoutOverviewActivity)

    fun injectDetailActivity(videoWorkoutDetailActivity: VideoWorkoutDetailActivity) =
        injectVideoWorkoutDetailActivity(videoWorkoutDetailActivity)

    /**
     * These overloads are chosen by argument type, and each forwards to the abstract injector for
     * that activity.
     */
    fun inject(videoWorkoutOverviewActivity: VideoWorkoutOverviewActivity) =
        injectVideoWorkoutOverviewActivity(videoWorkoutOverviewActivity)

    fun inject(videoWorkoutDetailActivity: VideoWorkoutDetailActivity) =
        injectVideoWorkoutDetailActivity(videoWorkoutDetailActivity)
}
