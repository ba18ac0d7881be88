/*
 * Stores the server guid on one local medical_info row and clears its dirty flag in the same
 * update, matching the row by the item's local _id.
 */
package velrato.android.coaching.domain.db.medical.operation

import android.content.ContentValues

import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class SetRemoteGuid(
    private val medicalInfo: MedicalInfo,
    private val guid: String
) : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        // An empty guid updates nothing and reports 0 rows, so the row keeps its dirty flag and
        // its old guid.
        if (guid.isEmpty()) {
            return 0
        }

        val contentValues = ContentValues()
        contentValues.put("guid", guid)
        contentValues.put("dirty", false)

        return with(database) {
            // Throws a NullPointerException if the item has no local id.
            val localId = medicalInfo.id!!
            update(
                "medical_info",
                contentValues,
                entityIdClause("_id", localId),
                longArgs(localId)
            )
        }
    }
}
