/*
 * Builds new medical info records for the client currently selected in CoachClientRepository.
 */
package velrato.android.coaching.domain.db.medical

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

class MedicalInfoFactory @Inject constructor() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    /**
     * The record is tied to the selected client by both its local and remote member id, stores the
     * type's technicalValue rather than the enum itself, and takes its two timestamps from
     * Timestamp.now().
     */
    fun create(type: MedicalInfoType, value: String, clubId: Long): MedicalInfo {
        val localMemberId = coachClientRepository.getSelectedLocalMemberId()
        val remoteMemberId = coachClientRepository.getSelectedMemberId()
        val typeTechnicalString = type.technicalValue

        return MedicalInfo(
            null,
            null,
            localMemberId,
            remoteMemberId,
            clubId,
            typeTechnicalString,
            value,
            Timestamp.now(),
            Timestamp.now(),
            null,
            false,
            true
        )
    }
}
