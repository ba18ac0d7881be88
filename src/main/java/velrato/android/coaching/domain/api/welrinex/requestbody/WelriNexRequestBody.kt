package velrato.android.coaching.domain.api.welrinex.requestbody

/**
 * Body sent to update the coach profile of the current user in a club.
 */
data class WelriNexRequestBody(
    val club_id: Long,
    val job_title: String,
    val bio: String,
    val phone: String?,
    val email: String?,
    val link: String?,
    val image: String?,
    val skills: List<String>,
    val products: List<WelriNexProductRequestBody>
)
