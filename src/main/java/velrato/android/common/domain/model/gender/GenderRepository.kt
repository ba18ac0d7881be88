package velrato.android.common.domain.model.gender

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption

class GenderRepository(val clubFeatures: ClubFeatures, val userDetails: UserDetails) {

    /**
     * Return a list of available gender options.
     * @param includeUnknown If true, include a "unknown" option.
     */
    fun getAvailableGenders(includeUnknown: Boolean): List<Gender> {
        // Without the club feature only male and female are offered, and includeUnknown has no
        // effect.
        var options = mutableListOf(Gender.MALE, Gender.FEMALE)

        // Extended the list with the full Gender enum if the club feature is enabled.
        if (clubFeatures.isFeatureEnabled(ClubFeatureOption.ADDITIONAL_GENDER_OPTIONS)) {
            options = Gender.values()
                    .filter { includeUnknown || it != Gender.UNKNOWN }
                    .toMutableList()
        }

        // Additionally, always add in the current user's gender value, unless the value is unknown.
        if (!options.contains(userDetails.profileGender) && userDetails.profileGender != Gender.UNKNOWN) {
            options.add(userDetails.profileGender)
        }
        return options
    }
}
