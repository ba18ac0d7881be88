/*
 * Binds one notification into a RecyclerView row and gives it a read or unread look. The holder
 * injects itself when it is constructed. bindNotification then fills in the thumbnail, the HTML
 * text and the relative time, registers the holder as the presenter's view and picks the style
 * from the notification's read flag. onRecycle clears the presenter's subscriptions so work
 * started for an earlier binding ends before the holder is reused.
 */
package velrato.android.aldeno.presentation.screen.notificationcenter.view.listitem.view

import android.os.Build
import android.text.Html
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.presentation.adapter.LifecycleBoundViewHolder
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.model.notification.Notification
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.presentation.screen.notificationcenter.view.listitem.presenter.NotificationItemPresenter
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class NotificationItemViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view), LifecycleBoundViewHolder, NotificationItemPresenter.View {

    @Inject
    lateinit var presenter: NotificationItemPresenter
    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        // Injection runs in init so presenter and imageLoader are set before any bind; reading a
        // lateinit field earlier throws.
        Injector.obtain(view).inject(this)
    }

    override fun onRecycle() {
        presenter.subscriptions.clear()
    }

    fun bindNotification(notification: Notification) {

        // The listener is set again on every bind because holders are reused across items.
        itemView.setOnClickListener(DispatchingClickListener(this, 11))

        imageLoader
                .loadThumbnail(notification.imageUrl, ImageQualityPath.NOTIFICATION_THUMB_140_140)
                .centerCrop()
                .into(itemView.findViewById<RoundedImageView>(R.id.notification_image))

        // The two-argument Html.fromHtml exists only from API 24 (N), so older devices fall back
        // to the deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            itemView.findViewById<TextView>(R.id.notification_text).text = Html.fromHtml(notification.text, 24)
        } else {
            @Suppress("DEPRECATION")
            itemView.findViewById<TextView>(R.id.notification_text).text = Html.fromHtml(notification.text)
        }
        // A minimum resolution of 0 ms lets very recent items show in seconds. With a larger
        // resolution, a 30-second-old notification would be rounded up to minutes.
        itemView.findViewById<TextView>(R.id.notification_time).text = DateUtils.getRelativeTimeSpanString(notification.timestamp.toMillis(), System.currentTimeMillis(), DEFAULT_VALUE.toLong(), DateUtils.FORMAT_ABBREV_ALL)
            .toString()

        // Each bind overwrites both fields so the presenter always refers to this row's current
        // data.
        presenter.view = this
        presenter.notification = notification

        // Both branches set the alpha, the circle icon and the background, so a reused holder
        // never keeps the previous item's styling.
        if (notification.isRead) {
            showRead()
        } else {
            showUnread()
        }
    }

    /**
     * Read items are dimmed to 50% alpha, get an empty circle and use the secondary background.
     */
    override fun showRead() {
        itemView.findViewById<RelativeLayout>(R.id.container).alpha = 0.5f
        itemView.findViewById<ImageView>(R.id.circle).setImageResource(R.drawable.circle_empty)
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.bg_screen_secondary))
    }

    override fun showUnread() {
        itemView.findViewById<RelativeLayout>(R.id.container).alpha = 1f
        itemView.findViewById<ImageView>(R.id.circle).setImageResource(R.drawable.circle_filled)
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.bg_screen_primary))
    }

    companion object {
        /**
         * Used as the minimum resolution, in milliseconds, for the relative time text.
         */
        const val DEFAULT_VALUE = 0
    }
}
