/*
 * Activity-scoped Dagger component, obtained through InjectorProgress.getActivityComponent, that
 * fills the @Inject members of the three progress activities.
 */
package velrato.android.features.progress.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ActivityScope
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity
import velrato.android.features.progress.presentation.screen.log.view.ProgressLoggingActivity
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity

@Component
@ActivityScope
interface ProgressActivityComponent {
    fun injectProgressMetricsSelectorActivity(activity: ProgressMetricsSelectorActivity)
    fun inject(progressTrackerDetailActivity: ProgressTrackerDetailActivity)
    fun injectProgressLoggingActivity(progressLoggingActivity: ProgressLoggingActivity)
}
