/*
 * Clears the dirty flag on one medical_info row, found by the local _id of the given MedicalInfo,
 * and countAffected returns how many rows the update changed.
 */
package velrato.android.coaching.domain.db.medical.operation

import android.content.ContentValues

import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class CleanMedicalInfoByLocalId(
    private val medicalInfo: MedicalInfo
) : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        val contentValues = ContentValues()
        contentValues.put("dirty", false)

        return with(database) {
            // The !! throws a NullPointerException when the item has no local id, so only call
            // this for an item that is already stored locally.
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
