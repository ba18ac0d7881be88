package velrato.android.common.domain.model.banner

import velrato.android.common.data.unit.Timestamp

/**
 * A club banner; validFrom and validTill are null when the banner has no bound on that side.
 */
data class Banner(
    val id: Long,
    val title: String,
    val image: String,
    val link: String,
    val appLink: String,
    val appLinkData: String,
    val validFrom: Timestamp?,
    val validTill: Timestamp?,
    val clubId: Long,
    val target: Int,
    val deleted: Boolean,
    val created: Timestamp,
    val modified: Timestamp
)
