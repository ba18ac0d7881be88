/*
 * Answers whether app features are switched on by reading flags from VelratoAppBase.prefs under
 * "feature." and "primary_club." keys. When a key is absent, the fallback depends on the feature:
 * a boolean resource default, the login state or a fixed value. Many getters also return true
 * outright when userDetails.hasCoachingFeatures() is true, and several methods only forward to
 * another flag. context and userDetails are field-injected, so any getter that touches them needs
 * injection to have happened first.
 */
package velrato.android.common.domain.model.club

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ClubFeatures @Inject constructor() {

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var userDetails: UserDetails

    /** Whether the club has employees users can limit their privacy to; off unless the stored flag is set. */
    val isEmployeesEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("feature.enable_employees", false)

    /**
     * Coaching users always get challenges. Otherwise the stored flag wins, and the resource
     * default applies only when that flag is absent. The other hasCoachingFeatures() getters
     * short-circuit the same way.
     */
    val isChallengesEnabled: Boolean
        get() = userDetails.hasCoachingFeatures() || VelratoAppBase.prefs.getBoolean("feature.enable_challenges", getResourceBoolean(R.bool.feature_enable_challenges_default))

    val isClubPlansEnabled: Boolean
        get() = userDetails.hasCoachingFeatures() || VelratoAppBase.prefs.getBoolean("feature.enable_club_plans", getResourceBoolean(R.bool.feature_enable_club_plans_default))

    val isHabitsEnabled: Boolean
        get() {
            // With no stored flag, habits default to on only for a logged-out user whose resource
            // default is true, and a stored flag overrides both.
            val enabled = VelratoAppBase.prefs.getBoolean("feature.enable_habits", !userDetails.isLoggedIn && getResourceBoolean(R.bool.feature_enable_habits_default))
            // An Apple test account never sees habits, even when the flag is stored as true.
            return enabled && !userDetails.isAppleTestAccount()
        }

    val isPlatformPlansEnabled: Boolean
        get() = userDetails.hasCoachingFeatures() || VelratoAppBase.prefs.getBoolean("feature.enable_platform_plans", getResourceBoolean(R.bool.feature_enable_platform_plans_default))

    val isQrCodesEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("feature.enable_qrcodes", getResourceBoolean(R.bool.feature_enable_qrcodes_default))

    /**
     * Reads a bool resource through the injected context, so accessing the lateinit context before
     * injection throws.
     */
    fun getResourceBoolean(resourceId: Int): Boolean {
        return context.getResources().getBoolean(resourceId)
    }

    val isScheduleEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("feature.enable_schedule", getResourceBoolean(R.bool.feature_enable_schedule_default))

    fun isFlexibleScheduleEnabled(): Boolean {
        return VelratoAppBase.prefs.getBoolean("feature.enable_flexible_schedule", false)
    }

    val isActivityCalendarEnabled: Boolean
        get() = userDetails.hasCoachingFeatures() || VelratoAppBase.prefs.getBoolean("feature.enable_activity_calendar", getResourceBoolean(R.bool.feature_enable_activity_calendar_default))

    /**
     * The fallback for this key comes from the club finder resource default.
     */
    val isClubPickerEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("feature.enable_club_picker", getResourceBoolean(R.bool.feature_enable_club_finder_default))

    val isCommunityEnabled: Boolean
        get() = userDetails.hasCoachingFeatures() || VelratoAppBase.prefs.getBoolean("feature.enable_community", getResourceBoolean(R.bool.feature_enable_community_default))

    fun isFeatureEnabled(feature: ClubFeatureOption): Boolean {
        // Unlike the named getters, an absent key counts as enabled here. The key is "feature."
        // plus the option's key, so an option keyed "x" reads "feature.x" and defaults to true.
        return VelratoAppBase.prefs.getBoolean("feature." + feature.key, true)
    }

    val isNutritionEnabled: Boolean
        get() = userDetails.hasCoachingFeatures() || VelratoAppBase.prefs.getBoolean("feature.enable_nutrition", getResourceBoolean(R.bool.feature_enable_nutrition_default))

    val hasAffiliateClubShopLink: Boolean
        get() = !TextUtils.isEmpty(VelratoAppBase.prefs.getString("primary_club.neo_health_affiliate_club_shop_link", ""))

    /** The shop link is the one of the club's device (ZallaFen) affiliate. */
    val hasZallaFenShopLink: Boolean
        get() = hasAffiliateClubShopLink

    /**
     * Function form of the property above, returning the same value.
     */
    fun hasZallaFenShopLink(): Boolean = hasAffiliateClubShopLink

    /** Heart rates are monitored and shared with the club through its Fitzone. */
    fun hasHeartRateMonitoring(): Boolean = isFitzoneEnabled

    fun isHeartRateSharingEnabled(): Boolean = isFitzoneEnabled

    val isPlanCreationEnabled: Boolean
        get() = userDetails.hasCoachingFeatures() || VelratoAppBase.prefs.getBoolean("feature.enable_plan_creation", getResourceBoolean(R.bool.feature_enable_plan_creation_default))

    val isProgressTrackerEnabled: Boolean
        get() = userDetails.hasCoachingFeatures() || VelratoAppBase.prefs.getBoolean("feature.enable_progress_tracker", getResourceBoolean(R.bool.feature_enable_progress_tracker_default))

    val isFitnessOnDemandEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("feature.enable_fitness_on_demand", !userDetails.isLoggedIn)

    val isMindvibeEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("feature.enable_mindvibe", !userDetails.isLoggedIn)

    val isNonFitness: Boolean
        get() = VelratoAppBase.prefs.getBoolean("primary_club.is_nonfitness", false)

    val isFreemiumCoaching: Boolean
        get() = VelratoAppBase.prefs.getBoolean("primary_club.is_freemium_coaching", false)

    val hasPlans: Boolean
        get() = isClubPlansEnabled || isPlatformPlansEnabled || isPlanCreationEnabled

    val isVideoWorkoutsEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("feature.enable_video_workouts", false)

    val isScheduleDayViewEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("feature.enable_schedule_day_view", false)

    val isCustomHomeScreenEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("feature.enable_custom_homescreen", false)

    val isGenderOptionsHidden: Boolean
        get() = VelratoAppBase.prefs.getBoolean("feature.hide_all_gender_options", false)

    val isFitzoneEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("feature.enable_fitzone", false)

    val isFitnessOnDemandForNonProEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("feature.enable_fitness_on_demand_for_non_pro_users", false)

    /** The statistics card counts trainings, so it follows the training feature. */
    val isStatisticsEnabled: Boolean
        get() = isFeatureEnabled(ClubFeatureOption.TRAINING)

    fun isCoachFinderEnabled(): Boolean = VelratoAppBase.prefs.getBoolean("feature.enable_coach_finder", false)

    fun hasVideoOnDemandFeature(): Boolean = isFitnessOnDemandEnabled

    fun hasClubVideoFeature(): Boolean = isVideoWorkoutsEnabled

    fun isEnabledByAnyClub(featureOption: ClubFeatureOption): Boolean {
        // Looks up the enum's name, not its key, in a string set stored under one key, and an
        // absent set means no club enables the option.
        return VelratoAppBase.prefs.getStringSet(
            "club_features_enabled_by_any_club",
            emptySet()
        ).contains(featureOption.name)
    }
}
