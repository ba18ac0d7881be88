/*
 * Builds User objects from three sources and turns a User into a request body. fromJsonModel reads
 * a server JSON model: it derives full and display names, chooses units with fallbacks, and
 * asserts that several JSON fields are non-null, so a missing one throws NullPointerException.
 * getCurrentUser rebuilds the user from VelratoAppBase.prefs and the injected userDetails. Club id
 * lists stored as pipe-separated strings are parsed by parseClubIds. toJsonRequestBody copies the
 * editable fields back out for sending.
 */
package velrato.android.common.domain.model.user

import android.text.TextUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.jsonmodel.UserJsonModel
import velrato.android.common.domain.api.user.requestbody.UserCurrentJsonRequestBody
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.model.gender.Gender
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class UserMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<UserJsonModel, User>, Mapper.JsonRequestBodyMapper<UserCurrentJsonRequestBody, User> {
    /**
     * Set by injection after construction; getCurrentUser reads it, and reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var userDetails: UserDetails

    override fun fromJsonModels(jsonModels: List<UserJsonModel>): List<User> {
        // Maps the models in order, one User per model. An exception on any model aborts the whole
        // list.
        return jsonModels.map { fromJsonModel(it) }
    }

    override fun fromJsonModel(jsonModel: UserJsonModel): User {
        // Gives "first last" only when both parts are non-empty; TextUtils.isEmpty treats null and
        // "" alike. Otherwise the result is the "-" placeholder, for example firstname "Ann" with
        // a null lastname.
        val fullName: String = jsonModel.run {
            if (!TextUtils.isEmpty(firstname) && !TextUtils.isEmpty(lastname)) {
                run {
                    // A fixed locale keeps the formatting independent of the device locale.
                    val locale = Locale.ENGLISH
                    String.format(locale, "%s %s", firstname, lastname)
                }
            } else {
                "-"
            }
        }
        // Uses the username whenever fullName is the "-" placeholder.
        val displayName: String = fullName.run {
            if (this == "-") {
                jsonModel.username
            } else {
                this
            }
        }

        // An unknown or missing gender initial, for which fromInitial returns null, falls back to
        // MALE.
        val gender: Gender = Gender.fromInitial(jsonModel.gender) ?: Gender.MALE

        // INCH is kept only when lengthUnit exactly equals its initial. Any other value, including
        // null, gives CM.
        var heightUnit: HeightUnit = HeightUnit.INCH
        if (heightUnit.initial != jsonModel.lengthUnit) {
            heightUnit = HeightUnit.CM
        }

        // Same rule as for height: LBS only on an exact initial match, otherwise KG.
        var weightUnit: WeightUnit = WeightUnit.LBS
        if (weightUnit.initial != jsonModel.weightUnit) {
            weightUnit = WeightUnit.KG
        }
        val height = Height(jsonModel.length.toInt(), heightUnit)
        // A UserWeight rounds and clamps the value on construction and ties it to this user's id.
        val weight = UserWeight(jsonModel.userId, jsonModel.weight, weightUnit)
        // timestampEdit is read as a count of seconds.
        val lastModified = Timestamp(jsonModel.timestampEdit, TimeUnit.SECONDS)

        // Each memberIds entry is asserted non-null, so a null entry throws. Each entry becomes a
        // ClubMember that carries this user's id.
        val clubMembers = jsonModel.memberIds.map { it!! }.map {
            ClubMember(
                userId = jsonModel.userId,
                memberId = it.memberId,
                clubId = it.clubId,
                superClubId = it.superClubId,
                externalId = it.externalMemberId,
                ownMemberId = it.ownMemberId,
                memberPro = it.memberPro
            )
        }

        // A LinkedHashSet keeps the server order and drops repeats, for example ["a","b","a"]
        // becomes {a, b}.
        val selectedMetrics = LinkedHashSet(jsonModel.selectedBodymetrics)

        // email, usernameUrl, coverImage, language and timezone are asserted non-null. pro and
        // activated are integer flags where only 1 means true, and the three social counts are
        // widened to Long.
        return User(
            userId = jsonModel.userId,
            email = jsonModel.email!!,
            username = jsonModel.username,
            usernameUrl = jsonModel.usernameUrl!!,
            displayName = displayName,
            fullName = fullName,
            firstName = jsonModel.firstname,
            lastName = jsonModel.lastname,
            gender = gender,
            avatar = jsonModel.userAvatar,
            coverImage = jsonModel.coverPhoto!!,
            birthDate = jsonModel.birthday,
            isProUser = jsonModel.pro == 1,
            isActivated = jsonModel.activated == 1,
            language = jsonModel.language!!,
            contentLang = jsonModel.contentLanguage,
            height = height,
            weight = weight,
            clubIds = jsonModel.clubIds.map { it!! },
            lastModified = lastModified,
            totalKcal = jsonModel.totalKcal,
            totalMinutes = jsonModel.totalMin,
            totalKm = jsonModel.totalKm,
            fitnessPoints = jsonModel.fitnessPoints,
            country = jsonModel.country,
            city = jsonModel.city,
            timezone = jsonModel.timezone!!,
            coachClubIds = jsonModel.coachClubIds.map { it!! },
            adminClubIds = jsonModel.adminClubIds.map { it!! },
            employeeClubIds = jsonModel.employeeClubIds.map { it!! },
            selectedMetrics = selectedMetrics,
            hasCoach = jsonModel.hasCoach,
            nrLikes = jsonModel.nrLikes.toLong(),
            nrFollowers = jsonModel.nrFollowers.toLong(),
            nrFollowing = jsonModel.nrFollowing.toLong(),
            clubMembers = clubMembers
        )
    }

    /**
     * Parses each piece as an Int and silently skips any piece that is not a number. For example
     * "3|x|7" gives [3, 7], and "3||7" also gives [3, 7] because the empty piece fails to parse.
     * Null or "" gives an empty list.
     */
    fun parseClubIds(clubIdsString: String?): MutableList<Int> {
        val list: MutableList<Int> = ArrayList()
        if (!clubIdsString.isNullOrEmpty()) {
            // The pipe is escaped because a bare | in a regex is alternation and would split on
            // empty matches.
            for (item in Regex("\\|").split(clubIdsString).toTypedArray()) {
                try {
                    list.add(item.toInt())
                } catch (ignored: NumberFormatException) {
                }
            }
        }
        return list
    }

    /**
     * Rebuilds the user from stored preferences. Missing counters read as 0, most missing strings
     * as null, and a missing username as "-". clubMembers is always returned empty.
     */
    fun getCurrentUser(): User {
        val gender = userDetails.profileGender
        val height = userDetails.height
        val weight = userDetails.weight

        // Stored as a raw long, converted by Timestamp.factory.fromValue, and 0 when the key is
        // absent.
        val lastModified = VelratoAppBase.prefs.getLong("profile.lastmodified", 0L)
        val clubIds: List<Int> = parseClubIds(VelratoAppBase.prefs.sharedPreferences.getString("profile.clubs", null))
        val coachClubIds: List<Int> = parseClubIds(VelratoAppBase.prefs.sharedPreferences.getString("profile.coach_clubs", null))
        val adminClubIds: List<Int> = parseClubIds(VelratoAppBase.prefs.sharedPreferences.getString("profile.admin_clubs", null))
        val employeeClubIds: List<Int> = parseClubIds(VelratoAppBase.prefs.sharedPreferences.getString("profile.employee_clubs", null))
        val selectedCustomBodymetricsArray = VelratoAppBase.prefs.getString("profile.selected_metrics_array", "")
        // Stored comma-joined. An empty string splits into one empty element, so the set would
        // then hold a single empty string.
        var selectedMetrics: LinkedHashSet<String> = LinkedHashSet(Regex(",").split(selectedCustomBodymetricsArray))
        val clubMembers = ArrayList<ClubMember>()

        // email is asserted non-null. displayName takes the stored username here, not the full
        // name.
        return User(
            userId = userDetails.profileUserId.toLong(),
            email = VelratoAppBase.prefs.getEmail()!!,
            username = VelratoAppBase.prefs.getString("profile.username", "-"),
            usernameUrl = VelratoAppBase.prefs.sharedPreferences.getString("profile.username_url", null),
            displayName = VelratoAppBase.prefs.getString("profile.username", "-"),
            fullName = VelratoAppBase.prefs.sharedPreferences.getString("profile.fullname", null),
            firstName = VelratoAppBase.prefs.sharedPreferences.getString("profile.firstname", null),
            lastName = VelratoAppBase.prefs.sharedPreferences.getString("profile.lastname", null),
            gender = gender,
            avatar = VelratoAppBase.prefs.sharedPreferences.getString("profile.avatar", null),
            coverImage = VelratoAppBase.prefs.sharedPreferences.getString("profile.coverimg", null),
            birthDate = VelratoAppBase.prefs.sharedPreferences.getString("profile.birthdate", null),
            isProUser = VelratoAppBase.prefs.getBoolean("profile.prouser"),
            isActivated = VelratoAppBase.prefs.getBoolean("profile.activated"),
            language = VelratoAppBase.prefs.sharedPreferences.getString("profile.language", null),
            contentLang = VelratoAppBase.prefs.sharedPreferences.getString("profile.content_lang", null),
            height = height,
            weight = weight,
            clubIds = clubIds,
            lastModified = Timestamp.factory.fromValue(lastModified),
            totalKcal = VelratoAppBase.prefs.getLong("profile.total_kcal", 0L),
            totalMinutes = VelratoAppBase.prefs.getLong("profile.total_min", 0L),
            totalKm = VelratoAppBase.prefs.getLong("profile.total_km", 0L),
            fitnessPoints = VelratoAppBase.prefs.getLong("profile.fitnesspoints", 0),
            country = VelratoAppBase.prefs.sharedPreferences.getString("profile.country", null),
            city = VelratoAppBase.prefs.sharedPreferences.getString("profile.city", null),
            timezone = VelratoAppBase.prefs.sharedPreferences.getString("profile.timezone", null),
            coachClubIds = coachClubIds,
            adminClubIds = adminClubIds,
            employeeClubIds = employeeClubIds,
            selectedMetrics = selectedMetrics,
            hasCoach = VelratoAppBase.prefs.getBooleanOrDefault("profile.has_coach", false),
            nrLikes = VelratoAppBase.prefs.getLong("profile.nr_likes", 0L),
            nrFollowers = VelratoAppBase.prefs.getLong("profile.nr_followers", 0L),
            nrFollowing = VelratoAppBase.prefs.getLong("profile.nr_following", 0L),
            clubMembers = clubMembers
        )
    }

    /**
     * Arguments are positional, so their order must match UserCurrentJsonRequestBody's
     * constructor. Only the units of weight and height are sent, not their values.
     */
    fun toJsonRequestBody(user: User): UserCurrentJsonRequestBody = UserCurrentJsonRequestBody(
        user.gender,
        user.birthDate,
        user.weightUnit,
        user.height.unit,
        user.selectedMetrics,
        user.language,
        user.contentLang,
        user.avatar,
        user.firstName,
        user.lastName,
        user.username,
        user.email,
        user.lastModified
    )

}
