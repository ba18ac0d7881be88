/*
 * Fetches the joined groups from the group requester, replaces the stored groups with them and
 * reports the outcome to the subscriber that Single.create hands in. Success goes through
 * CommonOnSuccessUpdateSyncTimestamp with the GROUPS option and errors go through OnSyncError, so
 * both outcomes are handled by the common sync classes.
 */
package velrato.android.aldeno.domain.sync.task.group

import velrato.android.common.domain.api.group.requester.GroupRequester
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.model.group.Group
import velrato.android.aldeno.domain.db.group.GroupDataMapper
import velrato.android.aldeno.domain.db.group.operation.ReplaceGroups
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

/**
 * Downloads the joined groups changed since the last groups sync and stores them; then the groups
 * sync timestamp moves on.
 */
class DownloadJoinedGroups @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var requester: GroupRequester

    @Inject
    lateinit var dataMapper: GroupDataMapper

    override fun call(subscriber: SingleSubscriber<in Number>) {
        // The storing step starts only after the request has emitted its list; if the request
        // fails, flatMap passes the error straight on to OnSyncError and nothing is stored.
        requester.getJoinedGroups()
            .flatMap { groups -> handleGroups(this, groups) }
            .subscribe(CommonOnSuccessUpdateSyncTimestamp(subscriber, "joined groups downloaded", CommonSyncTimestampTracker.Options.GROUPS), OnSyncError(subscriber))
    }

    companion object {
        /** Stores the downloaded groups in place of the stored ones; emits the number stored. */
        @JvmStatic
        fun handleGroups(download: DownloadJoinedGroups, groups: List<Group>): Single<Int> =
            ReplaceGroups(groups).asSingle()
    }
}
