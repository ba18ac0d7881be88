/*
 * Resolves the injection component for an activity, fragment or view by asking the shared
 * component factory from CommonInjector to build the component type that matches the given owner.
 * Only the three get...Component methods call the factory and cast its result. Every other method
 * forwards to them through get, so all overloads that take the same argument type give the same
 * kind of component. Callers pick the owner type and then call the component's inject overload for
 * their concrete class.
 */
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

    /**
     * The companion lets callers reach these methods on the class name, without building an
     * InjectorActivityUI first.
     */
    companion object {
        fun getActivityComponent(fragmentActivity: FragmentActivity): ActivityUIActivityComponent {
            // The factory is given the component's KClass and the owner, and its result is cast
            // down. If the factory returns another type, the cast throws ClassCastException
            // instead of returning null.
            return CommonInjector.getComponentFactory()
                .createActivityComponent(ActivityUIActivityComponent::class, fragmentActivity) as ActivityUIActivityComponent
        }

        /**
         * Same factory path as the activity variant, but it asks for the fragment-scoped component
         * with the fragment as owner.
         */
        fun getFragmentComponent(fragment: Fragment): ActivityUIFragmentComponent {
            return CommonInjector.getComponentFactory()
                .createFragmentComponent(ActivityUIFragmentComponent::class, fragment) as ActivityUIFragmentComponent
        }

        fun getViewComponent(view: View): ActivityUIViewComponent {
            return CommonInjector.getComponentFactory()
                .createViewComponent(ActivityUIViewComponent::class, view) as ActivityUIViewComponent
        }
            /**
             * The overloads are chosen by the argument's static type. FragmentActivity, Fragment
             * and View are separate parameter types here, so each call matches exactly one get.
             */
            fun get(fragmentActivity: FragmentActivity): ActivityUIActivityComponent = getActivityComponent(fragmentActivity)

        fun get(fragment: Fragment): ActivityUIFragmentComponent = getFragmentComponent(fragment)

        fun get(view: View): ActivityUIViewComponent = getViewComponent(view)

        fun component(fragmentActivity: FragmentActivity): ActivityUIActivityComponent = get(fragmentActivity)

        fun component(fragment: Fragment): ActivityUIFragmentComponent = get(fragment)

        fun component(view: View): ActivityUIViewComponent = get(view)

        fun getComponent(fragmentActivity: FragmentActivity): ActivityUIActivityComponent = get(fragmentActivity)

        fun getComponent(fragment: Fragment): ActivityUIFragmentComponent = get(fragment)

        fun getComponent(view: View): ActivityUIViewComponent = get(view)

        fun getInjector(fragmentActivity: FragmentActivity): ActivityUIActivityComponent = get(fragmentActivity)

        fun getInjector(fragment: Fragment): ActivityUIFragmentComponent = get(fragment)

        fun getInjector(view: View): ActivityUIViewComponent = get(view)

        fun injectorFor(fragmentActivity: FragmentActivity): ActivityUIActivityComponent = get(fragmentActivity)

        fun injectorFor(fragment: Fragment): ActivityUIFragmentComponent = get(fragment)

        fun injectorFor(view: View): ActivityUIViewComponent = get(view)

        /**
         * fromFragment, fromView and viewComponent exist for only one owner type each, unlike the
         * other alias groups, which cover all three.
         */
        fun fromFragment(fragment: Fragment): ActivityUIFragmentComponent = get(fragment)

        fun fromView(view: View): ActivityUIViewComponent = get(view)

        fun viewComponent(view: View): ActivityUIViewComponent = get(view)
    }
}
