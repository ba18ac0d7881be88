/*
 * Holds the email login request and the link to the common access presenter and view that the
 * custom screens share. attach() must run first: it stores the screen-side view and binds the
 * common access view to the current activity with that view's settings. login() then shows
 * progress and sends the request, and its callback hands over to
 * accessPresenter.onAccessGranted().
 */
package velrato.android.aldeno.presentation.screen.cma.customaccess

import velrato.android.common.data.http.HttpRequester
import velrato.android.common.domain.api.ApiError
import velrato.android.common.domain.api.access.AccessRequester
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeSingleWithAction
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.access.aldeno.presenter.AccessPresenter
import velrato.android.aldeno.presentation.screen.access.aldeno.view.AccessView
import app.callbacks4.CallbackDispatcher
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Shared access logic of the custom (club registration) login and registration screens: the
 * email login, whose response CallbackDispatcher case 10 handles, and the hand-over to the common
 * access flow once access is granted.
 */
class CmaCustomAccessPresenter @Inject constructor() : Presenter() {

    interface View {
        val settings: AccessPresenter.Settings
        fun showErrors(errors: List<ApiError>)
    }

    @Inject lateinit var accessView: AccessView
    @Inject lateinit var accessPresenter: AccessPresenter
    @Inject lateinit var clubMemberRequester: ClubMemberRequester
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var switchClub: SwitchClub
    @Inject lateinit var clubMemberRepository: ClubMemberRepository
    @Inject lateinit var accessRequester: AccessRequester
    @Inject lateinit var httpRequester: HttpRequester
    @Inject lateinit var navigator: Navigator

    /** Set by the application component; may be null. */
    @JvmField
    var customAccessDependency: Any? = null

    /**
     * This is lateinit, so reading it before attach() throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    /**
     * Shared with the registration presenter, whose onPause clears it and so cancels a login still
     * in flight.
     */
    val subscriptions = CompositeSubscription()

    /** The screen's presenter becomes the view; the common access view reports progress and errors. */
    fun attach(view: View) {
        this.view = view
        // Throws if the navigator's activity is not a FragmentActivity.
        accessView.activity = navigator.activity as androidx.fragment.app.FragmentActivity
        // Settings are read once here; later changes on the screen's view are not seen by the
        // access view.
        accessView.bind(accessPresenter, view.settings)
    }

    /**
     * Logs in with email and password; a successful response grants access, which starts the login
     * sync and then the screen after access.
     */
    fun login(email: String, password: String, registrationId: Long) {
        // Progress is shown before the request is subscribed.
        accessView.showProgress()
        subscriptions.add(
            subscribeSingleWithAction(
                accessRequester.getUserCurrentWithBasicAuth(email, password, null).subscribeIoObserveMainSingle(),
                CallbackDispatcher({ onAccessGranted() }, this, 10)
            )
        )
    }

    private fun onAccessGranted() {
        accessPresenter.onAccessGranted()
    }
}
