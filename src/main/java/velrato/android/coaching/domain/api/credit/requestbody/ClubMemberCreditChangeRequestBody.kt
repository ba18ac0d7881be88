package velrato.android.coaching.domain.api.credit.requestbody

/**
 * A change of a member's credit: the signed amount, the editor's note and, when credits are added,
 * the date (seconds) they are for.
 */
data class ClubMemberCreditChangeRequestBody(
    val change: Int,
    val note: String,
    val timestamp: Long?
)
