/*
 * Holds the injected medical info mapper and CoachApiClient for medical info requests; both are
 * field-injected after construction.
 */
package velrato.android.coaching.domain.api.medicalinfo.requester

import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import javax.inject.Inject

/**
 * Medical info calls of the coach API, mapped with MedicalInfoMapper.
 */
class MedicalInfoApiRequester @Inject constructor() {

    @Inject
    lateinit var mapper: MedicalInfoMapper

    @Inject
    lateinit var coachApiClient: CoachApiClient
}
