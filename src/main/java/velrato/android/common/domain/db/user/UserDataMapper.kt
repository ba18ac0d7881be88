/*
 * Stores the user two ways: update writes a row through InsertUser, while saveUser copies the
 * profile into prefs under "profile." keys, the prefix UserCleanTask removes. Lists of club ids
 * are flattened by idList, and the two unit flags record only whether height and weight are
 * metric.
 */
package velrato.android.common.domain.db.user

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.DataMapper
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper
import velrato.android.common.domain.db.user.operation.InsertUser
import velrato.android.common.domain.model.user.User
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.WeightUnit
import rx.Single
import javax.inject.Inject

/**
 * Database actions on the user; club memberships of the user go through clubMemberDataMapper.
 */
class UserDataMapper @Inject constructor() : DataMapper() {

    @Inject
    lateinit var clubMemberDataMapper: ClubMemberDataMapper

    /**
     * Updates go through InsertUser as well, so one operation serves both the first save and later
     * changes.
     */
    fun update(user: User): Single<Int> = InsertUser(user).execute()

    /**
     * Writes the profile under the keys UserMapper.getCurrentUser reads back; id lists are stored
     * as "|1|2|" so hasIdInList can look for "|id|".
     */
    fun saveUser(user: User) {
        val prefs = VelratoAppBase.prefs
        // Stored as an Int, so a userId must fit in 32 bits to be read back unchanged.
        prefs.saveInt("profile.userid", user.userId.toInt())
        prefs.saveEmail(user.email)
        prefs.saveString("profile.username", user.username)
        prefs.saveString("profile.username_url", user.usernameUrl)
        prefs.saveString("profile.fullname", user.fullName)
        prefs.saveString("profile.firstname", user.firstName)
        prefs.saveString("profile.lastname", user.lastName)
        // Only the gender's initial is stored.
        prefs.saveString("profile.gender", user.gender.initial)
        prefs.saveString("profile.avatar", user.avatar)
        prefs.saveString("profile.coverimg", user.coverImage)
        prefs.saveString("profile.birthdate", user.birthDate)
        prefs.saveBoolean("profile.prouser", user.isProUser)
        prefs.saveBoolean("profile.activated", user.isActivated)
        prefs.saveString("profile.language", user.language)
        prefs.saveString("profile.content_lang", user.contentLang)
        // Value and unit are split: the number goes here, and the unit becomes a metric flag on
        // the next line.
        prefs.saveFloat("profile.length", user.height.value.toFloat())
        prefs.saveLengthUsesMetric(user.height.unit == HeightUnit.CM)
        prefs.saveFloat("profile.weight", user.weight.value)
        // true for KG and false for any other unit, so a third unit would read back as non-metric.
        prefs.saveBoolean("profile.weight_uses_metric", user.weight.unit == WeightUnit.KG)
        prefs.saveString("profile.clubs", idList(user.clubIds))
        prefs.saveString("profile.coach_clubs", idList(user.coachClubIds))
        prefs.saveString("profile.admin_clubs", idList(user.adminClubIds))
        prefs.saveString("profile.employee_clubs", idList(user.employeeClubIds))
        // When selectedMetrics is null, the metrics stored before are left as they are.
        user.selectedMetrics?.let { prefs.saveSelectedMetrics(it) }
        prefs.saveLong("profile.lastmodified", user.lastModified.toMillis())
        prefs.saveLong("profile.total_kcal", user.totalKcal)
        prefs.saveLong("profile.total_min", user.totalMinutes)
        prefs.saveLong("profile.total_km", user.totalKm)
        prefs.saveLong("profile.fitnesspoints", user.fitnessPoints)
        prefs.saveString("profile.country", user.country)
        prefs.saveString("profile.city", user.city)
        prefs.saveString("profile.timezone", user.timezone)
        prefs.saveBoolean("profile.has_coach", user.hasCoach)
        prefs.saveLong("profile.nr_likes", user.nrLikes)
        prefs.saveLong("profile.nr_followers", user.nrFollowers)
        prefs.saveLong("profile.nr_following", user.nrFollowing)
        // Time of this save on the device clock, not a value from the server.
        prefs.saveLong("profile.lastupdate", System.currentTimeMillis())
    }

    /**
     * Example: listOf(3, 7) gives "|3|7|", so searching for "|7|" cannot match 17 or 70; an empty
     * list gives "" instead of "||".
     */
    private fun idList(ids: List<Int>): String =
        if (ids.isEmpty()) "" else ids.joinToString(separator = "|", prefix = "|", postfix = "|")
}
