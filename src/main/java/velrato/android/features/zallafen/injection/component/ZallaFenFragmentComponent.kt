/*
 * Fragment-scoped Dagger component; its one method takes no argument and returns nothing.
 */
package velrato.android.features.zallafen.injection.component

import dagger.Component
import velrato.android.common.injection.scope.FragmentScope

@Component
@FragmentScope
interface ZallaFenFragmentComponent {
    fun inject()
}
