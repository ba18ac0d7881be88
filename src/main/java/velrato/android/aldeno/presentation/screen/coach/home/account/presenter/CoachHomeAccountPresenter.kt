/*
 * Holds the injected collaborators for the coach account screen, which the fragment reaches into
 * directly: the navigator, image picker, bitmap resizer, profile image uploader, profile picker
 * bus and analytics. The presenter also forwards the image picker's activity launches to the view.
 * `view` must be assigned before trackScreen or startActivityForResult runs, or the lateinit
 * access throws. The fragment shares `subscriptions` with the presenter, adding to it on resume
 * and clearing it on pause.
 */
package velrato.android.aldeno.presentation.screen.coach.home.account.presenter

import android.content.Intent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.image.BitmapResizer
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.home.me.view.profile.ProfilePickerBus
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileImageInteractor
import velrato.android.aldeno.presentation.widget.imagepicker.ImagePickerController
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class CoachHomeAccountPresenter @Inject constructor() : ScreenPresenter(), ImagePickerController.ActivityStarter {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var imagePickerController: ImagePickerController

    @Inject
    lateinit var bitmapResizer: BitmapResizer

    @Inject
    lateinit var userProfileImageInteractor: UserProfileImageInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var profilePickerBus: ProfilePickerBus

    /**
     * In RxJava 1, clear() unsubscribes every member but leaves the composite usable, which is why
     * the fragment can add to it again on each resume.
     */
    val subscriptions = CompositeSubscription()

    lateinit var view: CoachHomeAccountPresenter.View

    /**
     * The fragment implements this contract. The presenter calls isReady and
     * startActivityForResult, and the fragment itself calls showImageUploadError.
     */
    interface View {
        fun startActivityForResult(intent: Intent, requestCode: Int)
        fun showImageUploadError()
        fun showImagePickOptions()
        fun refreshUserProfileCard()
        fun showNetworkRequiredError()
        fun isReady(): Boolean
    }

    /**
     * Analytics are recorded only while the view reports it is ready, so the screen is not counted
     * when it was never selected.
     */
    fun trackScreen() {
        if (view.isReady()) {
            analyticsInteractor.trackScreen(AnalyticsScreen.COACH_HOME_ACCOUNT)
        }
    }

    /**
     * The picker starts its activity through the view, so the result arrives in the fragment's
     * onActivityResult.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        view.startActivityForResult(intent, requestCode)
    }

}
