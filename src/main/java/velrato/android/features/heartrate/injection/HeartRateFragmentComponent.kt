/*
 * Declares a fragment-scoped Dagger component with no modules and two injection methods that take
 * no arguments.
 */
package velrato.android.features.heartrate.injection

import dagger.Component
import velrato.android.common.injection.scope.FragmentScope

@Component(
    modules = [
    ],
)
@FragmentScope
interface HeartRateFragmentComponent {

    fun inject()

    fun injectOther()
}
