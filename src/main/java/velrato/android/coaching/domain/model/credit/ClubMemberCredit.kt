/*
 * Serializable value holding one member's credit balance for a service within a club.
 */
package velrato.android.coaching.domain.model.credit

import java.io.Serializable

data class ClubMemberCredit(
        val clubId: Long,
        val memberId: Long,
        val serviceType: String,
        val serviceName: String,
        val creditAmount: Int,
        val creditUnlimited: Boolean
) : Serializable
