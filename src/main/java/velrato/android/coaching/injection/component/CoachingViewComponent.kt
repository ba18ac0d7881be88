/*
 * A view-scoped Dagger component. The selected-client picture and the bottom bar each get it from
 * CommonInjector and call their own inject method during init.
 */
package velrato.android.coaching.injection.component

import dagger.Component

import velrato.android.coaching.presentation.widget.bottombar.CoachSelectedClientBottomBar
import velrato.android.coaching.presentation.widget.bottombar.CoachSelectedClientImage
import velrato.android.common.injection.scope.ViewScope

@ViewScope
@Component
interface CoachingViewComponent {

    fun injectImage(view: CoachSelectedClientImage)
    fun injectBottomBar(view: CoachSelectedClientBottomBar)

}
