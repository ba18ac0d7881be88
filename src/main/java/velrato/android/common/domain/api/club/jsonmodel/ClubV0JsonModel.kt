/*
 * Holds one club of the current user from API v0 as LoganSquare-annotated fields, which its
 * hand-written mapper reads and writes. Non-null fields start as empty strings, empty lists, false
 * or fresh nested objects, so a key missing from the JSON never leaves them null. Optional values
 * are nullable and stay null when absent. The three nested classes carry the coach membership, the
 * subscribed content and the feature flags. Features stores the raw flags in a map and derives
 * each named flag from it on every read.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/** A club of the user (API v0), with its feature flags and subscribed content. */
@JsonObject
class ClubV0JsonModel : JsonModel {
    @JsonField var id: Int = 0
    /**
     * Stays null when the key is absent, and the mapper then leaves it out when writing.
     */
    @JsonField var superclub_id: Long? = null
    @JsonField var url_id: String = ""
    @JsonField var name: String = ""
    @JsonField var fb_page: String? = null
    @JsonField var pro_link: String? = null
    @JsonField var description: String? = null
    @JsonField var logo: String? = null
    @JsonField var print_logo: String? = null
    @JsonField var domain: String = ""
    @JsonField var background: String? = null
    @JsonField var color: String? = null
    @JsonField var gradient_light: String? = null
    @JsonField var gradient_dark: String? = null
    @JsonField var accent_color: String? = null
    @JsonField var club_info_link: String? = null
    @JsonField var android_application_id: String = ""
    @JsonField var ios_app_id: String = ""
    @JsonField var opening_periods: List<ClubOpeningPeriodJsonModel> = emptyList()
    @JsonField var opening_notes: String? = null
    @JsonField var country_code: String = ""
    @JsonField var currency_sign: String? = null
    @JsonField var street_name: String = ""
    @JsonField var zipcode: String? = null
    @JsonField var city: String? = null
    @JsonField var website: String? = null
    @JsonField var email: String? = null
    @JsonField var phone: String? = null
    @JsonField var formatted_address: String = ""
    @JsonField var lang: String = ""
    @JsonField var club_info_cover_image: String? = null
    @JsonField var portal_group_id: Long? = null
    @JsonField var services: List<ClubServiceJsonModel> = emptyList()
    @JsonField var affiliate_shop_link: String? = null
    @JsonField var nonfitness: Boolean = false
    @JsonField var freemium_coaching: Boolean = false
    @JsonField var qr_code_provider: String? = null
    /**
     * Never null: the mapper puts in a fresh default when readGpsLocation gives null, unlike
     * ClubV1JsonModel, where the location stays nullable.
     */
    @JsonField var gps_location: ClubGpsLocationJsonModel = ClubGpsLocationJsonModel()
    /**
     * Replaced as a whole when the JSON has this key; otherwise type is "" and max_clients is 0.
     */
    @JsonField var coach_app_membership: CoachAppMembership = CoachAppMembership()
    /** Every flag the API sends under "features", by its JSON name. */
    @JsonField var features: Features = Features()
    /**
     * These stay empty lists when their keys are missing, and the mapper always writes them as
     * arrays.
     */
    @JsonField var enabled_devices: List<String> = emptyList()
    @JsonField var subscribed_content: List<SubscribedContent> = emptyList()

    /**
     * A plain holder filled key by key inside the mapper, not through LoganSquare annotations.
     */
    class CoachAppMembership {
        var type: String = ""
        var max_clients: Int = 0
    }

    /**
     * club_id defaults to 0 and content_types to an empty list when an element lacks them.
     */
    class SubscribedContent {
        var club_id: Long = 0
        var content_types: List<String> = emptyList()
    }

    /** Flags missing from the JSON stay false. */
    class Features {
        /**
         * Keys are the raw JSON names, and values come only from real JSON booleans. The map is
         * mutable, so entries changed later show up both in the getters and in the serialized
         * output.
         */
        val flags = HashMap<String, Boolean>()
        /**
         * A missing key reads as false; for example, a map without "enable_habits" makes
         * enable_habits false.
         */
        private fun flag(name: String) = flags[name] ?: false

        /**
         * Each getter looks the flag up again on every access, so there is no cached copy to keep
         * in sync.
         */
        val enable_qrcodes get() = flag("enable_qrcodes")
        val enable_community get() = flag("enable_community")
        val enable_challenges get() = flag("enable_challenges")
        val enable_progress_tracker get() = flag("enable_progress_tracker")
        val enable_activity_calendar get() = flag("enable_activity_calendar")
        val enable_training get() = flag("enable_training")
        val enable_club_plans get() = flag("enable_club_plans")
        val enable_platform_plans get() = flag("enable_platform_plans")
        val enable_plan_creation get() = flag("enable_plan_creation")
        val enable_custom_homescreen get() = flag("enable_custom_homescreen")
        val enable_coaches_coach_all get() = flag("enable_coaches_coach_all")
        val enable_nutrition get() = flag("enable_nutrition")
        val enable_priderel get() = flag("enable_priderel")
        val enable_touch_app get() = flag("enable_touch_app")
        val enable_coach_finder get() = flag("enable_coach_finder")
        val enable_questionnaires get() = flag("enable_questionnaires")
        val clients_can_view_credits get() = flag("clients_can_view_credits")
        val enable_administration_module get() = flag("enable_administration_module")
        val enable_schedule get() = flag("enable_schedule")
        val enable_custom_goals get() = flag("enable_custom_goals")
        val feature_club_account_info get() = flag("feature_club_account_info")
        val enable_habits get() = flag("enable_habits")
        val hide_app_intake_personal_info get() = flag("hide_app_intake_personal_info")
        val hide_all_gender_options get() = flag("hide_all_gender_options")
        val enable_fitness_on_demand get() = flag("enable_fitness_on_demand")
        val enable_fitness_on_demand_for_non_pro_users get() = flag("enable_fitness_on_demand_for_non_pro_users")
        val enable_mindvibe get() = flag("enable_mindvibe")
        val enable_class_schedule_day_view get() = flag("enable_class_schedule_day_view")
        val enable_video_service get() = flag("enable_video_service")
        val enable_fitzone get() = flag("enable_fitzone")
        val enable_additional_gender_options get() = flag("enable_additional_gender_options")
        val enable_flexible_schedule get() = flag("enable_flexible_schedule")
        val enable_flexible_schedule_on_coach_app get() = flag("enable_flexible_schedule_on_coach_app")
    }
}
