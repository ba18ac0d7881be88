/*
 * Caches string sets in a private preferences file and records a write time beside each key.
 * Callers can then test whether a value is older than maxAgeMillis, one hour by default, before
 * using it.
 */
package velrato.android.common.data.cache

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit

/**
 * Values kept on the device for a while, in a preferences file of their own. Each value remembers
 * when it was stored; after maxAgeMillis it counts as expired.
 */
class ValueCache(context: Context, private val maxAgeMillis: Long = TimeUnit.HOURS.toMillis(1)) {

    private val preferences: SharedPreferences = context.getSharedPreferences("velrato_cache", Context.MODE_PRIVATE)

    /** A value never stored counts as expired. */
    fun valueHasExpired(key: String): Boolean {
        val storedAt = preferences.getLong(storedAtKey(key), 0L)
        // A write time of 0 means the key was never written. With the default age, a value written
        // 61 minutes ago is expired.
        return storedAt == 0L || System.currentTimeMillis() - storedAt > maxAgeMillis
    }

    fun valueAsStringSet(key: String, defaultValue: Set<String>): Set<String> =
        preferences.getStringSet(key, null) ?: defaultValue

    fun setValueAsStringSet(key: String, value: Set<String>) {
        // The value and its write time go in one editor and are applied together, asynchronously.
        preferences.edit()
            .putStringSet(key, value)
            .putLong(storedAtKey(key), System.currentTimeMillis())
            .apply()
    }

    private fun storedAtKey(key: String) = "$key.stored_at"
}
