/*
 * Application base class whose onCreate stores the running instance and builds two preference
 * wrappers over private SharedPreferences files. The companion object then hands them out to code
 * that has no Context. Every companion accessor reads a lateinit field, so it works only after
 * onCreate has run and throws if called earlier. Many accessors return the same object under
 * different names, and JvmName keeps the Java names from clashing. The value cache is built lazily
 * on the first cache() call.
 */
package velrato.android.common

import velrato.android.common.data.cache.ValueCache
import android.app.Application
import android.content.Context
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.prefs.SyncPrefs

abstract class VelratoAppBase : Application() {
    override fun onCreate() {
        super.onCreate()

        // Assigned first because every companion accessor and the lazy value cache read
        // appInstance.
        appInstance = this
        velratoPrefs = VelratoPrefs(this.getSharedPreferences("AldeNo.prefs", Context.MODE_PRIVATE))
        syncPrefs = SyncPrefs(this.getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE))
    }

    /**
     * Returns an empty tag unless a subclass overrides it.
     */
    open fun getAppTag(): String {
        return ""
    }

    /**
     * The version name of the installed package; the app may override it with its own.
     */
    open fun getVersionName(): String {
        // PackageInfo.versionName may be null, and that case becomes an empty string.
        return packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    }

    fun getAppVersion(): String = getVersionName()

    fun getAppName(): String = applicationInfo.loadLabel(packageManager).toString()

    fun prefs(): VelratoPrefs = velratoPrefs

    fun preferences(): VelratoPrefs = velratoPrefs

    /** Whether the app talks to the test platform (the developer setting "dev.usetest"). */
    fun testServer(): Boolean = velratoPrefs.getBoolean("dev.usetest")

    companion object {
        private lateinit var appInstance: VelratoAppBase
        private lateinit var velratoPrefs: VelratoPrefs

        // Without the JvmName, this getter would compile to getInstance() and clash with the
        // @JvmStatic function below; prefs and preferences use the same pattern.
        @get:JvmName("instanceProperty")
        val instance: VelratoAppBase
            get() = appInstance

        @JvmStatic
        fun getInstance(): VelratoAppBase = appInstance

        val application: VelratoAppBase
            get() = appInstance

        fun get(): VelratoAppBase = appInstance

        fun getContext(): Context = appInstance

        @get:JvmName("prefsProperty")
        val prefs: VelratoPrefs
            get() = velratoPrefs

        @JvmStatic
        fun getPrefs(): VelratoPrefs = velratoPrefs

        fun prefs(): VelratoPrefs = velratoPrefs

        val pref: VelratoPrefs
            get() = velratoPrefs

        @get:JvmName("preferencesProperty")
        val preferences: VelratoPrefs
            get() = velratoPrefs

        fun preferences(): VelratoPrefs = velratoPrefs

        fun getPreferences(): VelratoPrefs = velratoPrefs

        fun preferencesHelper(): VelratoPrefs = velratoPrefs

        // Public and settable, so any code can replace the SyncPrefs that onCreate stored.
        lateinit var syncPrefs: SyncPrefs

        fun syncTimestamps(): SyncPrefs = syncPrefs

        // Built once, on the first cache() call, from appInstance, so that call must come after
        // onCreate.
        private val valueCache: ValueCache by lazy { ValueCache(appInstance) }

        fun cache(): ValueCache = valueCache
    }
}
