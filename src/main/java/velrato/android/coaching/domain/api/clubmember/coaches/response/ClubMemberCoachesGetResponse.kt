package velrato.android.coaching.domain.api.clubmember.coaches.response

/**
 * The member ids of a member's coaches.
 */
data class ClubMemberCoachesGetResponse(
    var result: List<Long> = emptyList()
)
