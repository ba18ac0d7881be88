/*
 * Holds one membership as immutable values, with two read-only aliases.
 */
package velrato.android.common.domain.model.club.member

/**
 * The membership of a user at one club: memberId is the server id of the membership, superClubId
 * the club group it belongs to, externalId the club's own member number and ownMemberId the
 * member id shown to the member.
 */
data class ClubMember(
    val userId: Long,
    val memberId: Long,
    val clubId: Long,
    val superClubId: Long?,
    val externalId: String?,
    val ownMemberId: String?,
    val memberPro: Boolean?
) {
    /**
     * Returns memberId, the server membership id, not ownMemberId.
     */
    val clubMemberId: Long
        get() = memberId

    /**
     * Null whenever memberPro is null, so callers must handle three states.
     */
    val isPro: Boolean?
        get() = memberPro
}
