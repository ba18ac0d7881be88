/*
 * Static helpers that ask the shared component provider for progress-feature Dagger components,
 * passing the component class as the key and binding each to an activity or a view.
 */
package velrato.android.features.progress.injection

import android.view.View
import androidx.fragment.app.FragmentActivity
import velrato.android.common.injection.CommonInjector
import velrato.android.features.progress.injection.component.ProgressActivityComponent
import velrato.android.features.progress.injection.component.ProgressViewComponent

class InjectorProgress {

    companion object {

        fun getActivityComponent(fragmentActivity: FragmentActivity): ProgressActivityComponent {
            // The cast throws ClassCastException if the provider returns an object that is not a
            // ProgressActivityComponent.
            return CommonInjector.getComponentProvider()
                .provideActivityComponent(ProgressActivityComponent::class, fragmentActivity) as ProgressActivityComponent
        }

        fun getViewComponent(view: View): ProgressViewComponent {
            return CommonInjector.getComponentProvider()
                .provideViewComponent(ProgressViewComponent::class, view) as ProgressViewComponent
        }
    }
}
