/*
 * Exposes the signed-in user's profile, units, club links and coaching context, reading each value
 * from the shared VelratoPrefs store on every access rather than caching it. Builds with the
 * has_coaching_features flag switch many getters (id, birth date, gender, length, weight, heart
 * rate) to the "selected_coach_client" keys, so results follow whichever client is selected.
 * Setters write the preference and then stamp "profile.lastmodified" through
 * updateLastModifiedProfile. Height and weight are stored as bare numbers whose unit comes from
 * separate metric flags, so conversions read the flag first. The injected Context,
 * ResourceRetriever and WeightConverter must be set before the members that use them are read.
 */
package velrato.android.common.domain

import android.content.Context
import android.text.TextUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Language
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.extensions.getAgeInYears
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.physicalcondition.PhysicalCondition
import velrato.android.logging.Logger
import velrato.android.aldeno.pro.teamwave.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

class UserDetails @Inject constructor() {
    /**
     * These lateinit fields are filled by field injection after construction; reading a member
     * that uses them before injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var context: Context
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var weightConverter: WeightConverter

    val profileUserId: Int
        get() = prefs.getUserId()

    private val prefs: VelratoPrefs
        get() = VelratoAppBase.prefs

    /**
     * In coaching builds this is the selected client's id, 0 when none is selected, which is the
     * same key hasSelectedCoachClient tests.
     */
    val userId: Int
        get() = if (hasCoachingFeatures())
            prefs.getOrSetInt("selected_coach_client.user_id", 0)
        else
            profileUserId

    val firstName: String
        get() = prefs.getStringOrDefault("profile.firstname", "")

    val lastName: String
        get() = prefs.getStringOrDefault("profile.lastname", "")

    // A full name of "-" means no name was set, so the username is shown instead
    val fullName: String
        get() {
            if (prefs.getStringOrDefault("profile.fullname", "") == "-") {
                return prefs.getStringOrDefault("profile.username", "")
            }
            return prefs.getStringOrDefault("profile.fullname", "")
        }

    /**
     * The test account gets a fixed username from resources instead of the stored one.
     */
    val username: String
        get() = if (isAppleTestAccount())
            resourceRetriever.getString(R.string.apple_test_account_username)
        else
            prefs.getStringOrDefault("profile.username", "")

    val token: String?
        get() = prefs.getEmail()

    val password: String?
        get() = prefs.getDecryptedString("profile.password")

    /**
     * The setter stores any value, including 0 or negatives. The getter treats a stored value of 0
     * or less as unset and falls back to the age-based prediction.
     */
    var maxHeartRate: Int
        set(value) {
            prefs.saveInt("profile.max_heart_rate", value)
            updateLastModifiedProfile()
        }
        get() {
            val currentMaxHeartRate: Int
            val maxHeartRate = prefs.getOrSetInt("profile.max_heart_rate", 0)
            if (maxHeartRate <= 0) {
                currentMaxHeartRate = predictedMaxHeartRate
            } else {
                currentMaxHeartRate = maxHeartRate
            }
            return currentMaxHeartRate
        }
    val physicalCondition: PhysicalCondition
        get() {
            // Only the wheelchair technical name maps to WHEELCHAIR; any other stored value gives
            // NORMAL.
            when (prefs.getString("profile.physical_condition")) {
                PhysicalCondition.WHEELCHAIR.technicalName -> return PhysicalCondition.WHEELCHAIR
                else -> return PhysicalCondition.NORMAL
            }
        }

    val selectedClubId: Long
        get() {
            return prefs.getPrimaryClubId()
        }

    /**
     * The user's second club, 0 when there is none.
     */
    val secondaryClubId: Long
        get() {
            return prefs.getLong("profile.secondary_club", 0)
        }

    val superclubId: Long
        get() {
            return prefs.getLong("primary_club.superclub_id", 0)
        }

    val isProMember: Boolean
        get() {
            // When the auth-type flag is set outside coaching and food-tracker builds, pro status
            // needs all three: logged in, the stored pro flag, and a recently updated profile.
            // Otherwise the prefs' own pro check decides.
            if (isPrefFlagSet && !hasCoachingFeatures() && !isFoodTrackerApp) {
                val prefs = prefs
                return prefs.isLoggedIn() && prefs.getBoolean("member.pro") && prefs.isProfileRecentlyUpdated()
            }
            return prefs.isProUser()
        }

    val isFoodTrackerApp: Boolean
        get() {
            val packageName = context.packageName
            // This is a substring test, so any package name containing this text counts.
            return packageName.contains("velrato.aldeno.foodtracker")
        }

    val isTouchApp: Boolean
        get() {
            val packageName = context.packageName
            return packageName.contains("velrato.aldeno.touch")
        }

    val isPrefFlagSet: Boolean
        get() {
            return prefs.hasNonDefaultAuthType()
        }

    val coachClientLength: Int
        get() {
            // The stored float is rounded, then treated as inches when the user's own length flag
            // is imperial, e.g. 70 becomes 70 × 2.54 = 177.8, rounded to 178 cm.
            val length = Math.round(prefs.getFloat("selected_coach_client.length"))
            return if (!isMetric) (length * 2.54f).roundToInt() else length
        }

    val coachMemberId: Long
        get() = prefs.getOrSetInt("selected_coach_client.member_id", 0).toLong()

    val age: Int
        get() {
            // A missing birth date falls back to "01-01-1980", so age is never taken from an empty
            // string.
            return parseAge(prefs.getStringOrDefault("profile.birthdate", "01-01-1980"))
        }

    val avatarUrl: String
        get() {
            var avatarUrl = prefs.getStringOrDefault("profile.avatar", "")
            if (avatarUrl.isEmpty()) {
                avatarUrl = "/images/profile_pic_n.jpg"
            }
            return avatarUrl
        }

    /**
     * Parses a "dd-MM-yyyy" birth date and returns the age in years, or -1 if it can't be parsed.
     */
    fun parseAge(birthDate: String): Int {
        // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over
        // instead of failing. Any exception, including the one !! raises on a null date, is logged
        // and returns -1.
        try {
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
            val date = dateFormat.parse(birthDate)
            return date!!.getAgeInYears()
        } catch (e: Exception) {
            Logger.recordMessage("Incorrect birthDate : $birthDate")
            return -1
        }
    }

    val currentTimestamp: Timestamp
        get() = Timestamp.factory.fromMillis(VelratoAppBase.prefs.getBirthdate().timeInMillis)

    val currentMaxHeartRate: Int
        get() {
            // Coaching builds use the client's stored rate, or the prediction when it is 0 or
            // less. Other builds defer to maxHeartRate.
            if (hasCoachingFeatures()) {
                val heartRate = prefs.getOrSetInt("selected_coach_client.max_heart_rate", 0)
                return if (heartRate <= 0) {
                    predictedMaxHeartRate
                } else {
                    heartRate
                }
            } else {
                return maxHeartRate
            }
        }

    val predictedMaxHeartRate: Int
        get() {
            // birthDate follows the selected client in coaching builds, so the prediction is for
            // whoever the current user context is.
            val age = parseAge(birthDate)

            val static_heartrate_ratio = 0.7f
            val ratio_max_heart_rate = 208f

            // 208 − 0.7 × age. For age 40 this is 208 − 28 = 180. A failed parse gives age −1, so
            // 208.7 rounds to 209.
            return Math.round(ratio_max_heart_rate - age * static_heartrate_ratio)
        }

    val profileGender: Gender
        get() = Gender.fromInitial(VelratoAppBase.prefs.getStringOrDefault("profile.gender", "m"))!!

    val gender: Gender?
        get() = if (hasCoachingFeatures()) {
            // In coaching builds this can be null when the client's stored initial is unknown.
            Gender.fromInitial(VelratoAppBase.prefs.getStringOrDefault("selected_coach_client.gender", Gender.MALE.initial))
        } else {
            profileGender
        }

    val birthDate: String
        get() {
            if (hasCoachingFeatures()) {
                return prefs.getStringOrDefault("selected_coach_client.birthday", "01-01-1980")
            } else {
                return prefs.getStringOrDefault("profile.birthdate", "01-01-1980")
            }
        }

    val length: Int
        get() {
            if (hasCoachingFeatures()) {
                return coachClientLength
            } else {
                return heightCm
            }
        }

    val heightCm: Int
        get() {
            // The stored float is truncated before conversion. For example, 70.9 inches becomes
            // 70, then 177.8, rounded to 178 cm.
            val heightInPrefs = prefs.getFloat("profile.length").toInt()
            return if (!isMetric) {
                (heightInPrefs * 2.54f).roundToInt()
            } else {
                heightInPrefs
            }
        }

    val heightInches: Int
        get() {
            // The reverse of heightCm. For example, a metric 180 gives 180 / 2.54 = 70.87, rounded
            // to 71 inches.
            val inches = prefs.getFloat("profile.length").toInt()
            return if (isMetric) {
                (inches / 2.54f).roundToInt()
            } else {
                inches
            }
        }

    var height: Height
        get() {
            // The getter returns the raw stored number with the unit implied by the length flag,
            // without converting it.
            val heightUnit = when {
                prefs.isLengthUsesMetric() -> HeightUnit.CM
                else -> HeightUnit.INCH
            }
            val heightValue = prefs.getFloat("profile.length").toInt()
            return Height(heightValue, heightUnit)
        }
        set(height) {
            // The comparison reads the current height before anything is saved, so an equal value
            // leaves prefs, the timestamp and the push flag untouched.
            if (this.height != height) {
                prefs.saveFloat("profile.length", height.value.toFloat())
                prefs.setLengthUsesMetric(height.unit == HeightUnit.CM)
                updateLastModifiedProfile()
                // This marks the height as needing to be sent to the server. Only this setter
                // raises the flag; setDistanceUnit does not.
                prefs.saveBoolean("profile.need_to_push_height", true)
            }
        }

    fun getFormattedHeight(): String {
        val heightCm = heightCm
        return if (isMetric) {
            "$heightCm " + resourceRetriever.getString(R.string.cm)
        } else {
            val height = Height(heightCm, HeightUnit.CM)
            // height is always built in CM just above, so this takes the division branch.
            val heightInInches = if (height.unit == HeightUnit.INCH) height.value else (height.value / 2.54f).roundToInt()
            val heightInFeet = heightInInches / 12f
            val heightFeetRoundedDown = heightInFeet.toInt()
            // For example, 178 cm gives 70 inches, which is 5.833 feet. That yields 5 whole feet
            // and 0.833 × 12 = 10 inches, so the result shows 5 and 10.
            val numInches = ((heightInFeet - heightFeetRoundedDown) * 12f).roundToInt()
            return resourceRetriever.resources.getString(R.string.user_length_imperial, heightFeetRoundedDown, numInches)
        }
    }

    val distanceUnit: DistanceUnit
        get() = when {
            isMetric -> DistanceUnit.KM
            else -> DistanceUnit.MILES
        }

    fun setDistanceUnit(distanceUnit: DistanceUnit) {
        // The distance unit is not stored separately; it is the same length flag that isMetric
        // reads.
        val isMetric = distanceUnit == DistanceUnit.KM

        val length: Int
        // heightCm and heightInches read the old flag, so the length must be converted before
        // setLengthUsesMetric runs. For example, 70 imperial becomes 178 stored as metric.
        // Choosing the current unit again only truncates the stored value.
        if (isMetric) {
            length = heightCm
        } else {
            length = heightInches
        }

        prefs.saveFloat("profile.length", length.toFloat())
        prefs.setLengthUsesMetric(isMetric)

        updateLastModifiedProfile()
    }

    fun hasEmployeeClub(): Boolean {
        // This checks only the selected club, not every club the user belongs to.
        return prefs.hasIdInList(selectedClubId, "profile.employee_clubs")
    }

    fun hasClub(clubId: Long): Boolean {
        return prefs.hasIdInList(clubId, "profile.clubs")
    }

    /**
     * Return all club ids of which you're a coach
     */
    fun getCoachClubIds(): List<Long> {
        val clubIds = ArrayList<Long>()
        val prefString = prefs.getStringOrDefault("profile.coach_clubs", "")
        if (prefString.isNotEmpty()) {

            // The list is pipe-separated, and trailing empty entries are dropped, so "12|34|"
            // gives [12, 34]. An empty or non-numeric entry in the middle throws
            // NumberFormatException and is logged and skipped.
            for (clubIdString in prefString.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }) {
                try {
                    clubIds.add(clubIdString.toLong())
                } catch (e: NumberFormatException) {
                    Logger.error("String: $clubIdString is not mappable to long")
                }

            }
        }
        return clubIds
    }

    var weight: Weight
        get() {
            // The value is returned as stored, labelled with the preferred unit and not converted.
            val value = prefs.getFloat("profile.weight")
            return Weight(value, preferredWeightUnit())
        }
        set(weight) {
            if (this.weight != weight) {
                // Only the number is saved, and its unit becomes the preference. A later read
                // therefore returns the same value and unit without conversion.
                prefs.saveFloat("profile.weight", weight.value)

                // The unit of the new weight becomes the preferred weight unit
                val weightUnit = weight.unit
                // weightUnit also writes "profile.lastmodified" itself, so the timestamp is
                // written twice in this setter.
                weightUnit(weightUnit)

                updateLastModifiedProfile()
            }
        }

    /**
     * The profile weight, converted to kg when it is stored in lbs.
     */
    val weightKg: Weight
        get() {
            val currentWeight = weight
            if (currentWeight.unit == WeightUnit.LBS) {
                val convertedWeight = weightConverter.lbsToKg(currentWeight.value)
                // The result carries the profile id, not the coaching-aware userId.
                return UserWeight(profileUserId.toLong(), convertedWeight, WeightUnit.KG)
            } else {
                return currentWeight
            }
        }

    val userWeight: UserWeight
        get() {
            val userId: Long = this.userId.toLong()
            var currentWeight: Float
            // The coach's own weight-unit flag decides whether the client's stored weight is in
            // lbs. Both branches end in kg.
            if (hasCoachingFeatures()) {
                currentWeight = prefs.getFloat("selected_coach_client.weight")
                if (!isWeightMetric()) {
                    currentWeight = weightConverter.lbsToKg(currentWeight)
                }
            } else {
                currentWeight = weightKg.value
            }
            return UserWeight(userId, currentWeight, WeightUnit.KG)
        }

    fun preferredWeightUnit(): WeightUnit {
        if (isWeightMetric()) {
            return WeightUnit.KG
        } else {
            return WeightUnit.LBS
        }
    }

    // Converts a weight object to the user preferred unit
    fun toPreferredUnit(weight: Weight): Weight {
        var result = weight
        // Only KG and LBS are converted; a weight in any other unit is returned unchanged.
        if (weight.unit != preferredWeightUnit()) {
            if (weight.unit == WeightUnit.KG) {
                result = weightConverter.convertToLbs(weight)
            } else if (weight.unit == WeightUnit.LBS) {
                result = weightConverter.convertToKg(weight)
            }
        }
        return result
    }

    /**
     * Updates the "profile.lastmodified" preference to the current time
     *
     */
    fun updateLastModifiedProfile() {
        // Every profile setter here calls this after writing, so the stored time marks the latest
        // local profile change.
        prefs.saveLong("profile.lastmodified", System.currentTimeMillis())
    }

    fun setUsername(username: String) {
        prefs.saveString("profile.username", username)
        updateLastModifiedProfile()
    }

    fun setName(firstName: String, lastName: String) {
        prefs.saveString("profile.firstname", firstName)
        prefs.saveString("profile.lastname", lastName)
        // The full name is always rebuilt as "first last", so empty parts give a blank name, never
        // the "-" marker that fullName treats specially.
        prefs.saveString("profile.fullname", "$firstName $lastName")
        updateLastModifiedProfile()
    }

    val avatarType: AvatarType
        get() = when {
            // Touch builds ignore the stored setting. Elsewhere only 1 gives FEMALE, and the unset
            // value -1 or any other number gives MALE.
            isTouchApp -> AvatarType.MALE
            else -> if (prefs.getOrSetInt("usersettings.avatar_type", -1) == 1) AvatarType.FEMALE else AvatarType.MALE
        }

    fun setBirthDate(calendar: Calendar) {
        val date = Date()
        date.time = calendar.timeInMillis
        // The pattern matches the one parseAge expects, so a saved date parses back.
        val formattedDate = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(date)
        prefs.saveString("profile.birthdate", formattedDate)
        updateLastModifiedProfile()
    }

    fun setGender(gender: Gender) {
        prefs.saveString("profile.gender", gender.initial)
        updateLastModifiedProfile()
    }

    val contentLanguage: String
        get() {
            val defaultLanguage = Language.localeOrEnglish.language
            // This falls back to the device locale's language, or English, when no content
            // language is stored.
            return prefs.getStringOrDefault("profile.content_lang", defaultLanguage)
        }

    val intakeDifficulty: Difficulty?
        get() {
            // -1 means no level was chosen. An id that matches no Difficulty also gives null
            // through firstOrNull.
            val intakeSelectedLevelId = prefs.getOrSetInt("intake_selected_level", -1)
            if (intakeSelectedLevelId == -1) return null

            return Difficulty.values().firstOrNull { it.id == intakeSelectedLevelId }
        }

    val externalMemberId: String
        get() = prefs.getStringOrDefault("member.external_member_id", "")

    fun hasCoachingFeatures(): Boolean {
        return resourceRetriever.getBoolean(R.bool.has_coaching_features)
    }

    fun hasSelectedCoachClient(): Boolean {
        return prefs.getOrSetInt("selected_coach_client.user_id", 0) != 0
    }

    /**
     * A coach without a selected client, or with a client that exists only on this device, has no
     * activities on the server to download.
     */
    fun isActivityDownloadSkipped(): Boolean {
        // Outside coaching builds this is always false.
        return hasCoachingFeatures() && (!hasSelectedCoachClient() || isLocalCoachClient())
    }

    fun isLocalCoachClient(): Boolean {
        // A client counts as local only when its local member id is positive.
        return hasCoachingFeatures() &&
                prefs.getOrSetInt("selected_coach_client.local_member_id", 0) > 0
    }

    /** A member of the club (facility) who is neither staff nor a coach there. */
    val isFacilityMemberOnly: Boolean
        get() = isClubMember() && !hasEmployeeClub() && !hasCoachClubs()

    /** A client that exists only on this device has no server profile to act on. */
    fun canShowProfileButtons(): Boolean = !isLocalCoachClient()

    /** With coaching features a measurement belongs to the selected client, so one is needed. */
    fun canSaveMeasurements(): Boolean = !hasCoachingFeatures() || hasSelectedCoachClient()

    fun isWeightMetric(): Boolean {
        return prefs.isWeightUsesMetric()
    }

    val isMetric: Boolean
        get() = prefs.isLengthUsesMetric()

    fun weightUnit(weightUnit: WeightUnit) {
        // Both keys go in one editor, so the flag and timestamp change together. apply updates the
        // in-memory values at once and writes to disk in the background.
        prefs.sharedPreferences.edit().putBoolean("profile.weight_uses_metric", weightUnit == WeightUnit.KG)
                .putLong("profile.lastmodified", System.currentTimeMillis()).apply()
    }

    fun hasCoachClubs(): Boolean {
        // Any non-empty stored string counts, even one whose ids fail to parse in getCoachClubIds.
        return !TextUtils.isEmpty(prefs.getStringOrDefault("profile.coach_clubs", ""))
    }

    fun isAppleTestAccount(): Boolean {
        return prefs.hasTestAccount()
    }

    val isLoggedIn: Boolean
        get() {
            return prefs.isLoggedIn()
        }

    fun getClubMemberId(): String {
        return prefs.getStringOrDefault("member.club_member_id", "")
    }

    /** A user is a club member once the club has given them a member id. */
    fun isClubMember(): Boolean = prefs.getLong("member.member_id", 0L) != 0L

    fun hasProAccess(): Boolean = isProMember

    /** The food tracker app is a nutrition app, so its users always have nutrition. */
    fun hasNutritionAccess(): Boolean = isFoodTrackerApp

    fun hasCoach(): Boolean = prefs.getBooleanOrDefault("profile.has_coach", false)

    /** Whether the selected club offers its own plans, as stored with the club's features. */
    fun hasClubPlans(): Boolean = prefs.getBooleanOrDefault("feature.enable_club_plans", false)

    /** Whether a stored plan of the user has not ended yet (it may also be still to start). */
    fun hasActivePlan(): Boolean {
        // This counts non-deleted plans whose end time, in epoch milliseconds, is now or later,
        // for the coaching-aware userId.
        val cursor = CommonInjector.component().sqLiteDatabase().rawQuery(
            "SELECT count(*) FROM plan_instance WHERE deleted = 0 AND user_id = ? AND end_date >= ?",
            arrayOf(userId.toString(), System.currentTimeMillis().toString())
        )
        // use closes the cursor even if reading throws. An empty result gives false.
        return cursor.use { it.moveToFirst() && it.getInt(0) > 0 }
    }

    /** The role the user has in the selected club, from the club id lists of the profile. */
    fun getCoachingRole(): CoachingRole {
        // Admin is tested first, so a club in both lists yields ADMIN. A club in neither list
        // yields EMPLOYEE, whether or not it is an employee club.
        return when {
            prefs.hasIdInList(selectedClubId, "profile.admin_clubs") -> CoachingRole.ADMIN
            prefs.hasIdInList(selectedClubId, "profile.coach_clubs") -> CoachingRole.COACH
            else -> CoachingRole.EMPLOYEE
        }
    }

    /**
     * Each role carries the string resource used for its display name.
     */
    enum class CoachingRole(val nameResId: Int) {
        ADMIN(R.string.coaching_role_admin),
        COACH(R.string.coaching_role_coach),
        EMPLOYEE(R.string.coaching_role_employee)
    }

    /** Builds that leave out the content other clubs share with the user's club. */
    val isSubscribedContentDisabled: Boolean
        get() = resourceRetriever.getBoolean(R.bool.feature_disable_subscribed_content)

    /** True when the stored club branding has its own accent colour (-1 means none is stored). */
    fun hasCustomAccentColor(): Boolean = prefs.getInt("primary_club.accent_color", -1) != -1
}
