/*
 * Persists last-sync times in the sync preferences as one long of milliseconds per key. Each
 * Options value supplies a base key, and club-specific variants append ".club_id." plus the club
 * id, so each club keeps its own time. Loads turn the stored long back into a Timestamp.
 */
package velrato.android.common.domain.sync

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp

/**
 * Tracks the timestamps to sync against.
 */
object CommonSyncTimestampTracker {

    /**
     * Reads the global timestamp under the option's base key; what an absent key yields is decided
     * by syncPrefs.getLong.
     */
    fun loadTimestamp(options: Options): Timestamp {
        val key = options.key

        return Timestamp.factory.fromMillis(VelratoAppBase.syncPrefs.getLong(key))
    }

    /**
     * Returns the timestamp of the last club specific sync, using the provided options.
     */
    fun loadClubTimestamp(options: Options, clubId: Long): Timestamp {
        // For example, CLUB_GOALS with club 42 gives the key "club_goal.club_id.42", which must
        // match the key built in saveClubTimestamp.
        val key = options.key + ".club_id." + clubId

        return Timestamp.factory.fromMillis(VelratoAppBase.syncPrefs.getLong(key))
    }

    /**
     * Saves the timestamp of a club specific sync, using the provided options.
     */
    fun saveClubTimestamp(options: Options, clubId: Long, timestamp: Timestamp) {
        val key = options.key + ".club_id." + clubId
        // Stored through saveAdjustedLong, whose adjustment is defined in syncPrefs; the loads
        // read the stored value back without undoing anything here.
        VelratoAppBase.syncPrefs.saveAdjustedLong(key, timestamp.toMillis())
    }

    fun saveTimestamp(options: Options, timestamp: Timestamp) {
        val key = options.key
        VelratoAppBase.syncPrefs.saveAdjustedLong(key, timestamp.toMillis())
    }

    /**
     * Clears the stored timestamp of a sync.
     */
    @JvmStatic
    fun resetTimestamp(options: Options) {
        // Only the base key is removed; club-specific keys built from this option stay in place.
        VelratoAppBase.syncPrefs.remove(options.key)
    }

    /**
     * Represents a sync operation, with the key under which its timestamp is stored.
     */
    enum class Options(val key: String) : SyncOptions {
        SYNC("lastsync"),
        TO_BACKGROUND_SYNC("lastsync_to_background"),
        FROM_BACKGROUND_SYNC("lastsync_from_background"),
        IAB_PAYMENT_SYNC("iab_payment_background"),
        ACTIVITY("actinst"),
        ACTIVITY_DEFINITION("activitydef"),
        ACTIVITY_DEFINITION_MINE("activitydef.mine"),
        ACTIVITY_DEFINITION_CLUB("activitydef.club"),
        BODYMETRIC_DEFINITION("bodymetricdef"),
        BODYMETRIC("bodymetrics"),
        CLUB_APP_SETTINGS("navigation_item"),
        CLUB("club"),
        BANNER("banner"),
        PLAN_DEFINITION("plan"),
        PLAN_DEFINITION_MINE("plan.own"),
        PLAN_DEFINITION_USED("plan.used"),
        PLAN_DEFINITION_CLUB("plan.club"),
        PLAN_DEFINITION_SUBSCRIBED_CLUB("plan.subscribed_club"),
        PLAN_INSTANCE("plan_instance"),
        USER("user_info"),
        USER_SETTINGS("user_info.settings"),
        FOOD_PLAN("food_plan"),
        FOOD_DEFINITION("food_definition"),
        FOOD_DEFINITION_CLUB("food_definition.club"),
        FOOD_INSTANCE("food_instance"),
        ACHIEVEMENT_INSTANCE("achievement_instance"),
        ACHIEVEMENT_DEFINITION("achievement_definition"),
        GROUPS("fitgroup"),
        COACH_CLIENT("coach_client"),
        ALL_COACH_CLIENTS("all_coach_clients"),
        CLUB_GOALS("club_goal"),
        VIDEO_ON_DEMAND("video_on_demand"),
        RESAMANIA_INFORMATION("resamania_information");
    }
}
