/*
 * Routes the app from one hosting Activity to its screens. Each open or navigate method builds an
 * explicit Intent, fills it with string-keyed extras that the target screen reads back, and passes
 * it to one of two helpers: one starts it plainly, the other starts it for a result. Both helpers
 * start on the injected activity and then apply an optional enter and exit animation. Results come
 * back to that activity's onActivityResult under the fixed request code each method passes. Some
 * routes depend on state read at call time: coaching features, login status, the selected club or
 * a saved display density. Every injected field is lateinit, so injection must finish before any
 * method runs.
 */
package velrato.android.aldeno.presentation.navigation

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.ActivityOptionsCompat
import com.google.gson.Gson
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.contact.ContactRetriever
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.url.AutologinUrlGenerator
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.navigation.ActivityTransition.PUSH_IN_FROM_RIGHT
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.navigation.ICoachNavigator
import velrato.android.common.presentation.navigation.IConnectionDevicesNavigator
import velrato.android.common.presentation.navigation.IDiaryNavigator
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.navigation.IProgressNavigator
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity
import velrato.android.common.presentation.screen.pro.features.view.ProFeaturesActivity
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity
import velrato.android.features.achievements.presentation.view.AchievementActivity
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe
import velrato.android.features.zallafen.domain.model.onyx.response.ZallaFenOnyxMeasurement
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulse
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserIntentBuilder
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.presentation.screen.access.cma.view.CmaAccessActivity
import velrato.android.aldeno.presentation.screen.activity.detail.view.ActivityDetailActivity
import velrato.android.aldeno.presentation.screen.activity.instructions.view.ActivityInstructionsActivity
import velrato.android.aldeno.presentation.screen.challenge.detail.view.ChallengeDetailActivity
import velrato.android.aldeno.presentation.screen.challenge.overview.view.ChallengeOverviewActivity
import velrato.android.aldeno.presentation.screen.club.detail.model.ClubDetailItem
import velrato.android.aldeno.presentation.screen.club.detail.view.ClubDetailActivity
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelActivity
import velrato.android.aldeno.presentation.screen.coach.access.view.CoachingAccessActivity
import velrato.android.aldeno.presentation.screen.coach.client.add.view.AddClientActivity
import velrato.android.aldeno.presentation.screen.coach.client.detail.view.CoachClientDetailActivity
import velrato.android.aldeno.presentation.screen.coach.client.select.view.SelectCoachClientActivity
import velrato.android.aldeno.presentation.screen.coach.home.view.CoachHomeActivity
import velrato.android.aldeno.presentation.screen.coach.membership.view.CoachMembershipActivity
import velrato.android.aldeno.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity
import velrato.android.aldeno.presentation.screen.cytalix.view.CytaLixActivity
import velrato.android.aldeno.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity
import velrato.android.aldeno.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter.DisplayState
import velrato.android.aldeno.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiarySingleActivitiesItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryWorkoutItem
import velrato.android.aldeno.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.aldeno.presentation.screen.group.detail.view.GroupDetailActivity
import velrato.android.aldeno.presentation.screen.group.membersearch.view.GroupMembersActivity
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewActivity
import velrato.android.aldeno.presentation.screen.home.overview.view.HomeActivity
import velrato.android.aldeno.presentation.screen.imagezoom.ImageZoomActivity
import velrato.android.aldeno.presentation.screen.measurement.result.view.ZallaFenOnyxMeasurementActivity
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.view.ZallaFenGoSettingsActivity
import velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.view.ZallaFenOnyxSettingsActivity
import velrato.android.aldeno.presentation.screen.zallafen.pulse.setting.view.ZallaFenPulseSettingsActivity
import velrato.android.aldeno.presentation.screen.onboarding.pro.view.ProIntakeActivity
import velrato.android.aldeno.presentation.screen.pro.club.BecomeProPlatformActivity
import velrato.android.aldeno.presentation.screen.profile.view.UserProfileActivity
import velrato.android.aldeno.presentation.screen.progress.graphdetail.view.FitnessProgressTrackerDetailActivity
import velrato.android.aldeno.presentation.screen.progress.log.FitnessProgressLoggingActivity
import velrato.android.aldeno.presentation.screen.progress.overview.view.ProgressOverviewActivity
import velrato.android.aldeno.presentation.screen.scanner.QrCaptureActivity
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleFilterModel
import velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleActivity
import velrato.android.aldeno.presentation.screen.schedule.webview.ScheduleWebviewActivity
import velrato.android.aldeno.presentation.screen.settings.main.view.SettingsActivity
import velrato.android.aldeno.presentation.screen.settings.profile.view.AccountSettingsActivity
import velrato.android.aldeno.presentation.screen.ixretix._page.user.view.SearchUsersActivity
import velrato.android.aldeno.presentation.screen.ixretix.model.IxreTixType
import velrato.android.aldeno.presentation.screen.ixretix.view.IxreTixActivity
import velrato.android.aldeno.presentation.screen.streamitem.detail.view.StreamItemDetailActivity
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import velrato.android.aldeno.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity
import velrato.android.aldeno.presentation.screen.training.summary.view.TrainingSummaryActivity
import velrato.android.aldeno.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import velrato.android.aldeno.presentation.screen.workout.detail.view.WorkoutDetailActivity
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorActivity
import velrato.android.aldeno.presentation.screen.workout.history.view.WorkoutHistoryActivity
import velrato.android.aldeno.presentation.screen.youtube.YoutubeVideoActivity
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Implements the six navigator interfaces, so a caller holding any one of them reaches the same
 * instance and therefore the same hosting activity and request-code space.
 */
class Navigator @Inject constructor() :
    IProgressNavigator,
    IProNavigator,
    IDiaryNavigator,
    IConnectionDevicesNavigator,
    ICoachNavigator,
    ITrainingNavigator {

    /**
     * Every Intent is built from this activity and started on it. A method called before injection
     * sets this field throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activity: Activity

    /**
     * Read at call time for coaching features, login state and the selected club id, so routes
     * follow the user's current state rather than the state when the navigator was created.
     */
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Turns a relative path into an autologin URL. It is used by openAutologinWebPage and by
     * openMyServices.
     */
    @Inject
    lateinit var autologinUrlGenerator: AutologinUrlGenerator

    /**
     * Opens URLs outside the app. openMyServices and openExternalUrl catch any exception it throws
     * and fall back to the in-app web page.
     */
    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    /**
     * Whether this has a saved value decides if training details opens directly or through
     * onboarding first (see startTrainingDetailsIntent).
     */
    @Inject
    lateinit var displayDensityInteractor: TrainingSettingsDisplayDensityInteractor

    /**
     * The video workout screens are started through this navigator rather than through the
     * activity field.
     */
    @Inject
    lateinit var videoWorkoutNavigator: NavigatorVideoWorkout

    // Kotlin callers ask for these as functions; the JVM names keep them apart from the property getters.
    @JvmName("activityOf")
    fun getActivity(): Activity = activity

    @JvmName("autologinUrlGeneratorOf")
    fun getAutologinUrlGenerator(): AutologinUrlGenerator = autologinUrlGenerator

    /**
     * Forwards unchanged to startActivityForResultWithTransition. A null animation leaves the
     * platform's default transition in place.
     */
    fun startActivityForResult(intent: Intent, requestCode: Int, animation: ActivityTransition?) {
        startActivityForResultWithTransition(intent, requestCode, animation)
    }

    /**
     * Closes the hosting activity with its normal close animation. finishWithoutAnimation builds
     * on this and then suppresses the animation.
     */
    fun finishActivity() {
        activity.finish()
    }

    /**
     * Starts with no transition override, so the platform default animation plays. The web pages,
     * flag-carrying intents and a few other screens use this path.
     */
    fun startActivity(intent: Intent) {
        activity.startActivity(intent)
    }

    fun startActivity(intent: Intent, animation: ActivityTransition?) {
        startActivityWithTransition(intent, animation)
    }

    /**
     * The request code comes back to the hosting activity's onActivityResult together with the
     * result, so that handler must know each code used in this class.
     */
    fun startActivityForResultWithTransition(
        intent: Intent,
        requestCode: Int,
        animation: ActivityTransition?
    ) {
        activity.startActivityForResult(intent, requestCode)
        // overridePendingTransition applies to the transition that was just requested, so it must
        // run after startActivityForResult. Called earlier, it would have no pending transition to
        // change.
        if (animation != null) {
            activity.overridePendingTransition(animation.enterAnim, animation.exitAnim)
        }
    }

    /**
     * Same order as the for-result helper: start first, then override the animation when one is
     * given. No result is delivered back.
     */
    fun startActivityWithTransition(
        intent: Intent,
        animation: ActivityTransition?
    ) {
        activity.startActivity(intent)
        if (animation != null) {
            activity.overridePendingTransition(animation.enterAnim, animation.exitAnim)
        }
    }

    /**
     * All parameters after startDay have defaults, so callers can pass only the plan and day. The
     * result arrives under request code 16, and no animation is given.
     */
    fun openWorkoutEditor(
        planDefinitionLocalId: Long,
        startDay: Timestamp,
        difficulty: Difficulty? = null,
        goal: Goal? = null,
        isNewWorkout: Boolean = false,
        openingMessage: Int = 0
    ) {
        val intent = Intent(activity, WorkoutEditorActivity::class.java).apply {
            // The plan id, day, difficulty and goal go in one construction-parameters object under
            // a single key. The day is sent as noon of startDay, so a day given as 23:30 reaches
            // the editor as 12:00 on the same date, whatever time of day the caller held.
            putExtra(
                "extra_construction_parameters",
                WorkoutEditorConstructionParameters(
                    planDefinitionLocalId,
                    startDay.noon().toMillis(),
                    difficulty,
                    goal
                )
            )
            putExtra("extra_is_new_workout", isNewWorkout)
            putExtra("extra_opening_message", openingMessage)
        }
        startActivityForResultWithTransition(intent, 16, null)
    }

    /**
     * Passes the existing item with true. openNewClubDetail passes null with false. Both use
     * request code 24, which openScheduleEventDetail and openSchedule also use, so a code-24
     * handler receives results from all of these screens.
     */
    fun openClubDetail(clubDetailItem: ClubDetailItem) {
        startActivityForResultWithTransition(
            ClubDetailActivity.createIntent(activity, clubDetailItem, true),
            24,
            PUSH_IN_FROM_RIGHT
        )
    }

    /**
     * Opens the same club detail screen with no item and false, for a club that does not exist
     * yet.
     */
    fun openNewClubDetail() {
        startActivityForResultWithTransition(
            ClubDetailActivity.createIntent(activity, null, false),
            24,
            PUSH_IN_FROM_RIGHT
        )
    }

    @JvmOverloads
    fun openPrideRel(serviceIds: ArrayList<String>) {
        val intent = Intent(activity, PrideRelActivity::class.java)
        // The service ids are passed as an ArrayList so they can be stored as a serializable
        // extra.
        intent.putExtra("extra_services", serviceIds)
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }

    /**
     * Sends the coach's userId, the full profile, the reload flag and the ids of already-connected
     * coaches. The screen can therefore read the coach's id and profile directly from the extras.
     */
    fun openCoachDetail(
        welriNex: WelriNex,
        reloadWelriNex: Boolean,
        options: ActivityOptionsCompat?,
        assignedCoachesIds: ArrayList<Long>
    ) {
        val intent = Intent(activity, CoachDetailActivity::class.java).apply {
            putExtra("extra_coach_id", welriNex.userId)
            putExtra("extra_coach_profile", welriNex)
            putExtra("extra_reload_coach_profile", reloadWelriNex)
            putExtra("extra_connected_coach_ids", assignedCoachesIds)
        }

        // When the caller provides options, such as a shared-element transition, the options
        // bundle drives the animation, and overridePendingTransition(0, 0) turns off the window
        // animation so the two do not play together. Without options, the usual push-in from the
        // right is used.
        if (options != null) {
            activity.startActivity(intent, options.toBundle())
            activity.overridePendingTransition(0, 0)
        } else {
            startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
        }
    }

    fun openCytaLix() {
        val intent = Intent(activity, CytaLixActivity::class.java).apply {
            // Always opens on the OWN_USER type. The result returns under request code 9 with no
            // custom animation.
            putExtra("extra_type", CytaLixActivity.Type.OWN_USER)
        }
        startActivityForResultWithTransition(intent, 9, null)
    }

    fun openDevSettings() {
        startActivityWithTransition(
            Intent(activity, DevSettingsActivity::class.java),
            PUSH_IN_FROM_RIGHT
        )
    }

    fun openDiary(
        timestamp: Timestamp?,
        diaryModifiedActivitiesData: DiaryModifiedActivitiesData?
    ) {
        // The modified-activities data is written even when it is null.
        val intent = Intent(activity, DiaryActivity::class.java).apply {
            putExtra("extra_diary_modified_data", diaryModifiedActivitiesData)
            // A null timestamp falls back to now. withTimeOfDay(0, 0, 0) cuts the value back to
            // the start of the day, so a day passed as 14:35 reaches the diary as midnight of that
            // date.
            putExtra(
                "extra_start_load_date",
                (timestamp ?: Timestamp.now()).withTimeOfDay(0, 0, 0).toMillis()
            )
        }
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }

    /**
     * A diary opened this way carries no modified-activities data.
     */
    fun openDiaryForDay(day: Timestamp) {
        openDiary(day, null)
    }

    fun openScheduleEventDetail(eventId: String, instanceId: Long) {
        // Request code 24, shared with both club detail methods and openSchedule.
        startActivityForResultWithTransition(
            ScheduleEventDetailActivity.createIntent(activity, eventId, instanceId),
            24,
            PUSH_IN_FROM_RIGHT
        )
    }

    /**
     * Opens the detail of an event from the schedule list; the event and its schedule name are
     * handed on so the detail can show them before it has loaded.
     */
    fun openScheduleEventDetail(event: ScheduleEvent, clubId: Long, scheduleName: String?) {
        // createIntent builds the base intent, and the event object and schedule name are chained
        // onto it because putExtra returns the same Intent. The schedule name may be null.
        startActivityForResultWithTransition(
            ScheduleEventDetailActivity.createIntent(activity, event.eventId, clubId)
                .putExtra(ScheduleEventDetailActivity.EXTRA_EVENT, event)
                .putExtra(ScheduleEventDetailActivity.EXTRA_SCHEDULE_NAME, scheduleName),
            24,
            PUSH_IN_FROM_RIGHT
        )
    }

    fun openPasswordReset() {
        // The club id comes from an integer resource. The extra query part is added only when that
        // value differs from 1. For example, with club_id 42 the URL ends in
        // "&preferred_club_id=42"; with 1 the resource URL is used unchanged.
        val clubId = activity.resources.getInteger(R.integer.club_id)
        var extraString = ""
        if (clubId != 1) {
            extraString = "&preferred_club_id=$clubId"
        }
        val passwordResetUrl = activity.getString(R.string.password_reset_url) + extraString
        val title = activity.getString(R.string.password_reset_title)
        val intent = WebPageActivity.createIntent(activity, passwordResetUrl, title, false, false)
        // Starts the password reset page without a transition override, unlike openWebPage.
        startActivity(intent)
    }

    fun openGroupDetail(groupId: Int) {
        // The group id is sent under "extra_group_id". navigateToGroupDetails reaches the same
        // code.
        val intent = Intent(activity, GroupDetailActivity::class.java).apply {
            putExtra("extra_group_id", groupId)
        }
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }

    fun navigateToGroupDetails(groupId: Int) {
        openGroupDetail(groupId)
    }

    fun openGroupMembers(groupId: Int) {
        val intent = Intent(activity, GroupMembersActivity::class.java).apply {
            // This screen reads the id under a different key than the group detail screen does, so
            // the two keys cannot be swapped.
            putExtra("extra_remote_group_id", groupId)
        }
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }

    fun navigateToGroups() {
        openGroupOverview()
    }

    fun openGroupOverview() {
        startActivityWithTransition(
            Intent(activity, GroupOverviewActivity::class.java),
            PUSH_IN_FROM_RIGHT
        )
    }

    /**
     * Always opens on the GROUP tab. The same isStartedForResult flag is written into the extras
     * and also decides whether the screen starts under request code 8 or plainly.
     */
    fun openIxreTix(showOnlyGroupsAllowedToPost: Boolean, isStartedForResult: Boolean) {
        val intent = Intent(activity, IxreTixActivity::class.java).apply {
            putExtra("extra_selected_tab", IxreTixType.GROUP)
            putExtra("extra_is_started_for_result", isStartedForResult)
            putExtra("extra_show_only_groups_allowed_to_post", showOnlyGroupsAllowedToPost)
        }
        if (isStartedForResult) {
            startActivityForResultWithTransition(intent, 8, PUSH_IN_FROM_RIGHT)
        } else {
            startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
        }
    }

    /**
     * The home screen depends on the user. Users with coaching features get the coach home, and
     * everyone else gets the regular home built by HomeActivity.createIntent.
     */
    fun openHome() {
        val intent: Intent
        if (userDetails.hasCoachingFeatures()) {
            intent = Intent(activity, CoachHomeActivity::class.java)
        } else {
            intent = HomeActivity.createIntent(activity, false)
        }
        // With CLEAR_TOP, if the home activity is already in the task, the activities above it are
        // removed and that instance comes to the front instead of a second home being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
        startActivity(intent)
    }

    fun openImageZoom(imageId: String) {
        val intent = Intent(activity, ImageZoomActivity::class.java).apply {
            putExtra("extra_image_id", imageId)
        }
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }

    /**
     * The generator turns the relative path into an autologin URL, which opens in the in-app web
     * page with the toolbar hidden.
     */
    fun openAutologinWebPage(redirectPath: String, title: String) {
        val autologinUrl = autologinUrlGenerator.generate(redirectPath)
        openWebPage(autologinUrl, title, false)
    }

    /**
     * Opens exactly like openWebPage, with the caller's toolbar choice.
     */
    fun openGenericWebPageInApp(url: String, title: String, showToolBar: Boolean) {
        openWebPage(url, title, showToolBar)
    }

    /**
     * The fourth createIntent argument is always false here, and only the toolbar flag comes from
     * the caller.
     */
    fun openWebPage(url: String, title: String, showToolBar: Boolean) {
        startActivityWithTransition(
            WebPageActivity.createIntent(activity, url, title, false, showToolBar),
            PUSH_IN_FROM_RIGHT
        )
    }

    fun openProIntake() {
        val intent = Intent(activity, ProIntakeActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the intake
            // screen becomes its root and Back cannot return to the earlier screens.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
    }

    @JvmOverloads
    fun openMyServices(extra: String?) {
        // The path is built in three steps. The optional suffix is appended only when extra is
        // non-empty, the username from preferences fills %s, and the selected club is added as a
        // query. For example, extra "billing", username "abc" and club 7 give
        // "user/abc/myservices/billing?user_club=7".
        var urlFormat = "user/%s/myservices"
        if (!TextUtils.isEmpty(extra)) {
            urlFormat += "/$extra"
        }
        var url = urlFormat.format(
            VelratoAppBase.prefs.getString("profile.username_url")
        )
        url += "?user_club=${userDetails.selectedClubId}"

        // First tries to open the autologin URL outside the app. On any exception it falls back to
        // the in-app page, passing the raw path, which openAutologinWebPage converts into an
        // autologin URL again.
        try {
            externalActionHandler.openUrl(autologinUrlGenerator.generate(url))
        } catch (e: Exception) {
            openAutologinWebPage(url, "Account Information")
        }
    }

    fun openSchedule(
        selectedClubId: Long,
        scheduleFilterModel: ScheduleFilterModel?,
        startDate: Timestamp
    ) {
        // The start date is put as a Timestamp object rather than as millis, so the schedule
        // screen must read it in that form.
        val intent = Intent(activity, ScheduleActivity::class.java).apply {
            putExtra("extra_club_id", selectedClubId)
            putExtra("extra_start_date", startDate)
        }
        // A preset filter is written only when one is given and it has active filters. A null
        // filter, or one with no active filters, leaves the extra absent.
        if (scheduleFilterModel != null && scheduleFilterModel.hasActiveFilters()) {
            intent.putExtra("extra_preset_filter", scheduleFilterModel)
        }
        // Request code 24 is shared with the club and schedule event detail screens.
        startActivityForResultWithTransition(
            intent,
            24,
            PUSH_IN_FROM_RIGHT
        )
    }

    /**
     * Without arguments, this opens the selected club's schedule from now with no preset filter.
     */
    fun openScheduleWithFilter(scheduleFilterModel: ScheduleFilterModel? = null, startDate: Timestamp = Timestamp.now()) {
        openSchedule(userDetails.selectedClubId, scheduleFilterModel, startDate)
    }

    /**
     * Picks the settings screen by the device's runtime type. The Onyx and Onyx SE both go to the
     * same Onyx settings screen, and a device of any other type opens nothing.
     */
    fun openZallaFenDeviceSettings(device: ZallaFenDevice) {
        if (device is ZallaFenGo) {
            startActivityWithTransition(
                Intent(activity, ZallaFenGoSettingsActivity::class.java),
                PUSH_IN_FROM_RIGHT
            )
        } else if (device is ZallaFenPulse) {
            startActivityWithTransition(
                Intent(activity, ZallaFenPulseSettingsActivity::class.java),
                PUSH_IN_FROM_RIGHT
            )
        } else if (device is ZallaFenOnyx) {
            openZallaFenOnyxSettings()
        } else if (device is ZallaFenOnyxSe) {
            openZallaFenOnyxSettings()
        }
    }

    fun openZallaFenOnyxMeasurement(measurement: ZallaFenOnyxMeasurement) {
        val intent = Intent(activity, ZallaFenOnyxMeasurementActivity::class.java)
        // The measurement travels as a Gson JSON string, so the receiving screen has to parse it
        // back into a measurement object.
        intent.putExtra("extra_measurement", Gson().toJson(measurement))
        // If the measurement screen is already in the task, CLEAR_TOP removes the activities above
        // it and SINGLE_TOP delivers this intent to the existing instance's onNewIntent instead of
        // creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }

    fun openZallaFenOnyxSettings() {
        startActivityWithTransition(
            Intent(activity, ZallaFenOnyxSettingsActivity::class.java),
            PUSH_IN_FROM_RIGHT
        )
    }

    fun openPrivacyStatement() {
        // Reads the URL from a string resource. openPrivacyStatementPage accepts any URL and gives
        // it the same title.
        val privacyStatementUrl = activity.getString(R.string.privacy_statement_url)
        openPrivacyStatementPage(privacyStatementUrl)
    }

    fun openPrivacyStatementPage(url: String) {
        // Started without a transition override, so the default animation plays.
        val title = activity.getString(R.string.privacy_statement)
        startActivity(
            WebPageActivity.createIntent(activity, url, title, false, false)
        )
    }

    /**
     * Implements the interface method with a plain push-in start.
     */
    override fun openConnectionOverview() {
        startActivityWithTransition(
            Intent(activity, ConnectionOverviewActivity::class.java),
            PUSH_IN_FROM_RIGHT
        )
    }

    fun openProfessionalProfileEditor(welriNex: WelriNex?) {
        val intent = Intent(activity, ProfessionalProfileEditorActivity::class.java)
        if (welriNex != null) {
            // The profile is serialized to JSON with Gson and added only when it is non-null, so
            // the editor must handle the extra being absent.
            intent.putExtra("extra_coach_profile", Gson().toJson(welriNex).toString())
        }
        // Calls the activity directly under request code 12, bypassing both helpers, so no
        // animation override applies.
        activity.startActivityForResult(intent, 12)
    }

    fun openQrCapture(timestamp: Timestamp) {
        val intent = Intent(activity, QrCaptureActivity::class.java).apply {
            putExtra("extra_timestamp", timestamp)
        }
        // The timestamp goes in as an object. The result comes back under request code 5 with the
        // default animation.
        startActivityForResultWithTransition(intent, 5, null)
    }

    override fun openProFeatures(message: Int?) {
        // Logged-in users go to the become-pro screen with a push-in. Everyone else gets the pro
        // features screen with the caller's message and a fade in and out.
        if (userDetails.isLoggedIn) {
            startActivityWithTransition(
                Intent(activity, BecomeProPlatformActivity::class.java),
                PUSH_IN_FROM_RIGHT
            )
        } else {
            val intent = Intent(activity, ProFeaturesActivity::class.java)
            intent.putExtra("pro_message", message)
            activity.startActivity(intent)
            // This fade override runs after startActivity for the same reason the helpers put
            // theirs after the start.
            activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
        }
    }

    fun openTrainingDetails(day: Timestamp, displayState: DisplayState, item: DiaryDayItem?) {
        val intent = Intent(activity, TrainingDetailsActivity::class.java).apply {
            putExtra("extra_timestamp", day)
            putExtra("extra_display_state", displayState)

            // The display state decides which key carries the item and which type it is cast to.
            // The casts are to nullable types, so a null item passes, but an item of the wrong
            // subclass for the state throws ClassCastException. Any other state adds only the
            // timestamp and the state.
            when (displayState) {
                DisplayState.SINGLE -> putExtra("extra_diary_single_activities_item", item as DiarySingleActivitiesItem?)
                DisplayState.PLAN -> putExtra("extra_diary_workout_item", item as DiaryWorkoutItem?)
                else -> { }
            }
        }

        // Opening goes through startTrainingDetailsIntent, so this may show onboarding first.
        startTrainingDetailsIntent(intent)
    }
    fun openTrainingDetailsForPlan(
        day: Timestamp,
        displayState: DisplayState,
        planInstanceLocalId: Long?,
        planInstanceRemoteId: Long?,
        amountOfNewActivities: Int
    ) {
        // Here the screen gets the plan's local and remote ids, either of which may be null, and a
        // count of new activities instead of a diary item. Opening then follows the same
        // onboarding check.
        val intent = Intent(activity, TrainingDetailsActivity::class.java).apply {
            putExtra("extra_timestamp", day)
            putExtra("extra_display_state", displayState)
            putExtra("extra_plan_instance_local_id", planInstanceLocalId)
            putExtra("extra_plan_instance_remote_id", planInstanceRemoteId)
            putExtra("extra_amount_of_new_activities", amountOfNewActivities)
        }

        startTrainingDetailsIntent(intent)
    }
    override fun openCoachClientDetail(clearTop: Boolean, showClientInvitationDialog: Boolean) {
        val intent = Intent(activity, CoachClientDetailActivity::class.java).apply {
            putExtra("show_client_invitation_dialog", showClientInvitationDialog)
        }

        // With clearTop, assigning the flags replaces any flags already on the intent, and the
        // default animation is used. Without it, the screen is pushed in from the right.
        if (clearTop) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        } else {
            startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
        }
    }

    fun startTrainingDetailsIntent(intent: Intent) {
        // Once a display density has been saved, the screen opens directly under request code 23.
        // Until then, onboarding opens with the real intent stored as a Parcelable extra for it to
        // forward. The onboarding is not started for a result, so no code-23 result reaches this
        // activity on that path.
        if (displayDensityInteractor.getSavedDisplayDensity() != null) {
            startActivityForResultWithTransition(intent, 23, PUSH_IN_FROM_RIGHT)
        } else {
            val onboardingIntent = Intent(activity, TrainingDetailsOnboardingActivity::class.java).apply {
                putExtra("extra_forward_intent", intent)
            }
            startActivityWithTransition(onboardingIntent, PUSH_IN_FROM_RIGHT)
        }
    }

    override fun openTrainingSummary(
        sessionGuid: String,
        imageUrl: String,
        skipAnimation: Boolean,
        hideMuscleMap: Boolean,
        sourceScreen: AnalyticsScreen
    ) {
        // The source screen is passed as given, alongside the session id, image URL and the two
        // display flags.
        val intent = Intent(activity, TrainingSummaryActivity::class.java).apply {
            putExtra("extra_session_guid", sessionGuid)
            putExtra("extra_image_url", imageUrl)
            putExtra("extra_skip_animation", skipAnimation)
            putExtra("extra_hide_muscles", hideMuscleMap)
            putExtra("extra_source_screen", sourceScreen)
        }
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }

    fun openMemberDetail(item: UserListItem) {
        // Only the user id is taken from the item.
        openUserProfile(item.userId)
    }

    @JvmOverloads
    fun openUserProfile(userId: Int) {
        val intent = Intent(activity, UserProfileActivity::class.java).apply {
            // Opens the user profile for the given id with a push-in from the right.
            putExtra("extra_user_id", userId)
        }
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }

    override fun openFitnessProgressTrackerDetail(metricType: String, timestamp: Timestamp?) {
        val intent = Intent(activity, FitnessProgressTrackerDetailActivity::class.java).apply {
            putExtra("extra_metric_type", metricType)
            // The date is put as a Timestamp object and may be null. Request code 21 is also used
            // by openFitnessProgressLogging.
            putExtra("extra_selected_date", timestamp)
        }
        startActivityForResultWithTransition(intent, 21, PUSH_IN_FROM_RIGHT)
    }

    fun openSearchUsers(returnUserAsResult: Boolean) {
        val intent = Intent(activity, SearchUsersActivity::class.java)
        intent.putExtra("extra_return_user_as_result", returnUserAsResult)

        // Request code 8 is shared with openIxreTix, so result handlers cannot tell the two
        // apart by code alone.
        if (returnUserAsResult) {
            startActivityForResultWithTransition(
                intent,
                8,
                PUSH_IN_FROM_RIGHT
            )
        } else {
            // Without a result request, the search opens like an ordinary screen.
            startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
        }
    }

    fun openVideoWorkoutDetail(config: VideoWorkoutDetailActivity.Config) {
        // Video workout detail is handled entirely by the video navigator.
        videoWorkoutNavigator.openVideoWorkoutDetail(config)
    }

    fun openVideoWorkoutOverview(config: VideoWorkoutOverviewActivity.Config) {
        // Both the context and the start call come from the video navigator, so this screen starts
        // on that navigator's activity rather than on this class's field.
        val intent = Intent(videoWorkoutNavigator.activity, VideoWorkoutOverviewActivity::class.java)
        intent.putExtra("extra_flow_data", config)
        videoWorkoutNavigator.startActivity(intent)
    }

    fun openScheduleWebview(timestamp: Timestamp) {
        val intent = Intent(activity, ScheduleWebviewActivity::class.java).apply {
            putExtra("extra_schedule_id", null as String?)
            // The open date is put as a Timestamp object.
            putExtra("extra_schedule_open_on_date", timestamp)
        }
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }

    fun openPlanDetail(planDefinitionId: Long) {
        // The plan opens for today.
        openWorkoutDetail(planDefinitionId, Timestamp.now())
    }

    fun openWorkoutDetail(planDefinitionLocalId: Long, scheduleDay: Timestamp) {
        // Logs the screen name and the selected date before building the intent.
        Logger.logWithTag("WorkoutDetail", "Screen")
        Logger.logWithTag(scheduleDay.toDate().toString(), "Selected date")
        val intent = Intent(activity, WorkoutDetailActivity::class.java).apply {
            putExtra("extra_plan_definition_local_id", planDefinitionLocalId)
            // Noon of the schedule day is sent, as in openWorkoutEditor. Request code 22 is shared
            // with openWorkoutOverview.
            putExtra("extra_selected_date", scheduleDay.noon().toMillis())
        }
        startActivityForResultWithTransition(intent, 22, PUSH_IN_FROM_RIGHT)
    }

    fun finishWithoutAnimation() {
        finishActivity()
        // Runs after finish, so the (0, 0) override replaces the close animation with none.
        activity.overridePendingTransition(0, 0)
    }

    fun openWorkoutHistory() {
        startActivityWithTransition(
            Intent(activity, WorkoutHistoryActivity::class.java),
            PUSH_IN_FROM_RIGHT
        )
    }

    fun openWorkoutOverview(timestamp: Timestamp, prefilledQuery: String?) {
        val intent = Intent(activity, WorkoutOverviewActivity::class.java).apply {
            // Unlike workout detail, the timestamp is sent as raw millis, not moved to noon.
            putExtra("extra_selected_date", timestamp.toMillis())
            putExtra("extra_prefilled_query", prefilledQuery)
        }
        startActivityForResultWithTransition(intent, 22, PUSH_IN_FROM_RIGHT)
    }

    override fun openHomeForDate(timestamp: Timestamp, clearBackstack: Boolean) {
        // HomeActivity.createIntent takes care of the date and the backstack choice. The screen
        // starts without a transition override.
        val intent = HomeActivity.createIntent(activity, timestamp, clearBackstack)
        startActivity(intent)
    }

    fun openAccountSettings() {
        // Returns a result under request code 18.
        startActivityForResultWithTransition(
            Intent(activity, AccountSettingsActivity::class.java),
            18,
            PUSH_IN_FROM_RIGHT
        )
    }

    fun openYoutubeVideo(youtubeId: String) {
        val intent = Intent(activity, YoutubeVideoActivity::class.java).apply {
            // Only the video id is passed. The YouTube screen loads the video itself.
            putExtra("extra_video_id", youtubeId)
        }
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }

    fun openTermsAndConditions() {
        val termsAndConditionsUrl = activity.getString(R.string.terms_and_conditions_url)
        val termsAndConditionsTitle = activity.getString(R.string.terms_and_conditions_title)
        // Both the URL and the title come from string resources, and the page opens without a
        // transition override.
        val intent = WebPageActivity.createIntent(activity, termsAndConditionsUrl, termsAndConditionsTitle, false, false)
        startActivity(intent)
    }

    fun openSettings() {
        startActivityWithTransition(
            Intent(activity, SettingsActivity::class.java),
            PUSH_IN_FROM_RIGHT
        )
    }

    /** Opens a stream item known only by its id and type (e.g. from a deeplink); the screen loads it. */
    fun openStreamItemDetail(entityId: Int, entityType: StreamItem.Type) {
        // Only the type and id are sent, so the detail screen has nothing to show until it has
        // loaded. Request code 17 with the default animation.
        val intent = Intent(activity, StreamItemDetailActivity::class.java).apply {
            putExtra("extra_entity_type", entityType)
            putExtra("extra_entity_id", entityId)
        }
        startActivityForResultWithTransition(intent, 17, null)
    }

    fun openStreamItemDetail(item: StreamItem) {
        val socialUpdate = item.socialUpdate
        // The entity type follows the social update: a message becomes MESSAGE, and anything else
        // becomes SOCIAL_UPDATE.
        val entityType = if (socialUpdate.isMessage) StreamItem.Type.MESSAGE else StreamItem.Type.SOCIAL_UPDATE
        val entityId = socialUpdate.id.toInt() // StreamItemDetailActivity reads an Int
        val intent = Intent(activity, StreamItemDetailActivity::class.java).apply {
            putExtra("extra_entity_type", entityType)
            putExtra("extra_entity_id", entityId)
            // The full item is also sent as Gson JSON, so the screen has data to show before
            // loading. Both overloads share request code 17.
            putExtra("extra_entity_json", Gson().toJson(item))
        }
        startActivityForResultWithTransition(intent, 17, null)
    }

    override fun openSelectCoachClient() {
        val intent = Intent(activity, SelectCoachClientActivity::class.java)
        // The selected client comes back under request code 14, with no animation override.
        startActivityForResultWithTransition(
            intent,
            14,
            null
        )
    }

    /** Invites people to the app through a share chooser with the invitation text. */
    fun startInviteUsersActivity(activity: Activity) {
        // The activity parameter shadows the field, so the chooser starts on whichever Activity
        // the caller passes, not on the injected one.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // The invitation string resource is formatted with the app name as its argument.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invite_users_message, activity.getString(R.string.app_name)))
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.invite_users)))
    }

    fun openBrowser(url: String) {
        // Opens the same way as openExternalUrl.
        openExternalUrl(url)
    }

    fun openExternalUrl(url: String) {
        // Tries the external handler first. On any exception it shows the URL in the in-app web
        // page under a fixed title.
        try {
            externalActionHandler.openUrl(url)
        } catch (e: Exception) {
            startActivityWithTransition(
                WebPageActivity.createIntent(activity, url, "Mindvibe", false, false),
                PUSH_IN_FROM_RIGHT
            )
        }
    }

    override fun openFitnessProgressLogging(metricType: String, timestamp: Timestamp?) {
        val intent = Intent(activity, FitnessProgressLoggingActivity::class.java)
        intent.putExtra("extra_metric_type", metricType)
        intent.putExtra("extra_selected_date", timestamp)
        // Request code 21 is shared with openFitnessProgressTrackerDetail, so that handler gets
        // results from both screens.
        startActivityForResultWithTransition(
            intent,
            21,
            PUSH_IN_FROM_RIGHT
        )
    }

    fun openCoachingAccess(loggedMessage: String?, useGoogleSmartLock: Boolean) {
        VelratoAppBase.prefs.getBoolean("dev.force_cma_access_screen", false)

        val intent: Intent
        // Users with coaching features get the coaching access screen, which also receives the
        // smart-lock flag. Everyone else gets the CMA access screen with only the logged message.
        if (userDetails.hasCoachingFeatures()) {
            intent = Intent(activity, CoachingAccessActivity::class.java)
                .apply {
                    putExtra("extra_logged_message", loggedMessage)
                    putExtra("extra_use_google_smart_lock", useGoogleSmartLock)
                }
        } else {
            intent = Intent(activity, CmaAccessActivity::class.java)
                .apply { putExtra("extra_logged_message", loggedMessage) }
        }

        // Assigning flags overwrites any flags the intent already had. CLEAR_TASK only has effect
        // together with NEW_TASK, so both are set: the logged-out screens are cleared.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    fun openCoachMembership() {
        // CoachMembershipActivity builds its own intent, and it starts with the default animation.
        startActivity(CoachMembershipActivity.constructIntent(activity))
    }

    override fun openProgressOverview(day: Timestamp?) {
        // The day may be null and is handed straight to createIntent.
        startActivityWithTransition(
            ProgressOverviewActivity.createIntent(activity, false, day),
            PUSH_IN_FROM_RIGHT
        )
    }

    override fun openActivityBrowser(
        prefilledQuery: String?,
        enableMultiSelect: Boolean,
        enablePreview: Boolean,
        enableFilters: Boolean,
        showGpsTrackableOnly: Boolean,
        enableSearchBar: Boolean,
        flowConfig: ActivityFlowConfig
    ) {
        // Each builder option is switched on only when its argument is true, so a false argument
        // keeps the builder's own value. The values are then read back from the builder into the
        // extras.
        Logger.logWithTag("ActivityBrowser", "Screen")
        val builder = ActivityBrowserIntentBuilder(activity, flowConfig)
        if (enableFilters) {
            builder.showFilters = true
        }
        if (enableMultiSelect) {
            builder.isMultiSelect = true
        }
        if (enablePreview) {
            builder.enablePreview = true
        }
        if (enableSearchBar) {
            builder.enableSearchBar = true
        }
        if (showGpsTrackableOnly) {
            builder.showGpsTrackableOnly = true
        }
        builder.prefilledQuery = prefilledQuery
        val intent = Intent(builder.context, ActivityBrowserActivity::class.java).apply {
            putExtra("extra_activity_flow_config", builder.flowConfig)
            putExtra("extra_enable_filters", builder.showFilters)
            putExtra("extra_enable_multi_select", builder.isMultiSelect)
            putExtra("extra_enable_preview", builder.enablePreview)
            // Mass assign and date selection are always sent as false from this method.
            putExtra("extra_enable_mass_assign", false)
            putExtra("extra_enable_date_selection", false)
            putExtra("extra_show_gps_trackable_only", builder.showGpsTrackableOnly)
            putExtra("extra_enable_search_bar", builder.enableSearchBar)
            putExtra("extra_prefilled_query", builder.prefilledQuery)
        }
        // The selection returns under request code 31 with the default animation.
        startActivityForResultWithTransition(intent, 31, null)
    }

    fun openActivityDetail(activityLocalId: Long, activityRemoteId: Long, activityFlowConfig: ActivityFlowConfig) {
        // The push-in is used only for a positive local id. For example, local id 12 slides in
        // from the right, while local id 0 (as openActivityDetailById passes) uses the default
        // animation. The result returns under request code 30.
        startActivityForResultWithTransition(
            ActivityDetailActivity.createIntent(activity, activityLocalId, activityRemoteId, activityFlowConfig),
            30,
            if (activityLocalId > 0) PUSH_IN_FROM_RIGHT else null
        )
    }

    override fun openActivityDetailById(id: Long, activityFlowConfig: ActivityFlowConfig) {
        // Passes 0 as the local id, so only the remote id identifies the activity.
        this.openActivityDetail(0, id, activityFlowConfig)
    }

    fun openActivityInstructions(activityDefinition: ActivityDefinition) {
        val intent = Intent(activity, ActivityInstructionsActivity::class.java).apply {
            // The whole activity definition is passed, so the instructions screen needs no lookup.
            putExtra("extra_activity_definition", activityDefinition)
        }
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }

    fun openAchievement(achievementId: Long) {
        val intent = Intent(activity, AchievementActivity::class.java).apply {
            // Only the achievement id is passed.
            putExtra("extra_achievement_id", achievementId)
        }
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }

    fun openAddClient(contactDetails: ContactRetriever.ContactDetails?) {
        val intent = Intent(activity, AddClientActivity::class.java)
        // Contact details are added only when present. Without them the screen opens with no
        // prefilled contact, and it starts without a transition override.
        if (contactDetails != null) {
            intent.putExtra("extra_contact_details", contactDetails)
        }
        startActivity(intent)
    }

    fun openChallengeDetail(challenge: Challenge) {
        val intent: Intent = Intent(activity, ChallengeDetailActivity::class.java).apply {
            // Both the remote id and the full challenge are sent, so the screen can show it right
            // away.
            putExtra("extra_challenge_id", challenge.remoteId)
            putExtra("extra_challenge", challenge)
        }
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }

    /** Opens a challenge known only by its id (e.g. from a deeplink); the screen loads it. */
    fun openChallengeDetail(challengeId: Int) {
        val intent: Intent = Intent(activity, ChallengeDetailActivity::class.java).apply {
            // The Int id is widened to Long so both overloads write the same key with the same
            // type.
            putExtra("extra_challenge_id", challengeId.toLong())
        }
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }

    fun openChallengeOverview(prefilledQuery: String?) {
        val intent: Intent = Intent(activity, ChallengeOverviewActivity::class.java).apply {
            // The query may be null, in which case the overview opens without a prefilled search.
            putExtra("extra_prefilled_query", prefilledQuery)
        }
        startActivityWithTransition(intent, PUSH_IN_FROM_RIGHT)
    }
}
