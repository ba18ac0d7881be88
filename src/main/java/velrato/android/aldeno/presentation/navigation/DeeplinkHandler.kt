/*
 * Routes an incoming deeplink URI to the matching app screen or external target. handleDeepLink
 * splits on scheme. Strings beginning with http or https go to handleWebUrl. Any other URI is an
 * in-app link: it needs the user preference flag set and a path beginning with /fitness, and it is
 * matched by an ordered chain of prefix tests. Each branch takes an id, date or query parameter
 * out of the URI and calls the injected Navigator, FoodAppNavigator or ExternalActionHandler.
 * handleWebUrl uses the host and query flags to choose among in-app handling, an autologin page,
 * the external browser, a tab or the in-app web view.
 */
package velrato.android.aldeno.presentation.navigation

import android.content.Intent
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activitydefinition.ActivityCategory
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity
import velrato.android.logging.Logger
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity
import velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleFilterModel
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.pro.teamwave.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Holds no state beyond its injected collaborators, so each call routes one URI on its own and
 * nothing is kept between calls.
 */
class DeeplinkHandler @Inject constructor() {

    /**
     * Every lateinit field below is filled by field injection, and a method that reads one before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var navigator: Navigator

    @Inject
    internal lateinit var foodAppNavigator: FoodAppNavigator

    @Inject
    internal lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var deeplinkBus: DeeplinkBus

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    internal lateinit var userDetails: UserDetails

    @Inject
    internal lateinit var clubRepository: ClubRepository

    /**
     * Builds the overview config from the given content type, the categories (null when none were
     * requested) and the current timestamp; both video deeplink branches use it.
     */
    fun openVideoWorkouts(type: VideoWorkoutContentType, categories: List<ActivityCategory>?) {
        navigator.openVideoWorkoutOverview(
                VideoWorkoutOverviewActivity.Config(
                        type,
                        null,
                        categories,
                        Timestamp.factory.now(),
                        false
                )
        )
    }

    fun handleDeepLink(uri: Uri, packageName: String?) {
        Logger.logWithTag("handleDeepLink: $uri", null)
        // For opaque URIs the path is null, and a logged-in user then matches no branch below, so
        // no navigation happens.
        val path = uri.path

        if (!uri.toString().startsWith("http://") && !uri.toString().startsWith("https://")) {
            if (userDetails.isPrefFlagSet) {
                // The branches below use startsWith, so more specific prefixes must stay ahead of
                // the shorter ones they begin with (club/finder before club, app/food before app,
                // calendar/month before calendar). Reordering them would send those links to the
                // general branch.
                if (path != null && path.isNotEmpty() && path.startsWith("/fitness")) {
                    if (path.startsWith("/fitness/progresstracker")) {
                        val progress = uri.lastPathSegment
                        // lastPathSegment equals the branch name only when no id follows. For
                        // example, /fitness/progresstracker/weight gives weight, which opens that
                        // detail.
                        if (progress != "progresstracker") { //Request old or renamed progress tracker
                            navigator.openFitnessProgressTrackerDetail(progress!!, null)
                        } else { //Progress tracker overview
                            navigator.openProgressOverview(null)
                        }
                    } else if (path.startsWith("/fitness/workout")) {
                        val planDefinitionId = uri.lastPathSegment
                        // The try covers only the synchronous id parse. A non-numeric segment such
                        // as /fitness/workout/abc throws NumberFormatException and opens the
                        // workout overview, while failures inside the repository stream go to
                        // OnErrorLogException.
                        try {
                            // The repository is created here and must be injected before findById
                            // is called on it.
                            val repository = PlanDefinitionRepository()
                            Injector.getApplicationComponent().inject(repository)
                            repository.findById(planDefinitionId!!.toLong())
                                    .subscribe({ planDefinition ->
                                        if (planDefinition != null && planDefinition.isAvailableForUser) {
                                            navigator.openPlanDetail(
                                                    planDefinitionId.toLong()
                                            )
                                        } else {
                                            navigator.openWorkoutOverview(Timestamp.factory.now(), null)
                                        }
                                    }, OnErrorLogException())
                        } catch (ex: NumberFormatException) {
                            navigator.openWorkoutOverview(Timestamp.factory.now(), null)
                        }

                    } else if (path.startsWith("/fitness/writepost")) {
                        navigator.openCytaLix()
                    } else if (path.startsWith("/fitness/group")) {
                        val idString = uri.lastPathSegment
                        // A bare /fitness/group yields the segment group, which fails to parse and
                        // falls back to the overview; /fitness/group/12 opens group 12.
                        try {
                            val id = Integer.parseInt(idString!!)
                            navigator.openGroupDetail(id)
                        } catch (ex: NumberFormatException) {
                            //Requested group overview
                            navigator.openGroupOverview()
                        }

                    } else if (path.startsWith("/fitness/challenge")) {
                        val idString = uri.lastPathSegment
                        try {
                            val id = Integer.parseInt(idString!!)
                            navigator.openChallengeDetail(id)
                        } catch (ex: NumberFormatException) {
                            //Requested challenge overview
                            navigator.openChallengeOverview(null)
                        }

                    } else if (path.startsWith("/fitness/user")) {
                        // When the club is non-fitness, user profile links are ignored and nothing
                        // opens.
                        if (!clubFeatures.isNonFitness) {
                            // A non-numeric last segment, including a bare /fitness/user, opens
                            // the profile of the signed-in user.
                            try {
                                val idString = uri.lastPathSegment
                                val id = Integer.parseInt(idString!!)
                                navigator.openUserProfile(id)
                            } catch (ex: NumberFormatException) {
                                //Requested own profile
                                navigator.openUserProfile(navigator.userDetails.userId)
                            }
                        }
                    } else if (path.startsWith("/fitness/becomepro")) {
                        navigator.openProFeatures(null)
                    } else if (path.startsWith("/fitness/activity/today")) {
                        navigator.openHomeForDate(Timestamp.factory.now(), false)
                    } else if (path.startsWith("/fitness/activity/search")) {
                        // Get the search term
                        val searchTerm = uri.getQueryParameter("q")
                        // The flow config uses the current timestamp with the footer flag set. The
                        // q parameter may be absent, in which case a null searchTerm is passed on
                        // as is.
                        val build = ActivityFlowConfig.Builder()
                        build.timestamp = Timestamp.factory.now()
                        build.showFooterFlag = true
                        navigator.openActivityBrowser(searchTerm, false, false, true, false, true, build.build())
                    } else if (path.startsWith("/fitness/activity/date")) {
                        // The last segment is expected as yyyy-MM-dd, e.g.
                        // /fitness/activity/date/2015-11-22.
                        val dateString = uri.lastPathSegment
                        //Parse the date like 2015-11-22
                        var d = Date()
                        // Locale.ENGLISH keeps the digit parsing independent of the device locale.
                        // The format is lenient by default, so 2015-13-01 rolls over to
                        // 2016-01-01, and a parsed date means midnight in the device time zone.
                        val df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

                        // If parsing fails, d keeps the current time and the home screen opens on
                        // today.
                        try {
                            d = df.parse(dateString!!)!!
                        } catch (e: ParseException) {
                            Logger.recordException(e)
                        }

                        val timestamp = Timestamp.factory.fromMillis(d.time)
                        navigator.openHomeForDate(timestamp, false)
                    } else if (path.startsWith("/fitness/club/finder")) {
                        // The club finder opens only when the stored preference is true; when it
                        // is unset, the resource default decides.
                        if (VelratoAppBase.prefs
                                        .getBoolean("feature.enable_club_picker", context.resources.getBoolean(R.bool.feature_enable_club_finder_default))) {
                            // contains matches service anywhere in the path. The last segment is
                            // then split on commas and their surrounding whitespace, so 4, 7,9
                            // becomes the list 4, 7, 9.
                            if (path.contains("service")) {
                                //Handle the service
                                val services = uri.lastPathSegment
                                //Might have multiple service ids separate them that way
                                navigator.openPrideRel(ArrayList(services!!.split("\\s*,\\s*".toRegex())))
                            } else {
                                navigator.openPrideRel(ArrayList())
                            }
                        }
                    } else if (path.startsWith("/fitness/club/openinghours")) {
                        navigator.openNewClubDetail()
                    } else if (path.startsWith("/fitness/club/portalgroup")) {
                        // Looks up the currently selected club. Errors go to the empty handler,
                        // and a status of zero or below opens nothing.
                        clubRepository.getClubById(userDetails.selectedClubId)
                                .subscribe({
                                    // The club's portal group id is stored in its status field (column portal_group_id).
                                    if (it.status > 0) {
                                        navigator.openGroupDetail(it.status)
                                    }
                                }, { })
                    } else if (path.startsWith("/fitness/club/schedule")) {
                        val sched = uri.lastPathSegment
                        // A numeric last segment such as /fitness/club/schedule/35 sets event type
                        // 35 on the filter. A non-numeric one logs a message and still opens the
                        // schedule with the model built from null, with no event type ids set.
                        if (sched != "schedule") {
                            //It is single id
                            val model = ScheduleFilterModel(null)
                            try {
                                val eventTypeId = java.lang.Long.parseLong(sched!!)
                                model.eventTypeIds = listOf(eventTypeId)
                            } catch (throwable: Throwable) {
                                //Invalid filter ignore
                                Logger.recordMessage("Can't parse deeplink in club : " + VelratoAppBase.prefs.getPrimaryClubId() + " : " + uri)
                            }

                            navigator.openScheduleWithFilter(model, Timestamp.factory.now())
                        } else { //Schedule overview
                            // For the bare schedule path, the raw query string, possibly null, is
                            // handed to ScheduleFilterModel without parsing here.
                            val idsList = uri.query

                            val model = ScheduleFilterModel(idsList)
                            navigator.openScheduleWithFilter(model, Timestamp.factory.now())
                        }
                    } else if (path.startsWith("/fitness/club/appointment_schedule")) {
                        val clubId = navigator.userDetails.selectedClubId
                        // The selected club id is put into the path as pref_club before autologin
                        // URL generation, and the result opens in WebPageActivity under the
                        // appointment schedule title.
                        val url = navigator.autologinUrlGenerator.generate("/web-view/schedule?pref_club=$clubId")
                        val title = navigator.getActivity().getString(R.string.appointment_schedule)
                        navigator.startActivityWithTransition(
                                WebPageActivity.Companion.createIntent(navigator.getActivity(), url, title, true, false),
                                ActivityTransition.PUSH_IN_FROM_RIGHT
                        )

                    } else if (path.startsWith("/fitness/club/barcode")) {
                        navigator.startActivityWithTransition(
                                CheckInBarcodesActivity.createIntent(navigator.getActivity()),
                                ActivityTransition.PUSH_IN_FROM_RIGHT
                        )
                    }else if (path.startsWith("/fitness/club/qrcheckin")) {
                        // True for a path such as /fitness/club/qrcheckin/club_member_id, and
                        // passed to the generator screen as the USE_CLUB_MEMBER_ID extra.
                        var hasClubMember = path.contains("club_member_id")

                        // The size stays 100 when the size parameter is missing, empty or not an
                        // integer; size=250 gives 250.
                        var qrCodeSize = 100 //Default size
                        if ( uri.getQueryParameter("size") != null) {
                            if (uri.getQueryParameter("size")!!.length > 0) {
                                try {
                                    qrCodeSize = Integer.parseInt(uri.getQueryParameter("size")!!)
                                } catch (nfe: NumberFormatException) {
                                    //Can't parse the code
                                }

                            }
                        }

                        navigator.startActivity(Intent(navigator.getActivity(), QrCodeGeneratorActivity::class.java)
                            .putExtra(QrCodeGeneratorActivity.USE_CLUB_MEMBER_ID, hasClubMember)
                            .putExtra(QrCodeGeneratorActivity.QR_CODE_SIZE, qrCodeSize))



                    } else if (path.startsWith("/fitness/club")) {
                        // Only club links not caught by the branches above reach this point, e.g.
                        // /fitness/club itself or /fitness/club/42/schedule/abc.
                        val id = uri.lastPathSegment
                        // A club path whose last segment is not club and which has no schedule in
                        // it opens nothing.
                        if (id == "club") {
                            navigator.openNewClubDetail()
                        } else if (path.contains("schedule")) {
                            // The segment after "club" overrides the selected club id
                            var clubId = userDetails.selectedClubId
                            // Walks the segments and flags the one right after club. For
                            // /fitness/club/42/schedule/abc, 42 replaces the selected club id and
                            // abc becomes the event id; a non-numeric segment after club keeps the
                            // selected club.
                            var nextClub = false
                            for (segment in uri.pathSegments) {
                                if (nextClub) {
                                    try {
                                        clubId = java.lang.Long.parseLong(segment)
                                    } catch (nfe: NumberFormatException) {
                                        //Not a number ignore
                                    }

                                }
                                nextClub = segment == "club"
                            }
                            navigator.openScheduleEventDetail(id!!, clubId)
                        }

                    } else if (path.startsWith("/fitness/app/food")) {
                        foodAppNavigator.openFoodApp() //Open food app
                    } else if (path.startsWith("/fitness/app/appaudio")) {
                        // Opens a fixed package; coming before the generic app branch stops
                        // appaudio from being taken as the package name.
                        externalActionHandler.openApp("com.myeentertainment.appaudio")
                    } else if (path.startsWith("/fitness/app")) {
                        // The last segment is used as the package name, so a bare /fitness/app
                        // passes app.
                        val packageName = uri.lastPathSegment
                        externalActionHandler.openApp(packageName!!)
                    } else if (path.startsWith("/fitness/calendar/month")) {
                        // The month and plain calendar links differ only in the boolean passed to
                        // openHomeForDate.
                        navigator.openHomeForDate(Timestamp.factory.now(), true)
                    } else if (path.startsWith("/fitness/calendar")) {
                        navigator.openHomeForDate(Timestamp.factory.now(), false)
                    } else if (path.startsWith("/fitness/myservices")) {
                        val serviceId: String? = uri.lastPathSegment
                        // Any last segment other than myservices is passed on as a service id
                        // string without validation.
                        if (serviceId != "myservices") {
                            //It is single id
                            navigator.openMyServices(serviceId)
                        } else {
                            //Services overview
                            navigator.openMyServices(null)
                        }
                    } else if (path.startsWith("/fitness/mydevices")) {
                        navigator.openConnectionOverview()
                    } else if (path.startsWith("/fitness/qrscanner")) {
                        navigator.openQrCapture(Timestamp.factory.now())
                    } else if (path.startsWith("/fitness/message")) {
                        val idString = uri.lastPathSegment
                        // Unlike the group and challenge branches, a non-numeric message id only
                        // logs the exception and opens nothing.
                        try {
                            val id = Integer.parseInt(idString!!)
                            navigator.openStreamItemDetail(id, StreamItem.Type.MESSAGE)
                        } catch (ex: NumberFormatException) {
                            Logger.recordException(ex)
                        }

                    } else if (path.startsWith("/fitness/achievement")) {
                        val idString = uri.lastPathSegment
                        try {
                            val id = Integer.parseInt(idString!!)
                            navigator.openAchievement(id.toLong())
                        } catch (ex: NumberFormatException) {
                            // A non-numeric id is logged, and 0 is passed in its place.
                            Logger.recordException(ex)
                            //Just open achievement overview
                            navigator.openAchievement(0)
                        }

                    } else if (path.startsWith("/fitness/meraki/wifi")) {
                        // onNext goes to the companion subject shared by all DeeplinkBus
                        // instances. A PublishSubject delivers only to current subscribers and
                        // does not replay, so a screen that subscribes later never sees this
                        // event.
                        deeplinkBus.let {
                            //Inform all the open activities that are subscribed of the event
                            DeeplinkBus.events.onNext(null)
                        }
                    } else if (path.startsWith("/fitness/settings")) {
                        navigator.openSettings()
                    } else if (path.startsWith("/fitness/fitness-on-demand")) {
                        this.openVideoWorkouts(VideoWorkoutContentType.VOD_VIDEO, null)
                    } else if (path.startsWith("/fitness/video-workouts")) {
                        // e.g. https://club.example/fitness/video-workouts?categories=barre,winter
                        // categories holds activity category ids
                        val categoryIds = uri.getQueryParameter("categories")?.split(",")
                        // Ids that match no ActivityCategory id are dropped, and without the
                        // parameter categories stays null. The split does not trim, so a space
                        // after a comma prevents a match.
                        val categories = categoryIds?.mapNotNull { categorySearchId ->
                            ActivityCategory.values().firstOrNull { it.id == categorySearchId }
                        }
                        this.openVideoWorkouts(VideoWorkoutContentType.CLUB_VIDEO, categories)
                    } else if (path.startsWith("/fitness/coachfinder")) {
                        // The coach finder and cardio tracking links open their screens directly,
                        // with the push-in-from-right transition and no extras.
                        navigator.startActivityWithTransition(Intent(navigator.getActivity(), CoachOverviewActivity::class.java), ActivityTransition.PUSH_IN_FROM_RIGHT)
                    } else if (path.startsWith("/fitness/cardiotracking")) {
                        navigator.startActivityWithTransition(Intent(navigator.getActivity(), GpsTrackerActivity::class.java), ActivityTransition.PUSH_IN_FROM_RIGHT)
                    }
                }
            } else {
                //Not logged in
                navigator.openCoachingAccess(context.getString(R.string.login_required_message), true)
            }
        } else {
            handleWebUrl(uri.toString(), packageName)
        }
    }

    /**
     * packageTitle falls back to the website string when packageName is null or empty, and it is
     * used only for the in-app web view at the end.
     */
    fun handleWebUrl(uriString: String, packageName: String?) {
        val uri = Uri.parse(uriString)
        var packageTitle = packageName
        if (TextUtils.isEmpty(packageTitle)) {
            packageTitle = context.getString(R.string.website)
        }
        // The host checks use contains, so any host containing the text also matches, including
        // subdomains.
        if (uri.host!!.contains("fitapp.example")) {
            if (!userDetails.isPrefFlagSet) {
                navigator.openCoachingAccess(context.getString(R.string.login_required_message), true)
            } else {

                val path = uri.path!!

                // The text after /groupid/ is parsed again as a relative Uri. For example,
                // /a/groupid/17/posts gives 17/posts, whose first segment 17 opens group 17. With
                // nothing after it, the first segment is null, Integer.parseInt throws
                // NumberFormatException and the group overview opens.
                if (path.contains("/groupid/")) {
                    val fullpath = path.split("/groupid/".toRegex())
                    val lastUri = Uri.parse(fullpath[1])
                    try {
                        val idString = lastUri.pathSegments.firstOrNull()
                        val id = Integer.parseInt(idString)
                        navigator.openGroupDetail(id)
                    } catch (ex: NumberFormatException) {
                        navigator.openGroupOverview()
                    }

                } else {

                    // Any other path on this host opens through autologin under the generic
                    // website title, not packageTitle.
                    navigator.openAutologinWebPage(path, context.getString(R.string.website))
                }
            }
        } else if (uri.host!!.contains("mindvibe.net")) {
            navigator.openExternalUrl(uriString)
        } else {
            val value = uri.getQueryParameter("open_outside_app")
            if (value != null && (value == "1" || value == "true") || uriString.startsWith("http://")) {
                externalActionHandler.openInBrowser(uriString)
            } else {
                val openNative = uri.getQueryParameter("open_chrome_tab")
                // open_chrome_tab is checked only after the browser case, so it has no effect when
                // both flags are set.
                if (openNative != null && (openNative == "1" || openNative == "true")) {
                    externalActionHandler.openChromeTab(uriString)
                } else {
                    // The default case is the in-app web view, titled with packageTitle.
                    navigator.openWebPage(uriString, packageTitle ?: "", false)
                }
            }
        }
    }


    companion object {

        /**
         * A static list of path strings exposed to Java callers. handleDeepLink does not read it,
         * so adding a branch there does not change this list, and editing this list does not
         * change routing.
         */
        @JvmField
        val supportedPaths = listOf("/fitness/achievement",
                "/fitness/activity/date",
                "/fitness/activity/today",
                "/fitness/activity/search",
                "/fitness/app",
                "/fitness/app/food",
                "/fitness/app/appaudio",
                "/fitness/becomepro",
                "/fitness/calendar",
                "/fitness/calendar/month", "/fitness/challenge", "/fitness/club",
                "/fitness/club/finder", "/fitness/club/schedule", "/fitness/club/appointment_schedule", "/fitness/club/openinghours",
                "/fitness/club/portalgroup","/fitness/club/barcode",
                "/fitness/fitness-on-demand", "/fitness/group", "/fitness/message", "/fitness/myservices",
                "/fitness/mydevices", "/fitness/progresstracker", "/fitness/qrscanner",
                "/fitness/settings", "/fitness/user", "/fitness/workout", "/fitness/writepost", "fitness/coachfinder",
                "/fitness/club/qrcheckin", "/fitness/club/qrcheckin/club_member_id")

    }

}
