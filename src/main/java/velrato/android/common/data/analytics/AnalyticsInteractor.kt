/*
 * Sends analytics events and user properties to Firebase Analytics and, for users with coaching
 * features, to Amplitude as well. Every tracking method ends in sendEvent. Parameters keyed by
 * AnalyticsParameterEvent are flattened into a Bundle of strings, which goes to Firebase and is
 * converted to JSON for Amplitude. Screen views all share the SCREEN_EVENT name and differ only in
 * their SCREEN_NAME parameter. The Amplitude client is built lazily from the injected userDetails,
 * so injection must finish before the first event is sent or the user properties are set.
 */
package velrato.android.common.data.analytics

import android.content.Context
import android.os.Bundle
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.google.firebase.analytics.FirebaseAnalytics
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.injection.qualifier.Application
import velrato.android.logging.Logger
import velrato.android.aldeno.pro.teamwave.R
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

class AnalyticsInteractor @Inject constructor(@Application val context: Context) {
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    // Amplitude is only used when the user has coaching features.
    val amplitudeClientLazy = lazy {
        // Evaluated once, on first access. The result, a client or null, is cached by lazy, so a
        // later change in coaching features neither starts nor stops Amplitude for this instance.
        if (userDetails.hasCoachingFeatures()) {
            val client = Amplitude.getInstance(null)
                    .initialize(context, context.getString(R.string.amplitude_coach_api_key_live))
            client.enableForegroundTracking(VelratoAppBase.instance)
            client.trackSessionEvents(true)
            client.setFlushEventsOnClose(true)
            client.setUserId(VelratoAppBase.prefs.getUserId().toString())
            client
        } else {
            null
        }
    }

    /**
     * Reading this property runs the lazy initializer above; both sendEvent and setUserProperties
     * read it.
     */
    val amplitudeClient: AmplitudeClient?
        get() = amplitudeClientLazy.value

    @JvmOverloads fun trackEvent(actionEvent: AnalyticsEvent) {
        trackEventWithParameters(actionEvent, null)
    }

    /**
     * A null map still sends the event, with an empty Bundle. Otherwise each entry is stored as a
     * string under its parameterName, in the map's iteration order; if two keys share a
     * parameterName, the later put wins.
     */
    fun trackEventWithParameters(event: AnalyticsEvent, parameters: Map<AnalyticsParameterEvent, String>?) {
        if (parameters == null) {
            sendEvent(event, Bundle())
            return
        }

        val bundle = Bundle()
        for ((key, value) in parameters) {
            bundle.putString(key.parameterName, value)
        }
        sendEvent(event, bundle)
    }

    /**
     * Firebase receives the Bundle unchanged. Amplitude receives a JSONObject with one entry per
     * Bundle key, each value passed through JSONObject.wrap.
     */
    fun sendEvent(event: AnalyticsEvent, bundle: Bundle) {
        firebaseAnalytics.logEvent(event.technicalName, bundle)

        amplitudeClient?.let { client ->
            client.logEvent(event.technicalName, JSONObject().apply {
                for (key in bundle.keySet()) {
                    try {
                        // A JSONException on one key is recorded and only that key is left out;
                        // the other keys and the event itself are still sent.
                        put(key, JSONObject.wrap(bundle.get(key)))
                    } catch (e: JSONException) {
                        Logger.recordException(e)
                    }

                }
            })
        }

        Logger.logWithTag(event.technicalName + " : " + bundle, "AnalyticsInteractor")
    }

    /**
     * The event name here is always SCREEN_EVENT, so the screen is identified only by the
     * parameters in the map.
     */
    fun trackScreenEvent(parameters: Map<AnalyticsParameterEvent, String>) {
        val bundle = Bundle()
        for ((key, value) in parameters) {
            bundle.putString(key.parameterName, value)
        }
        sendEvent(AnalyticsEvent.SCREEN_EVENT, bundle)
    }

    fun trackAction(actionEvent: AnalyticsEvent, parameters: AnalyticsParameterBuilder) {
        trackEventWithParameters(actionEvent, parameters.parameters)
    }

    /**
     * The overloads below add no behaviour of their own: each one resolves to trackAction or to
     * the single-argument trackEvent, so all of them end in sendEvent.
     */
    fun trackEvent(actionEvent: AnalyticsEvent, parameters: AnalyticsParameterBuilder) = trackAction(actionEvent, parameters)

    fun logEvent(actionEvent: AnalyticsEvent) = trackEvent(actionEvent)

    fun logEvent(actionEvent: AnalyticsEvent, parameters: AnalyticsParameterBuilder) = trackAction(actionEvent, parameters)

    fun logEventWithParameters(actionEvent: AnalyticsEvent, parameters: AnalyticsParameterBuilder) = trackAction(actionEvent, parameters)

    @JvmOverloads fun trackScreen(screen: AnalyticsScreen) {
        val builder = AnalyticsParameterBuilder().apply {
            addParameter(AnalyticsParameterEvent.SCREEN_NAME, screen.screenName)
        }

        trackScreenEvent(builder.parameters)
    }

    /**
     * This writes SCREEN_NAME into the caller's builder, replacing any earlier value for that key,
     * and the builder still holds the screen name after this returns.
     */
    fun trackScreenWithBuilder(screen: AnalyticsScreen, builder: AnalyticsParameterBuilder) {
        builder.addParameter(AnalyticsParameterEvent.SCREEN_NAME, screen.screenName)
        trackScreenEvent(builder.parameters)
    }

    fun trackSyncStarted(method: String) {
        trackAction(AnalyticsEvent.ACTION_SYNC_STARTED, AnalyticsParameterBuilder().apply {
            addParameter(AnalyticsParameterEvent.METHOD, method)
        })
    }

    /**
     * For example, trackWebPage(url) sends SCREEN_EVENT with SOURCE set to url and SCREEN_NAME set
     * to the WEB_PAGE screen name.
     */
    fun trackWebPage(url: String) {
        val builder = AnalyticsParameterBuilder().apply {
            addParameter(AnalyticsParameterEvent.SOURCE, url)
        }

        trackScreenWithBuilder(AnalyticsScreen.WEB_PAGE, builder)
    }

    /**
     * Sends the same profile values to Firebase as user properties and, if Amplitude is active, in
     * a single Identify call. Booleans are sent as the strings "1" and "0".
     */
    fun setUserProperties() {
        with(firebaseAnalytics) {
            setUserId(userDetails.profileUserId.toString())
            setUserProperty("vg_app_id", context.packageName)
            setUserProperty("user_gender", userDetails.profileGender.initial)
            setUserProperty("user_age", userDetails.age.toString())
            setUserProperty("user_has_club", if (userDetails.isLoggedIn) "1" else "0")
            setUserProperty("user_is_pro", if (userDetails.isProMember) "1" else "0")

            val level = userDetails.intakeDifficulty
            level?.let {
                setUserProperty("user_level", level.technicalName)
            }

            // The goal is written only when no club enables custom goals and a goal is selected;
            // otherwise this call does not set user_vg_goal.
            if (!clubFeatures.isEnabledByAnyClub(ClubFeatureOption.CUSTOM_GOALS)) {
                val goal = goalRetrieveInteractor.getSelectedGoal()
                goal?.let {
                    setUserProperty("user_vg_goal", goal.technicalValue)
                }
            }

            // A user counts as staff when the selected club is one of their coach clubs. For
            // example, coach ids [3, 7] with selected club 7 give member_is_coach "1" and
            // member_type "staff"; with selected club 5 they give "0" and "client".
            val coachInClub = userDetails.getCoachClubIds().contains(userDetails.selectedClubId)
            val clubManager = VelratoAppBase.prefs.hasIdInList(userDetails.selectedClubId, "profile.admin_clubs")
            val clubMemberId = userDetails.getClubMemberId()
            val externalMemberId = userDetails.externalMemberId
            setUserProperty("member_is_coach", if (coachInClub) "1" else "0")
            setUserProperty("member_type", if (coachInClub) "staff" else "client")
            setUserProperty("member_is_club_manager", if (clubManager) "1" else "0")
            if (clubMemberId.isNotEmpty()) setUserProperty("member_club_member_id", clubMemberId)
            if (externalMemberId.isNotEmpty()) setUserProperty("member_external_id", externalMemberId)
            // Without a login, club_id is sent as "1" and club_name as a fixed default, whatever
            // selected club is stored.
            setUserProperty("club_id", if (userDetails.isLoggedIn) userDetails.selectedClubId.toString() else "1")
            setUserProperty("club_name", if (userDetails.isLoggedIn) VelratoAppBase.prefs.getStringOrDefault("primary_club.name", "") else "Fitplace")
            setUserProperty("club_is_freemium", if (clubFeatures.isFreemiumCoaching) "1" else "0")
            // The tier is sent only for coaching users in a freemium club; if the preference is
            // missing, it falls back to the FREE type's simpleName.
            if (userDetails.hasCoachingFeatures() && clubFeatures.isFreemiumCoaching) {
                setUserProperty("club_freemium_tier", VelratoAppBase.prefs.getStringOrDefault("primary_club.coach_app_membership_tier", CoachMembership.Type.FREE.simpleName))
            }
        }

        if (amplitudeClient != null) {
            val identity = Identify().apply {
                set("vg_app_id", context.packageName)
                set("user_gender", userDetails.profileGender.initial)
                set("user_age", userDetails.age.toString())
                set("user_has_club", if (userDetails.isLoggedIn) "1" else "0")
                set("user_is_pro", if (userDetails.isProMember) "1" else "0")

                val level = userDetails.intakeDifficulty
                level?.let {
                    set("user_level", level.technicalName)
                }

                if (!clubFeatures.isEnabledByAnyClub(ClubFeatureOption.CUSTOM_GOALS)) {
                    val goal = goalRetrieveInteractor.getSelectedGoal()
                    goal?.let {
                        set("user_vg_goal", goal.technicalValue)
                    }
                }

                val coachInClub = userDetails.getCoachClubIds().contains(userDetails.selectedClubId)
                val clubManager = VelratoAppBase.prefs.hasIdInList(userDetails.selectedClubId, "profile.admin_clubs")
                val clubMemberId = userDetails.getClubMemberId()
                val externalMemberId = userDetails.externalMemberId
                set("member_is_coach", if (coachInClub) "1" else "0")
                set("member_type", if (coachInClub) "staff" else "client")
                set("member_is_club_manager", if (clubManager) "1" else "0")
                // Amplitude receives the club member id under member_id, while the Firebase block
                // above uses member_club_member_id.
                if (clubMemberId.isNotEmpty()) set("member_id", clubMemberId)
                if (externalMemberId.isNotEmpty()) set("member_external_id", externalMemberId)
                set("club_id", if (userDetails.isLoggedIn) userDetails.selectedClubId.toString() else "1")
                set("club_name", if (userDetails.isLoggedIn) VelratoAppBase.prefs.getStringOrDefault("primary_club.name", "") else "Fitplace")
                set("club_is_freemium", if (clubFeatures.isFreemiumCoaching) "1" else "0")
                if (userDetails.hasCoachingFeatures() && clubFeatures.isFreemiumCoaching) {
                    set("club_freemium_tier", VelratoAppBase.prefs.getStringOrDefault("primary_club.coach_app_membership_tier", CoachMembership.Type.FREE.simpleName))
                }

                // hasKey() guards the !! below, assuming hasKey() means the stored string is non-null.
                if (VelratoAppBase.prefs.hasKey("primary_club.domain")) {
                    set("subdomain", VelratoAppBase.prefs.preferences.getString("primary_club.domain", null)!!.replace(".fitplace.example", ""))
                }
            }
            // The !! relies on the null check above: the lazy value cannot change once computed,
            // so this read returns the same non-null client.
            amplitudeClient!!.identify(identity)
        }
    }
}
