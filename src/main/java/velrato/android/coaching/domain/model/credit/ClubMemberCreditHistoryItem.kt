/*
 * Read-only entry describing one change to a member's credit balance, with its editor and time.
 */
package velrato.android.coaching.domain.model.credit

import velrato.android.common.data.unit.Timestamp

class ClubMemberCreditHistoryItem(
        val isUnlimited: Boolean,
        val change: Int,
        val newAmount: Int,
        val note: String,
        val editorName: String,
        val timestamp: Timestamp
)
