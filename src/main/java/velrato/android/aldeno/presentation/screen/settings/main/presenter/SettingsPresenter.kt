/*
 * Drives the main settings screen's sync status and logout. setSyncVisibility and
 * onSyncSettingsClicked watch WorkManager jobs through observeWorkState. When a job ends, whether
 * it succeeds or fails, refreshSyncState resets the manual flag, redraws the sync button and
 * restarts the last-sync label. After a recent sync the label is redrawn each second for a minute
 * unless a manual sync is running. view must be assigned before any method here runs, because
 * every path calls it.
 */
package velrato.android.aldeno.presentation.screen.settings.main.presenter

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.worker.SyncType
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.observeWorkState
import velrato.android.common.extensions.subscribeIoObserveMain
import velrato.android.common.extensions.subscribeNext
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.launch
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SettingsPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var networkDetector: NetworkDetector
    @Inject
    lateinit var sessionHandler: SessionHandler
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager
    @Inject
    lateinit var externalActionHandler: ExternalActionHandler
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Keeps the per-second label ticker from startSyncTimer so that onSyncSettingsClicked can stop
     * it.
     */
    private var syncTextSubscription: Subscription? = null

    val subscriptions = CompositeSubscription()

    /**
     * Set when a manual full sync reaches RUNNING. While it is true, ticker emissions skip
     * redrawing the label, and refreshSyncState sets it back to false.
     */
    var isManualSync = false

    interface View {
        fun showSyncEnabled()
        fun showSyncInProgress()
        fun showSyncIdle()
        fun setLastSyncText(text: CharSequence)
        fun showError(errorStringRes: String)
        fun showLoading()
        fun showLogoutProgress()
        fun hideLogoutProgress()
        fun finish()
        fun showSettings()
    }

    lateinit var view: View

    private fun refreshSyncState() {
        isManualSync = false
        setSyncVisibility()
        startSyncTimer()
    }

    /**
     * Example: if the stored sync time is 20 seconds old, which is under
     * DateUtils.MINUTE_IN_MILLIS, the label is drawn now and then redrawn on each tick. Any older
     * timestamp gets a single draw.
     */
    fun startSyncTimer() {
        val timestamp: Long = CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.SYNC).millis
        if (System.currentTimeMillis() - timestamp < DateUtils.MINUTE_IN_MILLIS) {
            setLastTimeSyncText() // Update sync text immediately after the sync has been done
            // interval(1, 1, ...) first emits after one second, and take(60) ends the stream after
            // 60 emissions, about one minute.
            val countDownObservable = Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.io()).take(60)

            syncTextSubscription = subscribeNext(subscribeIoObserveMain(countDownObservable)) {
                if (!isManualSync) {
                    setLastTimeSyncText()
                }
            }
        } else {
            setLastTimeSyncText()
        }
    }

    fun setSyncVisibility() {
        val watchSyncWorkerType = SyncType.DEFAULT
        // While a default sync is running, its unique-work LiveData is observed so the screen
        // refreshes once that work succeeds or fails.
        if (syncWorkerManager.isSyncInProgress(watchSyncWorkerType)) {
            view.showSyncIdle()
            view.showSyncInProgress()

            val watchSyncWorkers: LiveData<MutableList<WorkInfo>> =
                WorkManager.getInstance(syncWorkerManager.context).getWorkInfosForUniqueWorkLiveData(watchSyncWorkerType.type)

            // The cast only widens MutableList to List for observeWorkState. LiveData's type
            // argument is erased at runtime, so no check happens.
            @Suppress("UNCHECKED_CAST")
            observeWorkState(
                watchSyncWorkers as LiveData<List<WorkInfo>>,
                onSuccess = { refreshSyncState() },
                onFailure = { refreshSyncState() }
            )
        } else {
            // With no sync running, the enabled state is shown only when the network detector
            // reports a connection.
            if (networkDetector.isConnected()) {
                view.showSyncEnabled()
            } else {
                view.showSyncIdle()
            }
        }
    }

    fun setLastTimeSyncText() {
        var lastError = VelratoAppBase.prefs.getStringOrDefault("latest_api_error", "")

        // A stored API error takes priority over the timestamp unless the account is a test
        // account. The raw error string goes straight to showError.
        if (lastError.length > 0 && !VelratoAppBase.prefs.hasTestAccount()) {
            view.showError(lastError)
        } else {
            val timestamp: Long = CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.SYNC).millis
            var text: CharSequence = "-"
            // A timestamp of 0 or less keeps the dash placeholder.
            if (timestamp > 0L) {
                // Formats to "... ago"
                text = DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_ALL)
            }

            view.setLastSyncText(text)
        }
    }

    fun logout() {
        view.showLogoutProgress()
        presenterScope.launch {
            // The auth type is read before logoutSession runs, so the branch below uses the value
            // from before logout.
            val authTypeOauth = VelratoPrefs.authTypeOauth
            val authType = VelratoAppBase.prefs.getAuthType()
            val isOauth = authTypeOauth == authType

            sessionHandler.logoutSession()
            view.hideLogoutProgress()
            // OAuth sessions open the logout endpoint string through externalActionHandler, and
            // other sessions go to openCoachingAccess. In both cases the screen finishes
            // afterwards.
            if (isOauth) {
                VelratoAppBase.prefs
                val logoutUrl: String = resourceRetriever.getString(R.string.vg_oauth_logout_endpoint_live)
                externalActionHandler.openUrl(logoutUrl)
            } else {
                navigator.openCoachingAccess(null, false)
            }
            view.finish()
        }
    }

    /**
     * Stops the label ticker, then observes the full-sync worker. Each RUNNING state change sets
     * the manual flag and tracks a sync start with the source "manual_settings". Success and
     * failure both lead to refreshSyncState.
     */
    fun onSyncSettingsClicked() {
        view.showSyncInProgress()
        // This is null until startSyncTimer has run, and the isUnsubscribed check skips a ticker
        // that has already ended.
        syncTextSubscription?.let {
            if (!it.isUnsubscribed) it.unsubscribe()
        }

        view.showSyncIdle()

        val fullSyncLiveData = syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.FULL_SYNC.type)
        @Suppress("UNCHECKED_CAST")
        observeWorkState(
            fullSyncLiveData as LiveData<List<WorkInfo>>,
            onSuccess = { refreshSyncState() },
            onFailure = { refreshSyncState() },
            onChangeInfo = {
                if (it.state == WorkInfo.State.RUNNING) {
                    isManualSync = true
                    analyticsInteractor.trackSyncStarted("manual_settings")
                }
            }
        )
    }
}
