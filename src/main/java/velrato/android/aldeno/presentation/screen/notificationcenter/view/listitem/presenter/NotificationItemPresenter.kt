/*
 * Holds the state for one notification row: the bound notification, a back-reference to the row
 * view, injected deeplink and data-mapper helpers, and a subscription container. The row's view
 * holder clears that container when it is recycled.
 */
package velrato.android.aldeno.presentation.screen.notificationcenter.view.listitem.presenter

import velrato.android.aldeno.domain.db.notification.NotificationDataMapper
import velrato.android.aldeno.domain.model.notification.Notification
import velrato.android.aldeno.presentation.navigation.DeeplinkHandler

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class NotificationItemPresenter @Inject constructor() {

    var notification: Notification? = null
    var view: View? = null

    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler
    @Inject
    lateinit var notificationDataMapper: NotificationDataMapper

    val subscriptions = CompositeSubscription()

    /**
     * The row's view implements this so it can be switched between read and unread styling.
     */
    interface View {
        fun showRead()
        fun showUnread()
    }
}
