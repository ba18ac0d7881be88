/*
 * Holds one user's profile as a mutable model: identity, names, units, club id lists, activity
 * totals and social counts. Only the two name update methods stamp lastModified with the current
 * time through updateLastModified. Assigning a property directly leaves the stamp unchanged.
 * weightUnit and profileImageUrl read from weight and avatar rather than storing their own values.
 */
package velrato.android.common.domain.model.user

import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.model.gender.Gender

class User(
    val userId: Long,
    var email: String,
    var username: String?,
    var usernameUrl: String?,
    /**
     * Refers to either the Fullname or, if the user has not configured one, the username.
     */
    displayName: String,
    val fullName: String?,
    var firstName: String?,
    var lastName: String?,
    var gender: Gender,
    var avatar: String?,
    val coverImage: String?,
    var birthDate: String?,
    val isProUser: Boolean,
    val isActivated: Boolean,
    var language: String?,
    var contentLang: String?,
    var height: Height,
    var weight: Weight,
    val clubIds: List<Int>,
    var lastModified: Timestamp,
    val totalKcal: Long,
    val totalMinutes: Long,
    val totalKm: Long,
    val fitnessPoints: Long,
    val country: String?,
    val city: String?,
    val timezone: String?,
    val coachClubIds: List<Int>,
    val adminClubIds: List<Int>,
    val employeeClubIds: List<Int>,
    var selectedMetrics: LinkedHashSet<String>?,
    val hasCoach: Boolean,
    val nrLikes: Long,
    val nrFollowers: Long,
    val nrFollowing: Long,
    val clubMembers: List<ClubMember>
) {
    /**
     * Sets lastModified to the current time and returns that same value, so callers can use the
     * new stamp without reading the property again.
     */
    fun updateLastModified(): Timestamp {
        lastModified = Timestamp.factory.now()
        return lastModified
    }

    /**
     * Writes the name and then stamps the change time. Assigning firstName directly skips the
     * stamp.
     */
    fun updateFirstName(firstName: String?) {
        this.firstName = firstName
        updateLastModified()
    }

    fun updateLastName(lastName: String?) {
        this.lastName = lastName
        updateLastModified()
    }

    /**
     * Derived on every read, so it follows any later replacement of weight.
     */
    val weightUnit: WeightUnit
        get() = weight.unit

    /** The profile image is stored as the avatar url. */
    var profileImageUrl: String?
        get() = avatar
        set(value) {
            // Writes through to avatar, so both properties always hold the same value.
            avatar = value
        }
}
