/*
 * Wraps medical info storage for the coach's currently selected client. deleteByType chains a soft
 * delete of one type with an insert of a new list and passes the chain through applySchedulers.
 * currentUserId reads the signed-in user's id from the app prefs. Injection must fill both
 * lateinit fields before either member is used.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.model

import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.db.medical.operation.SoftDeleteByType
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.VelratoAppBase
import velrato.android.common.extensions.RxJavaExtensionsUtils
import javax.inject.Inject
import rx.Single

class MedicalInfoModel @Inject constructor() {

    @Inject
    lateinit var medicalInfoRepository: MedicalInfoRepository

    @Inject
    lateinit var dataMapper: MedicalInfoDataMapper

    // Soft deletes the current client's medical info of the given type before handling the given list
    fun deleteByType(type: MedicalInfoType, medicalInfoList: List<MedicalInfo>): Single<Int> {
        // Both ids for the soft delete come from the mapper's coachClientRepository: the selected
        // local member id first, then the selected member id.
        val mapper = dataMapper
        return RxJavaExtensionsUtils.applySchedulers(
                SoftDeleteByType(
                        mapper.coachClientRepository.getSelectedLocalMemberId(),
                        mapper.coachClientRepository.getSelectedMemberId(),
                        type)
                        .asSingle()
                        .flatMap {
                            // The count emitted by the soft delete is dropped, so the Single emits
                            // insert's result. If the delete fails, flatMap never runs, nothing is
                            // inserted and the error reaches the subscriber.
                            dataMapper.insert(medicalInfoList)
                        })
    }

    /**
     * This is read from prefs again on every access and not cached.
     */
    val currentUserId: Long
        get() = VelratoAppBase.prefs.getUserId().toLong()
}
