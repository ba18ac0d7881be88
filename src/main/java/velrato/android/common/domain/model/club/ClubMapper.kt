/*
 * Converts clubs between three forms: the API's ClubV0JsonModel, a database row read through a
 * Cursor, and ContentValues for writing that row. fromJsonModel and fromJsonModels hand each
 * record to toClub. toClub builds the Club, turns hex colors into ints through parseColor, joins
 * the GPS pair into one "lat,lng" string, then attaches a feature list and a flat
 * subscribed-content list. fromCursor and toContentValues cover the stored row, where opening
 * periods and services are kept as JSON text read and written with LoganSquare. clubFeatureMapper
 * is a field-injected lateinit property, so toClub must only run after injection has filled it.
 */
package velrato.android.common.domain.model.club

import android.content.ContentValues
import android.database.Cursor
import android.graphics.Color
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel
import velrato.android.common.domain.api.qrcode.QrCodeProvider
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import velrato.android.common.domain.model.clubsubscribedcontent.SubscribedContent
import java.io.IOException
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ClubMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<ClubV0JsonModel, Club>, Mapper.CursorMapper<Club> {

    /**
     * Rebuilds a Club from the row the cursor is currently on, so the caller must have moved the
     * cursor onto a row first. Every column read with !! (url_id, name, domain,
     * android_application_id, ios_app_id, country_code, street_name, location, formatted_address,
     * lang) must come back non-null, or the call ends with a NullPointerException.
     */
    override fun fromCursor(cursor: Cursor): Club {
        // Both lists start empty, so a missing, empty or unparsable JSON column still yields a
        // Club, just one with no opening periods or services.
        var openingPeriods = listOf<ClubOpeningPeriodJsonModel>()
        var services = listOf<ClubServiceJsonModel>()

        // Each JSON column is parsed in its own try block, so a bad "hours" value does not stop
        // "services" from being read.
        try {
            val openingPeriodsDataJson = CursorHelper.getString(cursor, "hours")
            if (!TextUtils.isEmpty(openingPeriodsDataJson)) {
                openingPeriods = LoganSquare.parseList(openingPeriodsDataJson, ClubOpeningPeriodJsonModel::class.java)
            }
        } catch (e: IOException) {
            // After printing the trace, openingPeriods keeps its empty default and the row is
            // still mapped.
            e.printStackTrace()
        }

        try {
            val servicesDataJson = CursorHelper.getString(cursor, "services")
            if (!TextUtils.isEmpty(servicesDataJson)) {
                services = LoganSquare.parseList(servicesDataJson, ClubServiceJsonModel::class.java)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val coachMembershipType = CursorHelper.getString(cursor, "coach_membership_type")
        val coachMembershipMaxClients = CursorHelper.getInt(cursor, "coach_membership_max_clients")
        // A membership exists only when a non-empty type and a positive client limit are both
        // stored. A row with type "free" and 0 clients gives null. toContentValues writes 0
        // clients when there is no membership, so such a row reads back as null.
        val coachMembership = if (coachMembershipType.isNullOrEmpty() || coachMembershipMaxClients <= 0) null else CoachMembership(coachMembershipType, coachMembershipMaxClients)

        // The arguments are positional, so their order must match Club's constructor exactly. This
        // method does not set features or subscribedContent on the result.
        return Club(
            CursorHelper.getLong(cursor, "id"),
            CursorHelper.getLong(cursor, "superclub_id"),
            CursorHelper.getString(cursor, "url_id")!!,
            CursorHelper.getString(cursor, "name")!!,
            CursorHelper.getString(cursor, "facebook_page"),
            CursorHelper.getString(cursor, "pro_link"),
            CursorHelper.getString(cursor, "description"),
            CursorHelper.getString(cursor, "logo"),
            CursorHelper.getString(cursor, "print_logo"),
            CursorHelper.getString(cursor, "domain")!!,
            CursorHelper.getString(cursor, "logobg"),
            CursorHelper.getInt(cursor, "colour"),
            CursorHelper.getInt(cursor, "gradient_start"),
            CursorHelper.getInt(cursor, "gradient_end"),
            CursorHelper.getString(cursor, "info_link"),
            CursorHelper.getString(cursor, "android_application_id")!!,
            CursorHelper.getString(cursor, "ios_app_id")!!,
            openingPeriods,
            CursorHelper.getString(cursor, "hours_notes"),
            CursorHelper.getString(cursor, "country_code")!!,
            CursorHelper.getString(cursor, "currency_sign"),
            CursorHelper.getString(cursor, "street_name")!!,
            CursorHelper.getString(cursor, "zipcode"),
            CursorHelper.getString(cursor, "city"),
            CursorHelper.getString(cursor, "website"),
            CursorHelper.getString(cursor, "email"),
            CursorHelper.getString(cursor, "phone"),
            CursorHelper.getString(cursor, "location")!!,
            CursorHelper.getInt(cursor, "accent_color"),
            CursorHelper.getString(cursor, "formatted_address")!!,
            CursorHelper.getString(cursor, "lang")!!,
            CursorHelper.getString(cursor, "club_info_cover_image"),
            CursorHelper.getInt(cursor, "portal_group_id"),
            services,
            CursorHelper.getString(cursor, "affiliate_shop_link"),
            CursorHelper.getBoolean(cursor, "is_nonfitness"),
            CursorHelper.getBoolean(cursor, "is_freemium_coaching"),
            coachMembership,
            QrCodeProvider.valueOfOrDefault(CursorHelper.getString(cursor, "qr_code_provider"))
        )
    }

    /**
     * The row of the club table that fromCursor reads back into the same Club: each column takes
     * the constructor argument fromCursor fills from it. Opening periods and services are stored
     * as JSON lists, the coach membership as its type name and client limit.
     */
    fun toContentValues(club: Club): ContentValues {
        val values = ContentValues()
        values.put("id", club.id)
        values.put("superclub_id", club.remoteId)
        values.put("url_id", club.urlId)
        values.put("name", club.name)
        values.put("facebook_page", club.logoUrl)
        values.put("pro_link", club.headerUrl)
        values.put("description", club.imageUrl)
        values.put("logo", club.websiteUrl)
        values.put("print_logo", club.phone)
        values.put("domain", club.domain)
        values.put("logobg", club.email)
        values.put("colour", club.accessLevel)
        values.put("gradient_start", club.maxMembers)
        values.put("gradient_end", club.minAge)
        values.put("info_link", club.description)
        values.put("android_application_id", club.androidAppId)
        values.put("ios_app_id", club.iosAppId)
        // Both lists are serialized in one try block. If serializing the opening periods throws,
        // the services line is skipped too, and the row has neither key.
        try {
            values.put("hours", LoganSquare.serialize(club.openingPeriods, ClubOpeningPeriodJsonModel::class.java))
            values.put("services", LoganSquare.serialize(club.services, ClubServiceJsonModel::class.java))
        } catch (e: IOException) {
            e.printStackTrace()
        }
        values.put("hours_notes", club.timezone)
        values.put("country_code", club.countryCode)
        values.put("currency_sign", club.city)
        values.put("street_name", club.streetName)
        values.put("zipcode", club.postalCode)
        values.put("city", club.state)
        values.put("website", club.region)
        values.put("email", club.neighborhood)
        values.put("phone", club.province)
        values.put("location", club.gpsLocation)
        values.put("accent_color", club.sortOrder)
        values.put("formatted_address", club.formattedAddress)
        values.put("lang", club.lang)
        values.put("club_info_cover_image", club.secondaryName)
        values.put("portal_group_id", club.status)
        values.put("affiliate_shop_link", club.sharedSecret)
        values.put("is_nonfitness", club.isActive)
        values.put("is_freemium_coaching", club.isPrimary)
        values.put("coach_membership_type", club.coachMembership?.typeName)
        // With no membership, the type is written as null and the limit as 0, which fromCursor
        // treats as no membership.
        values.put("coach_membership_max_clients", club.coachMembership?.maxClients ?: 0)
        // A null provider is stored as a null value. On read, it goes back through
        // QrCodeProvider.valueOfOrDefault.
        values.put("qr_code_provider", club.qrCodeProvider?.technicalName)
        return values
    }

    /**
     * Builds one Club from one API record, then sets its features and subscribedContent. Only the
     * plain Club fields have a matching column in toContentValues; the two lists set here are not
     * written by it.
     */
    fun toClub(jsonModel: ClubV0JsonModel): Club {

        // Create a GPS coordinates string because that's what we store in the DB
        val gpsLat = jsonModel.gps_location.lat.toString()
        // Each coordinate is written with toString and joined by a comma. For example, lat 52.37
        // and lng 4.89 give "52.37,4.89".
        val gpsLng = jsonModel.gps_location.lng.toString()
        val gpsLocation = "$gpsLat,$gpsLng"

        val coach_app_membership = jsonModel.coach_app_membership
        var coachMembership: CoachMembership? = null
        // Same rule as fromCursor: a non-empty type and max_clients above 0. Otherwise the club
        // gets no membership.
        if (coach_app_membership.type.isNotEmpty() && coach_app_membership.max_clients > 0) {
            coachMembership = CoachMembership(coach_app_membership.type, coach_app_membership.max_clients)
        }

        // A null currency_sign becomes "" and a null portal_group_id becomes 0. Every color goes
        // through parseColor, so a bad color value becomes black and does not fail the mapping.
        val club = Club(
            jsonModel.id.toLong(),
            jsonModel.superclub_id,
            jsonModel.url_id,
            jsonModel.name,
            jsonModel.fb_page,
            jsonModel.pro_link,
            jsonModel.description,
            jsonModel.logo,
            jsonModel.print_logo,
            jsonModel.domain,
            jsonModel.background,
            parseColor(jsonModel.color),
            parseColor(jsonModel.gradient_light),
            parseColor(jsonModel.gradient_dark),
            jsonModel.club_info_link,
            jsonModel.android_application_id,
            jsonModel.ios_app_id,
            jsonModel.opening_periods,
            jsonModel.opening_notes,
            jsonModel.country_code,
            jsonModel.currency_sign ?: "",
            jsonModel.street_name,
            jsonModel.zipcode,
            jsonModel.city,
            jsonModel.website,
            jsonModel.email,
            jsonModel.phone,
            gpsLocation,
            parseColor(jsonModel.accent_color),
            jsonModel.formatted_address,
            jsonModel.lang,
            jsonModel.club_info_cover_image,
            jsonModel.portal_group_id?.toInt() ?: 0,
            jsonModel.services,
            jsonModel.affiliate_shop_link,
            jsonModel.nonfitness,
            jsonModel.freemium_coaching,
            coachMembership,
            QrCodeProvider.valueOfOrDefault(jsonModel.qr_code_provider)
        )

        // Add club features to list
        val clubFeatureList = clubFeatureMapper.ClubFeatureList(jsonModel.id)
        // Each call copies one boolean from the JSON features block onto a ClubFeatureOption in
        // the list keyed by this club's id. APP_INTAKE_PERSONAL_INFO is the only negated flag:
        // hide_app_intake_personal_info set to true turns that feature off.
        val features = jsonModel.features
        clubFeatureList.addFeature(ClubFeatureOption.QR_CODES, features.enable_qrcodes)
        clubFeatureList.addFeature(ClubFeatureOption.COMMUNITY, features.enable_community)
        clubFeatureList.addFeature(ClubFeatureOption.CHALLENGES, features.enable_challenges)
        clubFeatureList.addFeature(ClubFeatureOption.PROGRESS_TRACKER, features.enable_progress_tracker)
        clubFeatureList.addFeature(ClubFeatureOption.ACTIVITY_CALENDAR, features.enable_activity_calendar)
        clubFeatureList.addFeature(ClubFeatureOption.TRAINING, features.enable_training)
        clubFeatureList.addFeature(ClubFeatureOption.CLUB_PLANS, features.enable_club_plans)
        clubFeatureList.addFeature(ClubFeatureOption.PLATFORM_PLANS, features.enable_platform_plans)
        clubFeatureList.addFeature(ClubFeatureOption.PLAN_CREATION, features.enable_plan_creation)
        clubFeatureList.addFeature(ClubFeatureOption.CUSTOM_HOME_SCREEN, features.enable_custom_homescreen)
        clubFeatureList.addFeature(ClubFeatureOption.COACHES_COACH_ALL, features.enable_coaches_coach_all)
        clubFeatureList.addFeature(ClubFeatureOption.NUTRITION, features.enable_nutrition)
        clubFeatureList.addFeature(ClubFeatureOption.CLUB_FINDER, features.enable_priderel)
        clubFeatureList.addFeature(ClubFeatureOption.TOUCH_APP, features.enable_touch_app)
        clubFeatureList.addFeature(ClubFeatureOption.COACH_FINDER, features.enable_coach_finder)
        clubFeatureList.addFeature(ClubFeatureOption.QUESTIONNAIRES, features.enable_questionnaires)
        clubFeatureList.addFeature(ClubFeatureOption.VIEW_CREDITS, features.clients_can_view_credits)
        clubFeatureList.addFeature(ClubFeatureOption.ADMINISTRATION_MODULE, features.enable_administration_module)
        clubFeatureList.addFeature(ClubFeatureOption.SCHEDULE, features.enable_schedule)
        clubFeatureList.addFeature(ClubFeatureOption.CUSTOM_GOALS, features.enable_custom_goals)
        clubFeatureList.addFeature(ClubFeatureOption.ACCOUNT_INFO, features.feature_club_account_info)
        clubFeatureList.addFeature(ClubFeatureOption.HABITS, features.enable_habits)
        clubFeatureList.addFeature(ClubFeatureOption.APP_INTAKE_PERSONAL_INFO, !features.hide_app_intake_personal_info)
        clubFeatureList.addFeature(ClubFeatureOption.HIDE_GENDER, features.hide_all_gender_options)
        clubFeatureList.addFeature(ClubFeatureOption.FITNESS_ON_DEMAND, features.enable_fitness_on_demand)
        clubFeatureList.addFeature(ClubFeatureOption.FITNESS_ON_DEMAND_FOR_NON_PRO_USERS, features.enable_fitness_on_demand_for_non_pro_users)
        clubFeatureList.addFeature(ClubFeatureOption.MINDVIBE, features.enable_mindvibe)
        clubFeatureList.addFeature(ClubFeatureOption.CLASS_SCHEDULE_DAY_VIEW, features.enable_class_schedule_day_view)
        clubFeatureList.addFeature(ClubFeatureOption.VIDEO_WORKOUTS, features.enable_video_service)
        clubFeatureList.addFeature(ClubFeatureOption.FITZONE, features.enable_fitzone)
        clubFeatureList.addFeature(ClubFeatureOption.ADDITIONAL_GENDER_OPTIONS, features.enable_additional_gender_options)
        clubFeatureList.addFeature(ClubFeatureOption.FLEXIBLE_SCHEDULE, features.enable_flexible_schedule)
        clubFeatureList.addFeature(ClubFeatureOption.FLEXIBLE_SCHEDULE_COACH_APP, features.enable_flexible_schedule_on_coach_app)
        val enabledDevices = jsonModel.enabled_devices
        // When no devices are listed, all four device features are still added, explicitly as
        // false. Otherwise each one is set from whether enabled_devices contains its identifier.
        // For example, a list holding only "neo_health_go" turns on NEO_HEALTH_GO.
        if (enabledDevices.isNotEmpty()) {
            clubFeatureList.addFeature(ClubFeatureOption.NEO_HEALTH_ONYX, enabledDevices.contains("neo_health_onyx"))
            clubFeatureList.addFeature(ClubFeatureOption.NEO_HEALTH_ONYX_SE, enabledDevices.contains("neo_health_onyx_se"))
            clubFeatureList.addFeature(ClubFeatureOption.NEO_HEALTH_GO, enabledDevices.contains("neo_health_go"))
            clubFeatureList.addFeature(ClubFeatureOption.NEO_HEALTH_PULSE, enabledDevices.contains("neo_health_pulse"))
        } else {
            clubFeatureList.addFeature(ClubFeatureOption.NEO_HEALTH_ONYX, false)
            clubFeatureList.addFeature(ClubFeatureOption.NEO_HEALTH_ONYX_SE, false)
            clubFeatureList.addFeature(ClubFeatureOption.NEO_HEALTH_GO, false)
            clubFeatureList.addFeature(ClubFeatureOption.NEO_HEALTH_PULSE, false)
        }
        club.features = clubFeatureList

        // Add subcribed content to list
        val subscribedContentArray = jsonModel.subscribed_content
        // Each entry is paired with this club's own id and with the club_id from the entry.
        val clubId = jsonModel.id.toLong()
        val subscribedContentList = ArrayList<SubscribedContent>()
        // The content is flattened to one SubscribedContent per content type. Two entries with 2
        // and 3 content types give 5 items, and an entry with no content types gives none.
        for (subscribedContentJsonModel in subscribedContentArray) {
            for (contentType in subscribedContentJsonModel.content_types) {
                subscribedContentList.add(SubscribedContent(clubId, subscribedContentJsonModel.club_id, contentType))
            }
        }
        club.subscribedContent = subscribedContentList

        return club
    }

    override fun fromJsonModels(jsonModels: List<ClubV0JsonModel>): List<Club> {
        // Keeps input order and size, one Club per record.
        return jsonModels.map { jsonModel -> toClub(jsonModel) }
    }

    /**
     * Accepts hex with or without a leading "#". A 3-character value has each digit doubled, so
     * "abc" becomes "#aabbcc". A null, malformed or unknown value falls through to the catch and
     * yields black.
     */
    fun parseColor(colorString: String?): Int {
        return try {
            var colorHex = colorString!!
            if (colorHex.length == 3) {
                colorHex = colorHex.map { "$it$it" }.joinToString("")
            }
            if (colorHex.startsWith("#")) {
                // Color.parseColor accepts only forms such as #RRGGBB and #AARRGGBB. Any other
                // text throws IllegalArgumentException, which the catch below turns into black.
                Color.parseColor(colorHex)
            } else {
                Color.parseColor("#$colorHex")
            }
        } catch (colorParseException: Exception) {
            // Fall back to black when the color can't be parsed
            Color.BLACK
        }
    }

    @Inject
    lateinit var clubSubscribedContentMapper: ClubSubscribedContentMapper

    /**
     * toClub calls this mapper's ClubFeatureList. Reading it before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var clubFeatureMapper: ClubFeatureMapper

    /**
     * Same result as calling toClub directly, including the feature and subscribed-content lists.
     */
    override fun fromJsonModel(jsonModel: ClubV0JsonModel): Club {
        return this.toClub(jsonModel)
    }
}
