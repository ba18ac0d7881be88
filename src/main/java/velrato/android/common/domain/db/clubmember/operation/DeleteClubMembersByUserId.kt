/*
 * Deletes the club_member rows of one user. The clause from entityIdClause on user_id is bound to
 * that user's id through longArgs, and delete's count is returned.
 */
package velrato.android.common.domain.db.clubmember.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.model.user.User

class DeleteClubMembersByUserId(val user: User) : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        val whereClause = entityIdClause("user_id", user.userId)
        return database.delete("club_member", whereClause, longArgs(user.userId))
    }
}
