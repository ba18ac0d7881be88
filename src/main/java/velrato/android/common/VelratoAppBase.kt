package velrato.android.common

import android.app.Application
import android.content.Context
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.prefs.SyncPrefs

abstract class VelratoAppBase : Application() {
    /**
     * The companion fields are filled only here, so reading them before Application.onCreate
     * throws UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        super.onCreate()

        instance = this
        // Two separate private preference files: general settings and sync state.
        prefs = VelratoPrefs(this.getSharedPreferences("AldeNo.prefs", Context.MODE_PRIVATE))
        syncPrefs = SyncPrefs(this.getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE))
    }

    /**
     * Returns an empty tag unless a subclass overrides it.
     */
    open fun getAppTag(): String {
        return ""
    }

    companion object {
        @JvmStatic
        lateinit var instance: VelratoAppBase
            private set
        @JvmStatic
        lateinit var prefs: VelratoPrefs
            private set
        lateinit var syncPrefs: SyncPrefs
    }
}
