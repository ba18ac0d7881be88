/*
 * Gives the intake presenter the medical info repository it queries, along with a data mapper and
 * the current primary club id.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.model

import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.common.VelratoAppBase

import javax.inject.Inject

class IntakeModel @Inject constructor() {

    @Inject internal lateinit var medicalInfoRepository: MedicalInfoRepository
    @Inject internal lateinit var dataMapper: MedicalInfoDataMapper

    /**
     * Read from preferences on every access, never cached.
     */
    val clubId: Long
        get() = VelratoAppBase.prefs.getPrimaryClubId()
}
