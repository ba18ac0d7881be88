/*
 * Keeps the IDs of blocked users as a string set in shared preferences and lets callers block,
 * unblock or check a user by integer ID. Each change goes through updateBlockedUsers, which reads
 * the stored set, edits it and writes it back. blockedCount caches the last seen size so that
 * hasBlockedCountChanged can tell whether the stored set has grown or shrunk since then.
 */
package velrato.android.aldeno.domain.reporting

import velrato.android.common.VelratoAppBase
import javax.inject.Inject

class BlockUserInteractor @Inject constructor() {

    /**
     * toMutableSet makes a new copy on every read, so editing the returned set does not change
     * what is stored.
     */
    val blockedUserIds: MutableSet<String>
        get() = VelratoAppBase.prefs.getStringSet("abuse.blocked_user_ids", emptySet()).toMutableSet()

    /**
     * Set once from the stored set when the interactor is built.
     */
    var blockedCount = blockedUserIds.size

    /**
     * The check also resets the cache, so a second call with no store change returns false: with
     * cache 3 and store 4 it returns true, then false.
     */
    fun hasBlockedCountChanged() : Boolean {
        val blockedUserIdsSize = blockedUserIds.size
        val hasChanged = blockedCount != blockedUserIdsSize
        blockedCount = blockedUserIdsSize
        return hasChanged
    }

    fun updateBlockedUsers(update: (MutableSet<String>) -> Unit) {
        val ids = blockedUserIds
        update(ids)
        // Caching the new size here means this interactor's own edits are never reported as a
        // change.
        blockedCount = ids.size
        VelratoAppBase.prefs.putStringSet("abuse.blocked_user_ids", ids)
    }

    fun blockUser(userId: Int) {
        updateBlockedUsers {
            it.add(userId.toString())
        }
    }

    fun isBlocked(userId: Int): Boolean = blockedUserIds.contains(userId.toString())

    fun unblockUser(userId: Int) {
        updateBlockedUsers {
            it.remove(userId.toString())
        }
    }
}
