/*
 * Fragment-scoped Dagger component with one member-injection method that fills the @Inject fields
 * of ProgressMetricsFragment.
 */
package velrato.android.features.progress.injection.component

import dagger.Component
import velrato.android.common.injection.scope.FragmentScope
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricsFragment

@Component
@FragmentScope
interface ProgressFragmentComponent {
    fun inject(fragment: ProgressMetricsFragment)
}
