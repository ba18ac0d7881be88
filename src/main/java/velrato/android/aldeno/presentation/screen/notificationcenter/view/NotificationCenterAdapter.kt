/*
 * Binds a list of notifications to RecyclerView rows, with one row layout and one view holder
 * type. Stable ids come from each notification's push guid, so RecyclerView can match rows across
 * full refreshes.
 */
package velrato.android.aldeno.presentation.screen.notificationcenter.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.domain.model.notification.Notification
import velrato.android.aldeno.presentation.screen.notificationcenter.view.listitem.view.NotificationItemViewHolder
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class NotificationCenterAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var notifications: List<Notification> = listOf()

    init {
        setHasStableIds(true)
    }

    /**
     * Two different guids with the same hashCode give the same id; the String hash is widened from
     * Int to Long.
     */
    override fun getItemId(position: Int): Long = notifications[position].pushNotificationGuid.hashCode().toLong()

    /**
     * The cast holds because onCreateViewHolder only ever creates NotificationItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NotificationItemViewHolder).bindNotification(notifications[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NotificationItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_notification_item, parent, false)
        )
    }

    /**
     * Reads the current list on each call, so assigning notifications must be followed by a notify
     * call.
     */
    override fun getItemCount(): Int = notifications.count()
}
