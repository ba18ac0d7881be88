/*
 * Wraps one SharedPreferences instance with typed save and get methods under fixed string keys.
 * Each write calls apply, so readers see it at once while the disk write happens in the
 * background. Email and password are stored as hex text after encryption with Crypto's cipher, and
 * getDecryptedString reads them back. Several getters write a default on first read, and the
 * stored auth type drives the login, registration and pro checks.
 */
package velrato.android.common.domain.prefs

import android.content.SharedPreferences
import android.text.TextUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.session.AuthType
import velrato.android.common.domain.encryption.Crypto
import velrato.android.common.domain.encryption.HexUtils
import velrato.android.logging.Logger
import java.util.Calendar
import java.util.LinkedHashSet
import javax.crypto.Cipher
import kotlin.jvm.JvmField

class VelratoPrefs(val preferences: SharedPreferences) {

    /**
     * Declared non-null and never reassigned, so both the encrypting save and the decrypting read
     * always take the cipher path.
     */
    val encryptionKey: String? = "ENCRYPTION_KEY_PLACEHOLDER"

    fun saveBoolean(preferenceName: String, value: Boolean) {
        preferences.edit().putBoolean(preferenceName, value).apply()
    }

    /**
     * A null or empty email writes nothing, not even the timestamp; a saved email also stamps
     * credentials.timestamp with the current time.
     */
    fun saveEmail(email: String?) {
        if (!TextUtils.isEmpty(email)) {
            saveEncryptedString("profile.email", email!!)
            preferences.edit().putLong("credentials.timestamp", System.currentTimeMillis()).apply()
        }
    }

    /**
     * Encrypts the UTF-8 bytes and stores the result as hex text; getDecryptedString turns each
     * pair of hex digits back into a byte before decrypting.
     */
    fun saveEncryptedString(preferenceName: String, preferenceValue: String) {
        var value = preferenceValue
        try {
            encryptionKey?.run {
                val cipher = Crypto.getCipher(this, Cipher.ENCRYPT_MODE)
                value = HexUtils.toHex(cipher.doFinal(value.toByteArray()))
            }
        } catch (exception: Exception) {
            Logger.recordException(exception)
        }
        preferences.edit().putString(preferenceName, value).apply()
    }

    fun saveFloat(preferenceName: String?, value: Float) {
        preferences.edit().putFloat(preferenceName, value).apply()
    }

    fun saveInt(preferenceName: String, value: Int) {
        preferences.edit().putInt(preferenceName, value).apply()
    }

    fun saveLong(preferenceName: String, value: Long) {
        preferences.edit().putLong(preferenceName, value).apply()
    }

    /**
     * Unlike saveEmail, there is no empty check: a null password throws NullPointerException, and
     * an empty one is still passed to the cipher and stored.
     */
    fun savePassword(password: String?) {
        saveEncryptedString("profile.password", password!!)
        preferences.edit().putLong("credentials.timestamp", System.currentTimeMillis()).apply()
    }

    /**
     * Stores the set as one comma-joined string, in the same edit as profile.lastmodified. Metric
     * names must not contain commas, because getSelectedMetrics splits on them.
     */
    fun saveSelectedMetrics(selectedMetrics: LinkedHashSet<String>) {
        val selection = TextUtils.join(",", selectedMetrics)
        preferences
            .edit()
            .putString("profile.selected_metrics_array", selection)
            .putLong("profile.lastmodified", System.currentTimeMillis())
            .apply()
    }

    /**
     * A null value removes the key, since SharedPreferences treats a null string as remove;
     * saveStringSet behaves the same way.
     */
    fun saveString(preferenceName: String, value: String?) {
        preferences.edit().putString(preferenceName, value).apply()
    }

    fun saveStringSet(preferenceName: String, value: Set<String>?) {
        preferences.edit().putStringSet(preferenceName, value).apply()
    }

    fun saveLengthUsesMetric(lengthUsesMetric: Boolean) {
        preferences
            .edit()
            .putBoolean("profile.length_uses_metric", lengthUsesMetric)
            .putLong("profile.lastmodified", System.currentTimeMillis())
            .apply()
    }

    /**
     * When no auth type is stored, writes the none value and returns it, so later contains checks
     * find the key.
     */
    fun getAuthType(): String? {
        return if (preferences.contains("profile.authtype")) {
            preferences.getString("profile.authtype", authTypeNone)
        } else {
            preferences.edit().putString("profile.authtype", authTypeNone).apply()
            authTypeNone
        }
    }

    fun getBoolean(key: String?): Boolean {
        return preferences.getBoolean(key, false)
    }

    /**
     * The first call persists defaultValue, and later calls return the stored value whatever
     * default they pass: after getOrSetBoolean(k, true), getOrSetBoolean(k, false) returns true.
     * getOrSetInt follows the same rule.
     */
    fun getOrSetBoolean(key: String?, defaultValue: Boolean): Boolean {
        return if (!preferences.contains(key)) {
            preferences.edit().putBoolean(key, defaultValue).apply()
            defaultValue
        } else {
            preferences.getBoolean(key, false)
        }
    }

    /**
     * Returns null when the key is missing. If hex parsing or decryption throws, the exception is
     * logged and the stored text is returned unchanged.
     */
    fun getDecryptedString(preferenceName: String): String? {
        val value = preferences.getString(preferenceName, null)

        if (value != null && encryptionKey != null) {
            try {
                @Suppress("ConvertTwoComparisonsToRangeCheck")
                fun String.hexStringToByteArray(): ByteArray {
                    val len = this.length
                    val data = ByteArray(len / 2)
                    var i = 0
                    while (i < len) {
                        // Each pair of hex digits makes one byte: "ff" gives (15 shl 4) + 15 =
                        // 255, which toByte turns into -1. An odd-length string throws on this[i +
                        // 1] and ends in the catch below.
                        data[i / 2] = ((Character.digit(this[i], 16) shl 4) + Character.digit(this[i + 1], 16)).toByte()
                        i += 2
                    }
                    return data
                }

                val cipher = Crypto.getCipher(encryptionKey, Cipher.DECRYPT_MODE)
                return String(cipher.doFinal(value.hexStringToByteArray()))
            } catch (exception: Exception) {
                Logger.recordException(exception)
            }
        }

        return value
    }

    /**
     * NaN marks a missing value, so callers must test with isNaN; any comparison against NaN is
     * false.
     */
    fun getFloat(key: String?): Float {
        return preferences.getFloat(key, Float.NaN)
    }

    fun getOrSetInt(key: String?, defaultValue: Int): Int {
        return if (!preferences.contains(key)) {
            preferences.edit().putInt(key, defaultValue).apply()
            defaultValue
        } else {
            preferences.getInt(key, 0)
        }
    }

    /**
     * An empty store yields weight, waist and fat, which are saved at once. Otherwise the stored
     * order is kept and duplicates collapse, so "fat,weight,fat" gives [fat, weight].
     */
    fun getSelectedMetrics(): LinkedHashSet<String> {
        val selectedMetrics = preferences.getString("profile.selected_metrics_array", "")!!
        val array = LinkedHashSet<String>()
        if (selectedMetrics.isEmpty()) {
            // default selected metrics
            array.add("weight")
            array.add("waist")
            array.add("fat")

            // save default selected metrics
            saveSelectedMetrics(array)
        } else {
            val metrics = selectedMetrics.split(",")
            for (metric in metrics) {
                array.add(metric)
            }
        }
        return array
    }

    /**
     * Expects day-month-year: "15-03-1990" sets day 15, month index 2 (Calendar months start at 0)
     * and year 1990. Time-of-day fields keep the current time. Fewer than three parts, or
     * non-numeric parts, throw.
     */
    fun getBirthdate(): Calendar {
        val birthdateString = VelratoAppBase.prefs().getStringOrDefault("profile.birthdate", "")
        val tokens = birthdateString.split("-").toTypedArray()
        val calendar = Calendar.getInstance()

        if (birthdateString == "") { // No birthdate available, use a sane default
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.MONTH] = 0
            calendar[Calendar.YEAR] = 1980
        } else {
            calendar[Calendar.DAY_OF_MONTH] = Integer.parseInt(tokens[0])
            calendar[Calendar.MONTH] = Integer.parseInt(tokens[1]) - 1
            calendar[Calendar.YEAR] = Integer.parseInt(tokens[2])
        }

        return calendar
    }

    /**
     * When no auth type is stored, guesses basic if both the email and password keys exist and
     * none otherwise, then persists that guess. Any stored value other than none yields true,
     * OAuth included.
     */
    fun hasNonDefaultAuthType(): Boolean {
        if (!preferences.contains("profile.authtype")) {
            preferences.edit().putString(
                "profile.authtype",
                if (preferences.contains("profile.email") && preferences.contains("profile.password")) {
                    authTypeBasic
                } else {
                    authTypeNone
                },
            ).apply()
        }
        return authTypeNone != preferences.getString("profile.authtype", authTypeNone)
    }

    /**
     * The list is one string with each id wrapped in pipes, so "|12|" finds 12 in "|3|12|" but not
     * in "|112|". A missing key gives false.
     */
    @Suppress("BooleanMethodIsAlwaysInverted")
    fun hasIdInList(id: Long, preferenceName: String): Boolean {
        if (preferences.contains(preferenceName)) {
            val serializedList = preferences.getString(preferenceName, "")
            val idString = "|$id|"

            return serializedList!!.contains(idString, ignoreCase = false)
        }

        return false
    }

    fun remove(key: String) { preferences.edit().remove(key).apply() }

    /**
     * These put methods, the later set methods and the alias getters add no behaviour of their
     * own; each forwards to the matching save or get method.
     */
    fun putString(key: String, value: String?) = saveString(key, value)

    fun putLong(key: String, value: Long) = saveLong(key, value)

    fun put(key: String, value: Long) = saveLong(key, value)

    fun putInt(key: String, value: Int) = saveInt(key, value)

    fun putStringSet(key: String, value: Set<String>?) = saveStringSet(key, value)

    fun getBooleanOrDefault(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    fun usesMetricWeight(): Boolean = isWeightUsesMetric()

    fun isLengthUnitSystemMetric(): Boolean = isLengthUsesMetric()

    fun isWeightUnitSystemMetric(): Boolean = isWeightUsesMetric()

    val isWeightKg: Boolean
        get() = isWeightUsesMetric()

    val isDistanceKm: Boolean
        get() = isLengthUsesMetric()

    /**
     * A user counts as registered once logged in with any auth type other than none.
     */
    fun isUserRegistered(): Boolean = hasNonDefaultAuthType()

    /**
     * The body metric types the user picked, in the order they were saved.
     */
    fun getSelectedBodyMetricIds(): List<String> = getSelectedMetrics().toList()

    /**
     * Keeps the sku bought under each Google order id.
     */
    fun savePurchase(orderId: String?, sku: String?) {
        // The order id becomes part of the key, so order 42 is stored under purchase.42. A null
        // sku removes that entry.
        saveString("purchase.$orderId", sku)
    }

    fun removeWithPrefix(preferencePrefix: String) {
        removeKeysWithPrefix(preferences, preferencePrefix)
    }

    /**
     * Both unit checks default to metric when nothing is stored, so a fresh install reports kg and
     * km.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun isLengthUsesMetric(): Boolean {
        return preferences.getBoolean("profile.length_uses_metric", true)
    }

    fun isWeightUsesMetric(): Boolean {
        return preferences.getBoolean("profile.weight_uses_metric", true)
    }

    fun getEmail(): String? {
        return getDecryptedString("profile.email")
    }

    fun getLong(key: String?, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    fun getPrimaryClubId(): Long {
        return preferences.getLong("profile.primary_club", 0)
    }

    fun getResamaniaBadgeNumber(): String? {
        return getDecryptedString("primary_club.resamania_badge_number")
    }

    fun getResamaniaIdentificator(): String? {
        return getDecryptedString("primary_club.resamania_identificator")
    }

    fun getString(preferenceName: String): String? {
        return preferences.getString(preferenceName, null)
    }

    /**
     * The !! holds for a stored string key because a non-null default is returned when the key is
     * absent.
     */
    fun getStringOrDefault(preferenceName: String, defaultValue: String): String {
        return preferences.getString(preferenceName, defaultValue)!!
    }

    /**
     * The body metric types the user's connected devices measure; bonding a device adds its types.
     */
    fun getTrackedBodyMetrics(): MutableSet<String> = HashSet(getStringSet("body_metrics.tracked_types", emptySet()))

    /**
     * getTrackedBodyMetrics hands out a copy because the set from SharedPreferences must not be
     * modified. Changes persist only once they are passed to this setter.
     */
    fun setTrackedBodyMetrics(metrics: Set<String>) = saveStringSet("body_metrics.tracked_types", metrics)

    fun getStringSet(preferenceName: String, defaultValue: Set<String>): Set<String> {
        return preferences.getStringSet(preferenceName, defaultValue)!!
    }

    fun getTestAccountClubId(): Long {
        return getLong("test_account_club_id", -1L)
    }

    fun getUserId(): Int {
        return preferences.getInt("profile.userid", 0)
    }

    @Deprecated("")
    fun hasPrimaryClub(): Boolean {
        return preferences.contains("profile.primary_club")
    }

    /**
     * When lastupdate was never set it reads 0, so the difference is the whole epoch time and the
     * result is false.
     */
    fun isProfileRecentlyUpdated(): Boolean {
        // 30 days in milliseconds
        return System.currentTimeMillis() - getLong("profile.lastupdate", 0) < 2592000000L
    }

    fun hasKey(key: String): Boolean {
        return preferences.contains(key)
    }

    val sharedPreferences: SharedPreferences
        get() = preferences

    fun getInt(key: String?, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getString(preferenceName: String, defaultValue: String): String {
        return preferences.getString(preferenceName, defaultValue) ?: defaultValue
    }

    fun getStringOrNull(preferenceName: String): String? {
        return preferences.getString(preferenceName, null)
    }

    fun setInt(preferenceName: String, value: Int) = saveInt(preferenceName, value)

    fun setLong(preferenceName: String, value: Long) = saveLong(preferenceName, value)

    fun setBoolean(preferenceName: String, value: Boolean) = saveBoolean(preferenceName, value)

    fun setString(preferenceName: String, value: String?) = saveString(preferenceName, value)

    fun setLengthUsesMetric(lengthUsesMetric: Boolean) = saveLengthUsesMetric(lengthUsesMetric)

    /** The last sync time in millis of a table synced without a tracker option; 0 before the first sync. */
    fun getSyncTimestamp(tableName: String): Long = getLong("sync_timestamp.$tableName", 0L)

    /**
     * Keys are namespaced per table, so table users is stored under sync_timestamp.users.
     */
    fun setSyncTimestamp(tableName: String, timestamp: Long) = saveLong("sync_timestamp.$tableName", timestamp)

    /** True while the app runs inside another app, which then offers its own browser. */
    fun isOpenedInOtherApp(): Boolean = getBoolean("app.opened_in_other_app", false)

    /**
     * A user is logged in once an auth type other than "none" (basic auth or OAuth) is stored.
     */
    fun isLoggedIn(): Boolean = hasNonDefaultAuthType()

    /**
     * The app is branded for a club once a primary club is stored.
     */
    fun hasClubBranding(): Boolean = getPrimaryClubId() > 0

    /** Whether a (primary) club id is stored yet. */
    fun hasClubId(): Boolean = getPrimaryClubId() > 0

    fun hasTestAccount(): Boolean {
        return getTestAccountClubId() > 0
    }

    /**
     * Pro status needs a non-none auth type, the pro flag and a profile update within 30 days. The
     * auth check runs first and may write the guessed auth type.
     */
    fun isProUser(): Boolean {
        return hasNonDefaultAuthType() && getBoolean("profile.prouser") && isProfileRecentlyUpdated()
    }

    companion object {
        @JvmField val authTypeNone = AuthType.AUTH_TYPE_NONE.toString()

        @JvmField val authTypeBasic = AuthType.AUTH_TYPE_BASIC_AUTH.toString()

        @JvmField val authTypeOauth = AuthType.AUTH_TYPE_VG_OAUTH.toString()

        /**
         * Removals are queued on one editor and applied together after the loop, so the key set
         * being iterated does not change mid-loop. prefix!! runs only when at least one key
         * exists.
         */
        @JvmStatic
        fun removeKeysWithPrefix(sharedPreferences: SharedPreferences, prefix: String?) {
            val keysToRemove = sharedPreferences.all.keys

            val editor = sharedPreferences.edit()

            keysToRemove.forEach {
                if (it.startsWith(prefix!!)) {
                    editor.remove(it)
                }
            }

            editor.apply()
        }
    }
}
