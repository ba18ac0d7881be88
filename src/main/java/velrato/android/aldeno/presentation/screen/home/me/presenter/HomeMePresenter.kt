/*
 * Presenter for the Me tab. The fragment injects it and then assigns itself as `view`, and every
 * method here reads `view`. `subscriptions` is a shared container. The fragment fills it on resume
 * and after an image is picked, and empties it on pause. `queueFullSync` watches the full-sync
 * worker and refreshes the cards through `view`. The presenter also acts as the image picker's
 * `ActivityStarter`.
 */
package velrato.android.aldeno.presentation.screen.home.me.presenter

import androidx.lifecycle.LiveData
import android.content.Intent
import androidx.work.WorkInfo
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.image.BitmapResizer
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.observeWorkState
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.home.me.view.profile.ProfilePickerBus
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileImageInteractor
import velrato.android.aldeno.presentation.widget.imagepicker.ImagePickerController
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class HomeMePresenter @Inject constructor(): ScreenPresenter(), ImagePickerController.ActivityStarter {

    /**
     * This is set in `HomeMeFragment.onViewCreated`. Any read before that throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var view: HomeAccountView

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var profilePickerBus: ProfilePickerBus

    @Inject
    lateinit var imagePickerController: ImagePickerController

    @Inject
    lateinit var userProfileImageInteractor: UserProfileImageInteractor

    @Inject
    lateinit var bitmapResizer: BitmapResizer

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * `clear()` unsubscribes the current entries but leaves the composite usable, so the fragment
     * can add to it again on the next resume.
     */
    val subscriptions = CompositeSubscription()

    fun queueFullSync() {
        // Generics are erased at runtime, so this cast does not check the element type; the
        // annotation only silences the unchecked warning.
        @Suppress("UNCHECKED_CAST")
        observeWorkState(
            syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.FULL_SYNC.type) as LiveData<List<WorkInfo>>,
            {
                // This lambda hides the spinner and refreshes both the cards and the products
                // card.
                view.hideRefreshing()
                view.refreshCards()
                view.refreshProductsCard()
            },
            {
                // This lambda only stops the spinner and leaves the cards as they were.
                view.hideRefreshing()
            },
            {
                // Sync is reported only while the work is `RUNNING` and this tab is the one shown.
                if (it.state == WorkInfo.State.RUNNING && view.isTabResumed()) {
                    analyticsInteractor.trackSyncStarted("manual_me")
                }
            }
        )
    }

    fun trackScreen() {
        // `isTabResumed` is the fragment's own flag, not the lifecycle state, so switching tabs
        // suppresses this even while the fragment is resumed.
        if(view.isTabResumed()) {
            analyticsInteractor.trackScreen(AnalyticsScreen.HOME_ME)
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // Routing through the fragment means the result arrives in
        // `HomeMeFragment.onActivityResult`.
        view.startActivityForResult(intent, requestCode)
    }

    interface HomeAccountView {

        fun startActivityForResult(intent: Intent, requestCode: Int)

        fun refreshCards()

        fun refreshProfileHeader()

        fun refreshProductsCard()

        fun showImagePickOptions()

        fun showUploadError()

        fun isTabResumed(): Boolean

        fun hideRefreshing()
    }
}
