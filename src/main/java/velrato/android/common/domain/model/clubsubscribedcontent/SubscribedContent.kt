/*
 * Immutable row value for ClubSubscribedContentMapper; being a data class, equality compares all
 * three fields.
 */
package velrato.android.common.domain.model.clubsubscribedcontent

data class SubscribedContent(
        val clubId: Long,
        val contentClubClubId: Long,
        val contentType: String)
