/*
 * Application class that sets build flavour values when it is constructed, installs multidex and
 * supplies the WorkManager configuration. In onCreate it opens the fitness database, registers
 * itself with the process lifecycle and fills its @Inject fields. It then starts coroutines that
 * create notification channels and set crash-report keys. When the whole process moves to the
 * background, it reschedules the workout reminder and enqueues a background sync worker. That step
 * reads injected fields, so it depends on onCreate having run inject first.
 */
package velrato.android.aldeno

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.multidex.MultiDex
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.LifecycleWorkStateObserver
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.data.notification.NotificationChannelCreator
import velrato.android.aldeno.data.notification.reminder.ReminderNotificationController
import velrato.android.aldeno.domain.db.FitnessDatabase
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import rx.plugins.RxJavaHooks

open class Aldeno : VelratoAppBase(), Configuration.Provider, LifecycleObserver {

    /**
     * The init block runs during construction, before attachBaseContext and onCreate, so instance
     * and the flavour values are set before the rest of the app reads them.
     */
    init {
        instance = this

        BuildFlavourConfig.flavour = "cma"
        BuildFlavourConfig.isCustomBuild = true
        BuildFlavourConfig.versionCode = 52096
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * WorkManager asks this Configuration.Provider for its settings when it initialises; only
     * messages at INFO level and above are logged.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .build()
    }

    @Inject
    lateinit var userMapper: UserMapper

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var reminderNotificationController: ReminderNotificationController

    lateinit var fitnessDatabase: FitnessDatabase

    override fun getVersionName(): String {
        return "10.3.5"
    }

    /**
     * Set to true on every process ON_START; the private setter means only this class writes it.
     */
    var isForeground = true
        private set

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStarted() {
        isForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // ON_STOP from ProcessLifecycleOwner arrives once the app's last visible activity stops,
        // so the reminder is rescheduled each time the app leaves the foreground.
        reminderNotificationController.rescheduleWorkoutReminder()

        @Suppress("UNCHECKED_CAST")
        val liveData = syncWorkerManager.enqueueSyncWorker(FitnessSyncWorkerType.TO_BACKGROUND_SYNC.type, ExistingWorkPolicy.KEEP) as LiveData<List<WorkInfo>>
        val onSuccess = {}
        val onOtherState = { _: WorkInfo -> }
        // The callbacks are empty, so the observer does nothing with the results. observeForever
        // binds it to no lifecycle, so it stays registered until something removes it.
        val workStateObserver = LifecycleWorkStateObserver(liveData, onSuccess, null, onOtherState)
        liveData.observeForever(workStateObserver)
    }

    override fun onCreate() {
        super.onCreate()

        // The value of writableDatabase is discarded; it is read only to open the database now.
        fitnessDatabase = FitnessDatabase(baseContext)
        fitnessDatabase.writableDatabase

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // The factory is assigned before Injector.get() on the next line, and the @Inject fields
        // are usable only after inject returns.
        CommonInjector.componentFactory = Injector.ComponentFactory(this)
        Injector.get().inject(this)

        // Both async blocks start in this scope and are never awaited; the scope's main dispatcher
        // runs them on the main thread.
        ProcessLifecycleOwner.get().lifecycle.coroutineScope.launch {

            async {
                // Notification channels exist only from API 26 (O).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannelCreator.create(applicationContext)
                }
            }

            async {
                // Null user or prefs values become empty strings before being passed to
                // setCustomKey.
                if (prefs.hasNonDefaultAuthType()) {
                    val user = userMapper.getCurrentUser()
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.setUserId(user.userId.toString())
                    crashlytics.setCustomKey("AUTHTYPE", prefs.getAuthType() ?: "")
                    crashlytics.setCustomKey("TIMEZONE", user.timezone ?: "")
                    crashlytics.setCustomKey("LANGUAGE", user.language ?: "")
                    crashlytics.setCustomKey("CLUB_ID", prefs.getPrimaryClubId())
                    crashlytics.setCustomKey("IS_PRO", user.isProUser)
                }
            }
        }

        // Assembly tracking records where each Rx operator was created, so errors carry that stack
        // trace.
        RxJavaHooks.enableAssemblyTracking()

    }

    companion object {
        lateinit var instance: Aldeno
    }
}
