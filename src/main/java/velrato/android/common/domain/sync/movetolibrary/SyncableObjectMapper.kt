package velrato.android.common.domain.sync.movetolibrary

/**
 * Marks the mapper that stores and reads one kind of [SyncableObject].
 */
interface SyncableObjectMapper<Syncable : SyncableObject>
