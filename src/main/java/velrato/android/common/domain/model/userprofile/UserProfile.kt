/*
 * Holds a user's profile data as a domain object. Every stored property except isFollowable is a
 * var, and the four totals default to zero when they are not passed.
 */
package velrato.android.common.domain.model.userprofile

class UserProfile(
        var userId: Int,
        var userDisplayname: String,
        var userAvatar: String,
        var coverImageId: String,
        gender: String,
        var age: Int,
        var countryCode: String,
        var city: String,
        var birthdayTimestamp: Long?,
        var createdTimestamp: Long?,
        var updatedTimestamp: Long?,
        var lastActivityTimestamp: Long?,
        var isVerified: Boolean,
        var hasPremium: Boolean,
        val isFollowable: Boolean,
        var totalKcal: Long = 0,
        var totalMinutes: Long = 0,
        var totalKm: Long = 0,
        var fitnessPoints: Long = 0
)
