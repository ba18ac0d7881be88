/*
 * Drives the coach's client detail screen: it loads the selected client from the repository and
 * pushes name, picture, age, gender, blocked state and contact options into View, loads the
 * client's goal, reacts to SyncBus events, and handles image picks, contact actions, the floating
 * navigation list and per-tab analytics. loadSelectedClientData sets coachClient and
 * messageOptions, which onMessageOptionSelected later reads. Every Rx subscription goes into one
 * CompositeSubscription; pause clears it and resume adds the bus subscriptions again, so the two
 * calls must alternate. view must be assigned, and loadFeatures must run before openNavigation,
 * because both are lateinit.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.presenter

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkManager
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.image.BitmapResizer
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.AppendSyncObserver
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.coach.client.detail.model.MemberPictureInteractor
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity
import velrato.android.aldeno.presentation.screen.coach.client.detail.model.MessageOption
import velrato.android.aldeno.presentation.screen.coach.client.goal.CoachClientGoalInteractor
import velrato.android.aldeno.presentation.screen.home.overview.model.NavigationFabInteractor
import velrato.android.aldeno.presentation.screen.home.overview.model.NavigationItem
import velrato.android.aldeno.presentation.widget.imagepicker.ImagePickerController
import velrato.android.aldeno.presentation.widget.weekschedule.model.WeekDiaryBus
import velrato.android.aldeno.pro.teamwave.R
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * The constructor takes nothing and every dependency is a lateinit field filled after
 * construction, so reading one before injection throws UninitializedPropertyAccessException.
 */
class CoachClientDetailPresenter @Inject constructor() : ScreenPresenter(), ImagePickerController.ActivityStarter {

    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var imagePickerController: ImagePickerController
    @Inject lateinit var activity: AppCompatActivity
    @Inject lateinit var bitmapResizer: BitmapResizer
    @Inject lateinit var memberPictureInteractor: MemberPictureInteractor
    @Inject lateinit var memberPermissionsRepository: MemberPermissionsRepository
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var coachClientGoalInteractor: CoachClientGoalInteractor
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var navigationFabInteractor: NavigationFabInteractor
    @Inject lateinit var weekDiaryBus: WeekDiaryBus
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Must be set by the screen before any method here runs, since nearly all of them call into
     * it.
     */
    lateinit var view: View

    /**
     * Stays null until a load returns a client; onMessageOptionSelected does nothing while it is
     * null.
     */
    var coachClient: CoachClient? = null
    lateinit var navigationItems: ArrayList<NavigationItem>
    /**
     * Tab index read only by trackScreen; 0 to 3 map to specific screens and any other value to
     * the account screen.
     */
    var selectedTab = 0
    var navigationOpen = false

    /**
     * Used both to detect whether WhatsApp is installed and to pin the WhatsApp intent to that
     * app.
     */
    val whatsappPackage = "com.whatsapp"

    /**
     * Replaced with a new list on every client load, filled in the fixed order EMAIL, CALL, TEXT,
     * WHATSAPP.
     */
    var messageOptions = ArrayList<MessageOption>()

    /**
     * clear() on this composite unsubscribes everything but leaves it usable, which is what lets
     * pause and resume alternate.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Shared by the no-connection, HTTP-error and sync-finished handlers to leave the loading
     * state.
     */
    fun resetLoading() {
        view.hideLoader()
        view.showEmptyView()
    }

    /**
     * The client and the goal load as two independent subscriptions, so their results may reach
     * the view in either order.
     */
    fun loadClientAndGoal() {
        loadSelectedClientData()
        // A null result, or one without a goal, shows the no-goal state instead of a goal name.
        val goalSubscription = coachClientGoalInteractor.loadCoachClientGoal().subscribeLogged { coachClientGoal ->
            coachClientGoal?.goal?.let { goal ->
                view.setMainGoal(goal.name)
            } ?: view.showNoGoal()
        }

        subscriptions.add(goalSubscription)
    }

    /**
     * A null client leaves the view untouched; otherwise the block below refreshes every client
     * field.
     */
    fun loadSelectedClientData() {
        val subscription = coachClientRepository
            .findSelectedSingle()
            .subscribeIoObserveMainSingle()
            .subscribeLogged { coachClient ->
                coachClient?.let {
                    this.coachClient = it
                    // isNullOrEmpty treats a null and an empty value alike, so an empty email
                    // counts as no email.
                    val hasEmail = !it.email.isNullOrEmpty()
                    val hasMobilePhone = !it.phoneMobile.isNullOrEmpty()
                    val hasPhone = !it.phoneLandline.isNullOrEmpty()
                    // WhatsApp counts as available when its package is installed
                    val hasWhatsApp = try {
                        // getPackageInfo throws NameNotFoundException when the package is not
                        // installed, which the catch turns into false.
                        view.getPackageManager().getPackageInfo(whatsappPackage, PackageManager.GET_ACTIVITIES)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    // A fresh list keeps options from an earlier load or client from lingering.
                    messageOptions = ArrayList()

                    if (hasEmail) {
                        messageOptions.add(MessageOption.EMAIL)
                    }
                    // For example, a client with only a landline gets [CALL], while one with email
                    // and mobile gets [EMAIL, CALL, TEXT, WHATSAPP] when WhatsApp is installed.
                    if (hasMobilePhone || hasPhone) {
                        messageOptions.add(MessageOption.CALL)
                    }
                    if (hasMobilePhone) {
                        messageOptions.add(MessageOption.TEXT)
                    }
                    if (hasMobilePhone && hasWhatsApp) {
                        messageOptions.add(MessageOption.WHATSAPP)
                    }

                    // Pro clients get the blocked state; every other client gets it hidden again.
                    if (it.isPro) {
                        view.showBlockedState()
                    } else {
                        view.hideBlockedState()
                    }

                    it.picture

                    // The picture must be non-null here; a null picture throws, and none of the
                    // view updates below run.
                    val profilePicture = it.picture!!

                    view.setProfileImage(profilePicture)
                    view.setName("${it.firstName} ${it.lastName}")

                    val age = it.getAge()
                    // With a null age the age text is not set, so the view keeps whatever it
                    // showed before; an age of 34 is passed as "34" into
                    // R.string.coach_client_age.
                    if (age != null) {
                        view.setAge(resourceRetriever.getFormattedStringWithArg(R.string.coach_client_age, age.toString()))
                    }

                    // Gender is shown only when the club does not hide gender options and the
                    // client has one.
                    if (!clubFeatures.isGenderOptionsHidden) {
                        val gender = it.gender
                        if (gender != null) {
                            view.setGender(gender)
                        }
                    }

                    // The contact buttons are only ever hidden here; nothing in this presenter
                    // shows them again.
                    if (messageOptions.isEmpty()) {
                        view.hideContactButtons()
                    }

                    if (view.isContactVisible()) {
                        // A client with no email gets an empty email in the contact section.
                        view.setNameAndEmail(it.firstName, it.email.orEmpty())
                    }
                }
            }
        // Added to subscriptions, so pause cancels a load still in flight.
        subscriptions.add(subscription)
    }

    fun trackScreen() {
        // For example, position 2 tracks the notes screen, while 4, 7 or -1 all fall through to
        // the account screen.
        val currentScreen = when (selectedTab) {
            0 -> AnalyticsScreen.COACH_CLIENT_DETAIL_PLAN
            1 -> AnalyticsScreen.COACH_CLIENT_DETAIL_PERFORMANCE
            2 -> AnalyticsScreen.COACH_CLIENT_DETAIL_NOTES
            3 -> AnalyticsScreen.COACH_CLIENT_DETAIL_COACHING
            else -> AnalyticsScreen.COACH_CLIENT_DETAIL_ACCOUNT
        }

        analyticsInteractor.trackScreen(currentScreen)
    }

    /**
     * Each call adds four new subscriptions, so calling it twice without a pause in between makes
     * every event handled twice.
     */
    fun subscribeToEvents() {
        // With no connection the loader is hidden, the empty view is shown and then the retry
        // prompt.
        subscriptions.add(syncBus.subscribeNoConnectionError {
            resetLoading()
            view.showRetry()
        })
        subscriptions.add(syncBus.subscribe(SyncBus.sNotAllowedToSyncObservable) {
            view.showLoader()
        })
        // The thrown error is not inspected; every HTTP error shows the same message.
        subscriptions.add(syncBus.subscribeHttpError { throwable ->
            view.showErrorMessage()
            resetLoading()
        })
        // Reacts only to the COACH_CLIENT sync finishing, reloading both the client and the goal.
        subscriptions.add(syncBus.subscribeSyncFinished(object : CoachClientSyncFinishedAction() {
            override fun onSyncFinished() {
                resetLoading()
                loadClientAndGoal()
            }
        }))
    }

    /**
     * Starts or joins the sync of the selected client via the coach-selected-client worker type.
     */
    fun syncSelectedClient() {
        val worker = FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC
        val workerData = worker.type
        val workManager = WorkManager.getInstance(syncWorkerManager.context)

        // When that sync is already running, its unique-work LiveData, keyed by the sync type's
        // name, is observed with AppendSyncObserver; bound to the activity, the observer is
        // removed when the activity is destroyed.
        if (syncWorkerManager.isSyncInProgress(workerData.syncType)) {
            val syncWorkerLiveData = workManager.getWorkInfosForUniqueWorkLiveData(workerData.syncType.type)
            syncWorkerLiveData.observe(activity, AppendSyncObserver(syncWorkerLiveData, syncWorkerManager, workerData))
        } else {
            syncWorkerManager.observeSyncWorker(workerData)
        }
    }

    /**
     * The floating button offers the club's features a coach can open for the client: workouts
     * with plans and progress with the progress tracker.
     */
    fun loadFeatures() {
        // Rebuilt on each call: WORKOUTS comes first, then PROGRESS, and the list is empty when
        // the club has neither feature.
        navigationItems = ArrayList()
        if (clubFeatures.hasPlans) {
            navigationItems.add(NavigationItem.WORKOUTS)
        }
        if (clubFeatures.isProgressTrackerEnabled) {
            navigationItems.add(NavigationItem.PROGRESS)
        }
    }

    /**
     * Opens the screen of the chosen floating button item and closes the list.
     */
    fun navigate(item: NavigationItem) {
        // The list is closed first, so it is already hidden when the chosen screen opens.
        closeNavigation()
        when (item) {
            NavigationItem.WORKOUTS -> navigator.openWorkoutOverview(Timestamp.now(), null)
            // Items other than WORKOUTS and PROGRESS only close the list.
            NavigationItem.PROGRESS -> navigator.openProgressOverview(null)
            else -> Unit
        }
    }

    /**
     * A tap on the client header opens the client's general info.
     */
    fun openClientInfo() {
        // The intent is built from the navigator's own activity and carries no extras, so the info
        // screen works with whatever client is selected.
        navigator.startActivity(Intent(navigator.getActivity(), EditClientBasicInfoActivity::class.java))
    }

    fun closeNavigation() {
        navigationOpen = false
        view.hideNavigation()
    }

    fun openNavigation() {
        navigationOpen = true
        // navigationItems comes from loadFeatures; calling this first throws because the list is
        // lateinit.
        view.showNavigationItems(navigationItems)
    }

    fun updateSelectedTab(position: Int) {
        // Only stores the index; trackScreen must be called to report the new tab.
        selectedTab = position
    }

    /**
     * Reloads the selected client and its goal.
     */
    fun updateClient() {
        loadClientAndGoal()
    }

    fun resume() {
        subscribeToEvents()
    }

    /**
     * Releases every subscription; resume subscribes to the events again.
     */
    fun pause() {
        // Cancels in-flight client, goal and upload work too, so their callbacks never reach the
        // view after pause.
        subscriptions.clear()
    }

    /**
     * Offers the image pick options (the view shows them in its showRetry dialog).
     */
    fun onProfileImageClicked() {
        view.showRetry()
    }

    /**
     * Position in R.array.image_pick_options: 0 takes a photo, 1 picks one from the gallery.
     */
    fun onImagePickOptionSelected(position: Int) {
        // Positions other than 0 and 1 are ignored.
        when (position) {
            0 -> imagePickerController.takePhoto(this)
            1 -> imagePickerController.pickFromGallery(this)
        }
    }

    /**
     * A picked image is uploaded as the client's picture; the client is reloaded when that
     * succeeded.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Unlike CoachClientDetailImageListener, this listener uploads the bitmap without resizing
        // it.
        imagePickerController.onActivityResult(requestCode, resultCode, data, object : ImagePickerController.Listener {
            override fun onImageError() {
                view.showErrorMessage()
            }

            override fun onImageReady(bitmap: Bitmap) {
                subscriptions.add(memberPictureInteractor.uploadMemberPicture(bitmap)
                    .subscribeIoObserveMainSingle()
                    .subscribeLogged { uploaded ->
                        if (uploaded) {
                            loadSelectedClientData()
                        } else {
                            view.showErrorMessage()
                        }
                    })
            }
        })
    }

    /**
     * Contacts the loaded client the chosen way: email, a call (mobile number first), a text to
     * the mobile number, or a WhatsApp chat with it.
     */
    fun onMessageOptionSelected(messageOption: MessageOption) {
        // Without a loaded client every option does nothing.
        val client = coachClient ?: return
        when (messageOption) {
            MessageOption.EMAIL -> client.email?.let { externalActionHandler.openEmailClient(it) }
            // An empty mobile number counts as missing: mobile "" with a landline dials the
            // landline, and with neither number nothing happens.
            MessageOption.CALL -> (client.phoneMobile.takeUnless { it.isNullOrEmpty() } ?: client.phoneLandline)
                ?.let { externalActionHandler.openDialer(it) }
            MessageOption.TEXT -> client.phoneMobile?.let {
                // The smsto scheme opens a messaging app addressed to the mobile number.
                activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$it")))
            }
            MessageOption.WHATSAPP -> client.phoneMobile?.let {
                // Only digits are kept for the wa.me link, so "+12 (345) 678-90" becomes
                // "1234567890"; messageOptions includes WHATSAPP only when the package was found
                // at load time.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/${it.filter(Char::isDigit)}"))
                    .setPackage(whatsappPackage))
            }
        }
    }

    /**
     * Lets ImagePickerController launch camera and gallery intents through the view.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        view.startActivityForResult(intent, requestCode)
    }

    /**
     * Screen contract the presenter drives; it also supplies the PackageManager used for the
     * WhatsApp check and reports whether the contact section is visible.
     */
    interface View {
        fun showLoader()
        fun setName(name: String)
        fun setNameAndEmail(name: String, email: String)
        fun setProfileImage(imageUrl: String)
        fun showErrorMessage()
        fun showRetry()
        fun startActivityForResult(intent: Intent, requestCode: Int)
        fun hideLoader()
        fun hideBlockedState()
        fun showBlockedState()
        fun showNoGoal()
        fun setMainGoal(mainGoal: String)
        fun showNavigationItems(navigationItems: List<NavigationItem>)
        fun hideNavigation()
        fun showDefaultState()
        fun showMessageOptions(messageOptions: List<MessageOption>)
        fun getPackageManager(): PackageManager
        fun isContactVisible(): Boolean
        fun hideContactButtons()
        fun setAge(formattedString: String)
        fun setGender(gender: Gender)
        fun hideContactActions()
        fun showEmptyState()
        fun showEmptyView()
        fun showNoNetwork()
        fun getLastSyncTimestamp(): Timestamp?
        fun finishScreen()
        fun clearContent()
    }
}
