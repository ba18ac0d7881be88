package velrato.android.common.domain.prefs

import android.content.SharedPreferences
import velrato.android.common.VelratoAppBase

class SyncPrefs(val preferences: SharedPreferences) {

    fun clearWithPrefix(prefix: String) {
        VelratoPrefs.removeKeysWithPrefix(preferences, prefix)
    }

    fun saveAdjustedLong(key: String, value: Long) {
        // Non-zero timestamps are corrected by the stored device/server time offset (in seconds)
        preferences.edit().putLong(key, if (value != 0L) value - VelratoAppBase.prefs().getLong("device_server_time_offset_seconds", 0L) * 1000 else value).apply()
    }

    fun getLong(table: String): Long = preferences.getLong(table, 0L)

    fun remove(key: String) { preferences.edit().remove(key).apply() }

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    /**
     * Drops the stored timestamp, so the next sync of that table reads from the start.
     */
    fun resetTimestamp(table: String) = remove(table)

    fun setTimestamp(table: String, timestamp: Long) = putLong(table, timestamp)
}
