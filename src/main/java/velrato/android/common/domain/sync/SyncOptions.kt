package velrato.android.common.domain.sync

/**
 * A sync whose finish is published on the SyncBus; implemented by the timestamp trackers' option
 * enums.
 */
interface SyncOptions
