/*
 * Reads single groups from the fitgroup table with a raw query whose rows are mapped through
 * GroupMapper. Groups are written through the ReplaceGroups operation.
 */
package velrato.android.aldeno.domain.db.group

import velrato.android.common.data.db.Repository
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.extensions.mapWith
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.domain.db.group.operation.ReplaceGroups
import rx.Single
import javax.inject.Inject

/**
 * Reads and stores groups in the local fitgroup table.
 */
class GroupRepository @Inject constructor() : Repository<Group>() {

    @Inject
    lateinit var groupMapper: GroupMapper

    /** The stored group with this id; null when the table holds none. */
    fun getGroupById(groupId: Int): Single<Group?> {
        // fromCallable defers the query until subscription, so it runs on whichever scheduler the
        // caller subscribes on. The id is bound as a string argument, and when several rows match,
        // only the first mapped one is emitted.
        return Single.fromCallable {
            CommonInjector.component().sqLiteDatabase()
                .rawQuery("SELECT * FROM fitgroup WHERE group_id = ?", arrayOf(groupId.toString()))
                .mapWith(groupMapper)
                .firstOrNull()
        }
    }

    /** Stores the group in place of the stored one with the same id. */
    suspend fun saveGroup(group: Group) {
        // The single group is wrapped in a one-item list because ReplaceGroups takes a list.
        ReplaceGroups(listOf(group)).execute()
    }
}
