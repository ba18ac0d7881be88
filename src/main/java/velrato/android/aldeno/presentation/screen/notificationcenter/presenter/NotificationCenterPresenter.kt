/*
 * Loads the newest notifications from the local database and hands them to a View, and starts a
 * notification sync that reloads the list when it succeeds. The View must be assigned before
 * either method runs, because both call it. Each load subscription goes into the shared
 * subscriptions object, which the screen clears, so a load still in flight is dropped. The
 * repository, mapper, worker manager and analytics fields are lateinit and have to be injected
 * before use.
 */
package velrato.android.aldeno.presentation.screen.notificationcenter.presenter

import com.google.firebase.components.e_2
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.observeOnMain
import velrato.android.common.extensions.observeWorkState
import velrato.android.common.extensions.subscribeIoObserveMain
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.domain.db.notification.NotificationDataMapper
import velrato.android.aldeno.domain.db.notification.NotificationRepository
import velrato.android.aldeno.domain.model.notification.Notification
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import rx.subscriptions.CompositeSubscription
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import javax.inject.Inject

class NotificationCenterPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Set by the screen that owns this presenter; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var notificationDataMapper: NotificationDataMapper

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Shared with the activity; clear() unsubscribes every held subscription but leaves the
     * container usable for later adds.
     */
    val subscriptions = CompositeSubscription()

    fun loadNotifications() {
        val repository = this.notificationRepository
        // The latest 50 notifications that are not deleted, newest first.
        val builder = e_2.e()
        builder.from("notification")
        builder.where("deleted")
        builder.isEqualTo(0)
        builder.orderBy("timestamp DESC")
        builder.limit(50)
        // The built query runs as a Single whose cursor is turned into Notification entities by
        // the repository's notificationMapper.
        val single = SelectDatabaseOperation(builder.build()).asSingle()
        // Only a success handler is given here; an empty result still shows an empty list and then
        // makes the empty view visible.
        subscriptions.add(
            single.map(MapCursorToEntitiesFunction(repository.notificationMapper))
                .subscribeIoObserveMainSingle().observeOnMain(
                    onSuccess = { notifications ->
                        view.showNotifications(notifications = notifications)
                        view.setEmptyViewVisible(notifications.isEmpty())
                    }
                )
        )
    }

    fun syncNotifications() {
        // At runtime the cast checks only that the value is a LiveData; the List<WorkInfo> element
        // type is not checked.
        @Suppress("UNCHECKED_CAST")
        val workInfos = syncWorkerManager.observeSyncWorker(syncWorkerType = FitnessSyncWorkerType.NOTIFICATION_SYNC.type) as LiveData<List<WorkInfo>>
        // A successful sync reloads from the database before the spinner stops; a failure only
        // stops it, so the current list stays on screen.
        observeWorkState(workInfos,
                onSuccess = {
                    loadNotifications()
                    view.stopRefreshing()
                },
                onFailure = {
                    view.stopRefreshing()
                }
            )
        // Runs as soon as observation starts, without waiting for the sync to finish.
        view.scrollToTop()
    }

    /**
     * Callbacks the presenter drives; the presenter expects them to touch UI state.
     */
    interface View {
        fun showNotifications(notifications: List<Notification>)

        fun scrollToTop()
        fun setEmptyViewVisible(isVisible: Boolean)
        fun stopRefreshing()
        fun shouldTrackScreen(): Boolean
    }
}
