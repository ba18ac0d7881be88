/*
 * View-scoped Dagger component that performs members injection on a
 * DeviceConnectionBottomSheetContent instance passed to it.
 */
package velrato.android.features.zallafen.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ViewScope
import velrato.android.features.zallafen.presentation.deviceconnection.DeviceConnectionBottomSheetContent

@Component
@ViewScope
interface ZallaFenViewComponent {
    fun inject(content: DeviceConnectionBottomSheetContent)
}
