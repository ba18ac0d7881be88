package velrato.android.ui.activity.injection

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import velrato.android.common.injection.CommonInjector
import velrato.android.ui.activity.injection.component.ActivityUIActivityComponent
import velrato.android.ui.activity.injection.component.ActivityUIFragmentComponent
import velrato.android.ui.activity.injection.component.ActivityUIViewComponent

/**
 * Use this class to get the right component to inject an activity, fragment or view.
 */
class InjectorActivityUI {

    companion object {
        fun getActivityComponent(fragmentActivity: FragmentActivity): ActivityUIActivityComponent {
            // Each getter asks the shared factory for a component of the given class and casts the
            // result, so the factory must return an instance of that exact interface or the cast
            // throws.
            return CommonInjector.getComponentFactory()
                .createActivityComponent(ActivityUIActivityComponent::class, fragmentActivity) as ActivityUIActivityComponent
        }

        /**
         * Scoped to the given fragment, so fragments get a component separate from their host
         * activity.
         */
        fun getFragmentComponent(fragment: Fragment): ActivityUIFragmentComponent {
            return CommonInjector.getComponentFactory()
                .createFragmentComponent(ActivityUIFragmentComponent::class, fragment) as ActivityUIFragmentComponent
        }

        /**
         * Views reach this through their own component; a view added to an injectable list must
         * also get a method in ActivityUIViewComponent.
         */
        fun getViewComponent(view: View): ActivityUIViewComponent {
            return CommonInjector.getComponentFactory()
                .createViewComponent(ActivityUIViewComponent::class, view) as ActivityUIViewComponent
        }
    }
}
