package velrato.android.common.domain.sync.movetolibrary

/**
 * An object that is stored locally and synced with the server by a [SyncTask] through a
 * [SyncableObjectRepository].
 */
abstract class SyncableObject
