/*
 * Clean step that empties the medical_info table in one transaction. It resets no sync timestamp.
 */
package velrato.android.aldeno.domain.cleaner.task.coach.medical

import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import javax.inject.Inject

/**
 * Removes the stored medical info of the coach's clients.
 */
class MedicalInfoCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var medicalInfoDataMapper: MedicalInfoDataMapper

    override suspend fun clean() {
        object : AsyncDatabaseTransaction() {
            /**
             * A null where clause makes delete remove every row, and the returned row count
             * becomes countAffected.
             */
            override fun countAffected(): Int = database.delete("medical_info", null, null)
        }.execute()
    }
}
