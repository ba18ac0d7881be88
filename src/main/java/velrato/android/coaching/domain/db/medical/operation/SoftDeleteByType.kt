/*
 * Soft-deletes every medical_info row of one type that belongs to a member, marking the rows
 * deleted and dirty and setting the current edit time. The member is matched by local id, by
 * remote id, or by either one, depending on which ids are positive, and the result is the number
 * of rows updated.
 */
package velrato.android.coaching.domain.db.medical.operation

import android.content.ContentValues

import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp

import java.util.ArrayList

class SoftDeleteByType(
    private val localMemberId: Long,
    private val memberId: Long,
    private val medicalInfoType: MedicalInfoType
) : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        val values = ContentValues()
        values.put("deleted", 1)
        values.put("dirty", 1)
        values.put("timestamp_edit", Timestamp.now().toMillis())

        val condition = StringBuilder()
            .append("(")

        val params = ArrayList<String>()
        // An id of zero or less counts as absent and is left out of the clause.
        if (localMemberId > 0) {
            condition.append("local_member_id")
                .append(" = ?")

            params.add(localMemberId.toString())
        }

        if (memberId > 0) {
            // OR is added only when local_member_id is already in the clause, so a lone member_id
            // gets no leading OR.
            if (params.size > 0) {
                condition.append(" OR ")
            }

            condition.append("member_id")
                .append(" = ?")

            params.add(memberId.toString())
        }

        // With ids 5 and 42 the clause reads (local_member_id = ? OR member_id = ?) AND type = ?
        // with params 5, 42 and the type value; with only memberId 42 it reads (member_id = ?) AND
        // type = ?.
        condition.append(")")
            .append(" AND ")
            .append("type")
            .append(" = ?")

        params.add(medicalInfoType.technicalValue)

        // Only update when at least one member id was added next to the type
        if (params.size > 1) {
            return database.update("medical_info", values, condition.toString(), params.toTypedArray())
        }

        return 0
    }
}
