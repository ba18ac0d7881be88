package velrato.android.common.domain.sync.timestamptracker

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.SyncOptions

/**
 * A generic timestamp-tracker that can store different timestamps per club member.
 * For any sync task in coach mode that needs to be able to sync different resources for different club members, a sync task can use
 * this timestamp tracker in combination with an enum implementing SyncOptions to track its own timestamps.
 */
object CoachClientSyncTimestampTracker {

    @JvmStatic
    fun loadMemberTimestamp(options: Options, memberId: Long): Timestamp {
        // The key joins the option key and member id. For example, PLAN_INSTANCE with member 42
        // gives "plan_instance.member_id.42", so each member keeps its own timestamp per resource.
        return BaseSyncTimestampTracker.loadTimestamp("${options.key}.member_id.$memberId")
    }

    @JvmStatic
    fun saveMemberTimestamp(options: Options, memberId: Long, timestamp: Timestamp) {
        // This must build exactly the same key as loadMemberTimestamp, or saved timestamps are
        // never read back.
        BaseSyncTimestampTracker.saveTimestamp("${options.key}.member_id.$memberId", timestamp)
    }

    fun clearMemberTimestamp(options: Options) {
        VelratoAppBase.prefs.removeWithPrefix("${options.key}.member_id.")
    }

    /**
     * Each key becomes part of a stored preference name. Keys must stay unique and unchanged,
     * because renaming one leaves every timestamp saved under the old name unread.
     */
    enum class Options(val key: String) : SyncOptions {
        ACTIVITY("actinst"),
        PLAN_INSTANCE("plan_instance"),
        MEDICAL_INFO("medical_info"),
        FOOD_PLAN("food_plan"),
        CLUB_EVENT("club_event"),
        TRAINING_SESSION("training_session"),
        BODY_METRIC("bodymetrics")
    }
}
