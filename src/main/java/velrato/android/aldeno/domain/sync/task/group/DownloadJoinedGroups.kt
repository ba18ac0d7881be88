package velrato.android.aldeno.domain.sync.task.group

import velrato.android.common.domain.api.group.requester.GroupRequester
import velrato.android.common.domain.model.group.Group
import velrato.android.aldeno.domain.db.group.GroupDataMapper
import velrato.android.aldeno.domain.db.group.operation.ReplaceGroups
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

/**
 * Downloads the joined groups and stores them.
 * The group requester holds no joined-groups call yet, so the step finishes with 0.
 */
class DownloadJoinedGroups @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var requester: GroupRequester

    @Inject
    lateinit var dataMapper: GroupDataMapper

    override fun call(subscriber: SingleSubscriber<in Number>) {
        subscriber.onSuccess(0)
    }

    companion object {
        /** Stores the downloaded groups in place of the stored ones; emits the number stored. */
        @JvmStatic
        fun handleGroups(download: DownloadJoinedGroups, groups: List<Group>): Single<Int> =
            ReplaceGroups(groups).asSingle()
    }
}
