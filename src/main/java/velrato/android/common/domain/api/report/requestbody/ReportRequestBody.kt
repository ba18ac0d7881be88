package velrato.android.common.domain.api.report.requestbody

/**
 * Body of POST report: what is reported (type and id) and the user's reason. Written by Moshi.
 */
data class ReportRequestBody(
    val type: String,
    val target_id: String,
    val reason: String?
)
