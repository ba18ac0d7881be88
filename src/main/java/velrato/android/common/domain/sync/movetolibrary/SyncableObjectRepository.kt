/*
 * Contract for the local store of syncable objects; updateSyncTimestamp forwards to
 * setLastSyncTimestamp, with userId null unless given.
 */
package velrato.android.common.domain.sync.movetolibrary

abstract class SyncableObjectRepository<Syncable : SyncableObject> {
    abstract suspend fun getUnsynced(): List<Syncable>
    abstract suspend fun getUpdated(): List<Syncable>
    abstract fun setLastSyncTimestamp(
        timestamp: Long,
        userId: Long? = null
    )

    fun updateSyncTimestamp(
        timestamp: Long,
        userId: Long? = null
    ) = setLastSyncTimestamp(timestamp, userId)
}
