/*
 * Gathers the injected services the main screens share and hooks the review prompt into the
 * lifecycle. Every onResume hands the screen to ReviewDialogPresenter, which may then call
 * showRatePrompt on it. showRatePrompt asks the Play review manager for a review flow and leaves
 * the launch to a completion listener, so nothing is shown until the request completes.
 */
package velrato.android.aldeno.presentation.base

import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.rate.ReviewDialogPresenter
import velrato.android.aldeno.presentation.navigation.Navigator
import javax.inject.Inject
import ui.callbacks.CallbackDispatcher

/**
 * Base of the app's main screens. The subclass injects itself (its inject method sets these
 * fields too); on resume the screen may ask for a Play Store review.
 */
open class FitnessBaseActivity : BaseActivity(), ReviewDialogPresenter.View {

    @Inject
    lateinit var sessionHandler: SessionHandler

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var reviewDialogPresenter: ReviewDialogPresenter

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, so the presenter gets an activity that is already resumed
        // when it may ask for the prompt.
        reviewDialogPresenter.onViewResumed(this)
    }

    /**
     * Asks Play for the in-app review flow; CallbackDispatcher launches it once the request
     * succeeds.
     */
    override fun showRatePrompt() {
        val manager = ReviewManagerFactory.create(this)
        // The cast gives the request task the Any? type that CallbackDispatcher is passed in as a
        // completion listener.
        @Suppress("UNCHECKED_CAST")
        val request = manager.requestReviewFlow() as Task<Any?>
        request.addOnCompleteListener(CallbackDispatcher(manager, this))
    }
}
