/*
 * Declares a view-scoped Dagger component with no modules, whose three methods fill the @Inject
 * fields of heart rate widgets.
 */
package velrato.android.features.heartrate.injection

import dagger.Component
import velrato.android.common.injection.scope.ViewScope
import velrato.android.features.heartrate.presentation.widget.HeartRateZoneInfoBottomSheetContent
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.features.heartrate.presentation.widget.fitzonepromotion.FitzonePromotionView

@Component(
    modules = [
    ],
)
@ViewScope
interface HeartRateViewComponent {
    /**
     * Called from HeartRateZoneInfoBottomSheetContent.setUp on the component obtained through
     * CommonInjector.uiComponent.plus, which fills its userDetails.
     */
    fun injectZoneInfoBottomSheetContent(heartRateZoneInfoBottomSheetContent: HeartRateZoneInfoBottomSheetContent)
    fun injectClubSharingButton(clubSharingButton: ClubSharingButton)
    fun injectFitzonePromotionView(fitzonePromotionView: FitzonePromotionView)
}
