package velrato.android.common.domain.model.memberpermission

/**
 * A permission (by its technical name) that a club member holds in a club.
 */
class MemberPermission(
    val clubId: Long,
    val memberId: Long,
    val technicalName: String
)
