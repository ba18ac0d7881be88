package velrato.android.coaching.domain.api.welrinex.requestbody

/**
 * One product of a coach profile as sent to the API.
 */
data class WelriNexProductRequestBody(
    val name: String,
    val price: Float?
)
