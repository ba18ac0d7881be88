/*
 * Base for syncing one kind of object: sync() sends new local objects only when canSync() allows,
 * then sends updates, then downloads from the first page; subclasses fetch each page and pass its
 * metadata to continuePagination, which chains the next page or finally stores the sync timestamp
 * through the repository.
 */
package velrato.android.common.domain.sync.movetolibrary

import velrato.android.networking.api.pagination.PaginationMetaJsonModel

abstract class SyncTask<Syncable : SyncableObject> {
    abstract val repository: SyncableObjectRepository<Syncable>

    abstract fun canSync(): Boolean

    abstract suspend fun sendUnsyncedObject(syncable: Syncable)
    abstract suspend fun sendUpdatedObject(syncable: Syncable)

    abstract suspend fun fetchPage(page: Int)

    open fun updateLastSyncTimestamp(timestamp: Long) = repository
            .updateSyncTimestamp(timestamp)

    open suspend fun sendUpdates() = sendUpdated()

    suspend fun sendUnsynced() = repository.getUnsynced().forEach {
        sendUnsyncedObject(it)
    }

    suspend fun sendUpdated() = repository.getUpdated().forEach {
        sendUpdatedObject(it)
    }

    // Fetches the next page while results remain, otherwise stores the sync timestamp.
    suspend fun continuePagination(
        jsonModel: PaginationMetaJsonModel,
        timestamp: Long
    ) = when (jsonModel.page * jsonModel.per_page < jsonModel.total_results) {
        // Example: page 2 of 50 covers 100 results; with 120 total, 100 < 120 so page 3 is
        // fetched, with 100 total the timestamp is stored.
        true -> fetchPage(jsonModel.page + 1)
        else -> updateLastSyncTimestamp(timestamp)
    }

    suspend fun sync() {
        // Only sending new objects is gated; updates and downloads always run.
        if (canSync()) {
            sendUnsynced()
        }

        sendUpdates()

        fetchPage(START_PAGE)
    }
}

const val START_PAGE = 1
