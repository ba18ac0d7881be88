package velrato.android.common.domain.model.club.feature

/**
 * One feature of a club and whether the club has it switched on.
 */
data class ClubFeature(
    val option: ClubFeatureOption,
    val clubId: Long,
    val isEnabled: Boolean
)
