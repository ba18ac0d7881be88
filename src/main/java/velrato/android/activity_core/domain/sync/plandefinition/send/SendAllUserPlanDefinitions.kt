/*
 * Runs the three send steps in sequence after making the new and updated steps use the requester
 * and data mapper held by the deletion step.
 */
package velrato.android.activity_core.domain.sync.plandefinition.send

import rx.Single
import rx.SingleSubscriber
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject

/**
 * Sends the user's local plan definition changes: deletions first, then new plans, then updated
 * plans. The send steps share the requester and data mapper of the deletion step.
 */
class SendAllUserPlanDefinitions @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var sendDeletedPlanDefinitions: SendDeletedPlanDefinitions

    @Inject
    lateinit var sendUnSyncedPlanDefinitions: SendUnSyncedPlanDefinitions

    @Inject
    lateinit var sendUpdatedPlanDefinitions: SendUpdatedPlanDefinitions

    override fun call(subscriber: SingleSubscriber<in Number>) {
        // These fields are copied on every call, before any step is subscribed, since the steps
        // read them only when they run; the values injected into the later steps are replaced.
        val requester = sendDeletedPlanDefinitions.planDefinitionRequester
        val dataMapper = sendDeletedPlanDefinitions.planDefinitionDataMapper
        sendUnSyncedPlanDefinitions.planDefinitionRequester = requester
        sendUnSyncedPlanDefinitions.planDefinitionDataMapper = dataMapper
        sendUpdatedPlanDefinitions.planDefinitionRequester = requester
        sendUpdatedPlanDefinitions.planDefinitionDataMapper = dataMapper
        // concat starts each step after the previous one emitted, so an error skips the remaining
        // sends and goes to OnSyncError.
        Single.concat(
            Single.create(sendDeletedPlanDefinitions),
            Single.create(sendUnSyncedPlanDefinitions),
            Single.create(sendUpdatedPlanDefinitions)
        ).toList().subscribe(OnSuccessLogTime(subscriber, "all user plan definitions sent"), OnSyncError(subscriber))
    }
}
