/*
 * Shows the notification list, builds the toolbar and insets, and links pull-to-refresh to the
 * presenter's sync. On create it injects dependencies, registers itself as the presenter's view,
 * starts the first load and marks all notifications as viewed. Both of those subscriptions sit in
 * the presenter's subscriptions, which are cleared on pause. On resume it reports the screen to
 * analytics.
 */
package velrato.android.aldeno.presentation.screen.notificationcenter.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.subscribeIoObserveMain
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeSilently
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.db.notification.operation.MarkAllNotificationsViewed
import velrato.android.aldeno.domain.model.notification.Notification
import velrato.android.aldeno.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_notification_center.*
import javax.inject.Inject

class NotificationCenterActivity : BaseActivity(), NotificationCenterPresenter.View {
    @Inject
    lateinit var presenter: NotificationCenterPresenter

    @Inject
    lateinit var adapter: NotificationCenterAdapter

    override fun showNotifications(notifications: List<Notification>) {
        // Replaces the whole list and redraws every row; no diff is computed.
        adapter.notifications = notifications
        adapter.notifyDataSetChanged()
    }

    override fun setEmptyViewVisible(isVisible: Boolean) {
        no_content.visibility = if (isVisible) android.view.View.VISIBLE else android.view.View.GONE
        // Image and message are set on every call, whatever the visibility.
        no_content.setContent(
            imageDrawableResId = R.drawable.ic_no_notifications,
            messageResId = R.string.no_notifications_yet
        )
    }

    override fun finish() {
        super.finish()

        // Called after super.finish() so this exit animation is used in place of the default one.
        overridePendingTransition(
            R.anim.push_in_from_background_right,
            R.anim.push_out_to_right
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_center)

        // Must come before any use of presenter or adapter, because both are lateinit fields that
        // injection fills.
        Injector.get(this).inject(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.notification_center_title)
        displayBackArrow(toolbar)
        toolbar.setToolbarTopPadding()
        list.bindScrollElevation(toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)
        swipe_refresh.setOnRefreshListener { presenter.syncNotifications() }

        list.layoutManager = LinearLayoutManager(this)
        // The list and showNotifications both use this new instance, so the rows follow what the
        // presenter sends.
        adapter = NotificationCenterAdapter()
        list.adapter = adapter
        list.applyEndInsets()

        // Has to come before loadNotifications, whose success handler calls the view.
        presenter.view = this
        presenter.loadNotifications()

        // Fails early when the data mapper was not injected.
        presenter.notificationDataMapper
        // Held in the presenter's subscriptions, so onPause cancels it if it has not finished yet.
        presenter.subscriptions.add(
            MarkAllNotificationsViewed()
                .asSingle()
                .subscribeIoObserveMainSingle()
                .subscribeSilently()
        )
    }

    override fun onPause() {
        super.onPause()

        // Drops any pending load or mark-viewed call; onResume starts none again, so a load cut
        // off here is not retried until the screen is created again.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // presenter.view is this activity, whose shouldTrackScreen always returns true, so the
        // screen is tracked on every resume.
        if (presenter.view.shouldTrackScreen()) {
            presenter.analyticsInteractor.trackScreen(AnalyticsScreen.NOTIFICATION_CENTER)
        }
    }

    override fun shouldTrackScreen() = true

    override fun scrollToTop() {
        list.scrollToPosition(0)
    }

    override fun stopRefreshing() {
        swipe_refresh.isRefreshing = false
    }

    companion object
}
